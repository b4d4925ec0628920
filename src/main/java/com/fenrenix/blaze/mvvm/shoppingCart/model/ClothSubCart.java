/*
 * Describes one cloth item in the cart: its ids, unit price, amount, chosen color and size,
 * quantity, state and a checked flag for selection. ClothCart builds these objects with fastjson
 * from its list string. The setters and getters let fastjson fill and read the fields. The image
 * URLs arrive as one comma-separated string in pro_imgs. getProImgsList splits that string on
 * demand and caches the result in proImgsList. Everything else is plain field access.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClothSubCart extends Cart{
    private int  seqid     ;//购物车上代表购物车的id
    private int  userid    ;//用户id
    private int  pro_id    ;//商品id
    private int  store_id  ;//仓库id
    /**
     * This is the amount that ClothCart.getAllFee adds into the store total.
     */
    private float calculate ;//金额
    private float unit_cost ;//商品单价
    private String pro_name ;//商品名称
    private String shop_name ;//仓库名称
    private String pro_imgs ;// 商品图片的地址，多个用逗号隔开
    private List proImgsList          ;//多个url的list集合，由pro_imgs按逗号拆分
    private String color_v  ;//颜色
    private String size_v   ;//型号
    private int buy_count   ;//数量
    private int state       ;//状态
    private String color_pic ;//颜色的url

     /**
      * Selection state of this single item, kept apart from the store-wide checked flag in
      * ClothCart.
      */
     private boolean checked;

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public void setCalculate(float calculate) {
        this.calculate = calculate;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColor_pic(String color_pic) {
        this.color_pic = color_pic;
    }

    public void setColor_v(String color_v) {
        this.color_v = color_v;
    }



    /**
     * Passing null makes the next getProImgsList call rebuild the list from pro_imgs.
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

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setSize_v(String size_v) {
        this.size_v = size_v;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getSize_v() {
        return size_v;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public int getState() {
        return state;
    }

    public String getColor_pic() {
        return color_pic;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Built once from pro_imgs and cached, so a later setPro_imgs has no effect unless
     * setProImgsList(null) comes first. A null pro_imgs gives an empty list. For "a.jpg,b.jpg" the
     * list is [a.jpg, b.jpg]. split drops trailing empty strings, so "a.jpg," also gives one
     * entry.
     */
    public List getProImgsList() {
        if(proImgsList==null) {
            proImgsList = new ArrayList();
              if(pro_imgs!=null){
                  proImgsList.removeAll(proImgsList);
                   List<String> pic=  Arrays.asList(pro_imgs.split(","));
                   proImgsList.addAll(pic);
              }
        }
        return proImgsList;
    }
}
