/*
 * Plain data holder for one entry parsed by TwoFzhi.getThreeList from the JSON string in
 * threeFzList. CategoryTwoAdapter draws it from its class_name and show_img.
 */
package com.fenrenix.blaze.mvvm.category.model;

public class ThreeFzhi {

    private int seqid;
    private String class_name;
    private int pid;
    private int lv;
    private int show_app;
    private String show_img;
    /**
     * Defaults to false. When fastjson parses a JSON field of the same name, it sets this flag
     * through setSelected.
     */
    private boolean selected;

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

}
