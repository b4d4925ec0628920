/*
 * Asks the server for the cart count of the stored user. The constructor loads the account id, and
 * start posts it under "cartcount". If no account was found, start makes no call. stop uses the
 * same key.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class CartCountApi extends BaseApi {
    private String user_id = "-1";//用户的id

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public CartCountApi() {
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (account != null)
            this.user_id = account.getSeqid();
    }

    public void start(ResultCallback resultCallback) {
        // When no account was stored the method returns at once and resultCallback is never
        // invoked, so callers must not wait on it.
        if (user_id.equals("-1")) return;
        OkHttpHelper.postDataAsync("cartcount", resultCallback, this.getFieldValueMap(this));

    }

    public void stop() {
        OkHttpHelper.getInstance().stop("cartcount");

    }
}
