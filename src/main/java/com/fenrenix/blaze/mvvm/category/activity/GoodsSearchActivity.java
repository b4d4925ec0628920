/*
 * Shows a paged, sortable list of goods fetched through SearchApi and opens a detail screen for
 * the tapped item. initData reads the category, keyword and goods type from the launching intent
 * and makes the first request. The sort buttons, the search button, pull-to-refresh and the error
 * retry all change the query fields. They then either restart from page 1 (refreshData or
 * searchAction) or request the next page through loadGoodsSearch. The response callback appends
 * parsed items to a list shared with the adapter and advances currpage. The flags isShowLoading
 * and isSearch are set before each request and choose between the full-page loading view and a
 * dialog.
 */
package com.fenrenix.blaze.mvvm.category.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.category.adapter.GoodsSearchAdapter;
import com.fenrenix.blaze.mvvm.category.model.GoodSearch;
import com.fenrenix.blaze.mvvm.category.service.SearchApi;
import com.fenrenix.blaze.mvvm.goods.activity.ClothGoodDetailActivity;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.fenrenix.blaze.sys.AppManager;
import com.fenrenix.blaze.tools.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class GoodsSearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;
    /**
     * Backing list shared by reference with the adapter; pages are appended to it, and restarts
     * empty it in place so the adapter keeps seeing the same list.
     */
    private List<GoodSearch> goodSearchList;
    private GoodsSearchAdapter goodsSearchAdapter;
    @BindView(R.id.btn_price)
    Button btn_price;
    @BindView(R.id.btn_default)
    Button btn_default;
    @BindView(R.id.btn_num)
    Button btn_num;

    /**
     * Created on the first load and reused for every later request; the query fields are copied
     * into it before each start.
     */
    private SearchApi searchApi;
    private int thirdId;//类目ID
    private int currpage;//页码
    /**
     * Only one of sales and sfee is set at a time: choosing one sort clears the other, and an
     * empty or null value means no ordering on that field.
     */
    private String sales;//销量asc: asc 升序, desc 降序
    private String sfee;//价格 asc: asc 升序, desc 降序
    private String skey;//关键词
    private int stype;//商品类型 1 分装  2 整件
    private boolean isSearch;//搜索商品
    /**
     * isShowLoading selects the full-page loading view of ldl, and isSearch selects the dialog;
     * each trigger sets both flags before requesting.
     */
    private boolean isShowLoading;
    /**
     * 0 means default order, 1 means sorting by sales and 2 means sorting by price; the default
     * button reloads only when this is non-zero.
     */
    private int selectIndex;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initView() {
        ldl.setBindView(listView);
    }

    @Override
    protected void initData() {
        currpage = 1;
        sales = "";
        isShowLoading = true;
        isSearch = false;
        // A missing extra gives stype 2, thirdId 0 and a null skey.
        stype = getIntent().getIntExtra("stype", 2);
        thirdId = getIntent().getIntExtra("thirdId", 0);
        skey = getIntent().getStringExtra("skey");
        goodSearchList = new ArrayList<>();
        goodsSearchAdapter = new GoodsSearchAdapter(context, goodSearchList);
        listView.setAdapter(goodsSearchAdapter);
        // position indexes goodSearchList directly, and the per-item stype stamped in onResponse
        // picks the detail screen; both screens receive the item's seqid.
        listView.setOnItemClickListener(((adapterView, view, position, id) -> {
            LogUtil.e("listView.getHeaderViewsCount()" + listView.getHeaderViewsCount());
            GoodSearch goodSearch = goodSearchList.get(position);
            if (goodSearch.getStype() == 1) {
                //分装跳转
                Intent intent = new Intent(context, FzhiGoodDetailActivity.class);
                intent.putExtra("seqid", goodSearch.getSeqid());
                startActivity(intent);
            } else {
                //整件再跳转
                Intent intent = new Intent(context, ClothGoodDetailActivity.class);
                intent.putExtra("seqid", goodSearch.getSeqid());
                startActivity(intent);
            }
        }));
        // Paging, refresh and sorting stay disabled until a response leaves the list non-empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        btn_price.setEnabled(false);
        btn_default.setEnabled(false);
        btn_num.setEnabled(false);
        // For type 2 with no keyword, the empty state is shown and no request is made; type 1
        // always loads.
        if (stype == 2) {
            if (isNull(skey)) {
                ldl.showEmpty();
            } else {
                loadGoodsSearch();
            }
        } else {//分装
            loadGoodsSearch();
        }
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> {
            AppManager.getAppManager().finishActivity(GoodsSearchActivity.class);
        });
        // Pull-to-refresh clears both flags, so neither the loading view nor the dialog appears,
        // and it restarts from page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isShowLoading = false;
            isSearch = false;
            refreshData();
        });
        // Load-more also clears both flags but keeps the list, requesting currpage as it stands,
        // which is the page after the last one that succeeded.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isShowLoading = false;
            isSearch = false;
            loadGoodsSearch();
        });
        // Retry from the ldl state view shows the full loading view and restarts from page 1.
        ldl.setRefreshListener(view -> {
            isShowLoading = true;
            isSearch = false;
            refreshData();
        });
    }

    private void loadGoodsSearch() {
        if (null == searchApi) {
            searchApi = new SearchApi();
        }
        searchApi.setCurrpage(currpage);
        searchApi.setStype(stype);
        searchApi.setSales(sales);
        searchApi.setSkey(skey);
        searchApi.setSfee(sfee);
        searchApi.setThird_id(thirdId);
        // Every outcome (failure, error or response) finishes both refresh indicators and
        // dismisses the dialog if one was shown, so no progress UI is left running.
        searchApi.start(new SimpleResultCallback(context) {
            @Override
            public void onBeforeRequest(Request request) {
                if (isShowLoading)
                    ldl.showLoading();
                if (isSearch) {
                    showDialog();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ldl.showError();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (isSearch) {
                    dismissDialog();
                }
            }

            @Override
            public void onResponse(String response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (isSearch) {
                    dismissDialog();
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // Only recode "0000" appends items; any other code leaves the list as it was
                    // and falls through to the empty check.
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        List<GoodSearch> searchList;
                        // The type comes from the response, not the field: 1 reads the "fzhis"
                        // array and anything else reads "clothes". It is stamped on each item so a
                        // click routes correctly.
                        int stype = result.getIntValue("stype");
                        if (stype == 1) {//分装
                            searchList = JSONObject.parseArray(result.getString("fzhis"), GoodSearch.class);
                        } else {//整件
                            searchList = JSONObject.parseArray(result.getString("clothes"), GoodSearch.class);
                        }
                        for (GoodSearch item : searchList) {
                            item.setStype(stype);
                            goodSearchList.add(item);
                        }
                        goodsSearchAdapter.notifyDataSetChanged();
                        // A page with fewer than 15 items is taken as the last page; for example,
                        // 9 items marks no more data, while exactly 15 keeps load-more open.
                        if (searchList.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // The check is on the whole list, not this page, so an empty later page after
                    // a full first one still shows success.
                    if (goodSearchList.size() == 0) {
                        ldl.showEmpty();
                    } else {
                        // The page number only advances once something is shown and this page
                        // came back, so load-more requests the next page.
                        if ("0000".equals(jsonObject.getString("recode")))
                            currpage += 1;
                        ldl.showSuccess();
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableRefresh(true);
                        btn_price.setEnabled(true);
                        btn_default.setEnabled(true);
                        btn_num.setEnabled(true);
                    }
                } catch (Exception e) {
                    // A malformed body or a missing "result" shows the error state; the refresh
                    // indicators were already finished above.
                    ldl.showError();
                    LogUtil.i("nnnn----" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ldl.showError();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (isSearch) {
                    dismissDialog();
                }
            }
        });
    }

    @OnClick({R.id.btn_price, R.id.btn_num, R.id.btn_default, R.id.btn_search})
    public void onViewClicked(View view) {
        // All three buttons are reset to white with plain labels first, so only the tapped button
        // ends up highlighted.
        clearColor();
        isSearch = true;
        isShowLoading = false;
        switch (view.getId()) {
            case R.id.btn_price:
                btn_price.setTextColor(Color.parseColor("#FEC100"));
                sales = "";
                selectIndex = 2;
                // Each tap cycles the price order: unset goes to desc ("价格↓"), desc goes to asc
                // ("价格↑"), and asc goes back to desc.
                if (isNull(sfee)) {
                    sfee = "desc";
                    btn_price.setText("价格↓");
                } else if ("desc".equals(sfee)) {
                    sfee = "asc";
                    btn_price.setText("价格↑");
                } else {
                    sfee = "desc";
                    btn_price.setText("价格↓");
                }
                refreshData();
                break;
            case R.id.btn_default:
                btn_default.setTextColor(Color.parseColor("#FEC100"));
                sales = "";
                sfee = "";
                // Sorts are cleared on every tap, but the list reloads only when a sort was
                // active, so repeated taps on default make no request.
                if (selectIndex > 0) {
                    selectIndex = 0;
                    refreshData();
                }
                break;
            case R.id.btn_num:
                btn_num.setTextColor(Color.parseColor("#FEC100"));
                selectIndex = 1;
                sfee = "";
                // Same cycle as price for sales: unset goes to desc, desc goes to asc, and asc
                // goes back to desc.
                if (isNull(sales)) {
                    sales = "desc";
                    btn_num.setText("销售↓");
                } else if ("desc".equals(sales)) {
                    sales = "asc";
                    btn_num.setText("销售↑");
                } else {
                    sales = "desc";
                    btn_num.setText("销售↓");
                }
                refreshData();
                break;
            case R.id.btn_search:
                searchAction();
                break;
        }
    }

    /**
     * Restarts paging with the current filters: page 1, load-more allowed again, list emptied in
     * place, then a new request.
     */
    private void refreshData() {
        currpage = 1;
        refreshLayout.setNoMoreData(false);
        goodSearchList.removeAll(goodSearchList);
        loadGoodsSearch();
    }

    /**
     * An empty input only shows a toast. Otherwise the search switches to a keyword search over
     * type 2, drops the category (thirdId 0) and any sort, then restarts like refreshData, with
     * the dialog shown because isSearch is true.
     */
    private void searchAction() {
        String key = edt_search.getText().toString();
        if (isNull(key)) {
            showToast("请输入要搜索的商品名称");
            return;
        }
        clearColor();
        btn_default.setTextColor(Color.parseColor("#FEC100"));
        skey = key;
        thirdId = 0;
        stype = 2;
        sfee = "";
        sales = "";
        currpage = 1;
        refreshLayout.setNoMoreData(false);
        goodSearchList.removeAll(goodSearchList);
        loadGoodsSearch();
    }

    private void clearColor() {
        btn_default.setTextColor(Color.parseColor("#FFFFFF"));
        btn_num.setTextColor(Color.parseColor("#FFFFFF"));
        btn_price.setTextColor(Color.parseColor("#FFFFFF"));
        btn_num.setText("销售");
        btn_price.setText("价格");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // searchApi exists only if a request was ever started.
        if (searchApi != null) {
            searchApi.stop();
        }
    }
}
