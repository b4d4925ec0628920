/*
 * Runs the payment screen for one order, identified by the "outTradeNo" and "stype" intent extras.
 * Order details come either from a serialized PayInfo extra or, when that is absent, from
 * InitPayApi. The four checkboxes set selectIndex. payOrder turns selectIndex into request fields
 * for SubmitPayApi and reads it again to pick how the reply is handled. An "NTF_Pay" receiver,
 * registered in initView and removed in onDestroy, closes the screen whenever that broadcast
 * arrives, including the one this screen sends after a balance or one-click payment.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.common.pay.PayUtils;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.account.service.FeeApi;
import com.fenrenix.blaze.mvvm.account.view.PayPopupView;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.mine.model.PayInfo;
import com.fenrenix.blaze.mvvm.mine.service.InitPayApi;
import com.fenrenix.blaze.mvvm.mine.service.SubmitPayApi;
import com.lxj.xpopup.XPopup;

import java.io.Serializable;

import okhttp3.Request;
import okhttp3.Response;

public class PayOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.check_wx)
    CheckBox check_wx;
    @BindView(R.id.check_aliay)
    CheckBox check_aliay;
    @BindView(R.id.check_ye)
    CheckBox check_ye;
    @BindView(R.id.check_yj)
    CheckBox check_yj;

    private PayInfo payInfo;
    private String outTradeNo; //订单号
    private int  selectIndex; // 0表示微信支付 1表示支付宝支付  2.余额支付 3.一键支付
    private MyReceiver receiver;

    private InitPayApi initPayApi;
    private SubmitPayApi submitPayApi;
    private FeeApi feeApi;

    /**
     * Also picks which PayInfo amount is shown and charged: total_fee when 1, v_m_calculate
     * otherwise.
     */
    private int stype;//订单种类  0表示普通商品  1表示  电影 或者演出

    @Override
    protected void initView() {
        receiver  = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_Pay");
        // Paired with unregisterReceiver in onDestroy; the receiver reaches this activity through
        // its inner class.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initData() {
        // selectIndex and the checked box must start in agreement: index 3 goes with check_yj.
        selectIndex = 3;

        check_yj.setChecked(true);
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        stype = getIntent().getIntExtra("stype",0);
        Serializable serializable = getIntent().getSerializableExtra("payinfo");
        // Without a passed PayInfo the order is fetched; payInfo stays null until that reply
        // succeeds, and payOrder refuses to submit until then.
        if (serializable == null) {
            loadData();
        } else {
            payInfo = (PayInfo) serializable;
            handPayInfo();
            // handPayInfo has just shown the balance from PayInfo. The cached account value
            // replaces it at once, and queryFee replaces it again when the server answers.
            BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
            tv_fee.setText(String.format("(余额：¥%s)", account.getFee()));
            //重新获取余额
            queryFee();

        }
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> finish());
        btn_submit.setOnClickListener(view -> {
            // Indexes 0 and 1 submit with an empty password. Indexes 2 and 3 first collect one
            // through the popup, and each password entered there calls payOrder.
            if (selectIndex<=1) {
                payOrder("");
            } else {
                PayPopupView payPopupView = new PayPopupView(context);
                payPopupView.setOnPwdClikcListener(pwd -> {
                    payOrder(pwd);
                });
                new XPopup.Builder(context)
                        .enableDrag(false)
                        .asCustom(payPopupView)
                        .show();
            }
        });
    }

    /**
     * Reuses one InitPayApi per activity so onDestroy can stop it. Only recode "0000" fills
     * payInfo, from the JSON string in "result". Any other code leaves it null without a message,
     * while parse errors show their exception text.
     */
    private void loadData() {
        if (initPayApi==null) {
            initPayApi = new InitPayApi();
        }
        initPayApi.setOut_trade_no(outTradeNo);
        initPayApi.setStype(stype);
        initPayApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络异常");
            }

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)) {
                        // Sent before parsing, so listeners hear of it even if the "result" field
                        // then fails to parse.
                        sendBroadcast(new Intent("NTF_CartCreate"));
                        String max = jsonObject.getString("result");
                        payInfo = JSONObject.parseObject(max,PayInfo.class);
                        handPayInfo();
                    }

                } catch (Exception e) {
                    showToast("error:"+e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                showToast("网络繁忙");
            }
        });
    }

    /**
     * A success code with a numeric "result" updates the label to two decimals, for example "12.5"
     * shows as ¥12.50, and stores the raw string in the local account. Every other path leaves
     * both label and cache as they were.
     */
    private void queryFee() {
        if (feeApi==null) {
            feeApi = new FeeApi();
        }
        feeApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)) {
                        String money = jsonObject.getString("result");
                        if (money!=null) {
                            float fee = Float.parseFloat(money);
                            tv_fee.setText(String.format("(余额：¥%.2f)",fee));
                            BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
                            account.setFee(money);
                            DataBaseHelper.getInstance().update(account);

                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * Builds the SubmitPayApi request from selectIndex, stype and payInfo, then branches on the
     * reply's recode and on selectIndex.
     */
    private void payOrder(String pwd) {
        // Nothing can be paid until the order has loaded.
        if (payInfo==null) {
            showToast("订单加载失败");
            return;
        }
        String pay_source;
        // 2 and 3 both map to "wf"; they differ only in the clear_type chosen below.
        switch (selectIndex) {
            case 3:
            case 2:pay_source="wf";break;
            case 1:pay_source="ali";break;
            case 0:pay_source="wx";break;
            default:
                pay_source="wf";
        }
        String clearType;
        // Only a one-click payment (3) on an stype 0 order sends "1". For example, stype 1 with
        // index 3 sends "0", as does index 2 on any order.
        if (stype==0&&selectIndex==3) {
            clearType = "1";
        } else {
            clearType = "0";
        }

        int  isVideo;
        // Same amount choice as handPayInfo, so the submitted total matches the one displayed.
        float price = payInfo.getV_m_calculate();
        if (stype==1) {
            price = payInfo.getTotal_fee();
            isVideo = 3;
        } else {
            isVideo =0;
        }
        if (submitPayApi==null) {
            submitPayApi = new SubmitPayApi();
        }
        submitPayApi.setPay_source(pay_source);
        submitPayApi.setClear_type(clearType);
        submitPayApi.setOut_trade_no(outTradeNo);
        submitPayApi.setPay_pwd(pwd);
        submitPayApi.setOrder_type(""+isVideo);
        // Two decimals, for example 99.5 becomes "99.50".
        submitPayApi.setTotal_fee(String.format("%.2f",price));
        submitPayApi.start(new DialogProgressCallBack(context,"正在支付...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络异常："+e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)) {
                        String max = jsonObject.getString("result");
                        // selectIndex is read when the reply arrives, not when the request was
                        // sent, so the branch follows whichever box is checked at that moment.
                        switch (selectIndex) {
                            case 3://一键支付
                            case 2://余额直接支付
                                //返回msg信息
                                String msg = jsonObject.getString("msg");
                                // Only the confirm action broadcasts NTF_Pay and closes the
                                // screen; cancel is null and just dismisses the dialog, leaving
                                // the screen open.
                                new XPopup.Builder(context).asConfirm("提示", msg,
                                        "取消", "确定", () -> {
                                            //设置自动刷新处理
                                            sendBroadcast(new Intent("NTF_Pay"));
                                            finish();
                                        }, null, true).show();
                                break;
                            case 1:
                                // Indexes 1 and 0 hand the server's raw "result" string to
                                // PayUtils, with getInstance called on this activity right before
                                // pay. Index 1 passes 2, and index 0 passes 1.
                                PayUtils.getInstance(PayOrderActivity.this);
                                PayUtils.pay(2,max);
                                break;
                            case 0:
                                PayUtils.getInstance(PayOrderActivity.this);
                                PayUtils.pay(1,max);
                                break;
                        }
                    } else {
                        // A reply other than "0000" shows the server's msg in a popup rather than
                        // a toast.
                        String msg = jsonObject.getString("msg");
                        showPopupView("提示",msg);
                    }

                } catch (Exception e) {
                    showToast("解析错误："+e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                showToast("请求繁忙："+e.getMessage());
            }
        });
    }

    private void handPayInfo() {
        tv_content.setText(payInfo.getContent());
        if (stype==1) {
            tv_price.setText(String.format("合计：¥%.2f",payInfo.getTotal_fee()));
        } else {
            tv_price.setText(String.format("合计：¥%.2f",payInfo.getV_m_calculate()));
        }
        // user_fee is shown as given, without the two-decimal formatting queryFee applies.
        tv_fee.setText(String.format("(余额：¥%s)",payInfo.getUser_fee()));
    }
    @OnCheckedChanged({R.id.check_wx,R.id.check_aliay,R.id.check_ye,R.id.check_yj})
    public void onViewCheckedChanged(CompoundButton button,boolean state) {

    }
    @OnClick({R.id.check_wx,R.id.check_aliay,R.id.check_ye,R.id.check_yj,R.id.iv_close})
    public void onViewClikc(View view) {
        // Tapping a CheckBox toggles it before this runs, so each case clears all four boxes and
        // re-checks its own. For example, tapping the already checked check_wx unchecks it, then
        // it is checked again, keeping exactly one box checked and selectIndex in step.
        switch (view.getId()) {
            case R.id.check_wx:
                clearCheck();
                selectIndex = 0;
                check_wx.setChecked(true);
                break;
            case R.id.check_aliay:
                clearCheck();
                selectIndex = 1;
                check_aliay.setChecked(true);
                break;
            case R.id.check_yj:
                clearCheck();
                selectIndex = 3;
                check_yj.setChecked(true);
                break;
            case R.id.check_ye:
                clearCheck();
                selectIndex = 2;
                check_ye.setChecked(true);
                break;
            case R.id.iv_close:finish();break;
        }
    }

    private void clearCheck() {
        check_yj.setChecked(false);
        check_wx.setChecked(false);
        check_aliay.setChecked(false);
        check_ye.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each api is stopped only if it was created, then dropped.
        if (initPayApi!=null) initPayApi.stop();
        initPayApi = null;
        if (feeApi!=null) feeApi.stop();
        feeApi = null;
        if (submitPayApi!=null) submitPayApi.stop();
        submitPayApi = null;
        // Must match the registerReceiver in initView; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay_order;
    }


    /**
     * A non-static inner class, so it can call the enclosing activity's finish.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //当支付完成后 立即关闭当前支付页面
            finish();
        }
    }
}
