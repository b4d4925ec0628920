/*
 * Fetches the user's cart from the server by posting the stored account id under the "cart" key.
 * stop passes that key to OkHttpHelper.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class CartsApi extends BaseApi {
    private String user_id="-1";//用户的id

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }
    /**
     * The account lookup happens once, here. After a later sign-in, create a new instance or call
     * setUser_id.
     */
    public CartsApi() {
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if(account!=null)
            this.user_id =account.getSeqid();
    }

    public void start(ResultCallback resultCallback) {
        // Unlike CartCountApi, this posts even while user_id is still "-1".
        OkHttpHelper.postDataAsync("cart",resultCallback,this.getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("cart");
    }
}
