/*
 * Carries the parameters of a payment submission, including the pay password, and posts them
 * asynchronously under the name "pay" via OkHttpHelper. RechargeFeeApi uses the same name, so both
 * requests go to the same endpoint, and stop on either class passes that shared name. Only user_id
 * is filled automatically, from the stored BlazeAccount's seqid when one exists; every other value
 * comes from the setters.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

/**
 * 提交支付，字段作为参数提交到 "pay"
 */
public class SubmitPayApi extends BaseApi {

    private String user_id = "-1";
    /**
     * This field and the ones below stay null until their setters are called, so start sends
     * whatever has been set by then.
     */
    private String clear_type;
    private String order_type;
    private String out_trade_no;
    private String total_fee;
    private String pay_pwd;
    private String pay_source;


    public void setClear_type(String clear_type) {
        this.clear_type = clear_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public void setPay_source(String pay_source) {
        this.pay_source = pay_source;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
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

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getClear_type() {
        return clear_type;
    }

    public String getPay_pwd() {
        return pay_pwd;
    }

    /**
     * Without a stored account user_id remains "-1"; setUser_id can replace it after construction.
     */
    public SubmitPayApi() {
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
