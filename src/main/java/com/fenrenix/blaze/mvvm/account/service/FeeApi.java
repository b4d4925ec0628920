/*
 * Queries the "fee" endpoint for the signed-in user. It builds its parameters by hand from the
 * stored account's seqid and saved password. The name "fee" is both the endpoint passed to
 * postDataAsync in start and the name passed to stop. If that string changes in one method, it
 * must change in the other too.
 */
package com.fenrenix.blaze.mvvm.account.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;

import java.util.HashMap;
import java.util.Map;

public class FeeApi {

    private String userId;
    private String pwd;

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * With no stored account, userId is "-1" and pwd stays null until setPwd is called.
     */
    public FeeApi () {
        userId = "-1";
        BlazeAccount account = DataBaseHelper.getInstance ().fecth (BlazeAccount.class);
        if (account != null) {
            userId = account.getSeqid ();
            pwd = account.getPassword ();
        }
    }

    /**
     * Sends exactly two parameters, user_id and pwd, whatever else is set.
     */
    public void start (ResultCallback callback) {
        Map<String,String> params = new HashMap<> ();
        params.put ("user_id",userId);
        params.put ("pwd", pwd);
        OkHttpHelper.postDataAsync ("fee",callback,params);
    }

    /**
     * Calls stop on the shared OkHttpHelper instance, using the same name that start posts to.
     */
    public void stop () {
        OkHttpHelper.getInstance ().stop ("fee");
    }
}
