/*
 * Resets the payment password by posting the phone number, a verification code and the new pay
 * password to "editpaypwd". The caller fills all three fields with setters, since nothing is
 * pre-filled, and then calls start.
 */
package com.fenrenix.blaze.mvvm.account.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class EditPayPwdApi extends BaseApi {

    private String phone;
    private String scode;
    private String pay_pwd;

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getPhone() {
        return phone;
    }

    public String getScode() {
        return scode;
    }

    public String getPay_pwd() {
        return pay_pwd;
    }

    /**
     * Turns this object into parameters through getFieldValueMap and posts them asynchronously.
     */
    public void start (ResultCallback callback) {
        OkHttpHelper.postDataAsync ("editpaypwd",callback,getFieldValueMap (this));
    }
}
