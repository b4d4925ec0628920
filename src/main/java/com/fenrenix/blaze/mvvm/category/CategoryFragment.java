/*
 * Loads a two-level category list from CategoryApi with the type "fzhi". The upper level goes in a
 * list and the chosen entry's children go in a grid, and tapping a grid cell opens
 * GoodsSearchActivity. The fragment owns both lists and hands them once to the adapters, so every
 * reload changes them in place and then notifies the adapters. selectIndex ties the two views
 * together: it marks which list entry carries the selected flag and whose children fill the grid.
 * The request is stopped in onDestroy.
 */
package com.fenrenix.blaze.mvvm.category;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseFragment;
import com.fenrenix.blaze.mvvm.category.activity.GoodsSearchActivity;
import com.fenrenix.blaze.mvvm.category.adapter.CategoryOneAdapter;
import com.fenrenix.blaze.mvvm.category.adapter.CategoryTwoAdapter;
import com.fenrenix.blaze.mvvm.category.model.ThreeFzhi;
import com.fenrenix.blaze.mvvm.category.model.TwoFzhi;
import com.fenrenix.blaze.mvvm.category.service.CategoryApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 分类页（纺织）：左边二级分类，右边选中分类的三级分类，点击进入搜索
 */
public class CategoryFragment extends BaseFragment {
    private ListView listView;
    private GridView gridview;
    private LoadDataLayout ldl;
    private LoadDataLayout ldl_grid;

    private CategoryApi categoryApi;
    /**
     * Position in data of the entry whose children fill the grid; it is only meaningful while data
     * is non-empty.
     */
    private int selectIndex;
    /**
     * These lists are shared with the adapters by reference, so they are cleared and refilled
     * rather than replaced.
     */
    private List<TwoFzhi> data = new ArrayList<>();
    private List<ThreeFzhi> twoData = new ArrayList<>();
    private CategoryOneAdapter categoryOneAdapter;
    private CategoryTwoAdapter categoryTwoAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.lv_one);
        gridview = view.findViewById(R.id.gridview);
        ldl = view.findViewById(R.id.ldl);
        ldl_grid = view.findViewById(R.id.ldl_grid);
        categoryOneAdapter = new CategoryOneAdapter(mActivity, data, R.layout.item_category_one);
        listView.setAdapter(categoryOneAdapter);
        categoryTwoAdapter = new CategoryTwoAdapter(mActivity, twoData, R.layout.item_category_two);
        gridview.setAdapter(categoryTwoAdapter);
    }

    @Override
    public void initData(View view) {
        // The same api object is reused on every refresh, so onDestroy stops the one that is in
        // use.
        if (categoryApi == null) {
            categoryApi = new CategoryApi();
        }
        categoryApi.setStype("fzhi");
        categoryApi.start(new SimpleResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                ldl.showLoading();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ldl.showError();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ldl.showError();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = JSONObject.parseObject(response);
                    // Any reply whose recode is not "0000" counts as a failure, including one with
                    // no recode at all. A body that is not JSON throws and is caught below.
                    if (!"0000".equals(json.getString("recode"))) {
                        ldl.showError();
                        return;
                    }
                    data.clear();
                    // Parses result.twoFzList into TwoFzhi objects. A missing result makes
                    // getJSONObject return null, and the exception that follows lands in the
                    // catch.
                    data.addAll(JSONObject.parseArray(json.getJSONObject("result").getString("twoFzList"), TwoFzhi.class));
                    if (data.size() == 0) {
                        ldl.showEmpty();
                        return;
                    }
                    // A fresh load always starts on the first entry, because the old selectIndex
                    // could point past the end of the new list.
                    selectIndex = 0;
                    data.get(0).setSelected(true);
                    showThree();
                    ldl.showSuccess();
                } catch (Exception e) {
                    ldl.showError();
                }
            }
        });
    }

    @Override
    public void setListener(View view) {
        // Refreshing from ldl reruns initData with the same view and the same categoryApi.
        ldl.setRefreshListener(v -> initData(view));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // Clears the old flag before moving selectIndex, so only one entry stays flagged. For
            // example, tapping row 2 while row 0 is selected unflags 0, flags 2 and refills the
            // grid with entry 2's children.
            data.get(selectIndex).setSelected(false);
            selectIndex = position;
            data.get(selectIndex).setSelected(true);
            showThree();
        });
        gridview.setOnItemClickListener((parent, v, position, id) -> {
            Intent intent = new Intent(mActivity, GoodsSearchActivity.class);
            // stype 0 and the tapped child's seqid go to GoodsSearchActivity as extras. position
            // indexes twoData, which is the grid adapter's list.
            intent.putExtra("stype", 0);
            intent.putExtra("thirdId", twoData.get(position).getSeqid());
            startActivity(intent);
        });
    }

    /**
     * 右边显示选中二级分类的三级分类
     */
    private void showThree() {
        // Copies the selected entry's children into twoData. Both adapters are notified: the list
        // redraws its selected flags and the grid shows its new cells.
        twoData.clear();
        twoData.addAll(data.get(selectIndex).getThreeList());
        categoryOneAdapter.notifyDataSetChanged();
        categoryTwoAdapter.notifyDataSetChanged();
        // The grid has its own loading layout, which shows empty when the selected entry has no
        // children, apart from ldl.
        if (twoData.size() == 0) {
            ldl_grid.showEmpty();
        } else {
            ldl_grid.showSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (categoryApi != null) {
            categoryApi.stop();
        }
    }
}
