/*
 * Posts the user id and a fee string under "getinvfee" and hands the reply to the given callback.
 * The constructor fills user_id from the stored BlazeAccount, and stop uses the same key.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class GetInvFeeApi extends BaseApi {
    private String user_id = "-1";
    /**
     * Kept and sent as a String; no numeric check or formatting is done here.
     */
    private String fee;

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFee() {
        return fee;
    }

    /**
     * With no stored account, user_id stays "-1".
     */
    public GetInvFeeApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.user_id = blazeAccount.getSeqid();
        }
    }

    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("getinvfee", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("getinvfee");
    }
}
