/*
 * Holds one Fzhi line item as built by fastjson from a parent order's ssorders text, with product,
 * unit, roll count, roll length and color fields behind Lombok getters. getProImgsList derives the
 * image list lazily from the comma-separated pro_imgs text and caches it in proImgsList.
 */
package com.fenrenix.blaze.mvvm.mine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;

public class FzhiSubOrder extends Order implements Serializable {
    @Getter
    private int seqid;
    @Getter
    private int userid;
    @Getter
    private int superId;
    @Getter
    private String out_trade_no;
    @Getter
    private String createtime;
    @Getter
    private int store_id;
    @Getter
    private int pro_id;
    @Getter
    private float unit_cost;
    @Getter
    private String pro_name;
    @Getter
    private String pro_imgs;
    /**
     * Raw-typed cache with no Lombok getter; it stays null until getProImgsList or setProImgsList
     * sets it.
     */
    private List proImgsList;
    @Getter
    private String pro_unit;
    @Getter
    private int roll_num;
    @Getter
    private float v_roll_length;
    @Getter
    private String color_v;

    public void setSeqid(int seqid){
        this.seqid = seqid;
    }

    public void setUserid(int userid){
        this.userid = userid;
    }

    public void setSuperId(int superId){
        this.superId = superId;
    }

    public void setOut_trade_no(String out_trade_no){
        this.out_trade_no = out_trade_no;
    }

    public void setCreatetime(String createtime){
        this.createtime = createtime;
    }

    public void setStore_id(int store_id){
        this.store_id = store_id;
    }

    public void setPro_id(int pro_id){
        this.pro_id = pro_id;
    }

    public void setUnit_cost(float unit_cost){
        this.unit_cost = unit_cost;
    }

    public void setPro_name(String pro_name){
        this.pro_name = pro_name;
    }

    public void setPro_imgs(String pro_imgs){
        this.pro_imgs = pro_imgs;
    }

    /**
     * Null here makes the next getProImgsList split pro_imgs again.
     */
    public void setProImgsList(List proImgsList){
        this.proImgsList = proImgsList;
    }

    public void setPro_unit(String pro_unit){
        this.pro_unit = pro_unit;
    }

    public void setRoll_num(int roll_num){
        this.roll_num = roll_num;
    }

    public void setV_roll_length(float v_roll_length){
        this.v_roll_length = v_roll_length;
    }

    public void setColor_v(String color_v){
        this.color_v = color_v;
    }

    /**
     * On the first call, splits pro_imgs on commas into a new ArrayList: "x.png,y.png" gives two
     * entries and "x.png" gives one. A null pro_imgs gives an empty list that stays cached even if
     * pro_imgs is set later.
     */
    public List getProImgsList() {
        if (proImgsList == null) {
            proImgsList = new ArrayList();
            if (pro_imgs != null) {
                proImgsList.removeAll(proImgsList);
                List singlePicList = Arrays.asList(pro_imgs.split(","));
                proImgsList.addAll(singlePicList);
            }
        }
        return proImgsList;
    }
}
