/*
 * Carries the summary fields of a clothing product as shown in a store listing. getProImgsList is
 * the only getter that computes anything: it splits the comma-separated pro_imgs string into a
 * list and caches it. The other members just store and return values.
 */
package com.fenrenix.blaze.mvvm.goods.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClothStoreGood {
    private int seqid;
    private String pro_name;
    private String pro_imgs;
    /**
     * A separate single-image field; no shown code derives it from pro_imgs or keeps the two in
     * step.
     */
    private String proImg;
    private float base_fee;
    private float sale_fee;
    private float hand_fee;
    private int inventory;
    private int hot_nums;
    private String store_name;
    private String sub_title;
    /**
     * Lazy cache filled by getProImgsList, or set directly through setProImgsList.
     */
    private List proImgsList;

    public void setBase_fee(float base_fee) {
        this.base_fee = base_fee;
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

    public void setProImg(String proImg) {
        this.proImg = proImg;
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

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public int getSeqid() {
        return seqid;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_imgs() {
        return pro_imgs;
    }

    public String getProImg() {
        return proImg;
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

    public List getProImgsList() {
        // The split runs only while the cache is null, so later calls to setPro_imgs leave the
        // cached list unchanged.
        if (proImgsList == null) {
            proImgsList = new ArrayList();
            if (getPro_imgs() != null) {
                proImgsList.removeAll(proImgsList);
                // For example, "x.png,y.png" becomes ["x.png", "y.png"]; a trailing comma adds no
                // empty entry.
                List imgs = Arrays.asList(getPro_imgs().split(","));
                // The entries go into a mutable ArrayList, so callers may add or remove images
                // later.
                proImgsList.addAll(imgs);
            }
        }
        return proImgsList;
    }
}
