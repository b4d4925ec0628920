/*
 * Order subtype holding the footer values of an order entry: a count text, a total price and an
 * action button whose label, colour and visibility can be derived from the stored state codes.
 * getBtnStr is the entry point. When no label has been set, it fills btnStr, btnColor and
 * isShowBtn through handData, so getBtnColor and isShowBtn reflect derived values only after
 * getBtnStr has been called.
 */
package com.fenrenix.blaze.mvvm.mine.model.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.fenrenix.blaze.mvvm.mine.model.Order;

public class BottomOrder extends Order {
    private String countStr;
    private String totalPrice;
    private String btnStr;
    private int btnColor;
    private boolean isShowBtn;

    private int style;
    private int clearType;
    private int payState;
    private int sysState;
    private int payType;
    private int superId;

    public void setBtnColor(int btnColor) {
        this.btnColor = btnColor;
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    public void setClearType(int clearType) {
        this.clearType = clearType;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setShowBtn(boolean showBtn) {
        isShowBtn = showBtn;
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

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCountStr() {
        return countStr;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getBtnColor() {
        return btnColor;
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

    public boolean isShowBtn() {
        return isShowBtn;
    }

    public int getSuperId() {
        return superId;
    }

    /**
     * A label supplied through setBtnStr is returned as is and skips derivation. With style 0,
     * clearType 1 and payType 4, the button is marked shown but no label is chosen, so btnStr
     * keeps its empty value and this check runs again on the next call.
     */
    public String getBtnStr() {
        if (TextUtils.isEmpty(btnStr)) {
            if (style == 0 && clearType == 1 && payType == 4) {
                isShowBtn = true;
            } else {
                handData();
            }
        }
        return btnStr;
    }

    /**
     * isShowBtn is reset first so that a state matching no case leaves the button hidden. Example:
     * payState 1 with sysState 2 takes the early branch and gets the cancel label; payState 0 with
     * sysState 0 falls to the switch and gets the pay label with its own colour.
     */
    private void handData() {
        isShowBtn = false;
        if (payState == 1 && sysState <= 2) {
            btnStr = "取消订单";
            btnColor = Color.parseColor("#079688");
            isShowBtn = true;
            return;
        }
        // Case 1 is reached only when payState is not 1, because payState 1 with any sysState up
        // to 2 has already returned above.
        switch (sysState) {
            case 0:
                btnStr = "立即付款";
                btnColor = Color.parseColor("#D32C1B");
                isShowBtn = true;
                break;
            case 1:
                btnStr = "取消订单";
                btnColor = Color.parseColor("#079688");
                isShowBtn = true;
                break;
            // Any other sysState leaves btnStr and btnColor untouched, so getBtnStr keeps
            // returning the empty value and derives again on every call.
            default:
                isShowBtn = false;
                break;
        }
    }
}
