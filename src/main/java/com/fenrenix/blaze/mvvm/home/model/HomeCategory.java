/*
 * Holds one category's id, name, level and display flag as plain fields with setters and getters.
 * There is no logic: an int that was never set reads 0 and an unset name reads null.
 */
package com.fenrenix.blaze.mvvm.home.model;

public class HomeCategory {

    private int seqid;
    private String class_name;
    private int lv;
    private int show_app;

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setShow_app(int show_app) {
        this.show_app = show_app;
    }

    public int getSeqid() {
        return seqid;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getLv() {
        return lv;
    }

    public int getShow_app() {
        return show_app;
    }
}
