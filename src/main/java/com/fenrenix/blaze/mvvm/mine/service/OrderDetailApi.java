/*
 * Fetches one order's details by posting user_id, order_type, out_trade_no and stype under
 * "orderdetail", with the reply going to the given callback. stop uses the same key. setOrder_type
 * folds TypeFzhi into TypeCloth before storing the value.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

public class OrderDetailApi extends BaseApi {
    private String user_id = "-1";
    private int order_type;
    private String out_trade_no;
    private int stype;
    /**
     * These are the values setOrder_type recognises; after that setter runs, only TypeCloth can
     * remain of the two.
     */
    public static final int TypeFzhi = 0;
    public static final int TypeCloth = 1;

    /**
     * Example: setOrder_type(0) stores 1, setOrder_type(1) stores 1 and setOrder_type(5) stores 5.
     * The mapping happens only here, so if the setter is never called, order_type keeps the int
     * default 0.
     */
    public void setOrder_type(int order_type) {
        this.order_type = order_type;
        // Both types are queried as TypeCloth
        if (order_type == TypeFzhi || order_type == TypeCloth) {
            this.order_type = TypeCloth;
        }
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public int getStype() {
        return stype;
    }

    public int getOrder_type() {
        return order_type;
    }

    public OrderDetailApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.user_id = blazeAccount.getSeqid();
        }
    }

    public void start(ResultCallback resultCallback) {
        OkHttpHelper.postDataAsync("orderdetail", resultCallback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("orderdetail");
    }
}
