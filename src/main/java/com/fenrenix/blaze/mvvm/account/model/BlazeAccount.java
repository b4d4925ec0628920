/*
 * Persistent local copy of the signed-in account, stored by LiteOrm in the "blaze_account" table.
 * It is a plain holder: setters fill it and getters read it back, with no checks or derived
 * values. The account services in this package read it through DataBaseHelper.fecth. They use
 * seqid as the user id they send to the server, and phone or password where a request needs them.
 */
package com.fenrenix.blaze.mvvm.account.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("blaze_account")
public class BlazeAccount {
    /**
     * LiteOrm assigns this key on insert, so a new row can leave it at 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    /**
     * The services send this value as the server-side user id; they do not send id.
     */
    private String seqid;
    private String phone;
    /**
     * FeeApi reads this back and sends it as the "pwd" request parameter.
     */
    private String password;
    private String nick_name;
    private String head_url;
    private String gender;
    /**
     * Kept as the text it arrives in; nothing here parses it as a number.
     */
    private String fee;
    private String real_name;
    private String clear_type;
    private String reg_source;
    private String createtime;
    private String email;

    public void setClear_type(String clear_type) {
        this.clear_type = clear_type;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setReg_source(String reg_source) {
        this.reg_source = reg_source;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    /**
     * Builds the text from the getters rather than the fields, covering all thirteen columns in
     * declaration order.
     */
    @Override
    public String toString() {
        return "BlazeAccount(" +
                "id=" + getId() +
                ", seqid=" + getSeqid() +
                ", phone=" + getPhone() +
                ", password=" + getPassword() +
                ", nick_name=" + getNick_name() +
                ", head_url=" + getHead_url() +
                ", gender=" + getGender() +
                ", fee=" + getFee() +
                ", real_name=" + getReal_name() +
                ", clear_type=" + getClear_type() +
                ", reg_source=" + getReg_source() +
                ", createtime=" + getCreatetime() +
                ", email=" + getEmail() +
                ")";
    }

    public int getId() {
        return id;
    }

    public String getSeqid() {
        return seqid;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getGender() {
        return gender;
    }

    public String getFee() {
        return fee;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getClear_type() {
        return clear_type;
    }

    public String getReg_source() {
        return reg_source;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getEmail() {
        return email;
    }
}
