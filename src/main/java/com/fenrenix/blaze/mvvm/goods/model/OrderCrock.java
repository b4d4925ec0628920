/*
 * Plain holder for one fabric line of an order: fabric name and id, roll length, roll count, price
 * and unit cost. No shown code calculates price from the other fields or checks them against each
 * other.
 */
package com.fenrenix.blaze.mvvm.goods.model;

public class OrderCrock {
    private int crock_id;
    private String crock;//面料
    private float r_length;// 卷的长度
    /**
     * Stored as an int, so a partial roll cannot be expressed.
     */
    private int roll_num;//卷数量
    private float price;
    private float unit_cost;
    private int order_type;//订单来源的商品类型

    public void setCrock(String crock) {
        this.crock = crock;
    }

    public void setCrock_id(int crock_id) {
        this.crock_id = crock_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setR_length(float r_length) {
        this.r_length = r_length;
    }

    public void setRoll_num(int roll_num) {
        this.roll_num = roll_num;
    }

    public void setUnit_cost(float unit_cost) {
        this.unit_cost = unit_cost;
    }

    public int getCrock_id() {
        return crock_id;
    }

    public String getCrock() {
        return crock;
    }

    public float getR_length() {
        return r_length;
    }

    public int getRoll_num() {
        return roll_num;
    }

    public float getPrice() {
        return price;
    }

    public float getUnit_cost() {
        return unit_cost;
    }

    public int getOrder_type() {
        return order_type;
    }
}
