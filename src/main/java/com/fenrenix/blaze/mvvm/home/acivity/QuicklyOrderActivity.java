/*
 * Lets the user look up one product by colour number, build a list of quantity entries for it, and
 * submit that list as a quick order. search() stores the server's SearchColor in the searchColor
 * field and fills the header and price-tier views. add() reads that field, picks the unit price
 * for the entered quantity and appends a copy to searchColorList. submit() sends the whole list
 * and opens the order-creation screen with the returned order number, while the adapter shows
 * searchColorList and reports removals back here.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.common.view.NoScrollListView;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.home.adapter.QuicklyOrderAdapter;
import com.fenrenix.blaze.mvvm.home.model.SearchColor;
import com.fenrenix.blaze.mvvm.home.service.SearchByColorApi;
import com.fenrenix.blaze.mvvm.mine.activity.CreateFzhiOrderActivity;
import com.fenrenix.blaze.mvvm.shoppingCart.service.AddquickcartApi;
import com.fenrenix.blaze.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 快速下单
 */
public class QuicklyOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.ll_m)
    LinearLayout ll_m;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.edt_m)
    EditText edt_m;
    @BindView(R.id.edt_color)
    EditText edt_color;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.tv_ptum)
    TextView tv_ptum;
    @BindView(R.id.tv_t_num)
    TextView tv_t_num;
    @BindView(R.id.tv_p_num2)
    TextView tv_p_num2;

    /**
     * Created by search() on first use and reused for later searches; stopped in onDestroy.
     */
    private SearchByColorApi searchByColorApi;
    /**
     * Result of the latest successful search, and null until then; add() refuses to run while it
     * is null. Each new search replaces it, but entries already in the list keep their own copied
     * fields.
     */
    private SearchColor searchColor;
    private QuicklyOrderAdapter quicklyOrderAdapter;
    /**
     * Backing list shared with quicklyOrderAdapter, so every change here must be followed by
     * notifyDataSetChanged; its order is the order in which submit() sends entries.
     */
    private List<SearchColor> searchColorList;
    private AddquickcartApi addquickcartApi;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // setListener uses quicklyOrderAdapter, so this method must have run before it, or the
        // listener registration throws NullPointerException.
        searchColorList = new ArrayList<>();
        quicklyOrderAdapter = new QuicklyOrderAdapter(context, searchColorList);
        listView.setAdapter(quicklyOrderAdapter);
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
        // The adapter passes back the entry the user removed. Once the list is empty the submit
        // button is hidden again, which matches submit()'s own empty check.
        quicklyOrderAdapter.setOnQuicklyOrderClickListener((SearchColor searchColor) -> {
            searchColorList.remove(searchColor);
            quicklyOrderAdapter.notifyDataSetChanged();
            if (searchColorList.size() == 0) {
                btn_submit.setVisibility(View.GONE);
            }

        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_quickly_order;
    }

    /**
     * All three buttons share this handler; the binding class routes their clicks here.
     */
    @OnClick({R.id.btn_add, R.id.btn_search, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//          添加清单
            case R.id.btn_add:
                add();
                break;
//              快速下单-订单提交
            case R.id.btn_submit:
                submit();
                break;
//                搜索
            case R.id.btn_search:
                search();
                break;
            default:
                break;
        }
    }

    //                添加清单
    private void add() {
        // A search must have succeeded first, because the price tiers and the product id come from
        // searchColor.
        if (searchColor == null) {
            showPopupView("请根据色号搜索商铺");
            return;
        }
        String scolor_v = edt_m.getText().toString();
        if (!StringUtil.isInteger(scolor_v)) {
            showPopupView("请输入整数类型!");
            return;
        }
        // The parsed value is compared against the tier bounds below and later stored as the
        // entry's roll length; anything under 1 is rejected.
        float mValue = Float.parseFloat(scolor_v);
        if (mValue < 1) {
            showPopupView("下单米数至少1米");
            return;
        }
        // Copies only the id, colour number and name into a fresh object, so a later search that
        // replaces searchColor does not change entries already added.
        SearchColor search = new SearchColor();
        search.setSeqid(searchColor.getSeqid());
        search.setColor_v(searchColor.getColor_v());
        search.setPro_name(searchColor.getPro_name());

        String pro_unit = searchColor.getPro_unit();
        // Tier price selection: 1 to 9 uses custom_fee, 10 to 99 uses all_fee, and 100 and up uses
        // single_fee. For example, 25 falls in the second tier and takes all_fee. A tier price of
        // 0 or less blocks the entry with a message naming the tier and the unit.
        if (mValue >= 1 && mValue <= 9) {
            if (searchColor.getCustom_fee() <= 0) {
                showPopupView("1-9" + pro_unit + "区间价格为0无法下单");
                return;
            }
            search.setNormalFee(searchColor.getCustom_fee());
        }
        if (mValue >= 10 && mValue <= 99) {
            if (searchColor.getAll_fee() <= 0) {
                showPopupView("10-99" + pro_unit + "区间价格为0无法下单");
                return;
            }
            search.setNormalFee(searchColor.getAll_fee());
        }
        if (mValue >= 100) {
            if (searchColor.getSingle_fee() <= 0) {
                showPopupView("100" + pro_unit + "以上区间价格为0无法下单");
                return;
            }
            search.setNormalFee(searchColor.getSingle_fee());
        }
        // Submit becomes visible once an entry exists; the adapter listener hides it again when
        // the list empties.
        btn_submit.setVisibility(View.VISIBLE);
        search.setVRollLength(mValue);
        searchColorList.add(search);
        quicklyOrderAdapter.notifyDataSetChanged();
    }

    //          快速下单-订单提交
    private void submit() {
        if (searchColorList.size() == 0) {
            showPopupView("没有清单可以提交");
            return;
        }
        if (addquickcartApi == null) {
            addquickcartApi = new AddquickcartApi();
        }
        // Four parallel lists are filled in one pass, so index i in each JSON array describes the
        // same entry: product id, colour number, length and unit price.
        List<Integer> mProids = new ArrayList<>();
        List<String> mColor_vs = new ArrayList<>();
        List<Float> mRoll_lengths = new ArrayList<>();
        List<Float> mUnit_fees = new ArrayList<>();
        for (SearchColor item : searchColorList) {
            mProids.add(item.getSeqid());
            mColor_vs.add(item.getColor_v());
            mRoll_lengths.add(item.getVRollLength());
            mUnit_fees.add(item.getNormalFee());
        }
        addquickcartApi.setProids(JSONArray.toJSONString(mProids));
        addquickcartApi.setColor_vs(JSONArray.toJSONString(mColor_vs));
        addquickcartApi.setRoll_lengths(JSONArray.toJSONString(mRoll_lengths));
        addquickcartApi.setUnit_fees(JSONArray.toJSONString(mUnit_fees));
        // Each callback method calls the base handler first, then adds its own message or
        // navigation.
        addquickcartApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络错误");
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // Recode "0000" marks success, and the result field carries the quick order
                    // number passed to the next screen.
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        String quick_order_no = jsonObject.getString("result");
                        Intent intent = new Intent(context, CreateFzhiOrderActivity.class);
                        // Empty card ids and order type "1" travel along with quick_order_no.
                        intent.putExtra("card_ids", "");
                        intent.putExtra("order_type", "1");
                        intent.putExtra("quick_order_no", quick_order_no);
                        startActivity(intent);
                    } else {
                        String msg = jsonObject.getString("msg");
                        showPopupView(msg);
                    }
                } catch (Exception e) {
                    // Parsing errors, such as a response that is not a JSON object, land here and
                    // are shown as a toast with the exception message.
                    showToast("error:" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                showToast("服务器繁忙");
            }
        });
    }

    //    搜索
    private void search() {
        String colorV = edt_color.getText().toString();
        // Input must be non-empty and at least two characters long before any request is sent.
        if (isNull(colorV)) {
            showPopupView("请输入色号");
            return;
        }
        if (colorV.length() < 2) {
            showPopupView("色号太短，重新输入!(至少2个字)");
            return;
        }
        if (searchByColorApi == null) {
            searchByColorApi = new SearchByColorApi();
        }
        searchByColorApi.setScolor_v(colorV);
        searchByColorApi.start(new DialogProgressCallBack(context, "正在搜索...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络错误");
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        String result = jsonObject.getString("result");
                        // Replaces the current product; entries already in searchColorList are
                        // untouched.
                        searchColor = JSONObject.parseObject(result, SearchColor.class);
                        // The result sections become visible after a successful search.
                        ll_list.setVisibility(View.VISIBLE);
                        rl_search.setVisibility(View.VISIBLE);
                        tv_prompt.setVisibility(View.VISIBLE);
                        ll_m.setVisibility(View.VISIBLE);
                        tv_title.setText(searchColor.getPro_name());

                        String pro_unit = searchColor.getPro_unit();

                        // Header line with the colour number, roll_fee to two decimals and the
                        // unit; for example colour A12 with roll_fee 3.5 and unit 米 reads 色号:A12,
                        // 单价:¥3.50元/米.
                        String content = "色号:%s, 单价:¥%.2f元/%s";
                        content = String.format(content, searchColor.getColor_v(), searchColor.getRoll_fee(), pro_unit);
                        tv_content.setText(content);
                        // Shows the three tier prices that add() chooses between, each with one
                        // decimal.
                        String content2 = "1-9" + pro_unit + ":%.1f   10-99" + pro_unit + ":¥%.1f   100" + pro_unit + "以上:¥%.1f";
                        content2 = String.format(content2, searchColor.getCustom_fee(), searchColor.getAll_fee(), searchColor.getSingle_fee());
                        tv_prompt.setText(content2);
                        // Only the first product image is loaded, and only when the list has one.
                        if (searchColor.getProImgsList().size() > 0) {
                            Glide.with(context).load(searchColor.getProImgsList().get(0)).into(iv_pic);
                        }
                        // Labels and hint take the unit from the product, so the same screen
                        // serves any unit.
                        tv_ptum.setText("定做" + pro_unit + "数");
                        edt_m.setHint("请输入" + pro_unit + "数");
                        tv_t_num.setText("单价(元/" + pro_unit + ")");
                        // Both branches show custom_fee as the starting price, and only the
                        // wording differs: unit 米 gets a length column label, while any other
                        // unit, null included, gets a quantity label.
                        if (pro_unit != null && pro_unit.equals("米")) {
                            tv_p_num2.setText("长度(米)");
                            tv_price.setText(String.format("开剪价：%.2f元/%s起", searchColor.getCustom_fee(), pro_unit));
                        } else {
                            tv_p_num2.setText("数量");
                            tv_price.setText(String.format("起步价：%.2f元/%s", searchColor.getCustom_fee(), pro_unit));
                        }


                    } else {
                        String msg = jsonObject.getString("msg");
                        showPopupView(msg);
                    }
                } catch (Exception e) {
                    showToast("error:" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                showToast("服务器繁忙");
            }
        });
    }

    /**
     * Stops each API object that was created; one that was never used stays null and is skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addquickcartApi != null) {
            addquickcartApi.stop();
        }
        if (searchByColorApi != null) {
            searchByColorApi.stop();
        }
    }


}
