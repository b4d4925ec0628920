/*
 * Empty base type shared by the store-level and item-level cart models.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.model;

public class Cart {
}
