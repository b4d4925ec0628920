/*
 * Holds one clothing parent order with its payment, state and delivery fields, each read through a
 * Lombok getter and written through a plain setter. Its line items arrive as JSON array text in
 * ssorders. On first use, getSubArr turns that text into ClothSubOrder objects through fastjson
 * and keeps the result in subArr. So ssorders has to be set before subArr is first read, and
 * setSubArr can supply or reset the list directly.
 */
package com.fenrenix.blaze.mvvm.mine.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public class ClothParentOrder extends Order implements Serializable {
    @Getter
    private int seqid;
    @Getter
    private int userid;
    @Getter
    private String out_trade_no;
    @Getter
    private String createtime;
    @Getter
    private String get_name;
    @Getter
    private int pay_state;
    @Getter
    private int pay_type;
    @Getter
    private String updatetime;
    @Getter
    private int sys_state;
    @Getter
    private int is_askinv;
    @Getter
    private float total_fee;
    @Getter
    private String transaction_id;
    @Getter
    private String expAddress;
    /**
     * Raw JSON array text of the line items; getSubArr reads it only while subArr is still null.
     */
    @Getter
    private String ssorders;
    /**
     * Cache filled by getSubArr; the hand-written getSubArr below is used in place of a Lombok
     * getter for this field.
     */
    @Getter
    private List<ClothSubOrder> subArr;

    public void setSeqid(int seqid){
        this.seqid = seqid;
    }

    public void setUserid(int userid){
        this.userid = userid;
    }

    public void setOut_trade_no(String out_trade_no){
        this.out_trade_no = out_trade_no;
    }

    public void setCreatetime(String createtime){
        this.createtime = createtime;
    }

    public void setGet_name(String get_name){
        this.get_name = get_name;
    }

    public void setPay_state(int pay_state){
        this.pay_state = pay_state;
    }

    public void setPay_type(int pay_type){
        this.pay_type = pay_type;
    }

    public void setUpdatetime(String updatetime){
        this.updatetime = updatetime;
    }

    public void setSys_state(int sys_state){
        this.sys_state = sys_state;
    }

    public void setIs_askinv(int is_askinv){
        this.is_askinv = is_askinv;
    }

    public void setTotal_fee(float total_fee){
        this.total_fee = total_fee;
    }

    public void setTransaction_id(String transaction_id){
        this.transaction_id = transaction_id;
    }

    public void setExpAddress(String expAddress){
        this.expAddress = expAddress;
    }

    public void setSsorders(String ssorders){
        this.ssorders = ssorders;
    }

    /**
     * Null clears the cache, so the next getSubArr parses ssorders again; a non-null list is
     * returned as given, and ssorders is not updated to match it.
     */
    public void setSubArr(List<ClothSubOrder> subArr){
        this.subArr = subArr;
    }

    /**
     * Parses ssorders only on the first call; afterwards the cached list is returned even if
     * setSsorders changes the text. A null, empty or "null" ssorders yields an empty list, not
     * null.
     */
    public List<ClothSubOrder> getSubArr() {
        if (subArr == null){
            subArr = new ArrayList<>();
            if (ssorders != null) {
                List<ClothSubOrder> cosList = JSONObject.parseArray(ssorders, ClothSubOrder.class);
                if (cosList != null) subArr.addAll(cosList);
            }
        }
        return subArr;
    }
}
