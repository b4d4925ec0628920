/*
 * Registers a new account by posting the phone, verification code, login password, pay password
 * and nickname to "regist". The caller sets each field, and start converts this object to
 * parameters through getFieldValueMap. Nothing is read from or written to the local account table
 * here.
 */
package com.fenrenix.blaze.mvvm.account.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class RegApi extends BaseApi {

    private String phone;
    private String scode;
    private String pwd;
    private String paypwd;
    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getScode() {
        return scode;
    }

    public String getPaypwd() {
        return paypwd;
    }

    /**
     * The callback gets the result. Storing the new account is left to whoever handles it.
     */
    public void start (ResultCallback callback) {
        OkHttpHelper.postDataAsync ("regist",callback,getFieldValueMap (this));
    }
}
