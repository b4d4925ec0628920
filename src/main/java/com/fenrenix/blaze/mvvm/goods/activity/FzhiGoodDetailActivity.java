/*
 * Shows the detail page of one product whose id arrives in the intent, loads it through
 * GoodDetailApi, and fills the banner, spec list, price labels and web view from the response. The
 * user builds an order list in one of two modes that cannot be mixed: picking single rolls from
 * the spec list, or entering a free quantity that is priced by tier. autoState keeps the two modes
 * apart. addCart sends the order list as JSON through AddCartApi and then clears it. The cart
 * badge is reloaded through CartCountApi at start, after each add, and on login or cart
 * broadcasts; onDestroy stops the requests and unregisters the receiver.
 */
package com.fenrenix.blaze.mvvm.goods.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.common.view.NoScrollWebView;
import com.fenrenix.blaze.mvvm.account.activity.LoginActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.base.RecyclerViewHolder;
import com.fenrenix.blaze.mvvm.goods.adapter.FzhiGoodDetailCrockAdapter;
import com.fenrenix.blaze.mvvm.goods.adapter.FzhiGoodDetailOrderCrockAdapter;
import com.fenrenix.blaze.mvvm.goods.model.Crock;
import com.fenrenix.blaze.mvvm.goods.model.FreeConfig;
import com.fenrenix.blaze.mvvm.goods.model.FzhiGoodDetail;
import com.fenrenix.blaze.mvvm.goods.model.OrderCrock;
import com.fenrenix.blaze.mvvm.goods.service.GoodDetailApi;
import com.fenrenix.blaze.mvvm.shoppingCart.ShoppingCartActivity;
import com.fenrenix.blaze.mvvm.shoppingCart.service.AddCartApi;
import com.fenrenix.blaze.mvvm.shoppingCart.service.CartCountApi;
import com.fenrenix.blaze.tools.LogUtil;
import com.fenrenix.blaze.tools.ScreenUtils;
import com.fenrenix.blaze.tools.StringUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FzhiGoodDetailActivity extends BaseActivity {

    /**
     * Product id read from the intent extra "seqid"; 0 means the extra was absent and the page
     * closes.
     */
    private int seqid;
    private GoodDetailApi goodDetailApi;
    private FzhiGoodDetail fzhiGoodDetail;

    //轮播图
    @BindView(R.id.top_banner)
    Banner top_banner;
    @BindView(R.id.check_price)
    CheckBox check_price;
    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_11)
    TextView tv_11;
    @BindView(R.id.tv_12)
    TextView tv_12;
    @BindView(R.id.tv_13)
    TextView tv_13;
    @BindView(R.id.tv_14)
    TextView tv_14;
    @BindView(R.id.tv_15)
    TextView tv_15;
    @BindView(R.id.tv_16)
    TextView tv_16;

    //标题
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_num)  //已售
            TextView tv_num;

    //规格
    private List<Crock> crockList;
    private FzhiGoodDetailCrockAdapter fzhiGoodDetailCrockAdapter;
    @BindView(R.id.lv_crock)
    ListView lv_crock;

    //铺货
    private List<OrderCrock> orderCrockList;
    private FzhiGoodDetailOrderCrockAdapter fzhiGoodDetailOrderCrockAdapter;
    @BindView(R.id.lv_order)
    ListView lv_order;

    @BindView(R.id.tv_count_price)
    TextView tv_count_price;
    @BindView(R.id.tv_m)
    TextView tv_m;

    /**
     * Order mode shared by the click handlers: 0 means nothing ordered, 1 means single rolls were
     * picked from the spec list, 2 means a free quantity was added by autoOrder.
     */
    private int autoState;
    //铺货 米数
    @BindView(R.id.ll_auto)
    LinearLayout ll_auto;
    @BindView(R.id.edt_m)
    EditText edt_m;
    //规格 调不同的字段
    @BindView(R.id.tv_p1)
    TextView tv_p1;
    @BindView(R.id.tv_p2)
    TextView tv_p2;
    //图片显示
    @BindView(R.id.webview)
    NoScrollWebView webview;
    //价格显示
    @BindView(R.id.tv_auto_price)
    TextView tv_auto_price;
    @BindView(R.id.ll_gh)
    LinearLayout ll_gh;

    private AddCartApi addCartApi;

    //购物车数量
    @BindView(R.id.tv_shop_count)
    TextView tv_shop_count;
    private CartCountApi cartCountApi;

    /**
     * Registered in initData only after the seqid check passes, so it stays null when the page
     * closes early; onDestroy relies on that null check.
     */
    private MyReceiver receiver;

    private ListView cards;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_fzhi_good_detail;
    }

    @Override
    protected void initView() {
        WebSettings ws = webview.getSettings();
        // 设置与Js交互的权限
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        //轮播图高度与屏幕宽度一致
        int width = ScreenUtils.getScreenWidth(context);
        ScreenUtils.setWidgetHeight(top_banner, width);
    }

    @Override
    protected void initData() {
        // Runs after initView, so the web view and banner are already configured before any data
        // arrives.
        seqid = getIntent().getIntExtra("seqid", 0);
        // The confirm dialog's OK closes the page, and the early return skips adapter setup,
        // receiver registration and both loads.
        if (seqid == 0) {
            new XPopup.Builder(context).asConfirm("提示", "该商品不存在！", "取消", "确定", () -> {
                finish();
            }, null, true).show();
            return;
        }
        autoState = 0; //0  未下单

        crockList = new ArrayList<>();
        orderCrockList = new ArrayList<>();
        // The spec adapter gets the same orderCrockList instance that the order adapter uses, so
        // both adapters are notified after every add or remove.
        fzhiGoodDetailCrockAdapter = new FzhiGoodDetailCrockAdapter(context, crockList, orderCrockList);
        lv_crock.setAdapter(fzhiGoodDetailCrockAdapter);
        // The callback gives a spec and the index of the tapped roll in its roll array; that index
        // is stored later as roll_num.
        fzhiGoodDetailCrockAdapter.setOnCrockClickListener((crock, rollNum) -> {
            LogUtil.i(crock.getCrock() + " - " + crock.getRollArray().get(rollNum));
            // Single-roll picks are refused once a free order exists (state 2), which keeps the
            // two modes exclusive.
            if (autoState == 2) {
                showPopupView("自由和自选无法同时加入订单！");
                return;
            }
            String rollLength = crock.getRollArray().get(rollNum); //获取米数

            // A roll length of "0" is rejected; a non-numeric string would throw here, because
            // parseFloat is not guarded.
            if (Float.parseFloat(rollLength) == 0f) {
                showPopupView("所选米数" + "必须大于0");
                return;
            }

            boolean isHave = false;
            for (OrderCrock orderCrock : orderCrockList) {
                // A pick counts as a duplicate when both the spec id and the roll index match, so
                // the same roll cannot be ordered twice but other rolls of the same spec can.
                if (orderCrock.getCrock_id() == crock.getSeqid() && orderCrock.getRoll_num() == rollNum) {
                    isHave = true;
                    break;
                }
            }

            if (isHave) {
                showPopupView("请不要重复选择！");
                return;
            }

            autoState = 1;
            OrderCrock orderCrock = new OrderCrock();
            orderCrock.setCrock_id(crock.getSeqid()); //规格ID
            orderCrock.setCrock(crock.getCrock());
            // r_length holds the roll length in display units; addCart scales it by 100 for metre
            // products.
            orderCrock.setR_length(Float.parseFloat(rollLength)); //数量
            orderCrock.setOrder_type(0); //类型
            // Single-roll picks always use the whole-roll price roll_fee, so price = length ×
            // roll_fee, e.g. 20 × 12.0 = 240.0.
            orderCrock.setUnit_cost(fzhiGoodDetail.getRoll_fee()); //单价
            orderCrock.setPrice(orderCrock.getR_length() * orderCrock.getUnit_cost());
            orderCrock.setRoll_num(rollNum); //卷号

            orderCrockList.add(orderCrock);
            countPrice();
            fzhiGoodDetailOrderCrockAdapter.notifyDataSetChanged();
            fzhiGoodDetailCrockAdapter.notifyDataSetChanged();
        });

        // Each row of the order list has a remove action that reports its position.
        fzhiGoodDetailOrderCrockAdapter = new FzhiGoodDetailOrderCrockAdapter(context, orderCrockList);
        lv_order.setAdapter(fzhiGoodDetailOrderCrockAdapter);
        fzhiGoodDetailOrderCrockAdapter.setOnOrderCrockClickListener(position -> {
            orderCrockList.remove(position);
            // Emptying the list returns the mode to 0, so either single-roll or free ordering can
            // be chosen again.
            if (orderCrockList.size() == 0) {
                autoState = 0;
            }
            countPrice();
            fzhiGoodDetailOrderCrockAdapter.notifyDataSetChanged();
            fzhiGoodDetailCrockAdapter.notifyDataSetChanged();
        });

        // Both a successful login and any cart change reload the badge. addCart broadcasts
        // NTF_CartCreate itself, so this page also receives its own add.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_Login_Success");
        filter.addAction("NTF_CartCreate");
        registerReceiver(receiver, filter);

        // The detail and cart-count requests run in parallel; the badge does not depend on the
        // detail response.
        loadData();
        loadCartNum();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Inner class, so it can call loadCartNum on the enclosing activity; the intent contents are
     * ignored.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //显示购物车数量
            loadCartNum();
        }
    }

    //汇总金额
    private void countPrice() {
        // Sums the stored price of every order entry. For example, 240.0 + 15.5 gives "255.50". An
        // empty list shows "0.00".
        float allPrice = 0f;
        for (OrderCrock orderCrock : orderCrockList) {
            allPrice += orderCrock.getPrice();
        }
        tv_count_price.setText(String.format("%.2f", allPrice));
    }

    //汇总米数
    private void countM() {
        // Sums every roll length of every spec, e.g. rolls "30" and "25.5" give "55.50"; a
        // non-numeric roll entry would throw.
        float countM = 0f;
        for (Crock crock : crockList) {
            for (String rollLength : crock.getRollArray())
                countM += Float.parseFloat(rollLength);
        }
        tv_m.setText(String.format("%.2f", countM));
    }

    //加载数据
    private void loadData() {
        // The API object is created once and reused, so onDestroy can stop it.
        if (goodDetailApi == null) {
            goodDetailApi = new GoodDetailApi();
        }
        // Stype "0" is sent both here and in addCart.
        goodDetailApi.setStype("0"); //类型
        goodDetailApi.setPro_id(seqid + "");
        // DialogProgressCallBack shows progress while the request runs; each override calls super
        // first so the base handling still happens.
        goodDetailApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    // "0000" is the success code checked by every response handler in this class;
                    // any other code shows the server's msg and closes the page.
                    if ("0000".equals(recode)) {
                        String result = jsonObject.getString("result");
                        // The result field is a nested JSON string that is parsed into the detail
                        // model. Every later action that reads fzhiGoodDetail depends on this
                        // assignment.
                        fzhiGoodDetail = JSONObject.parseObject(result, FzhiGoodDetail.class);

                        // The banner shows the product image URLs through Glide. The second
                        // argument true is passed to the banner library along with the adapter.
                        top_banner.setAdapter(new BannerAdapter<String, RecyclerViewHolder>(fzhiGoodDetail.getProImgsList()) {
                            @Override
                            public RecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                                return RecyclerViewHolder.getHolder(context, parent, R.layout.item_banner_image);
                            }

                            @Override
                            public void onBindView(RecyclerViewHolder holder, String data, int position, int size) {
                                ImageView imageView = holder.findViewById(R.id.iv_banner);
                                Glide.with(context).load(data).into(imageView);
                            }
                        }, true).setIndicator(new CircleIndicator(context)).setLoopTime(5000).setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object data, int position) {
                                // The viewer loads images with Glide. getImageFile returns null,
                                // and the save button is hidden just below.
                                ImageViewerPopupView view = new ImageViewerPopupView(context)
                                        .setImageUrls(fzhiGoodDetail.getProImgsList())
                                        .setXPopupImageLoader(new XPopupImageLoader() {
                                            @Override
                                            public void loadImage(int position, @androidx.annotation.NonNull Object uri, @androidx.annotation.NonNull ImageView imageView) {
                                                Glide.with(context).load(uri).into(imageView);
                                            }

                                            @Override
                                            public File getImageFile(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull Object uri) {
                                                return null;
                                            }
                                        });
                                view.isShowSaveButton(false);
                                new XPopup.Builder(context).asCustom(view).show();
                            }
                        });

                        //铺货是否显示
                        //限制数量不为0 && 非秒杀商品
                        FreeConfig freeConfig = fzhiGoodDetail.getFreeConfigObj();
                        // The free-order input and tier prices appear only when a free config
                        // exists, its limit is nonzero, and the product is not a flash-sale item
                        // (is_seckill 1).
                        if (freeConfig != null && freeConfig.getLimit_len() != 0 && fzhiGoodDetail.getIs_seckill() != 1) {
                            ll_auto.setVisibility(View.VISIBLE);
                            tv_auto_price.setVisibility(View.VISIBLE);
                        } else {
                            ll_auto.setVisibility(View.GONE);
                            tv_auto_price.setVisibility(View.GONE);
                        }

                        // The metre unit keeps the layout's default column titles and shows a
                        // whole-roll price; any other unit relabels the columns to batch and
                        // quantity titles.
                        String proUnit = fzhiGoodDetail.getPro_unit();
                        if (proUnit != null && proUnit.equals("米")) {
                            check_price.setText(String.format(" 整卷 整缸价：%.2f元/米", fzhiGoodDetail.getRoll_fee()));
                        } else {
                            tv_10.setText("批号");
                            tv_11.setText("数量");
                            tv_12.setText("数量");
                            tv_13.setText("数量");
                            tv_14.setText("数量");
                            tv_15.setText("现有库存量");
                            tv_16.setText("批号");
                            check_price.setText(String.format(" 整件价：%.2f元/%s", fzhiGoodDetail.getRoll_fee(), proUnit));
                        }

                        // The quantity and unit-price headers carry whatever unit string the
                        // server sent.
                        tv_p1.setText("数量(" + proUnit + ")");
                        tv_p2.setText("单价(元/" + proUnit + ")");

                        tv_content.setText(fzhiGoodDetail.getPro_name());
                        tv_num.setText("热销：" + fzhiGoodDetail.getHot_nums());

                        // Appends to the list the adapter already holds; this is the only place
                        // crockList is filled, and countM runs after it so the total covers the
                        // loaded specs.
                        crockList.addAll(fzhiGoodDetail.getCrockListObj());
                        fzhiGoodDetailCrockAdapter.notifyDataSetChanged();
                        countM();

                        // Shows the three free-order tiers used by autoOrder: custom_fee for 1 to
                        // 9, all_fee for 10 to 99, and single_fee for 100 and above, one decimal
                        // each.
                        tv_auto_price.setText(String.format("1-9" + proUnit + ":¥%.1f   10-99" + proUnit + ":¥%.1f   100" + proUnit + "以上:¥%.1f", fzhiGoodDetail.getCustom_fee(),
                                fzhiGoodDetail.getAll_fee(), fzhiGoodDetail.getSingle_fee()));

                        //加载html
                        webview.loadUrl(String.format("http://shop.example/mobwap/pro?id=%d", seqid));

                    } else {
                        // The dialog cannot be dismissed by tapping outside or pressing back, so
                        // the user must confirm, and confirming closes the page.
                        String msg = jsonObject.getString("msg");
                        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm("提示", msg, "取消", "确定", () -> {
                            finish();
                        }, null, true).show();
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing field that causes a null dereference,
                    // ends up here and only shows a toast.
                    showToast("Error:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网路异常");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                showToast("网络请求繁忙[" + code + "]");
            }
        });
    }

    /**
     * Builds a new CartCountApi on each call and replaces the field, so onDestroy stops only the
     * latest request.
     */
    private void loadCartNum() {
        cartCountApi = new CartCountApi();
        cartCountApi.start(new SimpleResultCallback(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // With a non-success code or a parse error, the badge keeps its previous state,
                // because the exception is swallowed.
                int carts = 0;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)) {
                        carts = jsonObject.getIntValue("result");

                        // A count of 0 hides the badge entirely.
                        if (carts == 0) {
                            tv_shop_count.setVisibility(View.GONE);
                        } else {
                            tv_shop_count.setVisibility(View.VISIBLE);
                        }

                        // Caps the label: 98 shows "98", while 99 or more shows "99+".
                        if (carts > 98) {
                            tv_shop_count.setText("99+");
                        } else {
                            tv_shop_count.setText(carts + "");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The store button needs the loaded detail for store id and name; cart and store navigation
     * otherwise need no state.
     */
    @OnClick({R.id.btn_add, R.id.btn_add_order, R.id.tv_cart, R.id.tv_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add: //加入购物车
                addCart();
                break;
            case R.id.btn_add_order: //自由铺货
                autoOrder();
                break;
            case R.id.tv_cart:
                startActivity(new Intent(context, ShoppingCartActivity.class));
                break;
            case R.id.tv_store:
                if (fzhiGoodDetail == null) {
                    showPopupView("数据未加载完成");
                    return;
                }
                Intent intent = new Intent(context, FzhiStoreActivity.class);
                intent.putExtra("storeId", fzhiGoodDetail.getStore_id());
                intent.putExtra("storeName", fzhiGoodDetail.getStore_name());
                startActivity(intent);
                break;
        }
    }

    private void addCart() {
        // A missing stored account means not logged in. The dialog offers login but leaves this
        // page open, and the login broadcast later refreshes the badge.
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (account == null) {
            //去登录
            new XPopup.Builder(context).asConfirm("提示", "您还没有登录，马上去登录？", "再看看", "马上登录", () -> {
                startActivity(new Intent(context, LoginActivity.class));
            }, null, false).show();
            return;
        }
        //是否有购物列表
        if (orderCrockList.size() == 0) {
            showPopupView("请先下单再加入购物车");
            return;
        }

        // Reused across adds, so onDestroy can stop a pending add.
        if (addCartApi == null) {
            addCartApi = new AddCartApi();
        }

        addCartApi.setStype("0");
        addCartApi.setPro_id(fzhiGoodDetail.getSeqid() + "");

        // One map is built per order entry and serialized as a JSON array. Ids, costs and roll
        // numbers are strings, but r_length is put as a number.
        List<Map<String, Object>> result = new ArrayList<>();

        for (OrderCrock orderCrock : orderCrockList) {
            // A free entry (type 1) stores -1 as its crock id, so the free config's crock id is
            // sent instead, with roll_num "0".
            if (orderCrock.getOrder_type() == 1) {
                Map<String, Object> map = new HashMap<>();
                map.put("crock_id", fzhiGoodDetail.getFreeConfigObj().getCrock_id() + "");
                String proUnit = fzhiGoodDetail.getPro_unit();
                if (proUnit != null && proUnit.equals("米")) {
                    // Metre lengths are sent multiplied by 100, e.g. 2.5 becomes 250.0; other
                    // units are sent unchanged.
                    map.put("r_length", orderCrock.getR_length() * 100);
                } else {
                    map.put("r_length", orderCrock.getR_length());
                }
                map.put("unit_cost", orderCrock.getUnit_cost() + "");
                map.put("roll_num", "0");
                map.put("order_type", "1");
                result.add(map);
            } else if (orderCrock.getOrder_type() == 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("crock_id", orderCrock.getCrock_id() + "");
                String proUnit = fzhiGoodDetail.getPro_unit();
                if (proUnit != null && proUnit.equals("米")) {
                    map.put("r_length", orderCrock.getR_length() * 100);
                } else {
                    map.put("r_length", orderCrock.getR_length());
                }
                map.put("unit_cost", orderCrock.getUnit_cost() + "");
                map.put("roll_num", orderCrock.getRoll_num() + "");
                map.put("order_type", "0");
                result.add(map);
            }
        }
        addCartApi.setCards(JSONObject.toJSONString(result));
        // Shows a progress dialog with the adding message while the request runs.
        addCartApi.start(new DialogProgressCallBack(context, "正在加入购物车...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络错误");
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    // After success the badge is reloaded, other screens are notified, and the
                    // order list is emptied and the mode reset, so the same items are not added
                    // again.
                    if ("0000".equals(recode)) {
                        showPopupView("成功加入购物车");
                        loadCartNum();
                        sendBroadcast(new Intent("NTF_CartCreate"));

                        // Removing the list from itself empties it while keeping the same instance
                        // that both adapters hold.
                        orderCrockList.removeAll(orderCrockList);
                        autoState = 0;
                        fzhiGoodDetailOrderCrockAdapter.notifyDataSetChanged();
                        fzhiGoodDetailCrockAdapter.notifyDataSetChanged();
                        countPrice();
                    } else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                showToast("服务器繁忙");
            }
        });
    }

    /**
     * 自由铺货
     */
    private void autoOrder() {
        // A free order is refused while single-roll picks exist (state 1).
        if (autoState == 1) {
            showPopupView("自由和自选无法同时加入订单！");
            return;
        }

        // Any existing entry blocks a new free order, so at most one free entry can exist.
        if (orderCrockList.size() > 0) {
            showPopupView("不可以重复自由下单!");
            return;
        }

        String m_s = edt_m.getText().toString();

        // Only text that StringUtil.isInteger accepts is parsed below.
        if (!StringUtil.isInteger(m_s)) {
            showPopupView("请输入整数类型!");
            return;
        }

        // Checked before reading the unit or free config, which come from the loaded detail.
        if (fzhiGoodDetail == null) {
            showPopupView("数据未加载完成");
            return;
        }

        String proUnit = fzhiGoodDetail.getPro_unit();
        float m = Float.parseFloat(m_s);
        // The minimum is one unit.
        if (m < 1) {
            showPopupView("下单至少1" + proUnit);
            return;
        }
        if (proUnit != null && proUnit.equals("米")) {
            // For metres, the limit is divided by 100 before comparison, matching the ×100 scaling
            // addCart applies to metre lengths; other units compare directly.
            if (m > fzhiGoodDetail.getFreeConfigObj().getLimit_len()/100) {
                showPopupView("下单超过库存" + proUnit + "数无法下单");
                return;
            }
        } else {
            if (m > fzhiGoodDetail.getFreeConfigObj().getLimit_len()) {
                showPopupView("下单超过库存" + proUnit + "数无法下单");
                return;
            }
        }


        // Exactly one tier below matches any m of 1 or more. For example, m = 5 uses custom_fee,
        // 50 uses all_fee, and 150 uses single_fee. A tier price of 0 or less refuses the order.
        OrderCrock orderCrock = new OrderCrock();
        if (m >= 1 && m <= 9) {
            if (fzhiGoodDetail.getCustom_fee() <= 0) {
                showPopupView("1-9" + proUnit + "区间价格为0无法下单");
                return;
            }
            orderCrock.setUnit_cost(fzhiGoodDetail.getCustom_fee());
            orderCrock.setPrice(fzhiGoodDetail.getCustom_fee() * m);
        }
        if (m >= 10 && m <= 99) {
            if (fzhiGoodDetail.getAll_fee() <= 0) {
                showPopupView("10-99" + proUnit + "区间价格为0无法下单");
                return;
            }
            orderCrock.setUnit_cost(fzhiGoodDetail.getAll_fee());
            orderCrock.setPrice(fzhiGoodDetail.getAll_fee() * m);
        }
        if (m >= 100) {
            if (fzhiGoodDetail.getSingle_fee() <= 0) {
                showPopupView("100" + proUnit + "以上区间价格为0无法下单");
                return;
            }
            orderCrock.setUnit_cost(fzhiGoodDetail.getSingle_fee());
            orderCrock.setPrice(fzhiGoodDetail.getSingle_fee() * m);
        }
        // -1 and "-" mark the entry as free; addCart substitutes the free config's crock id for
        // the -1.
        orderCrock.setCrock_id(-1);
        orderCrock.setCrock("-");
        orderCrock.setR_length(m);
        orderCrock.setOrder_type(1);

        orderCrock.setRoll_num(0);

        // State 2 blocks later single-roll picks until this entry is removed or the cart add
        // succeeds.
        autoState = 2;
        orderCrockList.add(orderCrock);

        countPrice();
        // Only the order list is refreshed here.
        fzhiGoodDetailOrderCrockAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any request still in flight so its callback does not update views of a destroyed
        // page.
        if (goodDetailApi != null) {
            goodDetailApi.stop();
        }
        if (addCartApi != null) {
            addCartApi.stop();
        }
        if (cartCountApi != null) {
            cartCountApi.stop();
        }
        // Unregisters the receiver registered in initData; it is null when initData returned early
        // for a missing id.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
