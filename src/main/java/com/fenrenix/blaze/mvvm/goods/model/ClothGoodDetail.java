/*
 * Holds one clothing product's details as plain getters and setters, plus two getters that build
 * and cache lists from raw string fields. getColorSizesObj turns the colorSizes JSON text into
 * ColorSize objects, and getProImgsList splits the comma-separated pro_imgs text into image
 * entries. Each derived list is built on first call only. After that, changing the source string
 * through its setter does not rebuild the list.
 */
package com.fenrenix.blaze.mvvm.goods.model;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClothGoodDetail {
    private int seqid;
    private int store_id;
    private String pro_name;
    private String pro_imgs;
    private float base_fee;
    private float sale_fee;
    private float hand_fee;
    private int inventory;
    private int hot_nums;
    private String store_name;
    private String sub_title;
    private String colorSizes;//颜色尺寸
    /**
     * Cache for getColorSizesObj; presetting it with setColorSizesObj makes the getter return that
     * list and never parse colorSizes.
     */
    private List<ColorSize> colorSizesObj;
    /**
     * Cache for getProImgsList; a non-null value set through setProImgsList is returned as is,
     * without splitting pro_imgs.
     */
    private List proImgsList;

    public void setBase_fee(float base_fee) {
        this.base_fee = base_fee;
    }

    public void setColorSizes(String colorSizes) {
        this.colorSizes = colorSizes;
    }

    public void setColorSizesObj(List<ColorSize> colorSizesObj) {
        this.colorSizesObj = colorSizesObj;
    }

    public void setHand_fee(float hand_fee) {
        this.hand_fee = hand_fee;
    }

    public void setHot_nums(int hot_nums) {
        this.hot_nums = hot_nums;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setProImgsList(List proImgsList) {
        this.proImgsList = proImgsList;
    }

    public void setPro_imgs(String pro_imgs) {
        this.pro_imgs = pro_imgs;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setSale_fee(float sale_fee) {
        this.sale_fee = sale_fee;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public int getSeqid() {
        return seqid;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_imgs() {
        return pro_imgs;
    }

    public float getBase_fee() {
        return base_fee;
    }

    public float getSale_fee() {
        return sale_fee;
    }

    public float getHand_fee() {
        return hand_fee;
    }

    public int getInventory() {
        return inventory;
    }

    public int getHot_nums() {
        return hot_nums;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getColorSizes() {
        return colorSizes;
    }

    /**
     * Parses colorSizes with fastjson as a JSON array of ColorSize only while the cache is null;
     * each ColorSize keeps its own size JSON, which is parsed later by its own getters.
     */
    public List<ColorSize> getColorSizesObj() {
        if (colorSizesObj == null) {
            colorSizesObj = JSONArray.parseArray(getColorSizes(), ColorSize.class);
        }
        return colorSizesObj;
    }

    public List getProImgsList() {
        // When pro_imgs is null the cache becomes an empty list and stays empty, even if pro_imgs
        // is set later.
        if (proImgsList == null) {
            proImgsList = new ArrayList();
            if (getPro_imgs() != null) {
                proImgsList.removeAll(proImgsList);
                // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives ["a.jpg",
                // "b.jpg"], while "" gives one empty-string entry.
                List imgs = Arrays.asList(getPro_imgs().split(","));
                // Copying into the ArrayList gives callers a resizable list, unlike the fixed-size
                // view that Arrays.asList returns.
                proImgsList.addAll(imgs);
            }
        }
        return proImgsList;
    }
}
