/*
 * Builds and sends a paged order-list request: the caller sets page, order type and stype, start
 * posts the map that getFieldValueMap builds from this object under the name "orders" with a
 * callback for the asynchronous result, and stop passes that same name to the shared OkHttpHelper
 * instance.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class OrdersApi extends BaseApi {

    /**
     * Stays "-1" when no BlazeAccount is stored at construction time; otherwise it is replaced by
     * the stored account's seqid.
     */
    private String user_id = "-1";
    private int stype;
    private int currpage;
    private int ordertype;

    public static final int TypeFzhi = 0;
    public static final int TypeCloth = 1;


    public void setCurrpage(int currpage) {
        this.currpage = currpage;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getStype() {
        return stype;
    }

    public int getCurrpage() {
        return currpage;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public OrdersApi() {
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (account != null)
            this.user_id = account.getSeqid();
    }

    /**
     * The "orders" name here must match the one passed in stop, since both calls address the
     * request by that name.
     */
    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("orders", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("orders");
    }
}
