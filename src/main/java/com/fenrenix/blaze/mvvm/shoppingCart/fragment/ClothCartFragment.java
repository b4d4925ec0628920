/*
 * Loads the user's cloth cart through CartsApi and shows it by store in an expandable list. Items,
 * stores or everything can be checked, which gives a running total and the cart ids for checkout.
 * Selection is held in the isChecked flags of ClothCart and ClothSubCart. Every change follows the
 * same order (set the flags, checkAllSelect, calculationFee, notifyDataSetChanged), which keeps
 * the select-all box, total, cartIds and rows in step. The cart loads at start when a BlazeAccount
 * is stored, on pull-to-refresh or retry, and when a login or cart-creation broadcast arrives.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseFragment;
import com.fenrenix.blaze.mvvm.goods.activity.ClothGoodDetailActivity;
import com.fenrenix.blaze.mvvm.mine.activity.CreateClothOrderActivity;
import com.fenrenix.blaze.mvvm.shoppingCart.adapter.ClothCartAdapter;
import com.fenrenix.blaze.mvvm.shoppingCart.model.ClothCart;
import com.fenrenix.blaze.mvvm.shoppingCart.model.ClothSubCart;
import com.fenrenix.blaze.mvvm.shoppingCart.service.CartsApi;
import com.fenrenix.blaze.tools.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ClothCartFragment extends BaseFragment {
    @BindView(R.id.listView)
    ExpandableListView listView;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    //底部合计按钮
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_listview)
    RelativeLayout rl_listview;
    @BindView(R.id.check_all)
    CheckBox check_all;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    //合计金额
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * A new adapter replaces this one on each successful load.
     */
    private ClothCartAdapter clothCartAdapter;
    /**
     * Set only by a successful load, and shared with the adapter as the list the selection
     * handlers change.
     */
    private List<ClothCart> data;
    /**
     * Holds the seqid of each checked item as a String; calculationFee rebuilds it from the flags.
     */
    private List cartIds;
    /**
     * Sum of getCalculate over the checked items, recomputed in full by calculationFee.
     */
    private float totalFee;
    private CartsApi cartsApi;
    /**
     * Registered in initView and unregistered on the same activity in onDestroy.
     */
    private MyReceiver receiver;
    //设置布局
    @Override
    public int setLayoutId() {
        return R.layout.fragment_cloth_cart;
    }
    //初始化布局
    @Override
    public void initView(View view) {
        ldl.setBindView(rl_listview);
        // Only pull-to-refresh is used here, so load-more is marked as having no more data.
        refreshLayout.finishLoadMoreWithNoMoreData();
        //先登录，再添加购物车
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NTF_Login_Success");
        intentFilter.addAction("NTF_CartCreate");
        // The two actions are a login success and a newly created cart entry; either one triggers
        // a reload through MyReceiver.
        getActivity().registerReceiver(receiver, intentFilter);
    }
    //初始化数据
    @Override
    public void initData(View view) {
        // Created before the first loadCart, whose success path calls calculationFee on it.
        cartIds = new ArrayList();
        // With no stored account no request is made, and the list waits for the login broadcast.
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (null!=account){
            loadCart();
        }
    }
    //设置监听
    @Override
    public void setListener(View view) {
        //1.上拉下拉监听事件
        refreshLayout.setOnRefreshListener(refreshLayout -> loadCart());

        ldl.setRefreshListener(v -> {
            loadCart();
        });

        //2.checkBox事件跟选决断
        check_all.setOnClickListener(v -> {
            // The box has already toggled, so its new state is pushed down to every store and
            // every item.
            boolean isChecked = check_all.isChecked();
            for (ClothCart shopCart : data) {
                shopCart.setChecked(isChecked);
                for (ClothSubCart goodsInfo : shopCart.getSubArr()) {
                    goodsInfo.setChecked(isChecked);
                }
            }
            // The flags are set first, then the select-all box is synced, then the total and ids
            // are rebuilt, and only then are the rows redrawn.
            checkAllSelect();
            calculationFee();
            clothCartAdapter.notifyDataSetChanged();
        });
        //3.判断提示购物车是否选择了商品
        btn_ok.setOnClickListener(v -> {
            // With nothing checked, a confirm popup with only a confirm button is shown instead of
            // opening checkout.
            if(cartIds.size() == 0){
                new XPopup.Builder(mActivity)
                        .autoDismiss(true)
                        .asConfirm("提示", "请您先选择购物车商品！", "",
                                "确定", () -> {

                                }, null, true)
                        .show();
            }else {
                Intent intent = new Intent(mActivity, CreateClothOrderActivity.class);
                // Ids "12" and "15" are joined into "[12,15]"; the ids are not quoted.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("[");
                for (Iterator iterator = cartIds.iterator(); iterator.hasNext(); ) {
                    String next = (String) iterator.next();
                    stringBuffer.append(next);
                    //如果有下一个对象就添加逗号分割
                    if(iterator.hasNext()){
                        stringBuffer.append(",");
                    }
                }
                stringBuffer.append("]");
                // CreateClothOrderActivity receives the joined ids under the key "card_ids".
                intent.putExtra("card_ids",stringBuffer.toString());
                startActivity(intent);
            }
        });
    }

    //加载布疋购物车
    private void loadCart() {
        // The select-all box is cleared before each load. The load itself never recomputes it;
        // only later selection changes do.
        check_all.setChecked(false);
        // Reused between loads. MyReceiver sets it to null so the next load creates a fresh one.
        if(cartsApi == null)cartsApi = new CartsApi();
        cartsApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                ldl.showLoading();
            }
            @Override
            public void onFailure(Request request, Exception e) {
                // On failure the totals bar is hidden and the refresh spinner stopped, as in
                // onError.
                ldl.showError();
                rl_bottom.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
            }
            @Override
            public void onResponse(String response) {
                // The spinner stops before parsing, so it ends whatever code the server returns.
                refreshLayout.finishRefresh();
                JSONObject shopCartObj=JSONObject.parseObject(response);
                // Only recode "0000" counts as success; any other code shows the server's msg and
                // the error state.
                if ("0000".equals(shopCartObj.getString("recode"))) {
                    // Cart entries are read from result.clothesCarts and parsed with their
                    // sub-lists into ClothCart objects.
                    String results=shopCartObj.getJSONObject("result").getString("clothesCarts");
                    data = JSONArray.parseArray(results,ClothCart.class);
                    clothCartAdapter = new ClothCartAdapter(data,mActivity);
                    listView.setAdapter(clothCartAdapter);
                    // The listener is set right after the adapter, before the list can deliver a
                    // click.
                    clothCartAdapter.setOnCartClickListener(new ClothCartAdapter.OnCartClickListener() {
                        //店铺的选跟决断
                        @Override
                        public void selectGroupClick(int groupPosition, boolean isChecked) {
                            // A store click gives the store and all of its items the same state.
                            ClothCart clothCart = data.get(groupPosition);
                            clothCart.setChecked(isChecked);
                            for (ClothSubCart goodsInfo : clothCart.getSubArr()) {
                                goodsInfo.setChecked(isChecked);
                            }
                            checkAllSelect();
                            calculationFee();
                            clothCartAdapter.notifyDataSetChanged();
                        }
                        //店铺中商品的选跟决断
                        @Override
                        public void selectClick(int groupPosition, int childPosition, boolean isChecked) {
                            ClothCart shopCart = data.get(groupPosition);
                            ClothSubCart goodsInfo = shopCart.getSubArr().get(childPosition);
                            goodsInfo.setChecked(isChecked);
                            // A store is checked only when all of its items are. With three items,
                            // unchecking one unchecks the store, and checking the last unchecked
                            // one checks it.
                            boolean isAllChecked = true;
                            for (ClothSubCart info : shopCart.getSubArr()) {
                                if (!info.isChecked()) {
                                    isAllChecked = false;
                                    break;
                                }
                            }
                            shopCart.setChecked(isAllChecked);
                            checkAllSelect();
                            calculationFee();
                            clothCartAdapter.notifyDataSetChanged();
                        }
                        //点击去商品详情页
                        @Override
                        public void goodClick(int groupPosition, int childPosition) {
                            ClothSubCart goodsInfo = data.get(groupPosition).getSubArr().get(childPosition);
                            Intent intent=new Intent(mActivity, ClothGoodDetailActivity.class);
                            intent.putExtra("seqid",goodsInfo.getPro_id());
                            startActivity(intent);
                        }
                    });
                    //展开ExpandableListView
                    int groupCount = listView.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        listView.expandGroup(i);
                    }
                    // The empty check comes after the adapter is set, so an empty result still
                    // replaces the old rows.
                    if (null==data || data.size()==0){
                        ldl.showEmpty();
                        rl_bottom.setVisibility(View.GONE);
                    }else {
                        rl_bottom.setVisibility(View.VISIBLE);
                        ldl.showSuccess();
                        // The total starts from any checked flags already present in the parsed
                        // data.
                        calculationFee();
                    }
                }else {
                    String message=shopCartObj.getString("msg");
                    ToastUtil.show(mActivity,message);
                    rl_bottom.setVisibility(View.GONE);
                    ldl.showError();
                }
            }
            @Override
            public void onError(Response response, int responseCode, Exception e) {
                ldl.showError();
                rl_bottom.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
            }
        });
    }

    //决断是否全选的方法
    private void checkAllSelect() {
        // True only if every store is checked; an empty list leaves it true.
        boolean result = true;
        for (ClothCart shopCart : data) {
            if (!shopCart.isChecked()) {
                result = false;
                break;
            }
        }
        check_all.setChecked(result);
    }

    //结算方法
    private void calculationFee() {
        totalFee = 0;
        // Removing the list's own elements empties it before the ids are collected again.
        cartIds.removeAll(cartIds);
        for (ClothCart shopCart : data) {
            for (ClothSubCart goodsInfo : shopCart.getSubArr()) {
                if (goodsInfo.isChecked()) {
                    // Two checked items at 12.50 and 30.00 give a total of 42.50 and add both
                    // seqids.
                    totalFee += goodsInfo.getCalculate();
                    // Appending "" turns the seqid into the String the checkout button casts to.
                    cartIds.add(goodsInfo.getSeqid()+"");
                }
            }
        }
        tv_price.setText(String.format("¥%.2f", totalFee));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any request still running, so its callbacks do not update a destroyed view.
        if(cartsApi != null) cartsApi.stop();
        getActivity().unregisterReceiver(this.receiver);
    }

    /**
     * Drops cartsApi so loadCart creates a new one, then reloads only if an account is stored.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            cartsApi = null;
            BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
            if (null!=account){
                loadCart();
            }
        }
    }
}
