/*
 * Collects a new delivery address and submits it as an add operation: recipient name, phone,
 * detailed address, and a province, city and district chosen in a popup picker. The picker fills
 * three shared region fields that the submit step later reads. Submission checks the inputs in a
 * fixed order and stops at the first failure with a toast. On a success reply the screen
 * broadcasts NTF_ADDADDRESS_Success, which the address list screen listens for to refresh itself,
 * and then closes.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.RegionTool;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.common.model.RegionInfo;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.mine.service.OptAddressApi;
import com.fenrenix.blaze.mvvm.mine.view.AddressPickerPopup;
import com.fenrenix.blaze.tools.AppSharedUtil;
import com.lxj.xpopup.XPopup;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 新增收货地址
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.edt_address)
    EditText edt_address;
    private AddressPickerPopup addressPickerPopup;
    /**
     * These three are set only together, in onCityConfirm, so a non-null province means city and
     * area are set too; addAddress relies on that.
     */
    RegionInfo province;
    RegionInfo city;
    RegionInfo area;
    private OptAddressApi optAddressApi;

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // Starts the region tool's analysis when the screen opens; the area click handler repeats
        // it while the stored RegionVer is still 0.
        RegionTool.getInstance(context).analysis();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> finish());
        btn_submit.setOnClickListener(view ->{
            addAddress();
        });
        tv_area.setOnClickListener(view -> {
            // RegionVer falls back to 0 when nothing is stored, and 0 triggers another analysis
            // before the picker opens.
            int RegionVer = (int) AppSharedUtil.get(context, "RegionVer", 0);
            if (RegionVer == 0){
                RegionTool.getInstance(context).analysis();
            }
            // The popup and its listener are created once and reused, so later clicks reopen the
            // same picker with the same callback.
            if (addressPickerPopup == null) {
                addressPickerPopup = new AddressPickerPopup(context);
                addressPickerPopup.setAddressPickerListener(new AddressPickerPopup.AddressPickerListener() {
                    @Override
                    public void onCityConfirm(RegionInfo province, RegionInfo city, RegionInfo area, View popupView) {
                        AddAddressActivity.this.province = province;
                        AddAddressActivity.this.city = city;
                        AddAddressActivity.this.area = area;
                        tv_area.setText(province.getName() + " " + city.getName() + " " + area.getName());
                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }
                });
            }
            new XPopup.Builder(context).asCustom(addressPickerPopup).show();
        });
    }

    private void addAddress() {
        String name = edt_name.getText().toString();
        if (isNull(name)){
            showToast("请填写姓名");
            return;
        }
        String phone = edt_phone.getText().toString();
        if (isNull(phone)){
            showToast("请填写手机号");
            return;
        }
        // Only a lower bound is checked: 10 digits fail, while any input of 11 or more characters
        // passes.
        if (phone.length() < 11){
            showToast("手机号格式不正确");
            return;
        }
        String address = edt_address.getText().toString();
        if (isNull(address)){
            showToast("请填写详细地址");
            return;
        }
        // For example, a 4-character address is rejected and a 5-character one is accepted.
        if (address.length() < 5){
            showToast("详细地址内容太简单");
            return;
        }
        if (province == null) {
            showToast("请选择地区");
            return;
        }
        // One request object is reused across taps; every field is set again below, so values from
        // an earlier attempt are overwritten.
        if (optAddressApi == null){
            optAddressApi = new OptAddressApi();
        }
        // Stype 0 with address id "0" requests an add rather than a change to an existing record.
        optAddressApi.setStype(0);
        optAddressApi.setAddId("0");
        optAddressApi.setAddress(address);
        optAddressApi.setGetName(name);//收货人姓名
        optAddressApi.setPhone(phone);
        // Region ids are sent as strings built from each region's seqid.
        optAddressApi.setProvince(""+province.getSeqid());
        optAddressApi.setCity(""+city.getSeqid());
        optAddressApi.setArea(""+area.getSeqid());
        optAddressApi.start(new DialogProgressCallBack(context,"正在操作中...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast(" Error:"+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject json = JSONObject.parseObject(response);
                    String recode = json.getString("recode");
                    // Only recode "0000" counts as success; any other code shows the server's msg
                    // and keeps the form open for correction.
                    if ("0000".equals(recode)) {
                       sendBroadcast(new Intent("NTF_ADDADDRESS_Success"));
                       finish();
                    }else {
                      String msg = json.getString("msg");
                      showToast(msg);
                    }
                }catch (Exception e){
                    showToast("Error:"+e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response,code,e);
                showToast(" Error:"+e.getMessage());
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_address;
    }


}
