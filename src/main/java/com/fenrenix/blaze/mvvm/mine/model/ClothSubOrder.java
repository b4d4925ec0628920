/*
 * Holds one clothing line item as fastjson builds it from a parent order's ssorders text, with
 * product, price, size and color fields behind Lombok getters. The product image list comes from
 * the comma-separated pro_imgs text on the first getProImgsList call and is cached in proImgsList,
 * so pro_imgs must be set before that call.
 */
package com.fenrenix.blaze.mvvm.mine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;

/**
 * One line of a ClothParentOrder. superId is the parent's position in the order list.
 */
public class ClothSubOrder extends Order implements Serializable {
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
    private String s_out_trade_no;
    @Getter
    private int store_id;
    @Getter
    private int pro_id;
    @Getter
    private float unit_cost;
    @Getter
    private float calculate;
    @Getter
    private int state;
    @Getter
    private String pro_name;
    /**
     * Comma-separated image entries, split by getProImgsList.
     */
    @Getter
    private String pro_imgs;
    /**
     * Raw-typed cache of the split pro_imgs with no Lombok getter; getProImgsList fills it on
     * demand.
     */
    private List proImgsList;
    @Getter
    private int buy_count;
    @Getter
    private String size_v;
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

    public void setS_out_trade_no(String s_out_trade_no){
        this.s_out_trade_no = s_out_trade_no;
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

    public void setCalculate(float calculate){
        this.calculate = calculate;
    }

    public void setState(int state){
        this.state = state;
    }

    public void setPro_name(String pro_name){
        this.pro_name = pro_name;
    }

    public void setPro_imgs(String pro_imgs){
        this.pro_imgs = pro_imgs;
    }

    /**
     * Null makes the next getProImgsList split pro_imgs again; any other list is returned
     * unchanged.
     */
    public void setProImgsList(List proImgsList){
        this.proImgsList = proImgsList;
    }

    public void setBuy_count(int buy_count){
        this.buy_count = buy_count;
    }

    public void setSize_v(String size_v){
        this.size_v = size_v;
    }

    public void setColor_v(String color_v){
        this.color_v = color_v;
    }

    /**
     * Splits on commas and copies the parts into an ArrayList, so the returned list can grow or
     * shrink. For example, "a.jpg,b.jpg," gives [a.jpg, b.jpg] because split drops trailing empty
     * parts, while an empty pro_imgs gives one empty entry. A null pro_imgs gives an empty list,
     * and later setPro_imgs calls have no effect once the cache is filled.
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
