/*
 * Holds the parameters for a "lowpros" request and sends them with it. Set lv, clazz_id and
 * currpage before calling start, because start reads the current field values through
 * getFieldValueMap(this). stop cancels by the same key.
 */
package com.fenrenix.blaze.mvvm.home.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class HomeGoodsApi extends BaseApi {
    private String lv;
    private String clazz_id;//分类ID
    /**
     * Keeps the Java default of 0 until setCurrpage is called.
     */
    private int currpage; //分页索引


    public void setClazz_id(String clazz_id) {
        this.clazz_id = clazz_id;
    }

    public void setCurrpage(int currpage) {
        this.currpage = currpage;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public String getLv() {
        return lv;
    }

    public String getClazz_id() {
        return clazz_id;
    }

    public int getCurrpage() {
        return currpage;
    }

    public void start(ResultCallback callback) {
        OkHttpHelper.postDataAsync("lowpros", callback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("lowpros");
    }
}
