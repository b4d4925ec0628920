/*
 * Holds one category entry together with the entries nested under it, which arrive as a JSON array
 * string in threeFzList. getThreeList parses that string into ThreeFzhi objects on its first call
 * and caches them. The selected flag tells CategoryOneAdapter how to draw this entry's row.
 */
package com.fenrenix.blaze.mvvm.category.model;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TwoFzhi {

    private int seqid;
    private String class_name;
    private int pid;
    private int lv;
    private int show_app;
    private String show_img;
    /**
     * This flag drives the highlight in CategoryOneAdapter, so a changed value only shows once the
     * adapter binds the row again.
     */
    private boolean selected;
    private String threeFzList;
    private List<ThreeFzhi> threeList;

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setShow_app(int show_app) {
        this.show_app = show_app;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }

    public void setThreeFzList(String threeFzList) {
        this.threeFzList = threeFzList;
    }

    public void setThreeList(List<ThreeFzhi> threeList) {
        this.threeList = threeList;
    }

    public int getSeqid() {
        return seqid;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getPid() {
        return pid;
    }

    public int getLv() {
        return lv;
    }

    public int getShow_app() {
        return show_app;
    }

    public String getShow_img() {
        return show_img;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getThreeFzList() {
        return threeFzList;
    }

    /**
     * After the first call the cached list is returned, so a later setThreeFzList has no effect
     * unless setThreeList(null) clears the cache. Whenever parseArray returns null, the list stays
     * empty rather than null, and every caller gets the same mutable list.
     */
    public List getThreeList() {
        if (threeList == null) {
            threeList = new ArrayList<>();
            List list = JSONObject.parseArray(threeFzList, ThreeFzhi.class);
            if (list != null) {
                threeList.addAll(list);
            }
        }
        return threeList;
    }

}
