/*
 * Shows a paged list of a store's goods under a header image that holds the store logo, and opens
 * a goods detail screen when an item is tapped. initData builds the list and adapter, reads the
 * store id and name from the launching intent, then calls refreshData. refreshData resets to page
 * 1, clears the list and calls loadData. Pull-to-refresh, load-more and the error view's retry all
 * reuse this path. loadData sends a StoreprosApi request for currpage. Its callback appends
 * results, advances currpage on success and switches ldl between loading, empty, error and success
 * states.
 */
package com.fenrenix.blaze.mvvm.goods.activity;

import android.content.Intent;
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
import com.fenrenix.blaze.mvvm.goods.adapter.ClothStoreAdapter;
import com.fenrenix.blaze.mvvm.goods.service.StoreprosApi;
import com.fenrenix.blaze.mvvm.home.model.SkillGood;
import com.fenrenix.blaze.tools.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ClothStoreActivity extends BaseActivity {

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
     * The adapter and the list share one List instance, so changes to skillGoodList must be
     * followed by notifyDataSetChanged.
     */
    private ClothStoreAdapter clothStoreAdapter;
    private List<SkillGood> skillGoodList;

    /**
     * This is the page to request next. It starts at 1 on each refresh and increases by one only
     * after a response that leaves the list non-empty.
     */
    private int currpage;
    /**
     * Created lazily on the first load and reused afterwards. It is stopped in onDestroy.
     */
    private StoreprosApi storeprosApi;
    private int storeId;
    /**
     * Header image added above the list rows. It later shows the store logo.
     */
    private ImageView iv;

    private String storeName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cloth_store;
    }

    @Override
    protected void initView() {
        // ldl swaps the list with loading, empty or error views.
        ldl.setBindView(listView);
        iv = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(layoutParams);
        // The header shifts the ListView item positions, which the click listener below corrects
        // for.
        listView.addHeaderView(iv);

    }

    @Override
    protected void initData() {
        skillGoodList = new ArrayList<>();
        clothStoreAdapter = new ClothStoreAdapter(context,skillGoodList);
        listView.setAdapter(clothStoreAdapter);
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            // positions include the header image
            int index = position - listView.getHeaderViewsCount();
            if (index < 0 || index >= skillGoodList.size()) {
                return;
            }
            SkillGood skillGood = skillGoodList.get(index);
            Intent intent = new Intent(context, ClothGoodDetailActivity.class);
            intent.putExtra("seqid",skillGood.getSeqid());
            startActivity(intent);
        });
        // A missing extra yields store id 0, and the request is still sent with that id.
        storeId = getIntent().getIntExtra("storeId",0);
        storeName = getIntent().getStringExtra("storeName");
        // If no store name was passed, a fixed fallback title is shown instead.
        toolbar_title.setText(isNull(storeName) ? "服装店铺" : storeName);
        refreshData();
    }

    private void refreshData() {
        this.currpage = 1;
        // removeAll with the list itself as argument empties the list in place, keeping the
        // instance the adapter holds.
        skillGoodList.removeAll(skillGoodList);
        clothStoreAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> finish());
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        ldl.setRefreshListener(view -> refreshData());
    }

    private void loadData() {
        // The loading view is shown only when the API object is first created. Later refreshes and
        // page loads rely on the refresh layout's own indicator.
        if (storeprosApi == null){
            storeprosApi = new StoreprosApi();
            ldl.showLoading();
        }
        storeprosApi.setCurrpage(currpage);
        storeprosApi.setStype(1);
        storeprosApi.setStore_id(storeId);
        // The callback does not know whether a refresh or a load-more started it, so every outcome
        // finishes both indicators.
        storeprosApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ldl.showError();
            }

            @Override
            public void onResponse(String response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // Only recode "0000" counts as success. Any other code leaves the list as it
                    // was and shows the error state.
                    if ("0000".equals(jsonObject.getString("recode"))){
                        JSONObject result = jsonObject.getJSONObject("result");
                        String goodsListJson = result.getString("clothos");
                        String logo = result.getString("logo");
                        // A logo is loaded only when it starts with "http". Otherwise the header
                        // image keeps whatever it showed before.
                        if (!isNull(logo) && logo.startsWith("http")){
                            Glide.with(context).load(logo).into(iv);
                        }

                        List<SkillGood> skillGoods = JSONArray.parseArray(goodsListJson, SkillGood.class);
                        // Pages are assumed to hold 15 items. For example, a page 1 with 15 items
                        // sets currpage to 2. A page 2 with 7 items marks no more data and sets
                        // currpage to 3.
                        if (skillGoods.size() < 15){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        skillGoodList.addAll(skillGoods);
                        clothStoreAdapter.notifyDataSetChanged();
                        // An empty total list shows the empty view and leaves currpage unchanged,
                        // so the next request asks for the same page.
                        if (skillGoodList.size() == 0){
                            ldl.showEmpty();
                        }else {
                            currpage++;
                            ldl.showSuccess();
                        }
                    }else {
                        ldl.showError();
                    }
                } catch (Exception e) {
                    ldl.showError();
                    LogUtil.i("09090909 "+e.getMessage());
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
        if (storeprosApi != null){
            // Stopping the request keeps its callback from touching the views after the activity
            // is destroyed.
            storeprosApi.stop();
        }
    }
}
