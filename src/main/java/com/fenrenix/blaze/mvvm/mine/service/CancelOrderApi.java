/*
 * Sends a cancel request for one order. The constructor fills user_id from the stored
 * BlazeAccount, and callers set out_trade_no, stype and apply_reason. start then posts the
 * parameters from getFieldValueMap(this) under "cancel", and stop passes the same "cancel" string
 * to OkHttpHelper.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class CancelOrderApi extends BaseApi {
    /**
     * Stays "-1" when no BlazeAccount is stored; start does not check it and posts that value.
     */
    private String user_id = "-1";
    private String out_trade_no;
    private String apply_reason;
    private int stype;

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public int getStype() {
        return stype;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public static final int TypeFzhi = 0;
    public static final int TypeCloth = 1;

    public CancelOrderApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.user_id = blazeAccount.getSeqid();
        }
    }

    /**
     * The parameter map is taken from the object when start runs, so every setter must be called
     * first.
     */
    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("cancel", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("cancel");
    }
}
