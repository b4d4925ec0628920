/*
 * Builds the request that adds one item to the user's cart on the server. The caller sets the
 * product, type, card, color and quantity fields. The constructor takes the user id from the
 * stored BlazeAccount. start hands the map from BaseApi's getFieldValueMap to
 * OkHttpHelper.postDataAsync under the "addcart" key. stop passes that same key to OkHttpHelper's
 * stop. Both places must use the same key string for stop to refer to this request.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class AddCartApi extends BaseApi {

    /**
     * Stays "-1" when no account is stored. start posts it as it is, since, unlike CartCountApi,
     * it does not check for it.
     */
    private String user_id="-1";  //用户id
    private String stype;         //类型
    private String pro_id;        //商品id
    private String cards;
    private String vs_id;
    private String vc_v;         //颜色   代表颜色或者缸号
    private String buys;         //要购买的数量
    private String state;         //操作内容

    public void setBuys(String buys) {
        this.buys = buys;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVc_v(String vc_v) {
        this.vc_v = vc_v;
    }

    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStype() {
        return stype;
    }

    public String getPro_id() {
        return pro_id;
    }

    public String getCards() {
        return cards;
    }

    public String getVs_id() {
        return vs_id;
    }

    public String getVc_v() {
        return vc_v;
    }

    public String getBuys() {
        return buys;
    }

    public String getState() {
        return state;
    }

    /**
     * Reads the stored account only here, so an instance made before sign-in keeps "-1" unless
     * setUser_id is called.
     */
    public AddCartApi() {
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (account != null)
            this.user_id = account.getSeqid();
    }

    /**
     * The field map is built at the moment of this call, so every setter must run before start.
     * The outcome is delivered through resultCallback.
     */
    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("addcart", resultCallback, this.getFieldValueMap(this));

    }

    public void stop() {
        OkHttpHelper.getInstance().stop("addcart");

    }
}
