/*
 * Holds one wallet record: a fee with its order type, payment method, in and pay states, and time
 * stamps, read through class-level Lombok getters. The hand-written getUpdatetime is used in place
 * of the Lombok getter for that field.
 */
package com.fenrenix.blaze.mvvm.mine.model;

import lombok.Getter;

@Getter
public class Wallet {
    private int seqid;
    private int userid;
    private String out_trade_no;
    private float fee;
    private int order_type;
    private String pay_desc;
    private int in_state;
    private int pay_method;
    private String createtime;
    private int pay_state;
    private String updatetime;

    public void setSeqid(int seqid){
        this.seqid = seqid;
    }

    public void setUserid(int userid){
        this.userid = userid;
    }

    public void setOut_trade_no(String out_trade_no){
        this.out_trade_no = out_trade_no;
    }

    public void setFee(float fee){
        this.fee = fee;
    }

    public void setOrder_type(int order_type){
        this.order_type = order_type;
    }

    public void setPay_desc(String pay_desc){
        this.pay_desc = pay_desc;
    }

    public void setIn_state(int in_state){
        this.in_state = in_state;
    }

    public void setPay_method(int pay_method){
        this.pay_method = pay_method;
    }

    public void setCreatetime(String createtime){
        this.createtime = createtime;
    }

    public void setPay_state(int pay_state){
        this.pay_state = pay_state;
    }

    public void setUpdatetime(String updatetime){
        this.updatetime = updatetime;
    }

    // Trims the time stamp to minute precision
    public String getUpdatetime(){
        if (updatetime != null && updatetime.length() > 17) {
            updatetime = updatetime.substring(0, 16);
        }
        return updatetime;
    }

}
