/*
 * Builds the order confirmation screen for the carts passed in by intent. It fetches the goods
 * grouped by store and the default address, shows a running total, and submits the order before
 * handing off to payment. The displayed total is computed as goods total plus invoice fee plus
 * chosen express fee, and the two switches adjust the last two parts. Fields filled by the goods
 * response, cardIds and expFee, feed both the switch handlers and submit. Each API object is
 * created lazily on first use and stopped in onDestroy.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.fenrenix.blaze.mvvm.mine.adapter.CreateFzhiOrderItemAdapter;
import com.fenrenix.blaze.mvvm.mine.model.MyAddress;
import com.fenrenix.blaze.mvvm.mine.model.bean.BottomCart;
import com.fenrenix.blaze.mvvm.mine.model.bean.TopCart;
import com.fenrenix.blaze.mvvm.mine.service.CreateOrderApi;
import com.fenrenix.blaze.mvvm.mine.service.GetInvFeeApi;
import com.fenrenix.blaze.mvvm.mine.service.InitOrderApi;
import com.fenrenix.blaze.mvvm.mine.service.MyAddressApi;
import com.fenrenix.blaze.mvvm.shoppingCart.model.Cart;
import com.fenrenix.blaze.mvvm.shoppingCart.model.FzhiCart;
import com.fenrenix.blaze.mvvm.shoppingCart.model.FzhiSubCart;
import com.fenrenix.blaze.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CreateFzhiOrderActivity extends BaseActivity {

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

    private InitOrderApi initOrderApi;
    private GetInvFeeApi getInvFeeApi;
    private CreateOrderApi createOrderApi;
    /**
     * Flat list for the adapter that mixes TopCart store headers, FzhiSubCart items and BottomCart
     * subtotal rows, as one header-items-subtotal run per store.
     */
    private List<Cart> cartList;
    private CreateFzhiOrderItemAdapter createFzhiOrderItemAdapter;
    /**
     * Sum of every store's getAllFee from the goods response; it is the base of the displayed
     * total and of the invoice-fee request.
     */
    private float allFee;   //Total price
    /**
     * card_ids is the raw intent extra sent to InitOrderApi, while cardIds is rebuilt from the
     * seqids of the returned items and is what submit and the payment screen receive.
     */
    private String card_ids;
    private String cardIds;
    private double expFee;  //Express fee
    private String isAskinv;    //是否选择发票
    private float askFee;       //发票费用
    /**
     * Holds the last fetched invoice fee so that turning the invoice switch back on reuses it;
     * only values above 0 are reused, so a fetched fee of 0 is requested again.
     */
    private float askCacheFee;  //发票费用的缓存
    /**
     * Express fee actually charged: 0 while self pickup is on, otherwise expFee; it is sent as
     * express_fee on submit.
     */
    private double selectExpFee;    //Express fee actually selected
    /**
     * 0 means no address has been chosen yet; loadAddress or the address picker replace it.
     */
    private int addressId;  //选择的地址的ID
    private MyAddressApi myAddressApi;
    private String quick_order_no; //快速开单编号

    private String order_type; //订单类型，默认 "0"

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_fzhi_order;
    }

    @Override
    protected void initData() {
        // The adapter holds this same list instance, so rows added later in loadGoods appear after
        // notifyDataSetChanged.
        cartList = new ArrayList<>();
        createFzhiOrderItemAdapter = new CreateFzhiOrderItemAdapter(context, cartList);
        recyclerView.setAdapter(createFzhiOrderItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        card_ids = getIntent().getStringExtra("card_ids");
        quick_order_no = getIntent().getStringExtra("quick_order_no");
        // A missing quick-order number is sent as an empty string rather than null to both order
        // APIs.
        if (quick_order_no == null) quick_order_no = "";

        order_type = getIntent().getStringExtra("order_type");
        if(isNull(order_type)){
            order_type = "0";
        }

        // Fee state is zeroed and the invoice set to not requested before the goods and the
        // default address are loaded.
        expFee = 0;
        askFee = 0;
        askCacheFee = 0;
        addressId = 0;
        isAskinv = "0";
        loadGoods();
        loadAddress();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddressActivity.class);
                // The extra key "stye" with value 1 and request code 199 go to the address picker;
                // onActivityResult checks the same code and reads the chosen MyAddress from the
                // "address" extra.
                intent.putExtra("stye", 1);
                startActivityForResult(intent, 199);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        sw_sf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With self pickup on, the express fee drops out: for allFee 100, askFee 3 and
                // expFee 10, the total shows 103.00 with pickup and 113.00 without.
                if (isChecked) {
                    //Check the self lifting
                    tv_price.setText(String.format("合计：¥%.2f", (allFee + askFee)));
                    selectExpFee = 0;
                    tv_expree.setText("快递费小计：¥0");
                } else {
                    tv_price.setText(String.format("合计：¥%.2f", (allFee + askFee + expFee)));
                    selectExpFee = expFee;
                    tv_expree.setText("快递费小计：¥" + expFee);
                }
            }
        });
        sw_fp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAskinv = "1";
                    // A fee cached by an earlier loadFee is reused directly; otherwise loadFee
                    // fetches it and updates askFee and the total on success, or turns the switch
                    // back off on failure.
                    if (askCacheFee > 0) {
                        askFee = askCacheFee;
                        tv_price.setText(String.format("合计：¥%.2f", (allFee + askCacheFee + selectExpFee)));
                    } else {
                        loadFee();
                    }
                } else {
                    //Without invoice
                    isAskinv = "0";
                    askFee = 0;
                    tv_price.setText(String.format("合计：¥%.2f", (allFee + askFee + selectExpFee)));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started with 199 changes the shown address and
        // addressId.
        if (resultCode == RESULT_OK && requestCode == 199) {
            //Modify data
            MyAddress address = (MyAddress) data.getSerializableExtra("address");
            tv_name.setText(address.getGet_name());
            tv_address.setText(address.getAddress());
            addressId = address.getSeqid();
        }
    }

    private void submit() {
        // tpr is "1" for self pickup and "0" for delivery.
        String tpr = "0";
        if (sw_sf.isChecked()) {
            tpr = "1";
        }

        String remark = edt_content.getText().toString();
        if (remark == null) remark = "";

        if (createOrderApi == null)
            createOrderApi = new CreateOrderApi();
        createOrderApi.setStype(0);
        createOrderApi.setOrder_type(order_type);
        createOrderApi.setIs_askinv(isAskinv);  //发票
        createOrderApi.setTpr(tpr); //自提
        createOrderApi.setCard_ids(cardIds);
        createOrderApi.setRemark(remark);
        // Fees and the address id are sent as strings, so a selectExpFee of 10.0 becomes "10.0"
        // and an addressId of 0 becomes "0".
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
            public void onResponse(String responseInfo) {
                super.onResponse(responseInfo);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(responseInfo);
                    // Recode "0000" marks success, and result holds the trade number passed to
                    // PayOrderActivity together with cardIds; this screen then finishes so it
                    // leaves the back stack.
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        String out_trade_no = jsonObject.getString("result");
                        Intent intent = new Intent(CreateFzhiOrderActivity.this.context, PayOrderActivity.class);
                        intent.putExtra("stype", 0);
                        intent.putExtra("cardIds", cardIds);
                        intent.putExtra("outTradeNo", out_trade_no);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other recode shows the server's msg, and a parse error shows the
                        // exception message.
                        String msg = jsonObject.getString("msg");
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

    //Load commodity information
    private void loadGoods() {
        if (initOrderApi == null)
            initOrderApi = new InitOrderApi();
        initOrderApi.setStype(0);
        initOrderApi.setCard_ids(card_ids);
        initOrderApi.setOrder_type(order_type);
        initOrderApi.setQuick_order_no(quick_order_no);
        initOrderApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onResponse(String responseInfo) {
                super.onResponse(responseInfo);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(responseInfo);
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // The fetched express fee becomes the selected fee, and its subtotal is
                        // shown.
                        expFee = result.getDouble("expFee");     //Show freight small ticket
                        selectExpFee = expFee;
                        tv_expree.setText("快递费小计：¥" + expFee);

                        allFee = 0;
                        // Each store adds a header row, its items and then a subtotal row to
                        // cartList, and its items' seqids are appended to cardIds; items 5 and 9
                        // give "[5,9," and then "[5,9]" once the trailing comma is cut.
                        List<FzhiCart> fzhiCarts = JSONObject.parseArray(result.getString("stores"), FzhiCart.class);
                        cardIds = "[";
                        for (FzhiCart fzhiCart : fzhiCarts) {
                            TopCart topCart = new TopCart();
                            topCart.setStoreName("店铺：" + fzhiCart.getStore_name());
                            cartList.add(topCart);

                            List<FzhiSubCart> subArr = fzhiCart.getSubArr();
                            //获取商品的id 集合
                            for (final FzhiSubCart cart : subArr) {
                                cardIds += cart.getSeqid() + ",";
                            }

                            cartList.addAll(subArr);

                            BottomCart bottomCart = new BottomCart();
                            bottomCart.setCountStr(String.format("小计：%.2f", fzhiCart.getAllFee()));
                            cartList.add(bottomCart);

                            // allFee accumulates as a float, and amounts are rounded only when
                            // formatted with %.2f.
                            allFee += fzhiCart.getAllFee();
                        }
                        // Drops the trailing comma before the closing bracket is added.
                        cardIds = cardIds.substring(0, cardIds.length() - 1);
                        cardIds += "]";

                        tv_price.setText(String.format("合计：¥%.2f", (allFee + askFee + expFee)));

                        createFzhiOrderItemAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the list and the totals keep whatever was
                    // set before the failure.
                    LogUtil.i("---" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }
        });
    }

    //Get invoice fee
    private void loadFee() {
        if (getInvFeeApi == null)
            getInvFeeApi = new GetInvFeeApi();
        // The invoice fee is requested for the goods total formatted to two decimals, so 99.5 is
        // sent as "99.50".
        getInvFeeApi.setFee(String.format("%.2f", allFee));
        getInvFeeApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络异常");
                // Unchecking the switch fires its listener, which resets isAskinv to "0", askFee
                // to 0 and the displayed total.
                sw_fp.setChecked(false);
            }

            @Override
            public void onResponse(String responseInfo) {
                super.onResponse(responseInfo);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(responseInfo);
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        // result is read as the invoice fee and cached in askCacheFee, so later
                        // toggles skip this request.
                        askFee = jsonObject.getFloat("result");
                        askCacheFee = askFee;
                        //更新价格计算
                        tv_price.setText(String.format("合计：¥%.2f", (allFee + askFee + selectExpFee)));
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

    private void loadAddress() {
        if (myAddressApi == null)
            myAddressApi = new MyAddressApi();
        myAddressApi.start(new SimpleResultCallback() {

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(String responseInfo) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(responseInfo);
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        List<MyAddress> addresses = JSONObject.parseArray(jsonObject.getString("result"), MyAddress.class);
                        // The first address with stype 1 is shown and used; if none matches, or
                        // the request fails, addressId stays 0.
                        for (MyAddress address : addresses) {
                            if (address.getStype() == 1) {
                                tv_name.setText(address.getGet_name());
                                tv_address.setText(address.getAddress());
                                addressId = address.getSeqid();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An API object exists only if its request was started, hence the null check before each
        // stop.
        if (myAddressApi != null) myAddressApi.stop();
        if (initOrderApi != null) initOrderApi.stop();
        if (createOrderApi != null) createOrderApi.stop();
        if (getInvFeeApi != null) getInvFeeApi.stop();
    }
}
