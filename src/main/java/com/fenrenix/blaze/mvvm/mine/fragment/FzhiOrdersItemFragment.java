/*
 * Shows a paged list of Fzhi orders by turning each FzhiParentOrder from OrdersApi into a header
 * row, its sub-order rows and a footer row in one orderList that FzhiOrdersItemAdapter draws.
 * initData builds the lists and adapter and requests page 1. Pull-to-refresh, the error view's
 * retry and the order-update or pay broadcasts all go through refreshData, while load-more calls
 * loadData directly. Unlike the header and footer rows for clothing orders, these rows also carry
 * clear type and pay type. Clicks look up the parent order through the row's superId.
 */
package com.fenrenix.blaze.mvvm.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseFragment;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.fenrenix.blaze.mvvm.mine.activity.FzhiOrderDetailActivity;
import com.fenrenix.blaze.mvvm.mine.adapter.FzhiOrdersItemAdapter;
import com.fenrenix.blaze.mvvm.mine.model.FzhiParentOrder;
import com.fenrenix.blaze.mvvm.mine.model.FzhiSubOrder;
import com.fenrenix.blaze.mvvm.mine.model.Order;
import com.fenrenix.blaze.mvvm.mine.model.bean.BottomOrder;
import com.fenrenix.blaze.mvvm.mine.model.bean.TopOrder;
import com.fenrenix.blaze.mvvm.mine.service.OrdersApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 订单列表
 */
public class FzhiOrdersItemFragment extends BaseFragment {
    /**
     * Filled by FzhiOrdersItemFragment_ViewBinding; these views are null before binding and after
     * unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;

    /**
     * Page sent on the next request; it starts at 1, rises by one per successful reply and returns
     * to 1 on any failure.
     */
    private int currpage;
    private OrdersApi ordersApi;
    /**
     * Rows for the adapter, with every parent contributing its TopOrder, then its sub-orders, then
     * its BottomOrder.
     */
    private List<Order> orderList;
    /**
     * Parents in the order received; the superId of every row points into this list.
     */
    private List<FzhiParentOrder> fzhiParentOrderList;
    private FzhiOrdersItemAdapter fzhiOrdersItemAdapter;
    /**
     * superId for the next parent; it always matches fzhiParentOrderList.size() once a page is
     * added, since both are cleared together and grow together.
     */
    private int index;
    /**
     * Set on the first load and after failures so that only those requests cover the list with the
     * loading view.
     */
    private boolean isShowLoading;
    /**
     * Sent with each request; getInstance does not set it, so it is 0 unless setOrdertype is
     * called.
     */
    private int ordertype;

    public static FzhiOrdersItemFragment getInstance() {
        FzhiOrdersItemFragment fragment = new FzhiOrdersItemFragment();
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_fzhi_orders_item;
    }

    @Override
    public void initView(View view) {
        // Registered on the activity, so it lives until onDestroy removes it.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_OrderUpdate");
        filter.addAction("NTF_Pay");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void initData(View view) {
        isShowLoading = true;
        orderList = new ArrayList<>();
        fzhiParentOrderList = new ArrayList<>();
        // The adapter is handed orderList; rows change by editing that list in place and then
        // calling notifyDataSetChanged.
        fzhiOrdersItemAdapter = new FzhiOrdersItemAdapter(mActivity, orderList);
        recyclerView.setAdapter(fzhiOrdersItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        fzhiOrdersItemAdapter.setOnOrderClickListener(new FzhiOrdersItemAdapter.OnOrderClickListener() {
            @Override
            public void orderClick(FzhiSubOrder fzhiSubOrder) {
                Intent intent = new Intent(mActivity, FzhiOrderDetailActivity.class);
                // Opens the whole parent order of the tapped sub-order, found by the superId given
                // in onResponse.
                intent.putExtra("FzhiParentOrder", fzhiParentOrderList.get(fzhiSubOrder.getSuperId()));
                startActivity(intent);
            }

            @Override
            public void buyClick(BottomOrder bottomOrder) {
                // Uses the first sub-order's product, so a parent with an empty subArr has none.
                if (fzhiParentOrderList.get(bottomOrder.getSuperId()).getSubArr().isEmpty()) return;
                Intent intent = new Intent(mActivity, FzhiGoodDetailActivity.class);
                intent.putExtra("seqid", fzhiParentOrderList.get(bottomOrder.getSuperId()).getSubArr().get(0).getPro_id());
                startActivity(intent);
            }

            @Override
            public void submitClick(BottomOrder bottomOrder) {
                Intent intent = new Intent(mActivity, FzhiOrderDetailActivity.class);
                intent.putExtra("FzhiParentOrder", fzhiParentOrderList.get(bottomOrder.getSuperId()));
                startActivity(intent);
            }
        });

        // Starts at page 1 with index 0, so the first reply's parents get superIds 0, 1, 2 and so
        // on.
        currpage = 1;
        index = 0;
        loadData();
    }

    @Override
    public void setListener(View view) {
        // Refresh and retry start over from page 1, while load-more continues from currpage.
        refreshLayout.setOnRefreshListener(refreshlayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadData());
        ldl.setRefreshListener(view1 -> refreshData());
    }

    private void refreshData() {
        currpage = 1;
        index = 0;
        // Emptying both lists at once keeps superIds in step with parent positions; removeAll of
        // the list itself removes everything.
        fzhiParentOrderList.removeAll(fzhiParentOrderList);
        orderList.removeAll(orderList);
        // Clears the rows on screen before the request goes out, so taps cannot reach rows that
        // are no longer in the lists.
        fzhiOrdersItemAdapter.notifyDataSetChanged();
        loadData();
    }

    private void loadData() {
        // A single OrdersApi is kept for all pages and is stopped in onDestroy.
        if (ordersApi == null) ordersApi = new OrdersApi();
        ordersApi.setCurrpage(currpage);
        ordersApi.setStype(OrdersApi.TypeFzhi);//  商品类型
        ordersApi.setOrdertype(ordertype);// 订单类型
        ordersApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                // The full-page loader appears once, then the flag clears, so later loads use only
                // the refresh header and footer.
                if (isShowLoading) ldl.showLoading();
                isShowLoading = false;
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Finishes both indicators, since either a refresh or a load-more may be waiting.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ldl.showError();
                // With currpage back at 1, the next retry or load-more fetches page 1, and
                // onResponse then replaces the list rather than adding to it.
                currpage = 1;
                isShowLoading = true;
            }

            @Override
            public void onResponse(String response) {
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    JSONObject resJson = JSONObject.parseObject(response);
                    String recode = resJson.getString("recode");
                    // Any other recode changes nothing besides stopping the indicators.
                    if ("0000".equals(recode)) {
                        List<FzhiParentOrder> fzhiParentOrders = JSONObject.parseArray(resJson.getString("result"), FzhiParentOrder.class);
                        // A page-1 reply replaces the rows shown, so a load after a failure does not
                        // add page 1 to them again.
                        if (currpage == 1) {
                            index = 0;
                            fzhiParentOrderList.removeAll(fzhiParentOrderList);
                            orderList.removeAll(orderList);
                        }
                        // Added first, so each parent's superId below equals its index here.
                        fzhiParentOrderList.addAll(fzhiParentOrders);
                        // Example: after a first page of 15 parents index is 15, so the first
                        // parent of page 2 gets superId 15, which is its place in
                        // fzhiParentOrderList.
                        for (FzhiParentOrder fzhiParentOrder : fzhiParentOrders) {
                            // header
                            TopOrder topOrder = new TopOrder();
                            topOrder.setStyle(1);
                            topOrder.setSysState(fzhiParentOrder.getSys_state());
                            topOrder.setPayState(fzhiParentOrder.getPay_state());
                            // Clear type and pay type are copied to both header and footer,
                            // together with the two states.
                            topOrder.setClearType(fzhiParentOrder.getClear_type());
                            topOrder.setPayType(fzhiParentOrder.getPay_type());
                            topOrder.getStateStr();
                            topOrder.setOutTradeNo("订单号：" + fzhiParentOrder.getOut_trade_no());
                            topOrder.setCreateTime("订单时间：" + fzhiParentOrder.getCreatetime());
                            topOrder.setSuperId(index);
                            orderList.add(topOrder);
                            // body
                            for (FzhiSubOrder fzhiSubOrder : fzhiParentOrder.getSubArr()) {
                                fzhiSubOrder.setSuperId(index);
                                orderList.add(fzhiSubOrder);
                            }
                            // bottom
                            BottomOrder bottomOrder = new BottomOrder();
                            // Example: two sub-orders give 共2件商品, and a total_fee of 8 is shown as
                            // 8.00.
                            bottomOrder.setCountStr(String.format("共%d件商品", fzhiParentOrder.getSubArr().size()));
                            bottomOrder.setTotalPrice(String.format("%.2f", fzhiParentOrder.getTotal_fee()));
                            bottomOrder.setSysState(fzhiParentOrder.getSys_state());
                            bottomOrder.setPayState(fzhiParentOrder.getPay_state());
                            bottomOrder.setClearType(fzhiParentOrder.getClear_type());
                            bottomOrder.setPayType(fzhiParentOrder.getPay_type());
                            bottomOrder.getBtnStr();
                            bottomOrder.setSuperId(index);
                            orderList.add(bottomOrder);
                            index++;
                        }
                        fzhiOrdersItemAdapter.notifyDataSetChanged();
                        // Fewer than 15 parents ends paging; if the last page has exactly 15,
                        // paging ends only after the next request returns an empty page.
                        if (fzhiParentOrders.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        currpage++;
                        // Counts every loaded row, so the empty view shows only when no page has
                        // produced any rows.
                        if (orderList.size() == 0) {
                            ldl.showEmpty();
                        } else {
                            ldl.showSuccess();
                        }
                    }
                } catch (Exception e) {
                    // Reached when the body or its result fails to parse; the indicators were
                    // already finished above.
                    ldl.showError();
                    currpage = 1;
                    isShowLoading = true;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ldl.showError();
                currpage = 1;
                isShowLoading = true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop runs only if a request was ever made; the receiver added in initView is then
        // removed from the activity.
        if (ordersApi != null) ordersApi.stop();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Takes effect for the first request only if called before initData; after that it applies
     * from the next loadData.
     */
    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    private MyReceiver receiver;

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast discards all loaded pages and fetches page 1 again.
            refreshData();
        }
    }
}
