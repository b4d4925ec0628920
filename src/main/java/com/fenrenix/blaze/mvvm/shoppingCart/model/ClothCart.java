/*
 * Holds one store's group of cloth cart items. The raw JSON text in list is parsed once into
 * ClothSubCart objects by getSubArr, and getAllFee adds up their calculate amounts. getAllFee
 * loops over the subArr field directly, so getSubArr or setSubArr must run before it.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.model;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ClothCart  extends  Cart{
    private String store_name;//店铺名字
    private boolean checked; //是否全选
    private String list;
    private List<ClothSubCart> subArr ;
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

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSubArr(List<ClothSubCart> subArr) {
        this.subArr = subArr;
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
     * Parsed on the first call and then cached, so a later setList is not reparsed. A null list
     * gives an empty list rather than null.
     */
    public List<ClothSubCart> getSubArr() {
        if(subArr ==null){
            subArr = new ArrayList<>();
            if(list!=null)
                subArr.addAll(JSONObject.parseArray(list,ClothSubCart.class));
        }
        return subArr;
    }

    /**
     * A positive total is returned as stored. Otherwise each item's amount is added onto allFee,
     * which keeps the sum: items of 3.5 and 2 give 5.5. A zero total is recomputed on every call.
     */
    public float getAllFee() {
        if(allFee>0) return allFee;
        for (ClothSubCart cart: subArr
             ) {
            allFee +=cart.getCalculate();
        }
        return allFee;
    }
}
