/*
 * Holds one store entry (store name, logo, phone, address and creation time), read through
 * class-level Lombok getters and written through one plain setter per field; unlike the order
 * models beside it, it is not Serializable.
 */
package com.fenrenix.blaze.mvvm.mine.model;

import lombok.Getter;

@Getter
public class TaskBook {
    private int seqid;
    private int login_id;
    private String logo;
    private String store_name;
    private String phone;
    private String address;
    private String createtime;

    public void setSeqid(int seqid){
        this.seqid = seqid;
    }

    public void setLogin_id(int login_id){
        this.login_id = login_id;
    }

    public void setLogo(String logo){
        this.logo = logo;
    }

    public void setStore_name(String store_name){
        this.store_name = store_name;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void setAddress(String address){
        this.address = address;
    }

    public void setCreatetime(String createtime){
        this.createtime = createtime;
    }
}
