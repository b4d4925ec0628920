/*
 * Holds one menu entry: id, title, sort value, logo string, an int jumper and a mark string, each
 * with a plain setter and getter. There is no logic or validation, and ints read 0 and strings
 * null until they are set.
 */
package com.fenrenix.blaze.mvvm.home.model;

public class HomeMenu {

    private int seqid;
    private String title;
    private int sortState;
    private String m_logo;
    private int jumper;
    private String m_mark;

    public void setJumper(int jumper) {
        this.jumper = jumper;
    }

    public void setM_logo(String m_logo) {
        this.m_logo = m_logo;
    }

    public void setM_mark(String m_mark) {
        this.m_mark = m_mark;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setSortState(int sortState) {
        this.sortState = sortState;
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

    public int getSortState() {
        return sortState;
    }

    public String getM_logo() {
        return m_logo;
    }

    public int getJumper() {
        return jumper;
    }

    public String getM_mark() {
        return m_mark;
    }
}
