/*
 * Holds one store's group of fabric cart items together with that store's seqid. getSubArr parses
 * the JSON text in list into FzhiSubCart objects once and caches them. getAllFee adds up each
 * item's calculate amount. getAllFee loops over the subArr field without calling getSubArr, so
 * getSubArr or setSubArr has to run before it. The checked flag is the store-wide select-all
 * state.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.model;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FzhiCart extends Cart {
    private int seqid;
    private String store_name;//店铺名字
    private boolean checked; //是否全选
    private String list;//list子项集合
    private List<FzhiSubCart> subArr;
    private float allFee;

    public void setAllFee(float allFee) {
        this.allFee = allFee;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSubArr(List<FzhiSubCart> subArr) {
        this.subArr = subArr;
    }

    public int getSeqid() {
        return seqid;
    }

    public String getStore_name() {
        return store_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getList() {
        return list;
    }

    /**
     * Only the first call parses list; afterwards the cached list is returned even if setList
     * changes the text. A null list yields an empty list.
     */
    public List<FzhiSubCart> getSubArr() {
        if (subArr == null) {
            subArr = new ArrayList<>();
            if (list != null)
                subArr.addAll(JSONObject.parseArray(list, FzhiSubCart.class));
        }
        return subArr;
    }

    /**
     * A positive allFee is treated as already computed and returned. Otherwise the item amounts
     * are summed into allFee: items of 10 and 4.5 give 14.5. A zero total is summed again on each
     * call.
     */
    public float getAllFee() {
        if (allFee > 0) return allFee;
        for (FzhiSubCart cart : subArr
                ) {
            allFee += cart.getCalculate();
        }
        return allFee;
    }
}
