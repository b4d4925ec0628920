/*
 * Posts store_ids, end_months, roll_lengths, made_descs and color_temps, with user_id from the
 * stored BlazeAccount, as one request under "createaskbook". The reply goes to the given callback,
 * and stop passes the same string to OkHttpHelper.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class CreateaskbookApi extends BaseApi {
    private String user_id = "-1";
    /**
     * Each value is a single String that is sent as given. The class does no splitting, parsing or
     * validation, so the caller must provide every value in the form the server expects.
     */
    private String store_ids;
    private String end_months;
    private String roll_lengths;
    private String made_descs;
    private String color_temps;

    public void setColor_temps(String color_temps) {
        this.color_temps = color_temps;
    }

    public void setEnd_months(String end_months) {
        this.end_months = end_months;
    }

    public void setMade_descs(String made_descs) {
        this.made_descs = made_descs;
    }

    public void setRoll_lengths(String roll_lengths) {
        this.roll_lengths = roll_lengths;
    }

    public void setStore_ids(String store_ids) {
        this.store_ids = store_ids;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStore_ids() {
        return store_ids;
    }

    public String getEnd_months() {
        return end_months;
    }

    public String getRoll_lengths() {
        return roll_lengths;
    }

    public String getMade_descs() {
        return made_descs;
    }

    public String getColor_temps() {
        return color_temps;
    }

    /**
     * If no account is stored, user_id keeps "-1" unless setUser_id replaces it later.
     */
    public CreateaskbookApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.user_id = blazeAccount.getSeqid();
        }
    }

    /**
     * All parameters are gathered through getFieldValueMap(this) when start runs, so every setter
     * must be called before it.
     */
    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("createaskbook", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("createaskbook");
    }
}
