/*
 * Shows a grid of third-level fabric categories that belong to the second-level category whose id
 * arrives in the "twoId" intent extra, with the "titleStr" extra as the toolbar title. loadData
 * runs from initData, from pull-to-refresh and from the LoadDataLayout retry. Each run asks
 * CategoryApi for the "fzhi" tree and copies the matching entry's children into twoData. twoData
 * is the list the adapter draws from, so the grid follows it. Tapping a cell opens
 * GoodsSearchActivity with that child's seqid, and the request is stopped in onDestroy.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.category.activity.GoodsSearchActivity;
import com.fenrenix.blaze.mvvm.category.adapter.CategoryTwoAdapter;
import com.fenrenix.blaze.mvvm.category.model.ThreeFzhi;
import com.fenrenix.blaze.mvvm.category.model.TwoFzhi;
import com.fenrenix.blaze.mvvm.category.service.CategoryApi;
import com.fenrenix.blaze.sys.AppManager;
import com.fenrenix.blaze.tools.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ThreeCategoryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;
    /**
     * One list instance shared with categoryTwoAdapter; it is refilled in place and never
     * reassigned, so the adapter and the click handler both see the current contents.
     */
    private List<ThreeFzhi> twoData;
    private CategoryTwoAdapter categoryTwoAdapter;
    private String titleStr;
    private int twoId;
    private CategoryApi categoryApi;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_three_category;
    }

    @Override
    protected void initView() {
        ldl.setBindView(gridview);
    }

    @Override
    protected void initData() {
        titleStr = getIntent().getStringExtra("titleStr");
        toolbar_title.setText(titleStr);
        // Defaults to 0 when the extra is absent, so only an entry whose seqid is 0 could then
        // match in loadData.
        twoId = getIntent().getIntExtra("twoId", 0);
        LogUtil.i("------" + twoId);
        twoData = new ArrayList<>();
        categoryTwoAdapter = new CategoryTwoAdapter(context, twoData, R.layout.item_category_two);
        gridview.setAdapter(categoryTwoAdapter);
        loadData();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity(ThreeCategoryActivity.class));
        refreshLayout.setOnRefreshListener(refreshlayout -> loadData());//刷新
        ldl.setRefreshListener(v -> loadData());
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(context, GoodsSearchActivity.class);
            intent.putExtra("stype", 0);
            // The position indexes twoData directly, which lines up with the grid because the
            // adapter draws from this same list.
            intent.putExtra("thirdId", twoData.get(position).getSeqid());
            startActivity(intent);
        });
    }

    private void loadData() {
        // Created on the first load and reused by later refreshes, so onDestroy has a single
        // instance to stop.
        if (categoryApi == null) {
            categoryApi = new CategoryApi();
        }
        categoryApi.setStype("fzhi");
        categoryApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                ldl.showLoading();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ldl.showError();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Ends the pull-to-refresh indicator before parsing, so it stops even when the
                    // JSON handling below throws.
                    refreshLayout.finishRefresh();
                    JSONObject json = JSONObject.parseObject(response);
                    // Only a recode of "0000" leads to parsing; any other code shows the error
                    // view.
                    if ("0000".equals(json.getString("recode"))) {
                        List<TwoFzhi> twoFzhiList = JSONObject.parseArray(json.getJSONObject("result").getString("twoFzList"), TwoFzhi.class);
                        for (TwoFzhi model : twoFzhiList) {
                            // The first entry with the wanted seqid and a positive show_app wins.
                            // If none matches, twoData keeps whatever it held from the previous
                            // load.
                            if (model.getSeqid() == twoId && model.getShow_app() > 0) {
                                twoData.removeAll(twoData);
                                twoData.addAll(model.getThreeList());
                                break;
                            }
                        }
                        categoryTwoAdapter.notifyDataSetChanged();
                        // After the refill, an empty list shows the empty view; any items show the
                        // grid.
                        if (twoData == null || twoData.size() == 0) {
                            ldl.showEmpty();
                            return;
                        }
                        ldl.showSuccess();
                    } else {
                        ldl.showError();
                    }
                } catch (Exception e) {
                    LogUtil.i("------" + e.getMessage());
                    ldl.showError();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ldl.showError();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the request that a load may still have running, since its callbacks touch views of
        // this activity.
        if (categoryApi != null) {
            categoryApi.stop();
        }
    }
}
