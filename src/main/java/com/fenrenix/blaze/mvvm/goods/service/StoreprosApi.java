/*
 * Carries a store id, a request type and a page number and posts them asynchronously under the
 * "storepros" key through OkHttpHelper, handing the reply to the caller's ResultCallback; stop
 * passes the same key to the helper.
 */
package com.fenrenix.blaze.mvvm.goods.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class StoreprosApi extends BaseApi {

    // 店铺的id
    private int store_id;

    // 请求参数
    private int stype;

    // 当前页数
    private int currpage;

    public void setCurrpage(int currpage) {
        this.currpage = currpage;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public int getStore_id() {
        return store_id;
    }

    public int getStype() {
        return stype;
    }

    public int getCurrpage() {
        return currpage;
    }

    public void start(ResultCallback resultCallback){
        // The "storepros" key here must match the one used in stop.
        OkHttpHelper.postDataAsync("storepros", resultCallback,getFieldValueMap(this));
    }

    public void stop(){
        OkHttpHelper.getInstance().stop("storepros");
    }

}
