/*
 * Shows a paged list of flash-sale goods and opens a product's detail screen when a row is tapped.
 * refreshData() resets to page 1 and clears the list, and loadData() requests the current page and
 * appends it. Pull-to-refresh, load-more and the LoadDataLayout retry all feed into these two
 * methods. currpage and skillGoodList are shared between them: the page number advances only after
 * a response leaves the list non-empty, and a page shorter than 15 items ends load-more.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.fenrenix.blaze.mvvm.home.adapter.SeckillAdapter;
import com.fenrenix.blaze.mvvm.home.model.SkillGood;
import com.fenrenix.blaze.mvvm.home.service.SkillApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 秒杀商品列表
 */
public class SeckillActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;

    /**
     * Next page to request; reset to 1 on every refresh.
     */
    private int currpage;
    /**
     * Shared with seckillAdapter, so list positions match the rows the item click handler
     * receives.
     */
    private List<SkillGood> skillGoodList;
    private SeckillAdapter seckillAdapter;
    private SkillApi skillApi;

    @Override
    protected void initView() {
        ldl.setBindView(listView);
        skillGoodList = new ArrayList<>();
        seckillAdapter = new SeckillAdapter(context, skillGoodList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, FzhiGoodDetailActivity.class);
                // position indexes skillGoodList directly, which works because the adapter is
                // backed by this same list.
                intent.putExtra("seqid", skillGoodList.get(position).getSeqid());
                startActivity(intent);
            }
        });
        listView.setAdapter(seckillAdapter);
    }

    @Override
    protected void initData() {
        // Depends on skillGoodList, which is created in initView, so initView must run first.
        refreshData();
    }

    private void refreshData() {
        currpage = 1;
        // Removing a list's own elements from itself empties it.
        skillGoodList.removeAll(skillGoodList);
        loadData();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
        refreshLayout.setOnRefreshListener((rl) -> {
            refreshData();
        });
        refreshLayout.setOnLoadMoreListener((rl) -> {
            loadData();
        });
        ldl.setRefreshListener((view) -> {
            refreshData();
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_seckill;
    }

    private void loadData() {
        // The loading view is shown only on the first request; later pages and refreshes rely on
        // the refresh layout's own indicators.
        if (skillApi == null) {
            skillApi = new SkillApi();
            ldl.showLoading();
        }
        skillApi.setCurrpage(currpage);
        skillApi.start(new ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                ldl.showError();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onResponse(String response) {
                // Both indicators are finished on every outcome, because the same callback serves
                // refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        String result = jsonObject.getString("result");
                        // This local list shadows the field, which is why the field is reached
                        // through SeckillActivity.this below.
                        List<SkillGood> skillGoodList = JSONArray.parseArray(result, SkillGood.class);
                        // A page with fewer than 15 items is treated as the last one and stops
                        // further load-more.
                        if (skillGoodList.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        SeckillActivity.this.skillGoodList.addAll(skillGoodList);
                        seckillAdapter.notifyDataSetChanged();
                        // The empty view shows only when the accumulated list is empty. Otherwise
                        // the page advances: for example, 15 items on page 1 move currpage to 2,
                        // so the next load asks for page 2.
                        if (SeckillActivity.this.skillGoodList.size() == 0) {
                            ldl.showEmpty();
                        } else {
                            currpage++;
                            ldl.showSuccess();
                        }
                    } else {
                        ldl.showError();
                    }

                } catch (Exception e) {
                    // Malformed JSON or a missing result ends in the error state.
                    ldl.showError();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ldl.showError();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (skillApi != null) {
            skillApi.stop();
        }
    }
}
