/*
 * Shows one store's goods in a paged list, with the store's logo as an image header above the
 * items. initView adds the header, and initData wires the adapter and item clicks, reads the store
 * id and name from the launching intent, then calls refreshData. refreshData clears the shared
 * list, resets the page to 1 and calls loadData. loadData asks StoreprosApi for the page in
 * currpage and appends the result, so pull-to-refresh, load-more and the error-retry button all
 * funnel through these two methods. onDestroy stops any request still running.
 */
package com.fenrenix.blaze.mvvm.goods.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.goods.service.StoreprosApi;
import com.fenrenix.blaze.mvvm.home.adapter.SeckillAdapter;
import com.fenrenix.blaze.mvvm.home.model.SkillGood;
import com.fenrenix.blaze.tools.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 纺织店铺
 */
public class FzhiStoreActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;

    /**
     * Holds the store logo. It is a list header, so item click positions are offset by the header
     * count.
     */
    private ImageView iv;
    private int storeId;
    private String storeName;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<SkillGood> skillGoodList;
    private SeckillAdapter seckillAdapter;

    /**
     * Created on the first loadData call, reused for every later page, and stopped in onDestroy.
     */
    private StoreprosApi storeprosApi;
    /**
     * Next page to request, starting at 1. refreshData resets it, and onResponse advances it after
     * a successful response that leaves the list non-empty.
     */
    private int currpage;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fzhi_store;
    }

    @Override
    protected void initView() {
        ldl.setBindView(listView);

        iv = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(layoutParams);
        listView.addHeaderView(iv);
    }

    @Override
    protected void initData() {
        skillGoodList = new ArrayList<>();
        seckillAdapter = new SeckillAdapter(context, skillGoodList);
        listView.setAdapter(seckillAdapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            LogUtil.e("position:" + position);
            LogUtil.e("listView.getHeaderViewsCount()" + listView.getHeaderViewsCount());

            // With one header, a tap at position 3 maps to item index 2.
            int index = position - listView.getHeaderViewsCount();
            // the logo header is not a goods item
            if (index < 0) {
                return;
            }
            SkillGood skillGood = skillGoodList.get(index);
            Intent intent = new Intent(context, FzhiGoodDetailActivity.class);
            intent.putExtra("seqid", skillGood.getSeqid());
            startActivity(intent);

        });

        // Falls back to store id 0 when the intent has no "storeId" extra.
        storeId = getIntent().getIntExtra("storeId", 0);
        storeName = getIntent().getStringExtra("storeName");
        toolbar_title.setText(isNull(storeName) ? "纺织店铺" : storeName);
        refreshData();
    }

    private void refreshData() {
        currpage = 1;
        // Removing the list from itself empties it. The adapter is told before loading so old rows
        // vanish at once.
        skillGoodList.removeAll(skillGoodList);
        seckillAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // Refresh restarts from page 1. Load-more keeps the current items and requests currpage.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        ldl.setRefreshListener(v -> refreshData());
    }

    private void loadData() {
        // The full-screen loading state shows only on the first request. Later pages rely on the
        // refresh layout's own indicators.
        if (null == storeprosApi) {
            storeprosApi = new StoreprosApi();
            ldl.showLoading();
        }
        storeprosApi.setCurrpage(currpage);
        storeprosApi.setStype(0);
        storeprosApi.setStore_id(storeId);

        storeprosApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both finish calls are made because the request may have come from either a
                // refresh or a load-more gesture.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ldl.showError();
            }

            @Override
            public void onResponse(String result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JSONObject js = JSONObject.parseObject(result);
                    String recode = js.getString("recode");
                    // Only recode "0000" is handled. Any other code leaves the list unchanged and
                    // shows the error state.
                    if ("0000".equals(recode)) {
                        JSONObject resultJs = js.getJSONObject("result");

                        String goodsListJson = resultJs.getString("fzhis");
                        String logo = resultJs.getString("logo");
                        // Only a logo string starting with "http" is loaded, which also covers
                        // "https".
                        if (!isNull(logo) && logo.startsWith("http")) {
                            Glide.with(context).load(logo).into(iv);
                        }
                        List<SkillGood> skillGoods = JSONArray.parseArray(goodsListJson, SkillGood.class);
                        // A page with fewer than 15 items is treated as the last one. For example,
                        // 12 items turns off further load-more.
                        if (skillGoods.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        skillGoodList.addAll(skillGoods);
                        seckillAdapter.notifyDataSetChanged();
                        // Empty means the whole accumulated list is empty, not just this page.
                        // Otherwise the page counter moves on and content is shown.
                        if (skillGoodList.size() == 0) {
                            ldl.showEmpty();
                        } else {
                            currpage++;
                            ldl.showSuccess();
                        }
                    } else {
                        ldl.showError();
                    }
                } catch (Exception e) {
                    // A malformed body, such as a missing "result" object or "fzhis" array, ends
                    // up in the error state.
                    ldl.showError();
                    LogUtil.i("09090909 " + e.getMessage());
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ldl.showError();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The api exists only if loadData has run at least once.
        if (null != storeprosApi) {
            storeprosApi.stop();
        }
    }


}
