/*
 * Carries the parameters of a recharge request and posts them asynchronously under the name "pay"
 * through OkHttpHelper, with stop passing the same name to the helper's instance. The user id
 * comes from the stored BlazeAccount when one exists at construction, and the remaining values are
 * filled in by the caller through the setters before start.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

/**
 * 充值请求，字段作为参数提交到 "pay"
 */
public class RechargeFeeApi extends BaseApi {

    private String user_id = "-1";
    /**
     * Defaults: order_type is "1" and out_trade_no is empty; recharge_fee and pay_source stay null
     * until their setters run.
     */
    private String order_type = "1";
    private String recharge_fee;
    private String out_trade_no = "";
    private String pay_source;


    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPay_source(String pay_source) {
        this.pay_source = pay_source;
    }

    public void setRecharge_fee(String recharge_fee) {
        this.recharge_fee = recharge_fee;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPay_source() {
        return pay_source;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getRecharge_fee() {
        return recharge_fee;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * Reads the account once; a later setUser_id call overrides the seqid, and without a stored
     * account user_id keeps "-1".
     */
    public RechargeFeeApi() {
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (account != null)
            this.user_id = account.getSeqid();
    }

    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("pay", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("pay");
    }
}
