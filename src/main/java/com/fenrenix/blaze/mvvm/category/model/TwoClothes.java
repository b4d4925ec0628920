package com.fenrenix.blaze.mvvm.category.model;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The nested list arrives as a JSON string in threeClothesList and is turned into objects only
 * when getThreeList is first called.
 */
public class TwoClothes {


    private int seqid;
    private String title;
    private boolean selected;
    private String threeClothesList;
    private List threeList;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setThreeClothesList(String threeClothesList) {
        this.threeClothesList = threeClothesList;
    }

    public void setThreeList(List threeList) {
        this.threeList = threeList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSeqid() {
        return seqid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getThreeClothesList() {
        return threeClothesList;
    }



    /**
     * The result is parsed once and then cached, so a later setThreeClothesList has no effect. A
     * null or empty string yields an empty list, and the same mutable list is returned to every
     * caller.
     */
    public List getThreeList() {
        if (threeList == null) {
            threeList = new ArrayList<>();
            if (threeClothesList != null) {
                List list = JSONObject.parseArray(threeClothesList, ThreeClothes.class);
                if (list != null) {
                    threeList.addAll(list);
                }
            }
        }
        return threeList;
    }

}
