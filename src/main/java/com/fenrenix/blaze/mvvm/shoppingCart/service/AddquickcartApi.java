/*
 * Builds the request that adds several fabric products to the cart at once. proids, color_vs,
 * roll_lengths and unit_fees are parallel comma-separated strings, and the nth entry of each
 * belongs to the nth id in proids. The constructor fills user_id from the stored account. start
 * posts the field values under "addquickcard", and stop passes the same key to OkHttpHelper's
 * stop.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class AddquickcartApi extends BaseApi {

    /**
     * Left at "-1" when no account is found, and posted unchanged in that case.
     */
    private String user_id = "-1";  // 用户id

    private String proids;  //面料商产品表id
    private String color_vs;//颜色     按proids顺序
    private String roll_lengths;//数量(多个用逗号隔开)按匹计算 按proids顺序
    private String unit_fees; // 单价(多个用逗号隔开)按匹计算   按proids顺序

    public void setColor_vs(String color_vs) {
        this.color_vs = color_vs;
    }

    public void setProids(String proids) {
        this.proids = proids;
    }

    public void setRoll_lengths(String roll_lengths) {
        this.roll_lengths = roll_lengths;
    }

    public void setUnit_fees(String unit_fees) {
        this.unit_fees = unit_fees;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getProids() {
        return proids;
    }

    public String getColor_vs() {
        return color_vs;
    }

    public String getRoll_lengths() {
        return roll_lengths;
    }

    public String getUnit_fees() {
        return unit_fees;
    }

    public AddquickcartApi() {
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (account != null) this.user_id = account.getSeqid();
    }

    /**
     * The four strings must have matching counts and order, and nothing here checks them. For
     * proids "3,7" there must be two colors, two lengths and two fees. Set all of them before this
     * call, because the field map is built now.
     */
    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("addquickcard", resultCallback, this.getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("addquickcard");
    }
}
