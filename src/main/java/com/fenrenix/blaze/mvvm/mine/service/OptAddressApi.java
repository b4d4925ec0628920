/*
 * Posts one address operation under "updateaddr", chosen by stype among TypeOptAdd, TypeOptEdit,
 * TypeOptDefault and TypeOptDel. Unlike the other request classes here, it does not extend
 * BaseApi. start builds the parameter map by hand, so the request keys (user_id, add_id, get_name)
 * differ from the Java field names, and only the fields that belong to the chosen stype are sent.
 * stop uses the same "updateaddr" string.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;

import java.util.HashMap;
import java.util.Map;

public class OptAddressApi {
    private String userId = "-1";
    private int stype;
    private String addId;

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGetName(String getName) {
        this.getName = getName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public String getAddId() {
        return addId;
    }

    public String getGetName() {
        return getName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    private String getName;
    private String province;
    private String city;
    private String area;
    private String address;
    private String phone;

    /**
     * These are the values start switches on, so adding an operation needs both a new constant and
     * a matching case there.
     */
    public static final int TypeOptAdd = 0;
    public static final int TypeOptEdit = 1;
    public static final int TypeOptDefault = 2;
    public static final int TypeOptDel = 3;

    public OptAddressApi() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.userId = blazeAccount.getSeqid();
        }
    }

    /**
     * user_id and stype are put in every request, with stype turned into text, so TypeOptDel goes
     * out as "3". A stype matching none of the four constants sends only these two keys.
     */
    public void start(ResultCallback resultCallback) {
        Map<String, String> lMp = new HashMap<>();
        lMp.put("user_id", userId);
        lMp.put("stype", "" + stype);
        switch (stype) {
            case TypeOptDefault:
            // These two operations send only the address id; name, phone and location fields are
            // left out even if they were set.
            case TypeOptDel:
                lMp.put("add_id", addId);
                break;
            case TypeOptEdit:
            // Edit and add send the full set of address fields. add_id is included for both, so
            // for an add it carries whatever addId holds, which is null if it was never set;
            // HashMap accepts null values.
            case TypeOptAdd:
                lMp.put("add_id", addId);
                lMp.put("get_name", getName);
                lMp.put("province", province);
                lMp.put("area", area);
                lMp.put("address", address);
                lMp.put("phone", phone);
                lMp.put("city", city);
                break;
        }
        OkHttpHelper.postDataAsync("updateaddr", resultCallback, lMp);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("updateaddr");
    }
}
