/*
 * Shows a paged list of clothing orders by turning each parent order from OrdersApi into a header
 * row, one row per sub-order and a footer row, all kept in the single orderList the adapter draws.
 * initData builds the lists and adapter and loads page 1. setListener sends pull-to-refresh and
 * the LoadDataLayout retry to refreshData, and load-more to loadData; an order-update or pay
 * broadcast also calls refreshData. Row clicks find their parent order through each row's superId,
 * which is its position in clothParentOrderList.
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
import com.fenrenix.blaze.mvvm.goods.activity.ClothGoodDetailActivity;
import com.fenrenix.blaze.mvvm.mine.activity.ClothOrderDetailActivity;
import com.fenrenix.blaze.mvvm.mine.adapter.ClothOrdersItemAdapter;
import com.fenrenix.blaze.mvvm.mine.model.ClothParentOrder;
import com.fenrenix.blaze.mvvm.mine.model.ClothSubOrder;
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
 * 服装 订单列表
 */
public class ClothOrdersItemFragment extends BaseFragment {

    /**
     * Filled by ClothOrdersItemFragment_ViewBinding from the layout ids; these views are null
     * before binding and after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;

    /**
     * Next page to request, starting at 1; each successful reply adds one, and any failure sets it
     * back to 1.
     */
    private int currpage;
    private OrdersApi ordersApi;
    /**
     * Flat row list shared with the adapter, holding a TopOrder, then the sub-orders, then a
     * BottomOrder for each parent, in load order.
     */
    private List<Order> orderList;
    /**
     * Parent orders in load order; a row's superId is its index in this list.
     */
    private List<ClothParentOrder> clothParentOrderList;
    private ClothOrdersItemAdapter clothOrdersItemAdapter;
    /**
     * Next superId to hand out; after each page it equals clothParentOrderList.size(), because
     * both grow by one per parent and are reset together.
     */
    private int index;
    /**
     * True when the next request should show the full-page loading view, which is on the first
     * load and after any failure, but not on pull-refresh or load-more after a success.
     */
    private boolean isShowLoading;
    /**
     * Order filter sent with every request; it stays 0 unless setOrdertype is called.
     */
    private int ordertype;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_cloth_orders_item;
    }

    @Override
    public void initView(View view) {
        // Registered on the host activity, so it keeps receiving until onDestroy unregisters it
        // there.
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
        clothParentOrderList = new ArrayList<>();
        // The adapter is handed orderList; later changes edit that list in place and then call
        // notifyDataSetChanged.
        clothOrdersItemAdapter = new ClothOrdersItemAdapter(mActivity, orderList);
        recyclerView.setAdapter(clothOrdersItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        clothOrdersItemAdapter.setOnOrderClickListener(new ClothOrdersItemAdapter.OnOrderClickListener() {
            @Override
            public void orderClick(ClothSubOrder clothSubOrder) {
                Intent intent = new Intent(mActivity, ClothOrderDetailActivity.class);
                // superId was set in onResponse to the parent's position, so a tap on a sub-order
                // opens its whole parent order.
                intent.putExtra("ClothParentOrder", clothParentOrderList.get(clothSubOrder.getSuperId()));
                startActivity(intent);
            }

            @Override
            public void buyClick(BottomOrder bottomOrder) {
                // Uses the first sub-order's product, so a parent with an empty subArr has none.
                if (clothParentOrderList.get(bottomOrder.getSuperId()).getSubArr().isEmpty()) return;
                Intent intent = new Intent(mActivity, ClothGoodDetailActivity.class);
                intent.putExtra("seqid", clothParentOrderList.get(bottomOrder.getSuperId()).getSubArr().get(0).getPro_id());
                startActivity(intent);
            }

            @Override
            public void submitClick(BottomOrder bottomOrder) {
                Intent intent = new Intent(mActivity, ClothOrderDetailActivity.class);
                intent.putExtra("ClothParentOrder", clothParentOrderList.get(bottomOrder.getSuperId()));
                startActivity(intent);
            }
        });

        // Page 1 with index 0, so the first reply's parents get superIds 0, 1, 2 and so on.
        currpage = 1;
        index = 0;
        loadData();
    }

    @Override
    public void setListener(View view) {
        // Pull-to-refresh and the error view's retry both restart from page 1; load-more asks for
        // currpage as it stands.
        refreshLayout.setOnRefreshListener(refreshlayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadData());
        ldl.setRefreshListener(view1 -> refreshData());
    }

    private void refreshData() {
        currpage = 1;
        index = 0;
        // removeAll with the list itself empties it; both lists are cleared together so superIds
        // keep matching parent positions.
        clothParentOrderList.removeAll(clothParentOrderList);
        orderList.removeAll(orderList);
        // Tells the adapter the rows are gone before the new request returns, so no old row is
        // shown or tapped in the meantime.
        clothOrdersItemAdapter.notifyDataSetChanged();
        loadData();
    }

    private void loadData() {
        // Created on first use and reused for every page; onDestroy stops it.
        if (ordersApi == null) ordersApi = new OrdersApi();
        ordersApi.setCurrpage(currpage);
        ordersApi.setStype(OrdersApi.TypeCloth);//  商品类型
        ordersApi.setOrdertype(ordertype);// 订单类型
        ordersApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                // Shown only while isShowLoading is set, then cleared, so later loads rely on the
                // refresh header and footer instead.
                if (isShowLoading) ldl.showLoading();
                isShowLoading = false;
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are finished because the request may have come from either a
                // refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ldl.showError();
                // Reset so the next load, whether retry or load-more, asks for page 1, which the
                // page-1 branch in onResponse then uses to replace the list.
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
                    // Any other recode leaves the lists, currpage and ldl as they were; only the
                    // indicators have been stopped.
                    if ("0000".equals(recode)) {
                        List<ClothParentOrder> clothParentOrders = JSONObject.parseArray(resJson.getString("result"), ClothParentOrder.class);
                        // A page-1 reply replaces the rows shown, so a load after a failure does not
                        // add page 1 to them again.
                        if (currpage == 1) {
                            index = 0;
                            clothParentOrderList.removeAll(clothParentOrderList);
                            orderList.removeAll(orderList);
                        }
                        // Appended before the rows are built, so each parent's superId equals its
                        // position here.
                        clothParentOrderList.addAll(clothParentOrders);
                        // Example: a page with parent A (two sub-orders) and then B (one) adds
                        // Top0, Sub0, Sub0, Bottom0, Top1, Sub1, Bottom1, and index goes from 0 to
                        // 2.
                        for (ClothParentOrder clothParentOrder : clothParentOrders) {
                            // header
                            TopOrder topOrder = new TopOrder();
                            topOrder.setStyle(1);
                            topOrder.setSysState(clothParentOrder.getSys_state());
                            topOrder.setPayState(clothParentOrder.getPay_state());
                            topOrder.getStateStr();
                            topOrder.setOutTradeNo("订单号：" + clothParentOrder.getOut_trade_no());
                            topOrder.setCreateTime("订单时间：" + clothParentOrder.getCreatetime());
                            topOrder.setSuperId(index);
                            orderList.add(topOrder);
                            // body
                            for (ClothSubOrder clothSubOrder : clothParentOrder.getSubArr()) {
                                clothSubOrder.setSuperId(index);
                                orderList.add(clothSubOrder);
                            }
                            // bottom
                            BottomOrder bottomOrder = new BottomOrder();
                            // Example: three sub-orders give 共3件商品, and a total_fee of 12.5 gives
                            // 12.50.
                            bottomOrder.setCountStr(String.format("共%d件商品", clothParentOrder.getSubArr().size()));
                            bottomOrder.setTotalPrice(String.format("%.2f", clothParentOrder.getTotal_fee()));
                            bottomOrder.setSysState(clothParentOrder.getSys_state());
                            bottomOrder.setPayState(clothParentOrder.getPay_state());
                            bottomOrder.getBtnStr();
                            bottomOrder.setSuperId(index);
                            orderList.add(bottomOrder);
                            index++;
                        }
                        clothOrdersItemAdapter.notifyDataSetChanged();
                        // A page with fewer than 15 parents is taken as the last and turns
                        // load-more off; a last page of exactly 15 leaves it on until the next,
                        // empty page.
                        if (clothParentOrders.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        currpage++;
                        // Checks the whole list, not just this page, so an empty later page still
                        // shows success over the rows already loaded.
                        if (orderList.size() == 0) {
                            ldl.showEmpty();
                        } else {
                            ldl.showSuccess();
                        }
                    }
                } catch (Exception e) {
                    // Reached when the body or its result does not parse; the indicators were
                    // already finished at the top of the try.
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
        // Stops the request object only if a load ever created it, then removes the receiver that
        // initView registered.
        if (ordersApi != null) ordersApi.stop();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Must be called before initData to affect the first request; a later call applies from the
     * next loadData.
     */
    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    private MyReceiver receiver;

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast drops every loaded page and reloads from page 1.
            refreshData();
        }
    }
}
