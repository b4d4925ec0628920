/*
 * Describes one fabric item in the cart: ids, price and amount, product name and unit, color and
 * dye-lot values, the number of rolls, two roll lengths, a separate v_s_calculate value and a
 * checked flag. FzhiCart creates these objects with fastjson from its list string. pro_imgs holds
 * comma-separated image URLs, and getProImgsList turns them into a cached list. toString reads
 * every field through its getter, so printing an item also fills that cache. Apart from
 * getProImgsList, the members only store and return values.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FzhiSubCart extends Cart {
    private int seqid;  //主键
    private int userid; //用户id
    private int pro_id;   //商品id
    private int store_id; //仓库id
    /**
     * This is the amount that FzhiCart.getAllFee adds into the store total.
     */
    private float calculate;  //金额
    private float unit_cost; //商品价格
    private String pro_name; // 商品名
    private String shop_name;
    private String pro_imgs; //图片的url，逗号隔开的。
    /**
     * Filled lazily from pro_imgs by getProImgsList, or set directly through setProImgsList.
     */
    private List proImgsList;
    private String color_v;//颜色
    private String pro_unit;//商品的单位  比如 yds
    private String crock_v;//缸色 #1 等
    private int roll_num; //购买的卷数
    private float v_roll_length; //输入的匹长
    private float roll_length; //匹长
    /**
     * Only stored, returned and printed here; nothing in this class computes it.
     */
    private float v_s_calculate;

    /**
     * Per-item selection flag, distinct from the store-level checked flag in FzhiCart.
     */
    private boolean checked;

    public void setCalculate(float calculate) {
        this.calculate = calculate;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColor_v(String color_v) {
        this.color_v = color_v;
    }

    public void setCrock_v(String crock_v) {
        this.crock_v = crock_v;
    }

    /**
     * Passing null makes the next getProImgsList call split pro_imgs again.
     */
    public void setProImgsList(List proImgsList) {
        this.proImgsList = proImgsList;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public void setPro_imgs(String pro_imgs) {
        this.pro_imgs = pro_imgs;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setPro_unit(String pro_unit) {
        this.pro_unit = pro_unit;
    }

    public void setRoll_length(float roll_length) {
        this.roll_length = roll_length;
    }

    public void setRoll_num(int roll_num) {
        this.roll_num = roll_num;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setUnit_cost(float unit_cost) {
        this.unit_cost = unit_cost;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setV_roll_length(float v_roll_length) {
        this.v_roll_length = v_roll_length;
    }

    public void setV_s_calculate(float v_s_calculate) {
        this.v_s_calculate = v_s_calculate;
    }

    /**
     * Because the text is built through the getters, calling toString runs getProImgsList, which
     * creates and caches proImgsList if it was still null.
     */
    @Override
    public String toString() {
        return "FzhiSubCart(" +
                "seqid=" + getSeqid() +
                ", userid=" + getUserid() +
                ", pro_id=" + getPro_id() +
                ", store_id=" + getStore_id() +
                ", calculate=" + getCalculate() +
                ", unit_cost=" + getUnit_cost() +
                ", pro_name=" + getPro_name() +
                ", shop_name=" + getShop_name() +
                ", pro_imgs=" + getPro_imgs() +
                ", proImgsList=" + getProImgsList() +
                ", color_v=" + getColor_v() +
                ", pro_unit=" + getPro_unit() +
                ", crock_v=" + getCrock_v() +
                ", roll_num=" + getRoll_num() +
                ", v_roll_length=" + getV_roll_length() +
                ", roll_length=" + getRoll_length() +
                ", v_s_calculate=" + getV_s_calculate() +
                ", checked=" + isChecked() +
                ')';
    }

    public int getSeqid() {
        return seqid;
    }

    public int getUserid() {
        return userid;
    }

    public int getPro_id() {
        return pro_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public float getCalculate() {
        return calculate;
    }

    public float getUnit_cost() {
        return unit_cost;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPro_imgs() {
        return pro_imgs;
    }

    public String getColor_v() {
        return color_v;
    }

    public String getPro_unit() {
        return pro_unit;
    }

    public String getCrock_v() {
        return crock_v;
    }

    public int getRoll_num() {
        return roll_num;
    }

    public float getV_roll_length() {
        return v_roll_length;
    }

    public float getRoll_length() {
        return roll_length;
    }

    public float getV_s_calculate() {
        return v_s_calculate;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Splits pro_imgs on commas only the first time and then returns the cached list, so
     * setPro_imgs alone does not change it. A null pro_imgs gives an empty list. "x.jpg,y.jpg"
     * gives [x.jpg, y.jpg], while "x.jpg," gives just [x.jpg] because split drops trailing empty
     * strings.
     */
    public List getProImgsList() {
        if (proImgsList == null) {
            proImgsList = new ArrayList();
            if (pro_imgs != null) {
                proImgsList.removeAll(proImgsList);
                List<String> pic = Arrays.asList(pro_imgs.split(","));
                proImgsList.addAll(pic);
            }
        }
        return proImgsList;
    }
}
