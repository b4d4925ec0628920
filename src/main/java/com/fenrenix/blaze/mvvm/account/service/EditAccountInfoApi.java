/*
 * Edits one part of the user's profile per request: the password, the bound phone or the bound
 * email. The constructor fills the user id from the stored account, and the caller sets stype plus
 * that type's fields. Then start builds the request parameters by hand, keyed on stype. Fields
 * that belong to other types are left out even when they are set.
 */
package com.fenrenix.blaze.mvvm.account.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑个人资料
 * */
public class EditAccountInfoApi {

    /**修改密码 0;
     * 修改绑定手机 1;
     * 修改绑定邮箱 2;
     * */
    public final static int TypeEditPWd = 0;
    /**
     * These values select the branch in start and are also sent as the "stype" parameter.
     */
    public final static int TypeEditPhone = 1;
    public final static int TypeEditEmail = 2;
    /**用户SEQID*/
    private String userId;
    /**修改类型*/
    private int stype;
    /**修改密码时必传 原密码*/
    private String oldPwd;
    /**修改密码时必传 新密码*/
    private String renewPwd;
    /**修改密码时必传 重复密码*/
    private String confirmPwd;
    /**修改绑定邮箱时必传*/
    private String email;
    /**修改绑定手机 时必填 新手机号码*/
    private String newphone;
    /**修改绑定手机 时必填 验证码*/
    private String scode;

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNewphone(String newphone) {
        this.newphone = newphone;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setRenewPwd(String renewPwd) {
        this.renewPwd = renewPwd;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public int getStype() {
        return stype;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public String getRenewPwd() {
        return renewPwd;
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public String getEmail() {
        return email;
    }

    public String getNewphone() {
        return newphone;
    }

    public String getScode() {
        return scode;
    }

    /**
     * Uses the stored account's seqid, or "-1" when no account has been saved yet.
     */
    public EditAccountInfoApi () {
        userId = "-1";
        BlazeAccount account = DataBaseHelper.getInstance ().fecth (BlazeAccount.class);
        if (account != null) {
            userId = account.getSeqid ();
        }
    }

    /**
     * Always sends user_id and stype, and adds only the fields for the chosen type. For example,
     * stype 1 yields {user_id, stype="1", newphone, scode}. A stype that matches no case still
     * posts, with just those two entries. Unset fields are put as null, because HashMap accepts
     * null values.
     */
    public void start (ResultCallback callback) {
        Map<String,String> params = new HashMap<> ();
        params.put ("user_id",userId);
        // Concatenating with an empty string turns the int into text, so 2 becomes "2".
        params.put ("stype","" + stype);
        switch (stype) {
            case TypeEditPWd :
                params.put ("old_pwd",oldPwd);
                // The local name renewPwd goes out under the key "new_pwd".
                params.put ("new_pwd",renewPwd);
                params.put ("confirm_pwd",confirmPwd);
                break;
            case TypeEditPhone :
                params.put ("newphone",newphone);
                params.put ("scode",scode);
                break;
            case TypeEditEmail :
                params.put ("email",email);
                break;
        }
        OkHttpHelper.postDataAsync ("editinfo",callback,params);
    }
}
