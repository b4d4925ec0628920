/*
 * Shows a two-column grid of goods for one category id and level, fetching them one page at a time
 * and appending each page to the list on screen. The host sets the id and level through the
 * setters before the first load, because every request reads them. initData starts at page 1 and
 * loads it, and each load-more gesture on the refresh layout fetches the next page. A successful
 * response is parsed into HomeGoods, appended to one shared list, and shown by an adapter that is
 * made on the first page and only notified after that. Tapping an item opens the detail screen
 * with its seqid, and the id and level are kept in the saved state so a recreated fragment asks
 * for the same goods.
 */
package com.fenrenix.blaze.mvvm.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.common.view.SpaceItemDecoration;
import com.fenrenix.blaze.mvvm.base.BaseFragment;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.fenrenix.blaze.mvvm.home.adapter.HomeGoodsDataAdapter;
import com.fenrenix.blaze.mvvm.home.model.HomeGoods;
import com.fenrenix.blaze.mvvm.home.service.HomeGoodsApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsDataFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Level and category id both read 0 if the setters were never called, and both go out with
     * every request.
     */
    private int currentLv;
    private int currentClazzId;
    /**
     * Page to ask for next. It advances only after a page has been appended, so a failed load asks
     * for the same page again.
     */
    private int currpage;
    /**
     * The adapter holds this same list, and pages are only ever appended, so notifyDataSetChanged
     * is enough to show a new page.
     */
    private List<HomeGoods> homeGoodsList;
    private HomeGoodsDataAdapter homeGoodsDataAdapter;

    /**
     * Made on the first load and reused after that; its parameters are overwritten before each
     * start.
     */
    private HomeGoodsApi homeGoodsApi;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home_goods_data;
    }

    @Override
    public void initView(View view) {
        // Two spans per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10,2));
        recyclerView.setNestedScrollingEnabled(true);
    }

    @Override
    public void initData(View view) {
        currpage=1;
        homeGoodsList = new ArrayList<>();
        loadData();
    }

    @Override
    public void setListener(View view) {
        // Only load-more is wired here, so nothing clears the list or resets currpage after the
        // first load.
        refreshLayout.setOnLoadMoreListener(layout -> loadData());
    }

    private void loadData() {
        if(homeGoodsApi==null)
            homeGoodsApi = new HomeGoodsApi();
        // The ints are sent as text, so class id 12 goes out as "12".
        homeGoodsApi.setClazz_id(currentClazzId+"");
        homeGoodsApi.setLv(currentLv+"");
        homeGoodsApi.setCurrpage(currpage);
        homeGoodsApi.start(new SimpleResultCallback() {
            @Override
            public void onResponse(String s) {
                // The spinner stops before any parsing, so it also stops when the code check fails
                // or parsing throws.
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    // Only a recode of "0000" is taken as data. Any other code, or an exception
                    // while parsing, leaves currpage where it was.
                    if("0000".equals(jsonObject.getString("recode"))){
                        List<HomeGoods> list = JSONArray.parseArray(jsonObject.getString("result"),HomeGoods.class);
                        homeGoodsList.addAll(list);
                        // The first good page builds the adapter over homeGoodsList and installs
                        // it. Later pages only notify, because the adapter already sees the new
                        // items through the shared list.
                        if(homeGoodsDataAdapter == null) {
                            homeGoodsDataAdapter = new HomeGoodsDataAdapter(mActivity, homeGoodsList);
                            homeGoodsDataAdapter.setOnItemClickListener((position, goods) -> {
                                Intent intent = new Intent(mActivity, FzhiGoodDetailActivity.class);
                                // The detail screen gets the tapped item's seqid under the key
                                // "seqid".
                                intent.putExtra("seqid",goods.getSeqid());
                                startActivity(intent);
                            });
                            recyclerView.setAdapter(homeGoodsDataAdapter);
                        }else{
                            homeGoodsDataAdapter.notifyDataSetChanged();
                        }
                        // After pages 1 and 2 have loaded, the next load-more asks for page 3.
                        currpage++;
                    }
                } catch (Exception e) {

                }

            }
        });

    }

    public void setCurrentLv(int currentLv) {
        this.currentLv = currentLv;
    }

    public void setCurrentClazzId(int currentClazzId) {
        this.currentClazzId = currentClazzId;
    }

    @Override
    protected void initDataBeforeView(Bundle savedInstanceState) {
        // A page the system restores is made without the setters, so it takes its ids back here.
        if(savedInstanceState != null){
            // getInt returns 0 for a missing key, matching the defaults of the fields.
            currentClazzId = savedInstanceState.getInt("currentClazzId");
            currentLv = savedInstanceState.getInt("currentLv");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in initDataBeforeView.
        outState.putInt("currentClazzId", currentClazzId);
        outState.putInt("currentLv", currentLv);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // homeGoodsApi stays null until loadData first runs, so the null check covers a fragment
        // destroyed before any load.
        if(homeGoodsApi!=null)
            homeGoodsApi.stop();
    }
}
