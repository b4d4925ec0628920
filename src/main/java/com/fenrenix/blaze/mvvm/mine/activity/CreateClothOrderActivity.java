/*
 * Builds the checkout screen for cloth orders. It fetches the selected cart lines and a default
 * delivery address, fetches an invoice fee on demand, shows a running total, and submits the order
 * before handing off to PayOrderActivity. initData reads the intent extras and starts loadGoods
 * and loadAddress. loadGoods fills cartList and builds cardIds, which submit later sends. Both
 * switches and loadFee rewrite the total text from the shared fields allFee, askFee and
 * selectExpFee, so any change to one of them needs the text redrawn. onDestroy stops whichever
 * requests were created.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.mine.adapter.CreateClothOrderItemAdapter;
import com.fenrenix.blaze.mvvm.mine.model.MyAddress;
import com.fenrenix.blaze.mvvm.mine.model.bean.BottomCart;
import com.fenrenix.blaze.mvvm.mine.model.bean.TopCart;
import com.fenrenix.blaze.mvvm.mine.service.CreateOrderApi;
import com.fenrenix.blaze.mvvm.mine.service.GetInvFeeApi;
import com.fenrenix.blaze.mvvm.mine.service.InitOrderApi;
import com.fenrenix.blaze.mvvm.mine.service.MyAddressApi;
import com.fenrenix.blaze.mvvm.shoppingCart.model.Cart;
import com.fenrenix.blaze.mvvm.shoppingCart.model.ClothCart;
import com.fenrenix.blaze.mvvm.shoppingCart.model.ClothSubCart;
import com.fenrenix.blaze.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CreateClothOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.btn_update)
    Button btn_update;
    @BindView(R.id.sw_sf)
    Switch sw_sf;
    @BindView(R.id.tv_expree)
    TextView tv_expree;
    @BindView(R.id.sw_fp)
    Switch sw_fp;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    private List<Cart> cartList;
    private CreateClothOrderItemAdapter createClothOrderItemAdapter;
    private MyAddressApi myAddressApi;
    /**
     * Passed unchanged to InitOrderApi. Unlike cardIds, it comes from the intent, not from the
     * server.
     */
    private String card_ids;//进货车选中的查档口id的sql
    private String quick_order_no;//一键订货传过来的订货号
    private String order_type;//订单类型
    private InitOrderApi initOrderApi;
    private CreateOrderApi createOrderApi;
    private GetInvFeeApi getInvFeeApi;
    private float allFee;//商品总金额
    /**
     * Built by loadGoods as a bracketed, comma-separated list of line seqids, e.g. "[12,15]". It
     * stays null if the goods never load.
     */
    private String cardIds;//向服务器提交的进货车id
    /**
     * Set to 0 in initData and again in loadGoods, and never set from the server here, so the
     * delivery branch also adds 0.
     */
    private int expFee;//快递费小计
    private float askFee;//发票费
    /**
     * Keeps the last fetched invoice fee, so switching the invoice back on reuses it instead of
     * calling loadFee again.
     */
    private float askCacheFee;//发票费缓存
    private int addressId;//地址id
    /**
     * Sent as is_askinv: "1" while the invoice switch is on, otherwise "0".
     */
    private String isAskinv;//是否需要发票
    /**
     * The express fee actually charged: 0 for self pickup, otherwise expFee. It starts at the int
     * default of 0 and is the value submit sends.
     */
    private int selectExpFee;//快递费小计

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        cartList = new ArrayList<>();
        createClothOrderItemAdapter = new CreateClothOrderItemAdapter(context, cartList);
        recyclerView.setAdapter(createClothOrderItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        card_ids = getIntent().getStringExtra("card_ids");
        quick_order_no = getIntent().getStringExtra("quick_order_no");
        // Defaulted to an empty string so that both APIs receive "" rather than null.
        if (quick_order_no == null) quick_order_no = "";
        order_type = getIntent().getStringExtra("order_type");
        if (isNull(order_type)) {
            //如果订单类型为null，为普通进货
            order_type = "0";
        }
        expFee = 0;//快递费初始时0
        askFee = 0;
        askCacheFee = 0;
        addressId = 0;//地址id为0
        isAskinv = "0";
        // Both loads are started here without waiting on each other. The total is only shown once
        // loadGoods has answered.
        loadGoods();//加载货单
        loadAddress();//加载地址
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> finish());
        // Opens the address list in choose mode. The pick comes back to onActivityResult under
        // request code 199.
        btn_update.setOnClickListener(view -> {
            Intent intent = new Intent(context, AddressActivity.class);
            intent.putExtra("stye", 2);//选择地址类型
            startActivityForResult(intent, 199);
        });
        btn_ok.setOnClickListener(view -> submit());
        // Checked means self pickup, so the total leaves out the express fee. With allFee 120.5
        // and askFee 6, checked shows 126.50 and unchecked shows 126.50 plus expFee.
        sw_sf.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //自取，不需要快递费
                tv_price.setText(String.format("合计：¥%.2f", allFee + askFee));
                selectExpFee = 0;//选中的快递费0
                tv_expree.setText("快递费小计：¥" + 0);
            } else {
                tv_price.setText(String.format("合计：¥%.2f", allFee + askFee + expFee));
                selectExpFee = expFee;
                tv_expree.setText("快递费小计：¥" + expFee);
            }
        });
        // Turning the invoice on uses the cached fee if one was fetched, otherwise it asks the
        // server. Turning it off zeroes askFee but keeps the cache.
        sw_fp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isAskinv = "1";
                LogUtil.i("askFee:" + askFee);
                if (askCacheFee > 0) {
                    askFee = askCacheFee;//发票费
                    tv_price.setText(String.format("合计：¥%.2f", allFee + askCacheFee + selectExpFee));
                } else
                    loadFee();
            } else {
                isAskinv = "0";
                askFee = 0;//发票费
                tv_price.setText(String.format("合计：¥%.2f", allFee + askFee + selectExpFee));
            }
        });
    }

    /**
     * 提交订单
     */
    private void submit() {
        // tpr is "1" for self pickup, the same switch state that sets selectExpFee to 0.
        String tpr = sw_sf.isChecked() ? "1" : "0";
        String remark = edt_content.getText().toString();
        if (remark == null)
            remark = "";
        if (createOrderApi == null)
            createOrderApi = new CreateOrderApi();
        // Every request field is set again on each submit, so a reused createOrderApi carries no
        // values from an earlier attempt.
        createOrderApi.setStype(1);
        createOrderApi.setOrder_type(order_type);
        createOrderApi.setIs_askinv(isAskinv);
        createOrderApi.setTpr(tpr);
        createOrderApi.setCard_ids(cardIds);
        createOrderApi.setRemark(remark);
        createOrderApi.setExpress_fee("" + selectExpFee);
        createOrderApi.setQuick_order_no(quick_order_no);
        createOrderApi.setAddr_id("" + addressId);
        createOrderApi.start(new DialogProgressCallBack(context, "正在提交订单...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络异常");
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject object = JSONObject.parseObject(response);
                    // A recode of "0000" marks success, and result holds the trade number passed
                    // on for payment.
                    if ("0000".equals(object.getString("recode"))) {
                        String out_trade_no = object.getString("result");
                        Intent intent = new Intent(CreateClothOrderActivity.this.context, PayOrderActivity.class);
                        intent.putExtra("stype", 1);
                        intent.putExtra("cardIds", cardIds);
                        intent.putExtra("outTradeNo", out_trade_no);
                        startActivity(intent);
                        // Finishing removes this form from the back stack, so leaving the payment
                        // screen does not return here.
                        finish();
                    } else {
                        String msg = object.getString("msg");
                        showToast(msg);
                    }
                } catch (Exception e) {
                    showToast("error:" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                showToast("服务繁忙");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick changes the address. A cancelled pick keeps the earlier one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 199:
                    // Expects the picked MyAddress as a Serializable extra named "address".
                    MyAddress address = (MyAddress) data.getSerializableExtra("address");
                    tv_name.setText(address.getGet_name());
                    tv_address.setText(address.getAddress());
                    addressId = address.getSeqid();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 加载货单
     */
    private void loadGoods() {
        if (initOrderApi == null)
            initOrderApi = new InitOrderApi();
        initOrderApi.setStype(1);
        initOrderApi.setCard_ids(card_ids);
        initOrderApi.setOrder_type(order_type);
        initOrderApi.setQuick_order_no(quick_order_no);
        // Failures and errors only run the base callback, so the list stays empty and no total is
        // written.
        initOrderApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject object = JSONObject.parseObject(response);
                    if ("0000".equals(object.getString("recode"))) {
                        String result = object.getString("result");
                        // Totals are reset before summing, so allFee holds only this response's
                        // subtotals.
                        expFee = 0;
                        tv_expree.setText("快递费小计：¥" + expFee);
                        allFee = 0.00f;//初始化商品金额
                        // cartList becomes a flat list of rows per store: a TopCart header, then
                        // its ClothSubCart lines, then a BottomCart subtotal. Rows are appended,
                        // never cleared, which relies on loadGoods running once.
                        List<ClothCart> clothCartList = JSONObject.parseArray(result, ClothCart.class);
                        // A comma is added after every seqid, and the last character is cut
                        // afterwards. Seqids 12 and 15 give "[12,15," and then "[12,15]". An empty
                        // result leaves only "]".
                        cardIds = "[";
                        for (ClothCart clothCart : clothCartList) {
                            TopCart topCart = new TopCart();
                            topCart.setStoreName("店铺：" + clothCart.getStore_name());
                            cartList.add(topCart);
                            for (ClothSubCart subCart : clothCart.getSubArr()) {
                                cardIds += subCart.getSeqid() + ",";
                            }
                            cartList.addAll(clothCart.getSubArr());
                            BottomCart bottomCart = new BottomCart();
                            bottomCart.setCountStr(String.format("小计：%.2f", clothCart.getAllFee()));
                            cartList.add(bottomCart);
                            // allFee sums the per-store totals; stores at 80.00 and 40.50 give
                            // 120.50.
                            allFee += clothCart.getAllFee();

                        }
                        cardIds = cardIds.substring(0, cardIds.length() - 1);
                        cardIds += "]";
                        tv_price.setText(String.format("合计：¥%.2f", allFee + askFee + expFee));
                        createClothOrderItemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, which leaves the list and the total as they
                    // were.
                    LogUtil.i("---" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }
        });
    }

    /**
     * 加载发票费
     */
    private void loadFee() {
        if (getInvFeeApi == null)
            getInvFeeApi = new GetInvFeeApi();
        // The invoice fee is requested for the goods total formatted to two decimals, so allFee
        // 120.5 is sent as "120.50". Called before the goods load, it would send "0.00".
        getInvFeeApi.setFee(String.format("%.2f", allFee));
        getInvFeeApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络异常");
                // Unchecking the switch re-enters its listener, which sets isAskinv back to "0"
                // and askFee to 0.
                sw_fp.setChecked(false);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject object = JSONObject.parseObject(response);
                    if ("0000".equals(object.getString("recode"))) {
                        // Copied into askCacheFee so that later toggles skip this request.
                        askFee = object.getFloat("result");
                        askCacheFee = askFee;
                        tv_price.setText(String.format("合计：¥%.2f", allFee + askFee + selectExpFee));
                    } else {
                        sw_fp.setChecked(false);
                    }
                } catch (Exception e) {
                    sw_fp.setChecked(false);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                showToast("服务繁忙");
                sw_fp.setChecked(false);
            }
        });
    }

    /**
     * 加载当前地址作为默认地址
     */
    private void loadAddress() {
        if (myAddressApi == null)
            myAddressApi = new MyAddressApi();

        // Errors, failures and parse exceptions are ignored, which leaves addressId at 0 until the
        // user picks an address.
        myAddressApi.start(new SimpleResultCallback() {
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = JSONObject.parseObject(response);
                    if ("0000".equals(object.getString("recode"))) {
                        List<MyAddress> addressList = JSONObject.parseArray(object.getString("result"), MyAddress.class);
                        // Takes the first address whose stype is 1. The labeled break leaves the
                        // for loop, not just the switch.
                        loop:
                        for (MyAddress address : addressList) {
                            switch (address.getStype()) {
                                case 1:
                                    tv_name.setText(address.getGet_name());
                                    tv_address.setText(address.getAddress());
                                    addressId = address.getSeqid();
                                    break loop;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each API object is created lazily, so only the ones that were actually used get stopped.
        if (myAddressApi != null)
            myAddressApi.stop();
        if (initOrderApi != null)
            initOrderApi.stop();
        if (createOrderApi != null)
            createOrderApi.stop();
        if (getInvFeeApi != null)
            getInvFeeApi.stop();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_cloth_order;
    }
}
