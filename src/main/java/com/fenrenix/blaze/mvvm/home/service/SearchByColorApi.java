/*
 * Sends a "searchbycolor" POST request whose parameters come from this object's fields through
 * getFieldValueMap, and cancels it by the same key. The colour name must be set before start.
 */
package com.fenrenix.blaze.mvvm.home.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class SearchByColorApi extends BaseApi {
    private String scolor_v;//颜色名称
    private String user_id = "-1";//当前登录用户ID，未登录则设置为 -1

    public void setScolor_v(String scolor_v) {
        this.scolor_v = scolor_v;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getScolor_v() {
        return scolor_v;
    }

    /**
     * Reads the stored account once, at construction. If one exists, its seqid replaces the "-1"
     * default. A later setUser_id still overrides either value.
     */
    public SearchByColorApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.user_id = blazeAccount.getSeqid();
        }
    }

    public void start(ResultCallback callback) {
        OkHttpHelper.postDataAsync("searchbycolor", callback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("searchbycolor");
    }
}
