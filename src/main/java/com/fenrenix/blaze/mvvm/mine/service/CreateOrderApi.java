/*
 * Posts an order-creation request under "createorder" and hands the reply to the given callback.
 * The constructor sets user_id from the stored BlazeAccount, or leaves "-1" when none exists. The
 * caller fills addr_id, card_ids, express_fee, tpr, is_askinv, remark, order_type, quick_order_no
 * and stype, then calls start, which passes getFieldValueMap(this). stop uses the same
 * "createorder" string.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class CreateOrderApi extends BaseApi {
    private String user_id = "-1";
    private int stype;
    private String order_type;

    private String addr_id;
    /**
     * Each of these parameters is one String with no parsing or checking here, so the caller must
     * supply it already in the form the server expects.
     */
    private String card_ids;
    private String express_fee;//邮费
    private String tpr;
    private String is_askinv;
    private String remark;//订单备注

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public void setCard_ids(String card_ids) {
        this.card_ids = card_ids;
    }

    public void setExpress_fee(String express_fee) {
        this.express_fee = express_fee;
    }

    public void setIs_askinv(String is_askinv) {
        this.is_askinv = is_askinv;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setQuick_order_no(String quick_order_no) {
        this.quick_order_no = quick_order_no;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setTpr(String tpr) {
        this.tpr = tpr;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getStype() {
        return stype;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public String getCard_ids() {
        return card_ids;
    }

    public String getExpress_fee() {
        return express_fee;
    }

    public String getTpr() {
        return tpr;
    }

    public String getIs_askinv() {
        return is_askinv;
    }

    public String getRemark() {
        return remark;
    }

    public String getQuick_order_no() {
        return quick_order_no;
    }

    private String quick_order_no;//	快捷单号

    /**
     * Reads the stored account only once, at construction; if the user changes afterwards, a new
     * instance is needed, or setUser_id must be called.
     */
    public CreateOrderApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.user_id = blazeAccount.getSeqid();
        }
    }

    /**
     * The key here and the one in stop are the same literal, so if one is changed the other must
     * change with it.
     */
    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("createorder", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("createorder");
    }
}
