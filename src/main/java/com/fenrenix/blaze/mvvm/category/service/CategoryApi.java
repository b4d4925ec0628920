/*
 * Sends the category request by posting with the stype value set beforehand under the key
 * classifys through OkHttpHelper. stop passes the same key, so a change to one key must be matched
 * in the other.
 */
package com.fenrenix.blaze.mvvm.category.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class CategoryApi extends BaseApi {
    private String stype;


    public void setStype(String stype) {
        this.stype = stype;
    }
    public String getStype(){
        return stype;
    }

    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("classifys", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("classifys");
    }
}
