/*
 * Starts payment for one order. user_id comes from the stored BlazeAccount, and out_trade_no and
 * stype come from the caller. start posts them under "initpay" with the reply going to the
 * callback, and stop uses the same key.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class InitPayApi extends BaseApi {
    private String user_id = "-1";
    /**
     * The constructor leaves this null, so it must be set before start.
     */
    private String out_trade_no;
    private int stype;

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

    public int getStype() {
        return stype;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * Falls back to the initial "-1" user id when no account is stored.
     */
    public InitPayApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.user_id = blazeAccount.getSeqid();
        }
    }

    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("initpay", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("initpay");
    }
}
