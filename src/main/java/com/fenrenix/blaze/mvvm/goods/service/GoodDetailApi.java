/*
 * Holds a product id and a request-type string and sends them asynchronously under the "pro" key
 * through OkHttpHelper, handing the reply to the caller's ResultCallback; stop passes that same
 * key to the helper.
 */
package com.fenrenix.blaze.mvvm.goods.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class GoodDetailApi extends BaseApi {

    //商品编号
    private String pro_id;
    //请求参数
    private String stype;

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getPro_id() {
        return pro_id;
    }

    public String getStype() {
        return stype;
    }

    public void start(ResultCallback resultCallback){
        // Call the setters first, because the map passed here is built from this object when start
        // runs.
        OkHttpHelper.postDataAsync("pro", resultCallback,getFieldValueMap(this));
    }

    public void stop(){
        OkHttpHelper.getInstance().stop("pro");
    }
}
