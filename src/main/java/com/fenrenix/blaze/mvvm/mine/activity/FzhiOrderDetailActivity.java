/*
 * Shows one parent order, passed as the "FzhiParentOrder" extra, with its sub-orders in a list.
 * setData draws the header from the in-memory order and is called twice: once from the extra, and
 * again after OrderDetailApi returns the address, pay type and transaction id. The single submit
 * button opens PayOrderActivity when pay_state is 0 and otherwise sends a cancellation with a
 * reason. An "NTF_Pay" broadcast closes the screen. onDestroy stops pending requests and
 * unregisters the receiver.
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
import com.fenrenix.blaze.mvvm.mine.adapter.FzhiOrderDetailAdapter;
import com.fenrenix.blaze.mvvm.mine.model.FzhiParentOrder;
import com.fenrenix.blaze.mvvm.mine.model.FzhiSubOrder;
import com.fenrenix.blaze.mvvm.mine.model.PayInfo;
import com.fenrenix.blaze.mvvm.mine.service.CancelOrderApi;
import com.fenrenix.blaze.mvvm.mine.service.OrderDetailApi;
import com.fenrenix.blaze.sys.AppManager;
import com.fenrenix.blaze.tools.LogUtil;
import com.lxj.xpopup.XPopup;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class FzhiOrderDetailActivity extends BaseActivity {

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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fzhi_order_detail;
    }

    @Override
    protected void initView() {
        // This registration is matched by unregisterReceiver in onDestroy.
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NTF_Pay");//监听
        registerReceiver(receiver, intentFilter);//注册广播接收者
    }

    private MyReceiver receiver;

    /**
     * Any "NTF_Pay" broadcast closes this screen; the intent's contents are not read.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // The intent must carry "FzhiParentOrder"; every later method reads this object.
        fzhiParentOrder =  (FzhiParentOrder) getIntent().getSerializableExtra("FzhiParentOrder");
        // setData, called a few lines below, sets this field's visibility again in each of its
        // branches, so its result decides what is shown.
        if (fzhiParentOrder.getSys_state() <= 2) {
            edt_content.setVisibility(View.GONE);
        }
        // The adapter gets the order's own sub-order list; setData's item count reads
        // getSubArr().size() from the same order.
        fzhiSubOrderList = fzhiParentOrder.getSubArr();
        fzhiOrderDetailAdapter = new FzhiOrderDetailAdapter(context,fzhiSubOrderList);
        listview.setAdapter(fzhiOrderDetailAdapter);
        // Draws first from the intent's data; loadData then fetches details and redraws when the
        // response arrives.
        setData();
        loadData();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity(FzhiOrderDetailActivity.class));
        btn_wl.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebActivity.class);
            // Opens the logistics page for this order's trade number, with stype fixed at 0.
            intent.putExtra("showUrl", String.format("http://shop.example/mobwap/express?trade_no=%s&stype=%d", fzhiParentOrder.getOut_trade_no(), 0));
            intent.putExtra("showTitle", "物流信息");
            startActivity(intent);
        });
        btn_submit.setOnClickListener(v -> {
            // pay_state 0 is the unpaid case, where setData labels the button for paying.
            // Otherwise the action is cancel; the button is only visible for that when sys_state
            // is 2 or less.
            if (fzhiParentOrder.getPay_state() == 0){
                payOrder();
            }else {
                cancleOrder();
            }
        });
    }

    private FzhiParentOrder fzhiParentOrder;
    private FzhiOrderDetailAdapter fzhiOrderDetailAdapter;
    private List<FzhiSubOrder> fzhiSubOrderList;
    private OrderDetailApi orderDetailApi;

    private void loadData(){
        LogUtil.i(fzhiParentOrder.toString());
        if (orderDetailApi == null) {
            orderDetailApi = new OrderDetailApi();
        }
        // Details are looked up by the order's trade number and order type.
        orderDetailApi.setOut_trade_no(fzhiParentOrder.getOut_trade_no());
        orderDetailApi.setOrder_type(fzhiParentOrder.getOrder_type());
        orderDetailApi.setStype(0);
        orderDetailApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try{
                    JSONObject object = JSONObject.parseObject(result);
                    // On success, address, pay type and transaction id are copied into
                    // fzhiParentOrder, so setData and a later payOrder see the fetched values.
                    // tv_address is filled only here.
                    if ("0000".equals(object.getString("recode"))){
                        JSONObject resObj = object.getJSONObject("result");
                        String address = resObj.getString("exp_address");
                        // getIntValue gives 0 when the key is missing, which setData shows as
                        // "未知".
                        int pay_type = resObj.getIntValue("pay_type");
                        String transaction_id = resObj.getString("transaction_id");
                        tv_address.setText(address);
                        fzhiParentOrder.setTransaction_id(transaction_id);
                        fzhiParentOrder.setExpAddress(address);
                        fzhiParentOrder.setPay_type(pay_type);
                        setData();
                        return;
                    }
                    showToast(object.getString("msg"));
                }catch (Exception e){
                    showToast("Error:"+e.getMessage());
                }
            }
        });
    }

    private CancelOrderApi cancelOrderApi;

    private void cancleOrder(){
        String content = edt_content.getText().toString();
        // A reason is required: an empty box stops here with a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            showToast("请填写申请理由");
            return;
        }
        if (cancelOrderApi == null) {
            cancelOrderApi = new CancelOrderApi();
        }
        cancelOrderApi.setOut_trade_no(fzhiParentOrder.getOut_trade_no());
        cancelOrderApi.setApply_reason(content);
        cancelOrderApi.setStype(0);
        cancelOrderApi.start(new DialogProgressCallBack(context,"正在取消中...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("请求失败");
            }
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try{
                    JSONObject object = JSONObject.parseObject(result);
                    if ("0000".equals(object.getString("recode"))){
                        // The broadcast and finish run only from the dialog's confirm callback,
                        // not as soon as the response arrives.
                        new XPopup.Builder(FzhiOrderDetailActivity.this.context).asConfirm("提示","取消成功！", "取消", "确定", () -> {
                            sendBroadcast(new Intent("NTF_OrderUpdate"));
                            finish();
                        }, null, true).show();
                    }
                    // Runs for every parsed response, including recode "0000", because the success
                    // branch does not return.
                    showToast(object.getString("msg"));
                }catch (Exception e){
                    showToast("Error:"+e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                showToast("网络异常");
            }
        });
    }

    /**
     * Hands the order to PayOrderActivity. exp_address comes from the order, so it holds the
     * fetched address only after loadData has succeeded.
     */
    private void payOrder(){
        PayInfo payinfo = new PayInfo();
        payinfo.setCreatetime(fzhiParentOrder.getCreatetime());
        payinfo.setExp_address(fzhiParentOrder.getExpAddress());
        payinfo.setTotal_fee(fzhiParentOrder.getTotal_fee());
        payinfo.setOut_trade_no(fzhiParentOrder.getOut_trade_no());
        payinfo.setInv_fee(fzhiParentOrder.getInv_fee());
        payinfo.setExpress_fee(fzhiParentOrder.getExpress_fee());
        payinfo.setV_m_calculate(fzhiParentOrder.getV_m_calculate());
        // sub order ids as "[id1,id2,...]"
        String cardIds = "[";
        // Example: sub-orders with seqids 7 and 9 build "[7,9," here; the trailing comma is then
        // trimmed and "]" added, giving "[7,9]". An empty list gives "[]".
        for (FzhiSubOrder subOrder : fzhiParentOrder.getSubArr()) {
            cardIds += subOrder.getSeqid() + ",";
        }
        if (cardIds.endsWith(",")) {
            cardIds = cardIds.substring(0, cardIds.length() - 1);
        }
        cardIds += "]";

        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("payinfo", payinfo);
        intent.putExtra("outTradeNo", payinfo.getOut_trade_no());
        intent.putExtra("stype", 0);
        intent.putExtra("cardIds", cardIds);
        startActivity(intent);
    }

    private void setData(){
        tv_order_id.setText(fzhiParentOrder.getOut_trade_no());
        // Two decimals, for example 12.5 becomes "¥12.50".
        tv_price.setText(String.format("¥%.2f", fzhiParentOrder.getV_m_calculate()));
        tv_date.setText(fzhiParentOrder.getUpdatetime());
        tv_num.setText(fzhiParentOrder.getSubArr().size() + "");
        tv_name.setText(fzhiParentOrder.getGet_name());
        String transaction_id = fzhiParentOrder.getTransaction_id();
        // A null transaction id shows a placeholder; loadData may replace it and redraw.
        tv_kd_id.setText(transaction_id == null ? "暂无信息" : transaction_id);

        // Three cases. Unpaid shows the pay button and hides the reason box. Paid with sys_state 2
        // or less shows cancel, the reason box and the logistics button, and hides the tracking
        // id. Any other paid state hides both the button and the box. btn_wl is only ever made
        // visible here, so its starting visibility comes from the layout.
        if (fzhiParentOrder.getPay_state() == 0){//未支付
            tv_state.setText("未支付");
            btn_submit.setBackgroundResource(R.color.colorPrimary);
            btn_submit.setText("立刻支付");
            edt_content.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        }else if (fzhiParentOrder.getSys_state() <= 2){//已支付
            tv_state.setText("已支付");
            btn_submit.setBackgroundResource(R.color.fontBlack);
            btn_submit.setText("取消订单");
            edt_content.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_wl.setVisibility(View.VISIBLE);
            tv_kd_id.setVisibility(View.GONE);
        } else{
            tv_state.setText("已支付");
            btn_submit.setVisibility(View.GONE);
            edt_content.setVisibility(View.GONE);
        }

        // Values outside 0 to 4 leave the label as it was.
        switch (fzhiParentOrder.getPay_type()) {
            case 0:
                tv_pay_state.setText("未知");
                break;
            case 1://微信支付
                tv_pay_state.setText("微信");
                break;
            case 2://支付宝支付
                tv_pay_state.setText("支付宝");
                break;
            case 3://账户余额支付
                tv_pay_state.setText("余额");
                break;
            case 4://月结支付
                tv_pay_state.setText("月结");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The APIs are created lazily, so each may still be null if its request never ran.
        if (orderDetailApi != null) {
            orderDetailApi.stop();
        }
        if (cancelOrderApi != null) {
            cancelOrderApi.stop();
        }
        unregisterReceiver(receiver);
    }
}
