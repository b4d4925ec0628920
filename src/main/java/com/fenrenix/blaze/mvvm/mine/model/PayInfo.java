/*
 * Holds the amounts and details of one payment, read through class-level Lombok getters.
 * getContent turns them into a multi-line summary text.
 */
package com.fenrenix.blaze.mvvm.mine.model;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class PayInfo implements Serializable {
    private String out_trade_no;
    private float user_fee;
    private float inv_fee;
    private float v_m_calculate;
    private float total_fee;
    private float express_fee;
    private String exp_address;
    private String createtime;
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Rebuilds the text on each call from createtime, out_trade_no, exp_address and three fees,
     * each fee rounded to two decimals: a total_fee of 12.5 prints as 12.50. user_fee,
     * v_m_calculate and the stored content are not read, and null strings print as "null".
     */
    public String getContent() {
        return String.format("下单时间：%s\n订单号：%s\n收获地址：%s\n订单价格：%.2f\n发票价：%.2f\n快递费：%.2f", createtime, out_trade_no,
                exp_address, total_fee, inv_fee, express_fee);
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setExp_address(String exp_address) {
        this.exp_address = exp_address;
    }

    public void setExpress_fee(float express_fee) {
        this.express_fee = express_fee;
    }

    public void setInv_fee(float inv_fee) {
        this.inv_fee = inv_fee;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }

    public void setUser_fee(float user_fee) {
        this.user_fee = user_fee;
    }

    public void setV_m_calculate(float v_m_calculate) {
        this.v_m_calculate = v_m_calculate;
    }
}
