/*
 * Requests one page of wallet data: start posts the map getFieldValueMap builds from this object
 * under the name "wallet" with an asynchronous callback, and stop passes the same name to the
 * shared helper instance.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class WalletApi extends BaseApi {

    private String user_id = "-1";
    /**
     * Left at 0 unless setCurrpage is called before start.
     */
    private int currpage;

    public void setCurrpage(int currpage) {
        this.currpage = currpage;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getCurrpage() {
        return currpage;
    }

    /**
     * Falls back to the "-1" default when no BlazeAccount is stored.
     */
    public WalletApi() {
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (account != null)
            this.user_id = account.getSeqid();
    }

    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("wallet", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("wallet");
    }
}
