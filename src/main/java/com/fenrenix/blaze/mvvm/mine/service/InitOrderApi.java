/*
 * Posts an "initorder" request carrying user_id, stype, order_type, card_ids and quick_order_no,
 * with the reply going to the given callback. The parameters are gathered through
 * getFieldValueMap(this) when start runs, so the setters must be called first. stop uses the same
 * "initorder" string.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class InitOrderApi extends BaseApi {
    private String user_id = "-1";
    private int stype;

    /**
     * card_ids and quick_order_no are set independently; the class does not check that either one
     * is present before start.
     */
    public void setCard_ids(String card_ids) {
        this.card_ids = card_ids;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setQuick_order_no(String quick_order_no) {
        this.quick_order_no = quick_order_no;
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

    public String getOrder_type() {
        return order_type;
    }

    private String order_type;

    public String getCard_ids() {
        return card_ids;
    }

    public String getQuick_order_no() {
        return quick_order_no;
    }

    private String card_ids;
    private String quick_order_no;//	快捷单号

    /**
     * If no account row is stored, user_id stays at its initial "-1"; setUser_id can still
     * override it afterwards.
     */
    public InitOrderApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.user_id = blazeAccount.getSeqid();
        }
    }

    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("initorder", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("initorder");
    }
}
