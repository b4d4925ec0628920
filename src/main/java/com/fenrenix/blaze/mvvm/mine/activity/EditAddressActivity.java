/*
 * Edits a saved delivery address that arrives as the "myAddress" serializable extra. initData
 * copies that address's region ids and names into the province, city and area fields and fills the
 * form. Tapping the area label opens a picker popup whose confirm callback replaces those three
 * regions. updateAddress checks the inputs in order and sends them through OptAddressApi. On
 * recode "0000" it broadcasts "NTF_ADDADDRESS_Success" and closes; any other outcome shows a
 * toast.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.Intent;
import android.view.View;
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
import com.fenrenix.blaze.mvvm.mine.model.MyAddress;
import com.fenrenix.blaze.mvvm.mine.service.OptAddressApi;
import com.fenrenix.blaze.mvvm.mine.view.AddressPickerPopup;
import com.fenrenix.blaze.sys.AppManager;
import com.fenrenix.blaze.tools.AppSharedUtil;
import com.kproduce.roundcorners.RoundButton;
import com.lxj.xpopup.XPopup;

import okhttp3.Request;
import okhttp3.Response;

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.btn_submit)
    RoundButton btn_submit;

    /**
     * The address being edited; its seqid is sent as the addId on submit, so the request updates
     * this record.
     */
    private MyAddress myAddress;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The intent must carry "myAddress". The regions are seeded here so that a submit without
        // opening the picker still sends the address's current province, city and area ids.
        myAddress = (MyAddress) getIntent().getSerializableExtra("myAddress");
        province = new RegionInfo();
        province.setSeqid(myAddress.getProvince());
        province.setName(myAddress.getPname());

        city = new RegionInfo();
        city.setSeqid(myAddress.getCity());
        city.setName(myAddress.getCname());

        area = new RegionInfo();
        area.setSeqid(myAddress.getArea());
        area.setName(myAddress.getDname());

        btn_submit.setRadius(5.0F);
        edt_name.setText(myAddress.getGet_name());
        edt_phone.setText(myAddress.getPhone());
        // Names are joined with single spaces, for example province "A", city "B", district "C"
        // gives "A B C"; the picker callback formats the label the same way.
        tv_area.setText(myAddress.getPname()+" "+myAddress.getCname()+" "+myAddress.getDname());
        edt_address.setText(myAddress.getAddress());
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity(EditAddressActivity.class));
        btn_submit.setOnClickListener(v -> updateAddress());
        tv_area.setOnClickListener(v -> {
            // region data not yet parsed locally
            if ((Integer) AppSharedUtil.get(context, "RegionVer", 0) == 0) {
                RegionTool.getInstance(context).analysis();
            }
            // The popup is built once and reused on later taps, so the listener is attached only
            // once.
            if (addressPickerPopup == null){
                addressPickerPopup = new AddressPickerPopup(context);
                addressPickerPopup.setAddressPickerListener(new AddressPickerPopup.AddressPickerListener() {
                    @Override
                    public void onCityConfirm(RegionInfo province, RegionInfo city, RegionInfo area, View view) {
                        // Overwrites the regions seeded in initData; updateAddress sends whatever
                        // these hold at submit time.
                        EditAddressActivity.this.province = province;
                        EditAddressActivity.this.city = city;
                        EditAddressActivity.this.area = area;
                        EditAddressActivity.this.tv_area.setText(province.getName()+" "+city.getName()+" "+area.getName());
                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }
                });
            }
            new XPopup.Builder(context).asCustom(addressPickerPopup).show();
        });
    }

    private AddressPickerPopup addressPickerPopup;
    /**
     * Selected regions whose seqids are sent as the province, city and area ids.
     */
    RegionInfo province;
    RegionInfo city;
    RegionInfo area;

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. Phone is only
     * checked for length: 10 characters is rejected, 11 or more passes. The detail address needs
     * at least 5 characters, so "abcd" is rejected and "abcde" passes.
     */
    private void updateAddress(){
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
        if (phone.length()<11){
            showToast("手机号格式不正确");
            return;
        }

        String address = edt_address.getText().toString();
        if (isNull(address)){
            showToast("请填写详细地址");
            return;
        }
        if (address.length()<5){
            showToast("详细地址内容太简单");
            return;
        }
        if (province == null){
            showToast("请选择地区");
            return;
        }
        // Created on the first submit and reused; every setter below is called again on each
        // submit, so no value carries over from an earlier attempt.
        if (optAddressApi == null){
            optAddressApi = new OptAddressApi();
        }
        optAddressApi.setStype(1);
        // Numeric ids are turned into strings by appending "", as the API setters take text.
        optAddressApi.setAddId(myAddress.getSeqid()+"");
        optAddressApi.setAddress(address);
        optAddressApi.setGetName(name);
        optAddressApi.setPhone(phone);
        optAddressApi.setProvince(province.getSeqid()+"");
        optAddressApi.setCity(city.getSeqid()+"");
        optAddressApi.setArea(area.getSeqid()+"");
        optAddressApi.start(new DialogProgressCallBack(context,"正在操作中...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast(" Error:"+e.getMessage());
            }
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try{
                    JSONObject object = JSONObject.parseObject(result);
                    // Only recode "0000" counts as success; other codes fall through to a toast of
                    // the server's "msg".
                    if ("0000".equals(object.getString("recode"))){
                        sendBroadcast(new Intent("NTF_ADDADDRESS_Success"));
                        finish();
                        return;
                    }
                    showToast(object.getString("msg"));
                }catch (Exception e){
                    showToast("Error:"+e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                showToast(" Error:"+e.getMessage());
            }
        });
    }

    private OptAddressApi optAddressApi;
}
