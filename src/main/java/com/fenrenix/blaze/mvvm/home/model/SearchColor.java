/*
 * Describes one goods item found by a colour search: name, images, several fees, a unit, a roll
 * length, a colour value and a free-config JSON string. Besides the plain setters and getters, it
 * works out two values on demand. The discount is read from the discount_num key of the JSON held
 * in freeConfig. The image list is split from pro_imgs once and then cached. Here skill_fee is an
 * int, while the other fees are floats.
 */
package com.fenrenix.blaze.mvvm.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchColor {

    private int seqid;
    private String pro_name;
    private String pro_imgs;
    /**
     * JSON object text. When it is non-null, every call to getDiscount parses it again.
     */
    private String freeConfig;
    private String color_v;
    private int hot_nums;
    private float custom_fee;
    private float roll_fee;
    private float single_fee;
    private float all_fee;
    private int skill_fee;
    private String pro_unit;
    private float normalFee;
    private float vRollLength;
    private List proImgsList;
    /**
     * Holds either the value given to setDiscount or the last value parsed from freeConfig;
     * parsing overwrites it.
     */
    private int discount;

    public void setAll_fee(float all_fee) {
        this.all_fee = all_fee;
    }

    public void setColor_v(String color_v) {
        this.color_v = color_v;
    }

    public void setCustom_fee(float custom_fee) {
        this.custom_fee = custom_fee;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setFreeConfig(String freeConfig) {
        this.freeConfig = freeConfig;
    }

    public void setHot_nums(int hot_nums) {
        this.hot_nums = hot_nums;
    }

    public void setNormalFee(float normalFee) {
        this.normalFee = normalFee;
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

    public void setSingle_fee(float single_fee) {
        this.single_fee = single_fee;
    }

    public void setSkill_fee(int skill_fee) {
        this.skill_fee = skill_fee;
    }

    public void setVRollLength(float vRollLength) {
        this.vRollLength = vRollLength;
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

    public String getFreeConfig() {
        return freeConfig;
    }

    public String getColor_v() {
        return color_v;
    }

    public int getHot_nums() {
        return hot_nums;
    }

    public float getCustom_fee() {
        return custom_fee;
    }

    public float getSingle_fee() {
        return single_fee;
    }

    public float getRoll_fee() {
        return roll_fee;
    }

    public float getAll_fee() {
        return all_fee;
    }

    public int getSkill_fee() {
        return skill_fee;
    }

    public String getPro_unit() {
        return pro_unit;
    }

    public float getNormalFee() {
        return normalFee;
    }

    public float getVRollLength() {
        return vRollLength;
    }
    /**
     * When freeConfig is non-null, discount is replaced by its discount_num. getIntValue yields 0
     * for a missing key, so {"discount_num":8} gives 8, and {} gives 0 even after setDiscount(5).
     * The stored value comes back unchanged only while freeConfig is null. Text that is not valid
     * JSON makes parseObject throw.
     */
    public int getDiscount() {
        if(freeConfig!=null){
            JSONObject jsonObject = JSONObject.parseObject(freeConfig);
            discount = jsonObject.getIntValue("discount_num");
        }
        return discount;
    }
    /**
     * Split once on commas and cached, so "x,y" gives two entries. A null pro_imgs at the first
     * call leaves an empty list that is never rebuilt.
     */
    public List getProImgsList() {
        if(proImgsList==null){
            proImgsList = new ArrayList();
            if(pro_imgs != null) {
                proImgsList.removeAll(proImgsList);
                List imgs = Arrays.asList(pro_imgs.split(","));
                proImgsList.addAll(imgs);
            }
        }
        return proImgsList;
    }
}
