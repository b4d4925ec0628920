/*
 * Lets the user top up the account balance and hands the server's payment info to PayUtils. The
 * balance label first shows the locally stored fee, then is overwritten by the value FeeApi
 * returns. Submitting sends the amount and pay source through RechargeFeeApi and opens the
 * selected channel on a "0000" reply. A receiver registered in initView and unregistered in
 * onDestroy waits for "NTF_Pay", relays "NTF_RechareSuccess" to this package and closes the
 * screen; WfPayActivity listens for that relay to refresh its records.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.common.pay.PayUtils;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.account.service.FeeApi;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.mine.service.RechargeFeeApi;

import okhttp3.Request;
import okhttp3.Response;

public class RechargeFeeActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.edt_fee)
    EditText edt_fee;
    @BindView(R.id.check_wx)
    CheckBox check_wx;
    @BindView(R.id.check_aliay)
    CheckBox check_aliay;

    /**
     * Picks the PayUtils channel once the order reply arrives. onViewClicked keeps it in step with
     * the two checkboxes, and initData resets it to 1 each time it runs.
     */
    private int selectIndex = 1;//0：阿里  1：微信

    /**
     * Created on the first submit and reused after that, so onDestroy has to check for null before
     * stopping it.
     */
    private RechargeFeeApi rechargeFeeApi;

    private FeeApi feeApi;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge_fee;
    }

    @Override
    protected void initView() {

        /**
         * 显示当前账户余额
         */
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if(account !=null){
            tv_fee.setText(String.format("当前账户余额：%s元",account.getFee()));
        };
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_Pay");
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, so an "NTF_Pay" from this app
        // (or the system) is what reaches MyReceiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void initData() {
        selectIndex = 1;

        if (feeApi == null)
            feeApi = new FeeApi();
        feeApi.start(new SimpleResultCallback() {
            @Override
            public void onResponse(String body) {
                super.onResponse(body);
                try {
                    JSONObject jsonObj = JSONObject.parseObject(body);
                    String recode = jsonObj.getString("recode");
                    // Only a "0000" recode updates the label, with two decimals, so a result of
                    // 12.5 shows as 12.50. Other codes are ignored silently, while parse failures
                    // show a toast.
                    if("0000".equals(recode)){
                        float fee = jsonObj.getFloat("result");
                        tv_fee.setText(String.format("当前账户余额：%.2f元",fee));
                    }
                }catch(Exception e){
                    showToast("Error:"+e.getMessage());
                }
            }

        });
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * All three views route here. The two checkboxes act as a radio pair: each click forces the
     * other box off and records the matching index.
     */
    @OnClick({R.id.btn_submit, R.id.check_aliay, R.id.check_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                rechargeFee();
                break;
            case R.id.check_aliay:
                check_aliay.setChecked(true);
                check_wx.setChecked(false);
                selectIndex = 0;
                break;
            case R.id.check_wx:
                check_aliay.setChecked(false);
                check_wx.setChecked(true);
                selectIndex = 1;
                break;
        }
    }

    private void rechargeFee(){
        /**
         * 充值
         */
        String recharge_fee = edt_fee.getText().toString();

        // Only emptiness is checked. The text is passed on unparsed, so input such as "0" is not
        // rejected here.
        if(TextUtils.isEmpty(recharge_fee)){
            showToast("请输入充值金额");
            return;
        }

        String pay_source = "ali";

        // The pay_source sent to the server comes from the wx checkbox state and defaults to
        // "ali". The channel opened later comes from selectIndex instead, and the click handler
        // sets both together.
        if(check_wx.isChecked()){
            pay_source = "wx";
        }

        if(rechargeFeeApi == null)
            rechargeFeeApi = new RechargeFeeApi();

        rechargeFeeApi.setPay_source(pay_source);
        rechargeFeeApi.setRecharge_fee(recharge_fee);

        // The dialog callback shows "正在充值..." while the request runs. A network failure and a
        // server error each end in a toast, and a non-"0000" reply shows the server's msg in a
        // popup.
        rechargeFeeApi.start(new DialogProgressCallBack(context,"正在充值...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络异常："+e.getMessage());
            }

            @Override
            public void onResponse(String body) {
                super.onResponse(body);
                try{
                    JSONObject jsonObj = JSONObject.parseObject(body);
                    String recode = jsonObj.getString("recode");

                    if("0000".equals(recode)){
                        //成功
                        String payinfo = jsonObj.getString("result");
                        // On success the result string goes straight to PayUtils.pay, with code 2
                        // for index 0 and code 1 for index 1; any other index starts no payment.
                        if(selectIndex ==0){
                            //阿里
                            PayUtils.getInstance(RechargeFeeActivity.this);
                            PayUtils.pay(2,payinfo);
                        }else if(selectIndex == 1){
                            //微信
                            PayUtils.getInstance(RechargeFeeActivity.this);
                            PayUtils.pay(1,payinfo);
                        }
                    }else{
                        //失败
                        String msg = jsonObj.getString("msg");
                        showPopupView("提示",msg);
                    }
                }catch(Exception e){
                    showToast("解析错误："+e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                showToast("请求繁忙："+e.getMessage());
            }
        });

    }


    private MyReceiver receiver;
    /**
     * Each API is created lazily, so either may still be null if it was never used. The receiver
     * registered in initView is unregistered here to match.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();


        if(rechargeFeeApi!=null)
        rechargeFeeApi.stop();

        if(feeApi!=null)
        feeApi.stop();

        unregisterReceiver(receiver);

    }


    /**
     * Fired by "NTF_Pay" and ignores the intent's contents. It tells listeners such as
     * WfPayActivity to refresh through a package-restricted "NTF_RechareSuccess", then closes this
     * screen.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            sendBroadcast(new Intent("NTF_RechareSuccess").setPackage(getPackageName()));
            finish();


        }
    }
}
