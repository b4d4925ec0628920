/*
 * Shows a paged, pull-to-refresh list of Wallet records. initData builds the adapter over the
 * shared wallets list and makes the first request. Pull-down and the layout's retry hook both go
 * through refreshData, which clears the list and restarts at page 1; load-more calls queryWallet
 * directly to fetch the page held in currpage. Each result callback ends both refresh animations
 * and moves the LoadDataLayout between loading, empty, success and error.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.mine.adapter.WfPayAdapter;
import com.fenrenix.blaze.mvvm.mine.model.Wallet;
import com.fenrenix.blaze.mvvm.mine.service.WalletApi;
import com.fenrenix.blaze.tools.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class AllPayActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;

    private List<Wallet> wallets;
    private WfPayAdapter wfPayAdapter;

    private WalletApi walletApi;
    /**
     * True when the next request should show the full-screen loading state. It is set on first
     * load and after any failure, and cleared once a request starts, so later pages and refreshes
     * show only the refresh header.
     */
    private boolean isShowLoading;
    /**
     * Next page to request, 1-based. It advances after each "0000" response and returns to 1 on
     * refresh or failure.
     */
    private int currpage;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_all_pay;
    }

    @Override
    protected void initView() {
        // Lets the LoadDataLayout swap the list for its loading, empty and error states.
        ldl.setBindView(listView);
    }


    @Override
    protected void initData() {
        isShowLoading = true;
        wallets = new ArrayList<>();
        wfPayAdapter = new WfPayAdapter(context, wallets, R.layout.item_wf_pay);
        listView.setAdapter(wfPayAdapter);

        queryWallet();

    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> finish());

        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> queryWallet());
        ldl.setRefreshListener(v -> refreshData());
    }

    private void refreshData() {
        currpage = 1;
        // Empties the shared list in place so the adapter, which holds this same list, sees the
        // change after notify.
        wallets.removeAll(wallets);
        wfPayAdapter.notifyDataSetChanged();
        queryWallet();
    }

    private void queryWallet() {
        // Created on first use only; that first call also sets currpage to 1, since the field
        // starts at 0.
        if (walletApi == null) {
            walletApi = new WalletApi();
            currpage = 1;
        }
        walletApi.setCurrpage(currpage);
        walletApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                if (isShowLoading) ldl.showLoading();
                isShowLoading = false;
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both finish calls run whatever started the request, because one callback serves
                // both refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                currpage = 1;
                ldl.showError();
                isShowLoading = true;
            }

            @Override
            public void onResponse(String response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        List<Wallet> wList = JSONObject.parseArray(jsonObject.getString("result"), Wallet.class);
                        wallets.addAll(wList);
                        wfPayAdapter.notifyDataSetChanged();
                        // A page with fewer than 15 items is taken as the last one; for example, 9
                        // results turns off further load-more.
                        if (wList.size() < 15) refreshLayout.finishLoadMoreWithNoMoreData();
                        currpage++;
                    }
                    // Runs for any parsed response, including a non-"0000" code. In that case the
                    // list is left as it is, and empty or success is chosen from what is already
                    // loaded.
                    if (wallets.size() == 0)
                        ldl.showEmpty();
                    else
                        ldl.showSuccess();
                } catch (Exception e) {
                    // Reached when parsing fails or the result is missing, and handled like a
                    // network failure.
                    ldl.showError();
                    currpage = 1;
                    isShowLoading = true;
                    LogUtil.i("----" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                currpage = 1;
                ldl.showError();
                isShowLoading = true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // walletApi exists only if queryWallet has run at least once.
        if (walletApi != null) {
            walletApi.stop();
        }
    }


}
