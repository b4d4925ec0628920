/*
 * Cart subtype that adds a storeName string, held and returned unchanged through a plain setter
 * and getter.
 */
package com.fenrenix.blaze.mvvm.mine.model.bean;

import com.fenrenix.blaze.mvvm.shoppingCart.model.Cart;

public class TopCart extends Cart {
    private String storeName;

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }
}
