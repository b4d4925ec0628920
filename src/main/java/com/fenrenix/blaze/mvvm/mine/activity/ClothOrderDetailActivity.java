/*
 * Shows one cloth order passed in the intent and lets the user pay it or ask to cancel it.
 * initData reads the ClothParentOrder extra and fills the screen through setData. loadData then
 * fetches the order detail, copies address, transaction id and pay type back into that same
 * object, and calls setData again. The submit button goes to payOrder or cancleOrder depending on
 * pay_state, and an NTF_Pay broadcast registered in initView closes the screen. onDestroy stops
 * both request objects and unregisters that receiver.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.base.WebActivity;
import com.fenrenix.blaze.mvvm.mine.adapter.ClothOrderDetailAdapter;
import com.fenrenix.blaze.mvvm.mine.model.ClothParentOrder;
import com.fenrenix.blaze.mvvm.mine.model.ClothSubOrder;
import com.fenrenix.blaze.mvvm.mine.model.PayInfo;
import com.fenrenix.blaze.mvvm.mine.service.CancelOrderApi;
import com.fenrenix.blaze.mvvm.mine.service.OrderDetailApi;
import com.fenrenix.blaze.tools.LogUtil;
import com.lxj.xpopup.XPopup;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ClothOrderDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.tv_pay_state)
    TextView tv_pay_state;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_kd_id)
    TextView tv_kd_id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_wl)
    Button btn_wl;
    @BindView(R.id.listview)
    ListView listview;

    private ClothOrderDetailAdapter clothOrderDetailAdapter;
    /**
     * The order being shown. setData reads every displayed value from it, so detail updates must
     * be written into it before setData runs.
     */
    private ClothParentOrder clothParentOrder;
    private List<ClothSubOrder> clothSubOrderList;
    private OrderDetailApi orderDetailApi;
    private CancelOrderApi cancelOrderApi;

    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired, or
     * unregisterReceiver throws.
     */
    private MyReceiver receiver;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cloth_order_detail;
    }

    @Override
    protected void initView() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_Pay");
        registerReceiver(receiver, filter);
    }


    @Override
    protected void initData() {
        // The caller must supply this extra, since every later step reads from it.
        clothParentOrder = (ClothParentOrder) getIntent().getSerializableExtra("ClothParentOrder");

        // setData runs right after this and sets this view's visibility again for every case, so
        // this setting only holds until then.
        if (clothParentOrder.getSys_state() <= 2) {
            edt_content.setVisibility(View.GONE);
        }
        // The adapter shares the order's own sub-order list rather than a separate one.
        clothSubOrderList = clothParentOrder.getSubArr();
        clothOrderDetailAdapter = new ClothOrderDetailAdapter(context, clothSubOrderList);
        listview.setAdapter(clothOrderDetailAdapter);

        setData();
        loadData();

    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        btn_wl.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebActivity.class);
            // Opens the tracking page in WebActivity for this trade number with stype 0, titled
            // with the string below.
            intent.putExtra("showUrl", String.format("http://shop.example/mobwap/express?trade_no=%s&stype=%d", clothParentOrder.getOut_trade_no(), 0));
            intent.putExtra("showTitle", "物流信息");
            startActivity(intent);
        });

        btn_submit.setOnClickListener(v -> {
            // pay_state 0 is the unpaid case, the same case in which setData labels this button
            // for payment.
            if (clothParentOrder.getPay_state() == 0) {//去支付
                payOrder();
            } else//取消订单
                cancleOrder();
        });
    }


    private void loadData() {
        LogUtil.i(clothParentOrder.toString());


        // Reused across calls; created on the first load only.
        if (orderDetailApi == null)
            orderDetailApi = new OrderDetailApi();
        orderDetailApi.setOut_trade_no(clothParentOrder.getOut_trade_no());
        // This screen always requests with order_type 1 and stype 1.
        orderDetailApi.setOrder_type(1);
        orderDetailApi.setStype(1);
        orderDetailApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if ("0000".equals(jsonObject.getString("recode"))) {

                        JSONObject resObj = jsonObject.getJSONObject("result");
                        String exp_address = resObj.getString("exp_address");
                        int use_pay_type = resObj.getIntValue("pay_type");
                        String transaction_id = resObj.getString("transaction_id");
                        tv_address.setText(exp_address);
                        // The values are stored into clothParentOrder, not only shown, so that
                        // setData and payOrder read the updated fields.
                        clothParentOrder.setTransaction_id(transaction_id);
                        clothParentOrder.setExpAddress(exp_address);
                        clothParentOrder.setPay_type(use_pay_type);

                        setData();

                    } else
                        showToast(jsonObject.getString("msg"));
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    private void cancleOrder() {
        String content = edt_content.getText().toString();
        // An empty reason stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请填写申请理由");
            return;
        }
        if (cancelOrderApi == null) cancelOrderApi = new CancelOrderApi();
        cancelOrderApi.setOut_trade_no(clothParentOrder.getOut_trade_no());
        cancelOrderApi.setApply_reason(content);
        cancelOrderApi.setStype(1);
        cancelOrderApi.start(new DialogProgressCallBack(context, "正在取消中...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("请求失败");
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);

                    if ("0000".equals(jsonObject.getString("recode"))) {
                        // On success, the dialog's confirm action announces NTF_OrderUpdate and
                        // closes this screen. The toast below still shows the server's msg for
                        // every parsed response, success included.
                        new XPopup.Builder(context)
                                .asConfirm("提示", "取消成功！", "取消", "确定", () -> {
                                    sendBroadcast(new Intent("NTF_OrderUpdate"));
                                    finish();
                                }, null, true)
                                .show();

                    }
                    showToast(jsonObject.getString("msg"));
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                showToast("网络异常");
            }
        });
    }

    private void payOrder() {
        // Builds the payment summary from the cached order: invoice fee and v_m_calculate both
        // equal the total, and express fee is 0.
        PayInfo payInfo = new PayInfo();
        payInfo.setCreatetime(clothParentOrder.getCreatetime());
        payInfo.setExp_address(clothParentOrder.getExpAddress());
        payInfo.setTotal_fee(clothParentOrder.getTotal_fee());
        payInfo.setOut_trade_no(clothParentOrder.getOut_trade_no());
        payInfo.setInv_fee(clothParentOrder.getTotal_fee());
        payInfo.setExpress_fee(0.0F);
        payInfo.setV_m_calculate(clothParentOrder.getTotal_fee());


        // Builds a bracketed, comma-separated list of sub-order seqids; for example, seqids 12 and
        // 15 give "[12,15]", and no sub-orders give "[]".
        String ids = "[";
        for (ClothSubOrder clothSubOrder : clothParentOrder.getSubArr()) {
            ids += clothSubOrder.getSeqid() + ",";
        }
        // drop the trailing comma
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        ids += "]";

        // PayOrderActivity receives the summary, the trade number, stype 1 and the id list.
        Intent intent = new Intent(context, PayOrderActivity.class);

        intent.putExtra("payinfo", payInfo);
        intent.putExtra("outTradeNo", payInfo.getOut_trade_no());
        intent.putExtra("stype", 1);
        intent.putExtra("cardIds", ids);

        startActivity(intent);
    }

    private void setData() {
        tv_order_id.setText(clothParentOrder.getOut_trade_no());
        // Two decimals after the currency sign; for example, 35.5 shows as ¥35.50.
        tv_price.setText(String.format("¥%.2f", clothParentOrder.getTotal_fee()));
        tv_date.setText(clothParentOrder.getUpdatetime());
        tv_num.setText(clothParentOrder.getSubArr().size() + "");
        tv_name.setText(clothParentOrder.getGet_name());
        String transaction_id = clothParentOrder.getTransaction_id();
        // A null transaction id shows placeholder text, as happens before loadData has filled it.
        tv_kd_id.setText(transaction_id == null ? "暂无信息" : transaction_id);

        // There are three cases. Unpaid shows the pay button. Paid with sys_state 2 or less shows
        // the cancel button, reason box and logistics button, and hides the tracking id. Any other
        // paid order hides the submit button and the reason box.
        if (clothParentOrder.getPay_state() == 0) {
            tv_state.setText("未支付");
            btn_submit.setBackgroundResource(R.color.colorPrimary);
            btn_submit.setText("立刻支付");
            edt_content.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        } else if (clothParentOrder.getSys_state() <= 2) {
            tv_state.setText("已支付");
            btn_submit.setBackgroundResource(R.color.fontBlack);
            btn_submit.setText("取消订单");
            edt_content.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_wl.setVisibility(View.VISIBLE);
            tv_kd_id.setVisibility(View.GONE);
        } else {
            tv_state.setText("已支付");
            btn_submit.setVisibility(View.GONE);
            edt_content.setVisibility(View.GONE);
        }

        // pay_type values 0 to 4 each have a label; any other value leaves the previous text
        // unchanged.
        switch (clothParentOrder.getPay_type()) {
            case 0:
                tv_pay_state.setText("未知");
                break;
            case 1:
                tv_pay_state.setText("微信");
                break;
            case 2:
                tv_pay_state.setText("支付宝");
                break;
            case 3:
                tv_pay_state.setText("余额");
                break;
            case 4:
                tv_pay_state.setText("月结");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderDetailApi != null) orderDetailApi.stop();
        if (cancelOrderApi != null) cancelOrderApi.stop();

        unregisterReceiver(receiver);
    }

    /**
     * Any NTF_Pay broadcast closes this screen, whatever the intent carries.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
