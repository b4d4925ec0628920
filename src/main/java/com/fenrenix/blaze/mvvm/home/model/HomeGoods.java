/*
 * Describes one goods item in the home grid: its id, name, image string, two counters and five
 * float fees, each with a setter and a getter. HomeGoodsDataFragment fills a list of these from
 * the "result" JSON array and uses getSeqid to open the detail page. The only derived value is the
 * image list, which is built lazily from pro_imgs and then cached.
 */
package com.fenrenix.blaze.mvvm.home.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeGoods {

    private int seqid;
    private String pro_name;
    private String pro_imgs;
    private int hot_nums;
    private int pro_sort;
    private float custom_fee;
    private float all_fee;
    private float roll_fee;
    private float single_fee;
    private float skill_fee;
    /**
     * A raw List of String pieces, null until getProImgsList builds it or setProImgsList supplies
     * one.
     */
    private List proImgsList;

    public void setAll_fee(float all_fee) {
        this.all_fee = all_fee;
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

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setSingle_fee(float single_fee) {
        this.single_fee = single_fee;
    }

    public void setSkill_fee(float skill_fee) {
        this.skill_fee = skill_fee;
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
     * Built on the first call by splitting pro_imgs on commas, so "a.jpg,b.jpg" gives [a.jpg,
     * b.jpg]. String.split drops trailing empty pieces, so "a.jpg," gives one entry. If pro_imgs
     * is null on that first call, the cached list stays empty. After the first call the list is
     * returned as it is, and later changes to pro_imgs do not show in it.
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
