/*
 * Holds the details of a fabric product sold by length or by roll. Its raw string fields feed
 * three lazy getters: freeConfig becomes a FreeConfig, crockList becomes a list of Crock, and
 * pro_imgs becomes a list of image entries. Each result is cached on first call, and each can be
 * preset through its own setter to skip parsing.
 */
package com.fenrenix.blaze.mvvm.goods.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FzhiGoodDetail {
    private int seqid;
    private int store_id;
    private String pro_imgs;
    private String pro_name;
    private float roll_fee;
    private float custom_fee;
    private float all_fee;
    private float single_fee;
    private float skill_fee;
    private float since_count;
    private int hot_nums;
    private int is_quick;
    private int is_seckill;
    private String pro_unit;
    private String store_name;
    private String freeConfig;//优惠方案
    private String crockList;//面料 卷的优惠等
    private List<Crock> crockListObj;//面料 卷的优惠等
    /**
     * Cache for getFreeConfigObj; setting it skips parsing freeConfig.
     */
    private FreeConfig freeConfigObj;
    /**
     * Cache for getProImgsList, filled once from pro_imgs.
     */
    private List proImgsList;

    public void setAll_fee(float all_fee) {
        this.all_fee = all_fee;
    }

    public void setCrockList(String crockList) {
        this.crockList = crockList;
    }

    public void setCrockListObj(List<Crock> crockListObj) {
        this.crockListObj = crockListObj;
    }

    public void setCustom_fee(float custom_fee) {
        this.custom_fee = custom_fee;
    }

    public void setFreeConfig(String freeConfig) {
        this.freeConfig = freeConfig;
    }

    public void setFreeConfigObj(FreeConfig freeConfigObj) {
        this.freeConfigObj = freeConfigObj;
    }

    public void setHot_nums(int hot_nums) {
        this.hot_nums = hot_nums;
    }

    public void setIs_quick(int is_quick) {
        this.is_quick = is_quick;
    }

    public void setIs_seckill(int is_seckill) {
        this.is_seckill = is_seckill;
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

    public void setSince_count(float since_count) {
        this.since_count = since_count;
    }

    public void setSingle_fee(float single_fee) {
        this.single_fee = single_fee;
    }

    public void setSkill_fee(float skill_fee) {
        this.skill_fee = skill_fee;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getSeqid() {
        return seqid;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getPro_imgs() {
        return pro_imgs;
    }

    public String getPro_name() {
        return pro_name;
    }

    public float getRoll_fee() {
        return roll_fee;
    }

    public float getCustom_fee() {
        return custom_fee;
    }

    public float getAll_fee() {
        return all_fee;
    }

    public float getSingle_fee() {
        return single_fee;
    }

    public float getSkill_fee() {
        return skill_fee;
    }

    public float getSince_count() {
        return since_count;
    }

    public int getHot_nums() {
        return hot_nums;
    }

    public int getIs_quick() {
        return is_quick;
    }

    public int getIs_seckill() {
        return is_seckill;
    }

    public String getPro_unit() {
        return pro_unit;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getFreeConfig() {
        return freeConfig;
    }

    public String getCrockList() {
        return crockList;
    }

    public FreeConfig getFreeConfigObj() {
        // fastjson maps the freeConfig JSON object's keys to FreeConfig's setters. Once cached,
        // later calls to setFreeConfig have no effect on the result.
        if (freeConfigObj == null) {
            freeConfigObj = JSONObject.parseObject(getFreeConfig(), FreeConfig.class);
        }
        return freeConfigObj;
    }

    /**
     * Parses crockList as an array of Crock.
     */
    public List<Crock> getCrockListObj() {
        if (crockListObj == null) {
            // Each Crock parsed here holds its scroll text, and its own getRollArray parses that
            // text only when first called.
            crockListObj = JSONArray.parseArray(getCrockList(), Crock.class);
        }
        return crockListObj;
    }

    public List getProImgsList() {
        // Same split-and-cache rule as the other product models: a null pro_imgs gives a cached
        // empty list.
        if (proImgsList == null) {
            proImgsList = new ArrayList();
            if (getPro_imgs() != null) {
                proImgsList.removeAll(proImgsList);
                List imgs = Arrays.asList(getPro_imgs().split(","));
                // Copied into an ArrayList so the cached list is resizable.
                proImgsList.addAll(imgs);
            }
        }
        return proImgsList;
    }

}
