/*
 * Posts the current user's id under "initaskbook" and delivers the reply to the given callback.
 * The id comes from the stored BlazeAccount at construction, or stays "-1" when none is stored,
 * and stop uses the same key.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class InitaskbookApi extends BaseApi {
    private String user_id = "-1";

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * The database is read only here, so an instance created before an account is stored keeps
     * "-1".
     */
    public InitaskbookApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.user_id = blazeAccount.getSeqid();
        }
    }

    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("initaskbook", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("initaskbook");
    }
}
