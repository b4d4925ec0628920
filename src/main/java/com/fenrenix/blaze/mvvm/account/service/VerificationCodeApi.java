/*
 * Asks the "getcode" endpoint to send a verification code for a phone number. Here stype is held
 * as text, unlike the int stype in EditAccountInfoApi.
 */
package com.fenrenix.blaze.mvvm.account.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class VerificationCodeApi extends BaseApi {

    private String phone;
    private String stype;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getPhone() {
        return phone;
    }

    public String getStype() {
        return stype;
    }

    /**
     * Posts the map that getFieldValueMap builds from this object.
     */
    public void start (ResultCallback callback) {
        OkHttpHelper.postDataAsync ("getcode",callback,getFieldValueMap (this));
    }
}
