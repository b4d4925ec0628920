/*
 * Describes one fabric option of a product, with its per-meter price and roll data. getRollArray
 * turns the scroll JSON object into a list of eight string values. It reads them in a fixed key
 * order and caches the result on first call.
 */
package com.fenrenix.blaze.mvvm.goods.model;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Crock {
    private int proId;
    private int colorId;
    private int seqid;
    private float unit_cost;//每米的单价
    private String crock;//面料名
    private String scroll;//卷
    /**
     * Built once by getRollArray and then reused; later calls to setScroll do not rebuild it.
     */
    private List<String> rollArray;

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setCrock(String crock) {
        this.crock = crock;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public void setRollArray(List<String> rollArray) {
        this.rollArray = rollArray;
    }

    public void setScroll(String scroll) {
        this.scroll = scroll;
    }

    public void setUnit_cost(float unit_cost) {
        this.unit_cost = unit_cost;
    }

    public int getSeqid() {
        return seqid;
    }

    public int getProId() {
        return proId;
    }

    public int getColorId() {
        return colorId;
    }

    public float getUnit_cost() {
        return unit_cost;
    }

    public String getCrock() {
        return crock;
    }

    public String getScroll() {
        return scroll;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public List<String> getRollArray() {
        if (rollArray == null) {
            rollArray = new ArrayList<>();
            if (scroll != null) {
                // Reads eight keys in fixed order, so position 0 always holds v_roll_one and
                // position 7 holds v_roll_eit.
                JSONObject jsonObject = JSONObject.parseObject(scroll);
                // Each value is joined with "" and so takes Float's text form: a stored 12 comes
                // out as "12.0".
                rollArray.add(jsonObject.getFloat("v_roll_one") + "");
                rollArray.add(jsonObject.getFloat("v_roll_two") + "");
                rollArray.add(jsonObject.getFloat("v_roll_thr") + "");
                rollArray.add(jsonObject.getFloat("v_roll_for") + "");
                rollArray.add(jsonObject.getFloat("v_roll_fiv") + "");
                rollArray.add(jsonObject.getFloat("v_roll_six") + "");
                rollArray.add(jsonObject.getFloat("v_roll_sev") + "");
                rollArray.add(jsonObject.getFloat("v_roll_eit") + "");
            } else {
                // With no scroll, the list still gets eight entries, written as "0" rather than
                // the "0.0" form used when values are parsed.
                rollArray.add("0");
                rollArray.add("0");
                rollArray.add("0");
                rollArray.add("0");
                rollArray.add("0");
                rollArray.add("0");
                rollArray.add("0");
                rollArray.add("0");
            }
        }
        return rollArray;
    }
}
