/*
 * Shows a two-level clothes category browser: a list of second-level categories and a grid of the
 * third-level categories under the selected one. initData requests the "clothes" category type,
 * parses the reply into TwoClothes entries, marks the first entry as selected and copies its
 * ThreeClothes into twoData, which is the list the grid adapter shares. Tapping a list row moves
 * the selection and refills twoData in place, and tapping a grid cell opens GoodsSearchActivity
 * for that entry. ldl and ldl_grid switch between loading, empty, error and success states, and
 * onDestroy stops the API object.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.category.activity.GoodsSearchActivity;
import com.fenrenix.blaze.mvvm.category.model.ThreeClothes;
import com.fenrenix.blaze.mvvm.category.model.TwoClothes;
import com.fenrenix.blaze.mvvm.category.service.CategoryApi;
import com.fenrenix.blaze.mvvm.home.adapter.CategoryClothOneAdapter;
import com.fenrenix.blaze.mvvm.home.adapter.CategoryClothTwoAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ClothCategoryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.lv_one)
    ListView listView;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;
    @BindView(R.id.ldl_grid)
    LoadDataLayout ldl_grid;

    private CategoryApi categoryApi;

    /**
     * Index into data of the highlighted row, reset to 0 on each response.
     */
    private int selectIndex;
    private List<TwoClothes> data;
    /**
     * This is the same list object the grid adapter reads, so it is refilled rather than replaced
     * when the selection changes.
     */
    private List<ThreeClothes> twoData;
    private CategoryClothOneAdapter categoryClothOneAdapter;
    private CategoryClothTwoAdapter categoryClothTwoAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cloth_category;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Created once and reused on later calls.
        if (categoryApi == null){
            categoryApi = new CategoryApi();
        }
        categoryApi.setStype("clothes");
        categoryApi.start(new ResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                ldl.showLoading();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ldl.showError();
            }

            @Override
            public void onResponse(String response) {
                try {
                    selectIndex = 0;
                    // Any parse failure or missing key throws inside this try and ends in
                    // ldl.showError.
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    // Only a recode of "0000" counts as success; any other value shows the error
                    // state.
                    if ("0000".equals(recode)){
                        JSONObject result = jsonObject.getJSONObject("result");
                        String twoClothesList = result.getString("twoClothesList");
                        data = JSONObject.parseArray(twoClothesList,TwoClothes.class);
                        if (data != null && data.size() > 0){
                            data.get(0).setSelected(true);
                        }

                        // Example: with three TwoClothes entries and selectIndex 0, the grid
                        // starts with the first entry's threeList; null or empty data gives an
                        // empty grid.
                        List<ThreeClothes> threeList = data == null || data.size() == 0 ? new ArrayList<>() : data.get(selectIndex).getThreeList();
                        twoData = new ArrayList<>();
                        twoData.addAll(threeList);

                        // The adapters and their click listeners are built only while still null.
                        if (categoryClothOneAdapter == null){
                            categoryClothOneAdapter = new CategoryClothOneAdapter(context, data, R.layout.item_category_one);
                            listView.setAdapter(categoryClothOneAdapter);
                            listView.setOnItemClickListener((parent, view, position, id) -> {

                                // Example: with row 0 selected and row 2 tapped, row 0 is
                                // unflagged, selectIndex becomes 2 and row 2 is flagged.
                                data.get(selectIndex).setSelected(false);
                                selectIndex = position;
                                data.get(selectIndex).setSelected(true);

                                // Removing every element empties twoData but keeps the object the
                                // grid adapter holds, so notifyDataSetChanged shows the new
                                // third-level list.
                                twoData.removeAll(twoData);
                                twoData.addAll(data.get(selectIndex).getThreeList());
                                categoryClothOneAdapter.notifyDataSetChanged();
                                categoryClothTwoAdapter.notifyDataSetChanged();

                                // The grid's own load layout shows empty when the chosen row has
                                // no third-level entries.
                                if (twoData.size() == 0){
                                    ldl_grid.showEmpty();
                                }else {
                                    ldl_grid.showSuccess();
                                }
                            });
                        }

                        if (categoryClothTwoAdapter == null){
                            categoryClothTwoAdapter = new CategoryClothTwoAdapter(context, twoData, R.layout.item_category_two);
                            gridview.setAdapter(categoryClothTwoAdapter);
                            gridview.setOnItemClickListener((parent, view, position, id) -> {
                                Intent it  = new Intent(context, GoodsSearchActivity.class);
                                it.putExtra("stype",1);
                                // position indexes twoData, which holds only the currently
                                // selected row's third-level entries.
                                it.putExtra("thirdId", twoData.get(position).getSeqid());
                                startActivity(it);
                            });
                        }

                        // The main load layout reflects only whether any second-level entries
                        // arrived.
                        if (data == null || data.size() == 0){
                            ldl.showEmpty();
                        }else {
                            ldl.showSuccess();
                        }
                    }else {
                        ldl.showError();
                    }
                }catch (Exception e){
                    ldl.showError();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ldl.showError();
            }
        });
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips stop when initData never created the API object.
        if (categoryApi != null){
            categoryApi.stop();
        }
    }
}
