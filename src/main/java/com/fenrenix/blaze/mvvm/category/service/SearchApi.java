/*
 * Wraps the search request: a caller sets the fields, calls start to post them under the key
 * search with the given callback, and may call stop with the same key. currpage is set by the
 * caller for each page, and nothing here advances it.
 */
package com.fenrenix.blaze.mvvm.category.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class SearchApi extends BaseApi {
    private int third_id;
    private int stype;
    private String skey;
    private String sfee;
    private String sales;
    private int currpage;

    public void setCurrpage(int currpage) {
        this.currpage = currpage;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setSfee(String sfee) {
        this.sfee = sfee;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setThird_id(int third_id) {
        this.third_id = third_id;
    }


    public String getSkey(){return skey;}
    public String getSfee(){return sfee;}
    public String getSales(){return sales;}
    public int getCurrpage(){return currpage;}
    public int getThird_id(){return third_id;}
    public int getStype(){return stype;}

    public void start(ResultCallback resultCallback) {
        // for stype 2 the keyword is sent as an empty string rather than left out
        if (this.stype == 2 && skey == null) {
            // Only a null skey is replaced. A keyword the caller gave is sent unchanged, and for
            // any other stype a null skey stays null. The replacement stays on the object, so
            // later calls also send the empty string.
            this.skey = "";
        }
        OkHttpHelper.postDataAsync("search", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("search");
    }
}
