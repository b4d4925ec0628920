/*
 * Plain data holder for one entry that TwoClothes.getThreeList parses from its JSON string: an id,
 * a class name and a picture address, with no logic of its own.
 */
package com.fenrenix.blaze.mvvm.category.model;

public class ThreeClothes {
    private int seqid;
    private String class_name;
    private String show_img;

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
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

    public String getShow_img() {
        return show_img;
    }

}
