package com.fenrenix.blaze.mvvm.account.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class DelAccountApi extends BaseApi {

    /**
     * 用户ID
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public DelAccountApi () {
        userId = "-1";
        BlazeAccount account = DataBaseHelper.getInstance ().fecth (BlazeAccount.class);
        if (account != null) {
            userId = account.getSeqid ();
            phone = account.getPhone ();
        }
    }

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void start (ResultCallback callback) {
        OkHttpHelper.postDataAsync ("cancelaccount",callback,getFieldValueMap (this));
    }
}
