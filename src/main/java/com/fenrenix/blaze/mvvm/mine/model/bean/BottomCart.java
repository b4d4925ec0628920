/*
 * Cart subtype that adds one display string, countStr, held and returned through a plain setter
 * and getter.
 */
package com.fenrenix.blaze.mvvm.mine.model.bean;

import com.fenrenix.blaze.mvvm.shoppingCart.model.Cart;

public class BottomCart extends Cart {
    private String countStr;

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public String getCountStr() {
        return countStr;
    }
}
