/*
 * Holds one search result and derives two display values from its raw fields the first time they
 * are asked for. getProImgsList splits the comma-joined pro_imgs into a list, and getFee builds a
 * price line from stype, roll_fee, hand_fee and pro_unit. Both results are cached in their own
 * fields, so later calls to the setters of pro_imgs or of the fee inputs do not change them.
 * setProImgsList and setFee replace the cached values directly.
 */
package com.fenrenix.blaze.mvvm.category.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodSearch {
    private String pro_name;
    private String pro_imgs;
    private int stype;
    private float roll_fee;
    private float hand_fee;
    private int hot_nums;
    private String store_name;
    private String pro_unit;
    private int store_id;
    private int seqid;
    private List proImgsList;
    private String fee;

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setHand_fee(float hand_fee) {
        this.hand_fee = hand_fee;
    }

    public void setHot_nums(int hot_nums) {
        this.hot_nums = hot_nums;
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

    public void setPro_unit(String pro_unit) {
        this.pro_unit = pro_unit;
    }

    public void setRoll_fee(float roll_fee) {
        this.roll_fee = roll_fee;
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

    public void setStype(int stype) {
        this.stype = stype;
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

    public int getStype() {
        return stype;
    }

    public float getRoll_fee() {
        return roll_fee;
    }

    public float getHand_fee() {
        return hand_fee;
    }

    public int getHot_nums() {
        return hot_nums;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getPro_unit() {
        return pro_unit;
    }

    /**
     * With pro_imgs "a.jpg,b.jpg" the list is [a.jpg, b.jpg], and with pro_imgs null it stays
     * empty. String.split keeps inner empty pieces but drops trailing ones, so "a,,b" gives three
     * entries and "a," gives one. An empty pro_imgs gives one empty entry.
     */
    public List getProImgsList() {
        if (proImgsList == null) {
            proImgsList = new ArrayList<>();
            if (pro_imgs != null) {
                proImgsList.removeAll(proImgsList);
                List pictureList = Arrays.asList(pro_imgs.split(","));
                proImgsList.addAll(pictureList);
            }
        }
        return proImgsList;
    }

    /**
     * Only stype 1 uses roll_fee. It gets the whole-roll label when pro_unit equals the fixed unit
     * string and the plain unit-price label otherwise. Any other stype shows hand_fee, so hand_fee
     * 12.5 gives "¥ 12.50". %s prints "null" when pro_unit is null.
     */
    public String getFee() {
        if (fee == null) {
            if (stype == 1) {
                if (pro_unit != null && pro_unit.equals("米")) {
                    fee = String.format("整卷 整缸价：¥%.2f（%s）", roll_fee, pro_unit);
                } else {
                    fee = String.format("单价：¥%.2f（%s）", roll_fee, pro_unit);
                }
            } else {
                fee = String.format("¥ %.2f", hand_fee);
            }
        }
        return fee;
    }

}
