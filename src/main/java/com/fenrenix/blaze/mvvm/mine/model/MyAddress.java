/*
 * Holds one delivery address with Lombok getters and plain setters. Each region level is kept
 * twice: as an int code (province, city, area) and as its name (pname, cname, dname). Nothing in
 * the class keeps the two in step.
 */
package com.fenrenix.blaze.mvvm.mine.model;

import java.io.Serializable;

import lombok.Getter;

public class MyAddress implements Serializable {
    @Getter
    private int seqid;
    @Getter
    private int userid;
    @Getter
    private String get_name;
    /**
     * Setting a code leaves its name untouched, so setProvince and setPname have to be called
     * separately, and the same holds for city and area.
     */
    @Getter
    private int province;
    @Getter
    private String pname;
    @Getter
    private int city;
    @Getter
    private String cname;
    @Getter
    private int area;
    @Getter
    private String dname;
    @Getter
    private String address;
    @Getter
    private String phone;
    /**
     * phone and fixed_tel are separate strings, stored exactly as set with no format check.
     */
    @Getter
    private String fixed_tel;
    @Getter
    private int stype;

    public void setSeqid(int seqid){
        this.seqid = seqid;
    }

    public void setUserid(int userid){
        this.userid = userid;
    }

    public void setGet_name(String get_name){
        this.get_name = get_name;
    }

    public void setProvince(int province){
        this.province = province;
    }

    public void setPname(String pname){
        this.pname = pname;
    }

    public void setCity(int city){
        this.city = city;
    }

    public void setCname(String cname){
        this.cname = cname;
    }

    public void setArea(int area){
        this.area = area;
    }

    public void setDname(String dname){
        this.dname = dname;
    }

    public void setAddress(String address){
        this.address = address;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void setFixed_tel(String fixed_tel){
        this.fixed_tel = fixed_tel;
    }

    public void setStype(int stype){
        this.stype = stype;
    }
}
