/*
 * Describes one size of one color, with its stock count, image and selection flag. Instances are
 * built by fastjson when ColorSize parses its size JSON. That parse sets selected to true for the
 * first size only.
 */
package com.fenrenix.blaze.mvvm.goods.model;

public class ColorSizeDetail {
    /**
     * Identifier copied from the JSON as is.
     */
    private int seqid;
    private int branch_invs; //商品库存
    private int state;
    private String color_pic;
    private String pro_color;
    private String pro_size;
    /**
     * Set by ColorSize when parsing, and changeable later by callers.
     */
    private boolean selected;

    public void setBranch_invs(int branch_invs) {
        this.branch_invs = branch_invs;
    }

    public void setColor_pic(String color_pic) {
        this.color_pic = color_pic;
    }

    public void setPro_color(String pro_color) {
        this.pro_color = pro_color;
    }

    public void setPro_size(String pro_size) {
        this.pro_size = pro_size;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSeqid() {
        return seqid;
    }

    public int getBranch_invs() {
        return branch_invs;
    }

    public int getState() {
        return state;
    }

    public String getColor_pic() {
        return color_pic;
    }

    public String getPro_color() {
        return pro_color;
    }

    public String getPro_size() {
        return pro_size;
    }

    public boolean isSelected() {
        return selected;
    }
}
