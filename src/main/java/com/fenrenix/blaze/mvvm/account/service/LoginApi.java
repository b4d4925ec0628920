/*
 * Login request whose phone and pwd fields become the form parameters posted to the "login"
 * endpoint through OkHttpHelper.
 */
package com.fenrenix.blaze.mvvm.account.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class LoginApi extends BaseApi {

    private String phone;
    private String pwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void start(ResultCallback callback) {
        // Fields left null are not sent, so calling start() before setPhone() omits phone from the
        // form.
        OkHttpHelper.postDataAsync("login", callback, getFieldValueMap(this));
    }
}
