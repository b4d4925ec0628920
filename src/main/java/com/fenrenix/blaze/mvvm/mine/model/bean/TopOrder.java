/*
 * Order subtype for the header of an order entry: trade number, creation time and a status label
 * with its colour. getStateStr derives stateStr and stateColor from the state codes on first use
 * when no label has been set. After that it keeps returning the stored label. getStateColor
 * returns the derived colour only after getStateStr has run; before that it returns the set value
 * or 0.
 */
package com.fenrenix.blaze.mvvm.mine.model.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.fenrenix.blaze.mvvm.mine.model.Order;

public class TopOrder extends Order {
    private String outTradeNo;
    private String createTime;
    private String stateStr;
    private int stateColor;

    private int clearType;
    private int payState;
    private int sysState;
    private int payType;
    private int style;
    private int superId;

    public void setClearType(int clearType) {
        this.clearType = clearType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setStateColor(int stateColor) {
        this.stateColor = stateColor;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSuperId(int superId) {
        this.superId = superId;
    }

    public void setSysState(int sysState) {
        this.sysState = sysState;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStyle() {
        return style;
    }

    public int getClearType() {
        return clearType;
    }

    public int getPayState() {
        return payState;
    }

    public int getSysState() {
        return sysState;
    }

    public int getPayType() {
        return payType;
    }

    public int getStateColor() {
        return stateColor;
    }

    public int getSuperId() {
        return superId;
    }

    /**
     * With style 0, clearType 1 and payType 4, a fixed label and colour are used and payState and
     * sysState are ignored; otherwise handData maps them. A non-empty label set through
     * setStateStr is never overwritten.
     */
    public String getStateStr() {
        if (TextUtils.isEmpty(stateStr)) {
            if (style == 0 && clearType == 1 && payType == 4) {
                stateStr = "月结订单";
                stateColor = Color.parseColor("#D81B60");
            } else {
                handData();
            }
        }
        return stateStr;
    }

    /**
     * The neutral colour is assigned first and kept by every case that does not set its own.
     * payState 0 takes priority over sysState, so payState 0 with sysState 2 still gives the
     * unpaid label in the neutral colour.
     */
    private void handData() {
        stateColor = Color.parseColor("#A9A9A9");
        if (payState == 0) {
            stateStr = "待支付";
            return;
        }
        // sysState 0 and 1 give the same label and colour. A sysState outside 0 to 7 sets no
        // label, so stateStr stays empty and is recomputed on each call, while the colour stays
        // neutral.
        switch (sysState) {
            case 0:
                stateStr = "已支付";
                stateColor = Color.parseColor("#4277fb");
                break;
            case 1:
                stateStr = "已支付";
                stateColor = Color.parseColor("#4277fb");
                break;
            case 2:
                stateStr = "交易成功";
                stateColor = Color.parseColor("#D32C1B");
                break;
            case 3:
                stateStr = "取消订单中";
                break;
            case 4:
                stateStr = "退货/退款中";
                break;
            case 5:
                stateStr = "取消交易";
                break;
            case 6:
                stateStr = "退货/退款成功 ";
                break;
            case 7:
                stateStr = "退款失败";
                break;
        }
    }
}
