/*
 * Resets a forgotten login password by posting the phone, verification code, new password and
 * confirmation to "forget". Every field comes from the caller through setters, because nothing is
 * read from the local account. start passes this object through getFieldValueMap to build the
 * request.
 */
package com.fenrenix.blaze.mvvm.account.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class ForgotPwdApi extends BaseApi {

    private String phone;
    private String scode;
    private String new_pwd;
    private String confirm_pwd;

    public void setConfirm_pwd(String confirm_pwd) {
        this.confirm_pwd = confirm_pwd;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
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

    public String getNew_pwd() {
        return new_pwd;
    }

    public String getScode() {
        return scode;
    }

    public String getConfirm_pwd() {
        return confirm_pwd;
    }

    /**
     * Nothing here checks that new_pwd and confirm_pwd match before posting.
     */
    public void start (ResultCallback callback) {
        OkHttpHelper.postDataAsync ("forget",callback,getFieldValueMap (this));
    }
}
