/*
 * Plain holder for a product's discount settings, built by fastjson from FzhiGoodDetail's
 * freeConfig JSON. Its values are only stored and returned; no shown code computes with them.
 */
package com.fenrenix.blaze.mvvm.goods.model;

public class FreeConfig {
    private int crock_id;
    private float all_fee;
    private float single_fee;
    private float v_discount_num;
    /**
     * Threshold length, stored as a float.
     */
    private float limit_len;//超过limit_len
    public void setAll_fee(float all_fee) {
        this.all_fee = all_fee;
    }
    public void setCrock_id(int crock_id) {
        this.crock_id = crock_id;
    }
    public void setLimit_len(float limit_len) {
        this.limit_len = limit_len;
    }
    public void setSingle_fee(float single_fee) {
        this.single_fee = single_fee;
    }
    public void setV_discount_num(float v_discount_num) {
        this.v_discount_num = v_discount_num;
    }
    public int getCrock_id() {
        return crock_id;
    }
    public float getAll_fee() {
        return all_fee;
    }
    public float getSingle_fee() {
        return single_fee;
    }
    public float getV_discount_num() {
        return v_discount_num;
    }
    public float getLimit_len() {
        return limit_len;
    }
}
