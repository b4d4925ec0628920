/*
 * Holds one parent order of the Fzhi kind, with payment, clearing, invoice and express fee fields
 * behind Lombok getters and plain setters. Its line items come in as JSON array text in ssorders.
 * getSubArr turns them into FzhiSubOrder objects on first access and caches them in subArr.
 * toString reads the fields through their getters, so printing an order also runs that parse and
 * fills the cache.
 */
package com.fenrenix.blaze.mvvm.mine.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public class FzhiParentOrder extends Order implements Serializable {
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
    private int clear_type;
    @Getter
    private String updatetime;
    @Getter
    private int sys_state;
    @Getter
    private int to_pay_for;
    @Getter
    private int order_type;
    @Getter
    private int is_askinv;
    @Getter
    private float v_m_calculate;
    /**
     * The amounts here are floats, so a value like 0.1 is held only approximately, and sums of
     * several fees can differ in the last digits.
     */
    @Getter
    private float total_fee;
    @Getter
    private float inv_fee;
    @Getter
    private float express_fee;
    @Getter
    private String transaction_id;
    @Getter
    private String expAddress;
    /**
     * JSON array text of the line items; getSubArr parses it only while subArr is null.
     */
    @Getter
    private String ssorders;
    /**
     * Parsed line-item cache; the hand-written getSubArr below is used in place of a Lombok getter
     * for it.
     */
    @Getter
    private List<FzhiSubOrder> subArr;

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

    public void setClear_type(int clear_type){
        this.clear_type = clear_type;
    }

    public void setUpdatetime(String updatetime){
        this.updatetime = updatetime;
    }

    public void setSys_state(int sys_state){
        this.sys_state = sys_state;
    }

    public void setTo_pay_for(int to_pay_for){
        this.to_pay_for = to_pay_for;
    }

    public void setOrder_type(int order_type){
        this.order_type = order_type;
    }

    public void setIs_askinv(int is_askinv){
        this.is_askinv = is_askinv;
    }

    public void setV_m_calculate(float v_m_calculate){
        this.v_m_calculate = v_m_calculate;
    }

    public void setTotal_fee(float total_fee){
        this.total_fee = total_fee;
    }

    public void setInv_fee(float inv_fee){
        this.inv_fee = inv_fee;
    }

    public void setExpress_fee(float express_fee){
        this.express_fee = express_fee;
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
     * getSubArr returns a non-null list here as given, without checking it against ssorders.
     */
    public void setSubArr(List<FzhiSubOrder> subArr){
        this.subArr = subArr;
    }

    /**
     * Builds the text from the getters in a fixed order that differs from declaration order, with
     * out_trade_no and createtime near the end. Because getSubArr is called last, the first
     * toString on a fresh order parses ssorders and leaves subArr filled. The sub-orders are
     * printed with their own toString.
     */
    @Override
    public String toString(){
        return "FzhiParentOrder(seqid=" + getSeqid() + ", userid=" + getUserid() + ", get_name=" + getGet_name()
                + ", pay_state=" + getPay_state() + ", pay_type=" + getPay_type() + ", clear_type=" + getClear_type()
                + ", updatetime=" + getUpdatetime() + ", sys_state=" + getSys_state() + ", to_pay_for="
                + getTo_pay_for() + ", order_type=" + getOrder_type() + ", is_askinv=" + getIs_askinv()
                + ", v_m_calculate=" + getV_m_calculate() + ", total_fee=" + getTotal_fee() + ", inv_fee="
                + getInv_fee() + ", express_fee=" + getExpress_fee() + ", transaction_id=" + getTransaction_id()
                + ", expAddress=" + getExpAddress() + ", out_trade_no=" + getOut_trade_no() + ", createtime="
                + getCreatetime() + ", ssorders=" + getSsorders() + ", subArr=" + getSubArr() + ")";
    }

    /**
     * Lazily turns ssorders into FzhiSubOrder items on first access only. Later setSsorders calls
     * are ignored until setSubArr(null) is called. A null, empty or "null" ssorders gives an empty,
     * mutable list.
     */
    public List<FzhiSubOrder> getSubArr() {
        if (subArr == null){
            subArr = new ArrayList<>();
            if (ssorders != null) {
                List<FzhiSubOrder> fosList = JSONObject.parseArray(ssorders, FzhiSubOrder.class);
                if (fosList != null) subArr.addAll(fosList);
            }
        }
        return subArr;
    }
}
