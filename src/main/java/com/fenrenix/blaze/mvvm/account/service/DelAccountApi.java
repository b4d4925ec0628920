/*
 * Requests deletion of the current account by posting to the "cancelaccount" endpoint. At
 * construction it pre-fills the user id and phone from the locally stored account. A caller may
 * override either one with a setter before calling start.
 */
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
    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Falls back to "-1" when no account is stored, and phone then stays null. Any setter calls
     * must come after construction, or these values will overwrite them.
     */
    public DelAccountApi () {
        user_id = "-1";
        BlazeAccount account = DataBaseHelper.getInstance ().fecth (BlazeAccount.class);
        if (account != null) {
            user_id = account.getSeqid ();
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

    /**
     * Hands this object to getFieldValueMap and posts the resulting map asynchronously. The
     * callback receives the outcome.
     */
    public void start (ResultCallback callback) {
        OkHttpHelper.postDataAsync ("cancelaccount",callback,getFieldValueMap (this));
    }
}
