/*
 * Carries one goods record with the same fields as HomeGoods plus a store name, a base fee and a
 * sale fee. All seven fees are floats. Every field has a plain setter and getter. The only logic
 * is getProImgsList, which turns the comma-separated pro_imgs string into a list on first use and
 * caches it.
 */
package com.fenrenix.blaze.mvvm.home.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SkillGood {

    private int seqid;
    private String pro_name;
    private String pro_imgs;
    private String store_name;
    private int hot_nums;
    private int pro_sort;
    private float custom_fee;
    private float all_fee;
    private float roll_fee;
    private float single_fee;
    private float base_fee;
    private float sale_fee;
    private float skill_fee;
    /**
     * Null until it is set or first requested. Once it is non-null, getProImgsList returns it and
     * never rebuilds it.
     */
    private List proImgsList;




    public void setAll_fee(float all_fee) {
        this.all_fee = all_fee;
    }

    public void setBase_fee(float base_fee) {
        this.base_fee = base_fee;
    }

    public void setCustom_fee(float custom_fee) {
        this.custom_fee = custom_fee;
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

    public void setPro_sort(int pro_sort) {
        this.pro_sort = pro_sort;
    }

    public void setRoll_fee(float roll_fee) {
        this.roll_fee = roll_fee;
    }

    public void setSale_fee(float sale_fee) {
        this.sale_fee = sale_fee;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setSingle_fee(float single_fee) {
        this.single_fee = single_fee;
    }

    public void setSkill_fee(float skill_fee) {
        this.skill_fee = skill_fee;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getSeqid() {
        return seqid;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getStore_name() { return store_name; }

    public String getPro_imgs() {
        return pro_imgs;
    }

    public int getHot_nums() {
        return hot_nums;
    }

    public int getPro_sort() {
        return pro_sort;
    }

    public float getCustom_fee() {
        return custom_fee;
    }

    public float getSingle_fee() {
        return single_fee;
    }

    public float getBase_fee() {
        return base_fee;
    }

    public float getSale_fee() {
        return sale_fee;
    }

    public float getRoll_fee() {
        return roll_fee;
    }

    public float getAll_fee() {
        return all_fee;
    }

    public float getSkill_fee() {
        return skill_fee;
    }
    /**
     * With pro_imgs "1.png,2.png,3.png" the first call caches three entries. They are copied into
     * an ArrayList, so the returned list can be added to or removed from. Changing pro_imgs
     * afterwards has no effect unless setProImgsList(null) is called first, which makes the next
     * call split the new value. If pro_imgs is null on the first call, the result is an empty
     * list, and it stays empty.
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
