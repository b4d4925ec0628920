/*
 * Carries one advertisement record made of ten plain fields, each with a setter and a getter and
 * no validation or derived values. Because it is Serializable it can be passed whole through an
 * Intent or a Bundle. toString lists every field through the getters, in the order they are
 * declared.
 */
package com.fenrenix.blaze.mvvm.home.model;

import java.io.Serializable;

public class HomeAdv implements Serializable {

    /**
     * The ints default to 0 and the Strings to null when their setters are never called, and
     * toString prints those defaults as they are.
     */
    private int seqid;
    private String title;
    private int shuff_pid;
    private int is_state;
    private int sort_state;
    private String shuff_img;
    private int is_area;
    private String href_url;
    private String m_mark;
    private int jumper;

    public void setHref_url(String href_url) {
        this.href_url = href_url;
    }

    public void setIs_area(int is_area) {
        this.is_area = is_area;
    }

    public void setIs_state(int is_state) {
        this.is_state = is_state;
    }

    public void setJumper(int jumper) {
        this.jumper = jumper;
    }

    public void setM_mark(String m_mark) {
        this.m_mark = m_mark;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setShuff_img(String shuff_img) {
        this.shuff_img = shuff_img;
    }

    public void setShuff_pid(int shuff_pid) {
        this.shuff_pid = shuff_pid;
    }

    public void setSort_state(int sort_state) {
        this.sort_state = sort_state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A null String field shows as the word null, so an unset title prints "title=null".
        return "HomeAdv(seqid=" + this.getSeqid() + ", title=" + this.getTitle() + ", shuff_pid=" + this.getShuff_pid() + ", is_state=" + this.getIs_state() + ", sort_state=" + this.getSort_state() + ", shuff_img=" + this.getShuff_img() + ", is_area=" + this.getIs_area() + ", href_url=" + this.getHref_url() + ", m_mark=" + this.getM_mark() + ", jumper=" + this.getJumper() + ")";
    }

    public int getSeqid() {
        return this.seqid;
    }

    public String getTitle() {
        return this.title;
    }

    public int getShuff_pid() {
        return this.shuff_pid;
    }

    public int getIs_state() {
        return this.is_state;
    }

    public int getSort_state() {
        return this.sort_state;
    }

    public String getShuff_img() {
        return this.shuff_img;
    }

    public int getIs_area() {
        return this.is_area;
    }

    public String getHref_url() {
        return this.href_url;
    }

    public String getM_mark() {
        return this.m_mark;
    }

    public int getJumper() {
        return this.jumper;
    }
}
