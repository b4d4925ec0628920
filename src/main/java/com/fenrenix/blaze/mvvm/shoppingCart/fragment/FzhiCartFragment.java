/*
 * Shows the signed-in user's cart as an expandable list of groups (FzhiCart), each holding items
 * (FzhiSubCart), keeps the item, group and select-all checkboxes consistent, and sums the prices
 * of checked items. initView registers a receiver for login and cart-creation broadcasts, and
 * initData loads the cart only when a BlazeAccount is stored. Every reload goes through loadCart,
 * whether it comes from that start, a pull-to-refresh, the retry view or a broadcast. The shared
 * state in data, cartIds and totalFee is rebuilt by loadCart and calculationFee. The confirm
 * button turns cartIds into a bracketed id list for CreateFzhiOrderActivity.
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
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.fenrenix.blaze.mvvm.mine.activity.CreateFzhiOrderActivity;
import com.fenrenix.blaze.mvvm.shoppingCart.adapter.FzhiCartAdapter;
import com.fenrenix.blaze.mvvm.shoppingCart.model.FzhiCart;
import com.fenrenix.blaze.mvvm.shoppingCart.model.FzhiSubCart;
import com.fenrenix.blaze.mvvm.shoppingCart.service.CartsApi;
import com.fenrenix.blaze.tools.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class FzhiCartFragment extends BaseFragment {
    @BindView(R.id.listView)
    ExpandableListView listView;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_listview)
    RelativeLayout rl_listview;
    @BindView(R.id.check_all)
    CheckBox check_all;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_price)
    TextView tv_price;

    private CartsApi cartsApi;
    private MyReceiver receiver;
    private FzhiCartAdapter fzhiCartAdapter;
    /**
     * Cart groups from the latest successful load; the adapter holds this same list, and every
     * checkbox handler mutates its objects in place.
     */
    private List<FzhiCart> data;
    /**
     * Raw list of the seqid strings of checked items, emptied and refilled by each calculationFee
     * call.
     */
    private List cartIds;
    /**
     * Sum of getCalculate() over checked items as of the last calculationFee call.
     */
    private float totalFee;

    @Override
    public void initView(View rootView) {
        // ldl switches between loading, empty, error and content states for rl_listview.
        ldl.setBindView(rl_listview);
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NTF_Login_Success");
        intentFilter.addAction("NTF_CartCreate");
        // Registered on the host activity, so it is paired with the unregisterReceiver call in
        // onDestroy.
        getActivity().registerReceiver(receiver,intentFilter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_fzhi_cart;
    }

    @Override
    public void initData(View view) {
        // cartIds has to exist before calculationFee runs, which happens on loadCart's success
        // path.
        cartIds = new ArrayList();
        // Without a stored account no request is made, and the list stays as inflated until a
        // login broadcast triggers a load.
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (account != null) {
            loadCart();
        }
    }

    @Override
    public void setListener(View rootView) {
        ldl.setRefreshListener(v -> loadCart());
        refreshLayout.setOnRefreshListener(layout -> loadCart());
        // Select-all copies the checkbox's new state to every group and item, then re-derives
        // check_all and the total from the data.
        check_all.setOnClickListener(v -> {
            boolean isChecked = check_all.isChecked();
            for (FzhiCart cart:data) {
                cart.setChecked(isChecked);
                for (FzhiSubCart sub : cart.getSubArr()){
                    sub.setChecked(isChecked);
                }
            }
            checkAllSelect();
            calculationFee();
            fzhiCartAdapter.notifyDataSetChanged();
        });

        btn_ok.setOnClickListener(v -> {
            // cartIds is rebuilt only by calculationFee, so it holds the selection as of the last
            // checkbox change or load.
            if (cartIds.size()==0) {
                new XPopup.Builder(mActivity)
                        .autoDismiss(true)
                        .asConfirm("提示", "请您先选择购物车商品！","","确定" ,() -> {
                        }, null, true)
                        .show();
                return;
            }

            Intent intent = new Intent(mActivity, CreateFzhiOrderActivity.class);
            // For seqids "12" and "7" this builds "[12,7]"; a single id gives "[12]", since a
            // comma is added only when another id follows.
            StringBuffer idsPar = new StringBuffer();
            idsPar.append("[");
            for (Iterator<String> iterator = cartIds.iterator(); iterator.hasNext();) {
                idsPar.append(iterator.next());
                if(iterator.hasNext()){
                    idsPar.append(",");
                }
            }
            idsPar.append("]");

            intent.putExtra("quick_order_no","");
            intent.putExtra("card_ids",idsPar.toString() );
            startActivity(intent);
        });

    }

    private void loadCart() {
        // Reset before each request; after a successful load it stays unchecked until a toggle
        // calls checkAllSelect.
        check_all.setChecked(false);
        // One CartsApi is reused across reloads; MyReceiver nulls it so that the next loadCart
        // creates a fresh one.
        if (cartsApi == null) cartsApi = new CartsApi();
        cartsApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                ldl.showLoading();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both failure paths hide the bottom bar and end the pull-to-refresh, so the
                // layout does not stay in its refreshing state.
                ldl.showError();
                rl_bottom.setVisibility(View.GONE);
                refreshLayout.finishRefresh();

            }

            @Override
            public void onResponse(String response) {
                // Called before parsing, so the refresh indicator stops even if the JSON handling
                // below throws.
                refreshLayout.finishRefresh();

                JSONObject jsonObject = JSONObject.parseObject(response);
                String recode = jsonObject.getString("recode");
                // Only recode "0000" counts as success; any other code shows the server's msg as a
                // toast, along with the error view.
                if ("0000".equals(recode)) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    String dataStr = result.getString("fzCarts");
                    // Each successful load replaces both the list and the adapter, so earlier
                    // checkbox state is dropped and the checked flags come from the parsed JSON.
                    data = JSONArray.parseArray(dataStr, FzhiCart.class);
                    fzhiCartAdapter = new FzhiCartAdapter(data, mActivity);
                    listView.setAdapter(fzhiCartAdapter);

                    fzhiCartAdapter.setOnCartClickListener(new FzhiCartAdapter.OnCartClickListener() {

                        @Override
                        public void selectGroupClick(int groupPosition, boolean isChecked) {
                            FzhiCart group = data.get(groupPosition);
                            group.setChecked(isChecked);
                            for (FzhiSubCart child : group.getSubArr()) {
                                child.setChecked(isChecked);
                            }
                            checkAllSelect();
                            calculationFee();
                            fzhiCartAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void selectClick(int groupPosition, int childPosition, boolean isChecked) {
                            FzhiCart group = data.get(groupPosition);
                            FzhiSubCart child = group.getSubArr().get(childPosition);
                            child.setChecked(isChecked);

                            boolean isAllCheck = true;
                            for (FzhiSubCart check : group.getSubArr()) {
                                if (!check.isChecked()) {
                                    isAllCheck = false;
                                    break;
                                }
                            }
                            group.setChecked(isAllCheck);
                            checkAllSelect();
                            calculationFee();
                            fzhiCartAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void goodClick(int groupPosition, int childPosition) {
                            FzhiCart group = data.get(groupPosition);
                            FzhiSubCart child = group.getSubArr().get(childPosition);
                            Intent intent = new Intent(mActivity, FzhiGoodDetailActivity.class);
                            // The item's pro_id is passed under the key "seqid"; it is a different
                            // value from the seqid collected into cartIds.
                            intent.putExtra("seqid", child.getPro_id());
                            startActivity(intent);
                        }
                    });

                    // Read right after setAdapter, while no group is expanded, so the row count
                    // matches the group count and the loop expands each group.
                    int groupCount = listView.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        listView.expandGroup(i);
                    }

                    // A missing or empty fzCarts shows the empty view; otherwise the total starts
                    // from the items already marked checked in the response.
                    if (data == null || data.size() == 0) {
                        rl_bottom.setVisibility(View.GONE);
                        ldl.showEmpty();
                    } else {
                        rl_bottom.setVisibility(View.VISIBLE);
                        ldl.showSuccess();
                        calculationFee();
                    }

                } else {
                    rl_bottom.setVisibility(View.GONE);
                    String message = jsonObject.getString("msg");
                    ToastUtil.show(mActivity, message);
                    ldl.showError();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ldl.showError();
                rl_bottom.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Select-all is checked only when every group is checked; an empty data list leaves it
     * checked, because the loop finds nothing unchecked.
     */
    private void checkAllSelect() {
        boolean isAllCheck = true;
        for (FzhiCart group : data) {
            if (!group.isChecked()) {
                isAllCheck = false;
                break;
            }
        }
        check_all.setChecked(isAllCheck);
    }

    /**
     * 计算购物车中商品的价格
     */
    private void calculationFee() {
        // This local total shadows the field and is copied into it after the loop.
        float totalFee = 0;
        // Removing the list from itself empties it before the refill.
        cartIds.removeAll(cartIds);
        for (FzhiCart group : data) {
            for (FzhiSubCart child : group.getSubArr()) {
                if (child.isChecked()) {
                    // For example, two checked items with getCalculate values 12.5 and 7.25 give
                    // 19.75, which is shown as "¥19.75".
                    totalFee += child.getCalculate();
                    cartIds.add(child.getSeqid() + "");
                }
            }
        }
        this.totalFee = totalFee;
        this.tv_price.setText(String.format("¥%.2f", totalFee));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending cart request before the receiver is removed from the activity.
        if (cartsApi != null) cartsApi.stop();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Each login-success or cart-create broadcast drops the current CartsApi and reloads, but only
     * when an account is stored.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            cartsApi = null;
            BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
            if (account != null) {
                loadCart();
            }

        }
    }
}
