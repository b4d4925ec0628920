/*
 * Sends the "skill" request: start posts the map that getFieldValueMap builds from this object,
 * which holds the page index currpage. stop passes the same "skill" string to the shared
 * OkHttpHelper.
 */
package com.fenrenix.blaze.mvvm.home.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class SkillApi extends BaseApi {
    private int currpage; //分页索引

    public void setCurrpage(int currpage) {
        this.currpage = currpage;
    }

    public int getCurrpage() {
        return currpage;
    }

    public void start(ResultCallback callback) {
        OkHttpHelper.postDataAsync("skill", callback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("skill");
    }
}
