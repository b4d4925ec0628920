/*
 * Builds the home screen: a search bar, two ad banners, a picture grid, a menu grid, a goods grid
 * and a category tab strip over a ViewPager of per-category goods pages. initView binds the views
 * and sizes the banners and goods grid, initData starts four independent requests (ads, menu,
 * categories, goods), and setListener watches scrolling. Each request callback parses a JSON body
 * and builds its views only when "recode" equals "0000". The category response creates the pages
 * and two indicators that both follow the same ViewPager. One is pinned and is shown once the
 * other scrolls up past the toolbar. onDestroy stops every request object that was created.
 */
package com.fenrenix.blaze.mvvm.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.common.view.JudgeNestedScrollView;
import com.fenrenix.blaze.common.view.SpaceItemDecoration;
import com.fenrenix.blaze.mvvm.account.activity.LoginActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseFragment;
import com.fenrenix.blaze.mvvm.base.ComFragmentAdapter;
import com.fenrenix.blaze.mvvm.base.RecyclerViewHolder;
import com.fenrenix.blaze.mvvm.category.activity.GoodsSearchActivity;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.fenrenix.blaze.mvvm.home.acivity.ClothCategoryActivity;
import com.fenrenix.blaze.mvvm.home.acivity.QuicklyOrderActivity;
import com.fenrenix.blaze.mvvm.home.acivity.SeckillActivity;
import com.fenrenix.blaze.mvvm.home.acivity.ThreeCategoryActivity;
import com.fenrenix.blaze.mvvm.home.adapter.HomeGoodsDataAdapter;
import com.fenrenix.blaze.mvvm.home.adapter.HomeMenuAdapter;
import com.fenrenix.blaze.mvvm.home.adapter.HomePicAdapter;
import com.fenrenix.blaze.mvvm.home.fragment.HomeGoodsDataFragment;
import com.fenrenix.blaze.mvvm.home.model.HomeAdv;
import com.fenrenix.blaze.mvvm.home.model.HomeCategory;
import com.fenrenix.blaze.mvvm.home.model.HomeGoods;
import com.fenrenix.blaze.mvvm.home.model.HomeMenu;
import com.fenrenix.blaze.mvvm.home.service.AdvApi;
import com.fenrenix.blaze.mvvm.home.service.AppproshowApi;
import com.fenrenix.blaze.mvvm.home.service.HomeCategoryApi;
import com.fenrenix.blaze.mvvm.home.service.HomeMenuApi;
import com.fenrenix.blaze.mvvm.mine.activity.CustomMadeActivity;
import com.fenrenix.blaze.mvvm.mine.activity.WfPayActivity;
import com.fenrenix.blaze.tools.DensityUtils;
import com.fenrenix.blaze.tools.LogUtil;
import com.fenrenix.blaze.tools.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Request;
import okhttp3.Response;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.top_banner)
    Banner top_banner;//首页广告位

    @BindView(R.id.gv_pic)
    GridView gv_pic;

    @BindView(R.id.fl_activity)
    FrameLayout fl_activity;

    @BindView(R.id.scrollViewHome)
    JudgeNestedScrollView scrollView;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;

    @BindView(R.id.ldl)
    LoadDataLayout ldl;

    @BindView(R.id.viewPagerGood)
    ViewPager viewPagerGood;

    @BindView(R.id.refreshLayoutHome)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the toolbar height in pixels once dealWithViewPager has run, and is used as a screen-Y
     * threshold by the scroll listener; while it is still 0 the pinned tab strip can only appear
     * after the in-page strip has moved above the top of the screen.
     */
    int toolBarPositionY = 0;


    @BindView(R.id.bottom_banner)
    Banner bottom_banner;//首页广告位

    @BindView(R.id.gv_good)
    RecyclerView gv_good;

    @BindView(R.id.gv_menu)
    GridView gv_menu;

    /**
     * Ads grouped by area; all three lists are rebuilt from scratch on each successful ad
     * response.
     */
    private List<HomeAdv> homeAdvsTop;
    private List<HomeAdv> homeAdvsBottom;
    private List<HomeAdv> homeAdvsCenter;
    private HomePicAdapter homePicAdapter;
    private HomeGoodsDataAdapter homeGoodsDataAdapter;

    /**
     * Backing list shared with HomeGoodsDataAdapter; loadGoods only ever appends to it.
     */
    private List<HomeGoods> homeGoodsList;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView(View v) {
        // Created before any request starts, so the goods callback always has a list to append to.
        homeGoodsList = new ArrayList<>();
        // Must come before every line below, since they all dereference bound views.
        ButterKnife.bind(this,v);
        // Ties the loading/error/success overlay to fl_activity; only loadAdv drives its state.
        ldl.setBindView(fl_activity);
        int screenWidth = ScreenUtils.getScreenWidth(getActivity().getApplicationContext());
        // Both banners get a height of half the screen width, a 2:1 shape; on a 1080 px wide
        // screen each becomes 540 px tall.
        int sizeWidth = screenWidth / 2;
        ScreenUtils.setWidgetHeight(bottom_banner,sizeWidth);
        ScreenUtils.setWidgetHeight(top_banner,sizeWidth);
        // Two-column vertical grid; the decoration gets 10 and the column count 2, matching this
        // layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gv_good.setLayoutManager(gridLayoutManager);
        gv_good.addItemDecoration(new SpaceItemDecoration(10,2));
        gv_good.setNestedScrollingEnabled(true);
        // Posting defers the sizing until the toolbar has been laid out, so its getHeight returns
        // the measured height instead of 0.
        toolbar.post(() -> dealWithViewPager());
    }

    @Override
    public void initData(View v) {
       // The four requests start together and run independently, so their responses may arrive in
       // any order; each callback builds only its own views.
       loadAdv();
       loadMenu();
       loadCategory();
       loadGoods();


    }

    @Override
    public void setListener(View v) {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getLocationOnScreen fills index 1 with the indicator's top edge in screen
                // pixels, which is compared to the toolbar height.
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                // Above the threshold the pinned copy of the tab strip is shown and false goes to
                // setNeedScroll; below it the copy is hidden and true is passed, so the two states
                // always flip together.
                if(location[1] < toolBarPositionY){
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                }else{
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
            }
        });
    }

    //加载广告位
    private void loadAdv() {
        // Fetches ads, splits the active ones by area and binds the top banner, the bottom banner
        // and the picture grid. The API object is created once and reused, so onDestroy can stop
        // it.
        if(advApi == null){
            advApi = new AdvApi();
        }
        advApi.start(new SimpleResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                super.onBeforeRequest(request);
                // Only this request switches the overlay to loading, error or success; the other
                // three leave it alone.
                ldl.showLoading();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                ldl.showError();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                ldl.showError();
            }

            @Override
            public void onResponse(String response) {
                // Success is shown as soon as any body arrives, even when recode is not "0000".
                ldl.showSuccess();
                try {
                    // Any exception while parsing or binding ends in the error state in the catch
                    // below.
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // "0000" is the only code that leads to any binding; any other code leaves the
                    // banners as they were.
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)) {
                        List<HomeAdv> homeAdvs = JSONArray.parseArray(jsonObject.getString("result"), HomeAdv.class);
                        homeAdvsTop = new ArrayList<>();
                        homeAdvsBottom = new ArrayList<>();
                        homeAdvsCenter = new ArrayList<>();
                        // Ads whose is_state is not 1 are dropped, and is_area picks the list: 1
                        // goes to top, 2 to center, 3 to bottom, any other value is ignored. For
                        // example, ads with areas 1, 2, 3, 5 and all in state 1 give one item to
                        // each list and drop the fourth.
                        for (HomeAdv item : homeAdvs){
                            if(item.getIs_state() == 1){
                                switch (item.getIs_area()){
                                    case 1:
                                        homeAdvsTop.add(item);
                                        break;
                                    case 2:
                                        homeAdvsCenter.add(item);
                                        break;
                                    case 3:
                                        homeAdvsBottom.add(item);
                                        break;
                                    default:break;
                                }
                            }
                        }

                        //顶部广告和底部的广告
                        top_banner.setAdapter(new BannerAdapter<HomeAdv, RecyclerViewHolder>(homeAdvsTop) {
                            @NonNull
                            @Override
                            public RecyclerViewHolder onCreateHolder(@NonNull ViewGroup viewGroup, int viewType) {
                                // Every banner page inflates item_banner_image, and onBindView
                                // loads the ad's shuff_img into its iv_banner with Glide.
                                return RecyclerViewHolder.getHolder(mActivity, viewGroup, R.layout.item_banner_image);
                            }

                            @Override
                            public void onBindView(@NonNull RecyclerViewHolder recyclerViewHolder, HomeAdv homeAdv, int position, int size) {
                                ImageView iv_banner = recyclerViewHolder.findViewById(R.id.iv_banner);
                                Glide.with(mActivity).load(homeAdv.getShuff_img()).into(iv_banner);
                            }
                        }, true).setIndicator(new CircleIndicator(mActivity)).setLoopTime(5000);
                        // The banner passes the clicked HomeAdv as data; its shuff_pid is sent to
                        // the detail screen under the "seqid" extra.
                        top_banner.setOnBannerListener((data, position) -> {
                            HomeAdv homeAdv = (HomeAdv) data;
                            Intent intent = new Intent(mActivity, FzhiGoodDetailActivity.class);
                            intent.putExtra("seqid",homeAdv.getShuff_pid());
                            startActivity(intent);
                        });

                        // The bottom banner is fed the area-2 list, while the area-3 list goes to
                        // the picture grid further down; both banners rotate every 5000 ms.
                        bottom_banner.setAdapter(new BannerAdapter<HomeAdv, RecyclerViewHolder>(homeAdvsCenter) {
                            @NonNull
                            @Override
                            public RecyclerViewHolder onCreateHolder(@NonNull ViewGroup viewGroup, int viewType) {
                                return RecyclerViewHolder.getHolder(mActivity, viewGroup, R.layout.item_banner_image);
                            }

                            @Override
                            public void onBindView(@NonNull RecyclerViewHolder recyclerViewHolder, HomeAdv homeAdv, int position, int size) {
                                ImageView iv_banner = recyclerViewHolder.findViewById(R.id.iv_banner);
                                Glide.with(mActivity).load(homeAdv.getShuff_img()).into(iv_banner);
                            }
                        }, true).setIndicator(new CircleIndicator(mActivity)).setLoopTime(5000);
                        bottom_banner.setOnBannerListener((data, position) -> {
                            HomeAdv homeAdv = (HomeAdv) data;
                            Intent intent = new Intent(mActivity, FzhiGoodDetailActivity.class);
                            intent.putExtra("seqid",homeAdv.getShuff_pid());
                            startActivity(intent);
                        });

                        //this is two icon
                        if(homeAdvsBottom.size()%2==0) {
                            // The grid gets an adapter only when the area-3 count is even; with 4
                            // pictures it is filled, with 3 it is left without an adapter from
                            // this response.
                            homePicAdapter = new HomePicAdapter(mActivity,homeAdvsBottom);
                            gv_pic.setAdapter(homePicAdapter);
                            gv_pic.setOnItemClickListener((parent, view, position, id) -> {
                                // The grid position indexes straight into homeAdvsBottom, the same
                                // list the adapter was given.
                                HomeAdv homeAdv = homeAdvsBottom.get(position);
                                LogUtil.e(homeAdv.toString());
                                //jumper  1 需要跳转
                                // m_mark 1_100
                                int jumper = homeAdv.getJumper();
                                String m_mark = homeAdv.getM_mark();
                                // jumper 1 means m_mark carries a "<type>_<id>" target; any other
                                // jumper value opens the goods detail for shuff_pid instead.
                                if(jumper==1){
                                    if(m_mark != null && m_mark.contains("_")){
                                        // For "2_15" the split gives type "2" and id "15", opening
                                        // ThreeCategoryActivity with twoId 15 and the ad title;
                                        // "3_40" opens GoodsSearchActivity with thirdId 40 and
                                        // stype 0. Other types, or a mark without "_", do nothing.
                                        String[] split = m_mark.split("_");
                                        String seckId = split[1];
                                        if(split[0].equals("2")){
                                            Intent intent = new Intent(mActivity,ThreeCategoryActivity.class);
                                            intent.putExtra("titleStr",homeAdv.getTitle());
                                            intent.putExtra("twoId",Integer.parseInt(seckId));
                                            startActivity(intent);
                                        }
                                        if(split[0].equals("3")){
                                            Intent intent = new Intent(mActivity,GoodsSearchActivity.class);
                                            intent.putExtra("thirdId",Integer.parseInt(seckId));
                                            intent.putExtra("stype",0);
                                            startActivity(intent);
                                        }
                                    }
                                }else{
                                    //普通跳转
                                    Intent intent = new Intent(mActivity, FzhiGoodDetailActivity.class);
                                    intent.putExtra("seqid",homeAdv.getShuff_pid());
                                    startActivity(intent);
                                }

                            });

                        }
                    }
                }catch (Exception e){
                    // This catch also covers a missing "result" or a null field hit while binding,
                    // and ends in the error overlay.
                    ldl.showError();
                }
            }
        });
    }
    private AdvApi advApi;
    //加载商品
    private void loadGoods(){
        // Fetches the goods for the two-column grid. The adapter is created on the first
        // successful response and later responses only notify it.
        if(appproshowApi == null){
            appproshowApi = new AppproshowApi();
        }

        appproshowApi.start(new SimpleResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                super.onBeforeRequest(request);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)) {
                        List<HomeGoods> datas = JSONArray.parseArray(jsonObject.getString("result"), HomeGoods.class);
                        // Results are added after whatever the list already holds; nothing in this
                        // file clears it.
                        homeGoodsList.addAll(datas);
                        // The click listener and the RecyclerView adapter are set just once,
                        // together with the adapter's creation.
                        if(homeGoodsDataAdapter == null){
                            homeGoodsDataAdapter =  new HomeGoodsDataAdapter(mActivity,homeGoodsList);
                            homeGoodsDataAdapter.setOnItemClickListener((position, item) -> {
                                Intent intent = new Intent(mActivity, FzhiGoodDetailActivity.class);
                                intent.putExtra("seqid",item.getSeqid());
                                startActivity(intent);
                            });
                            gv_good.setAdapter(homeGoodsDataAdapter);
                        }else{
                            homeGoodsDataAdapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e){

                }
            }
        });
    }
    private AppproshowApi appproshowApi;
    //加载菜单
    private void loadMenu(){
        // Fetches the menu entries for gv_menu and routes taps to screens by jumper and m_mark.
        // Failures are swallowed and leave the grid unchanged.
        if(homeMenuApi == null){
            homeMenuApi = new HomeMenuApi();
        }
        homeMenuApi.start(new SimpleResultCallback() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)) {
                        String jsonArr = jsonObject.getString("result");
                        // The first response creates the list; later ones empty and refill that
                        // same list object, which is the one handed to HomeMenuAdapter.
                        if(homeMenus == null){
                            homeMenus = JSONArray.parseArray(jsonArr, HomeMenu.class);
                        }else{
                            homeMenus.removeAll(homeMenus);
                            homeMenus.addAll(JSONArray.parseArray(jsonArr, HomeMenu.class));
                        }

                        if(homeMenuAdapter == null){
                            homeMenuAdapter = new HomeMenuAdapter(mActivity,homeMenus);
                            gv_menu.setAdapter(homeMenuAdapter);
                        }else{
                            homeMenuAdapter.notifyDataSetChanged();
                        }

                        //点击监听
                        gv_menu.setOnItemClickListener((parent, view, position, id) -> {
                            // The listener is set again on each successful response, and the
                            // position indexes into homeMenus as it stands at tap time.
                            HomeMenu homeMenuItem = homeMenus.get(position);
                            // The stored account is read on every tap, so a login done meanwhile
                            // is picked up at once.
                            BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
                            String m_mark = homeMenuItem.getM_mark();
                            int jumper = homeMenuItem.getJumper();
                            // jumper 2 picks a fixed screen by name: "me", "custom", "quick",
                            // "seckill" or "clothing"; any other name opens nothing.
                            if(jumper == 2){
                                //判断是否登录
                                if(account == null && !m_mark.equals("clothing") && !m_mark.equals("seckill")){
                                    // Without a stored account, every named entry except
                                    // "clothing" and "seckill" goes to login and stops here.
                                    startActivity(new Intent(mActivity,LoginActivity.class));
                                    return ;
                                }
                                //钱包
                                if(m_mark.equals("me")){
                                    startActivity(new Intent(mActivity,WfPayActivity.class));
                                }
                                //定制
                                if(m_mark.equals("custom")){
                                    startActivity(new Intent(mActivity, CustomMadeActivity.class));
                                }
                                //快递
                                if(m_mark.equals("quick")){
                                    startActivity(new Intent(mActivity, QuicklyOrderActivity.class));
                                }

                                //秒杀
                                if(m_mark.equals("seckill")){
                                    startActivity(new Intent(mActivity, SeckillActivity.class));
                                }
                                //衣服搭配
                                if(m_mark.equals("clothing")){
                                    startActivity(new Intent(mActivity, ClothCategoryActivity.class));
                                }
                            }else if(jumper==1){
                                // This uses the same "<type>_<id>" form as the picture grid.
                                if(m_mark != null && m_mark.contains("_")){
                                    // Same "<type>_<id>" routing as the picture grid: type "2"
                                    // opens the three-level category with the menu title, type "3"
                                    // opens search with stype 0.
                                    String[] split = m_mark.split("_");
                                    String seckId = split[1];
                                    if(split[0].equals("2")){
                                        Intent intent = new Intent(mActivity,ThreeCategoryActivity.class);
                                        intent.putExtra("titleStr",homeMenuItem.getTitle());
                                        intent.putExtra("twoId",Integer.parseInt(seckId));
                                        startActivity(intent);
                                    }
                                    //搜索
                                    if(split[0].equals("3")){
                                        Intent intent = new Intent(mActivity,GoodsSearchActivity.class);
                                        intent.putExtra("thirdId",Integer.parseInt(seckId));
                                        intent.putExtra("stype",0);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                }catch (Exception e){

                }
            }

        });
    }
    private HomeMenuApi homeMenuApi;
    private List<HomeMenu> homeMenus;
    private HomeMenuAdapter homeMenuAdapter;

    private HomeCategoryApi homeCategoryApi;
    private List<HomeCategory> homeCategories;
    private List<String> mTitleDataList;
    private ComFragmentAdapter comFragmentAdapter;
    private List<Fragment> fragments = new ArrayList<>();


    //加载分类
    private void loadCategory() {
        // Fetches categories, turns each visible one into a tab title and a HomeGoodsDataFragment
        // page, then wires the pager and both tab strips.
        if(homeCategoryApi == null){
            homeCategoryApi = new HomeCategoryApi();
        }
        homeCategoryApi.start(new SimpleResultCallback() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)) {
                        String jsonArr = jsonObject.getString("result");
                        homeCategories = JSONArray.parseArray(jsonArr, HomeCategory.class);
                        // A synthetic "全部" entry is put first and marked visible, so it always
                        // becomes tab 0; no seqid or lv is set on it here.
                        HomeCategory homeCategory = new HomeCategory();
                        homeCategory.setClass_name("全部");
                        homeCategory.setShow_app(1);
                        homeCategories.add(0,homeCategory);
                        mTitleDataList = new ArrayList<>();
                        for (HomeCategory category: homeCategories){
                            // Only entries with show_app 1 get a tab, and the title and the
                            // fragment are added in the same step, so titles and pages line up by
                            // index.
                            if(category.getShow_app() == 1){
                                //显示的时候只显示五个汉子
                                String clazzName = category.getClass_name();
                                // Names longer than five characters are cut; a seven-character
                                // name keeps only its first five.
                                if(clazzName.length() > 5){
                                     clazzName =  clazzName.substring(0,5);
                                }
                                mTitleDataList.add(clazzName);
                                //新建一个HomeGoodsDataFragment
                                HomeGoodsDataFragment homeGoodsDataFragment = new HomeGoodsDataFragment();
                                // Each page is told its category seqid and level before the
                                // adapter ever creates its view.
                                homeGoodsDataFragment.setCurrentClazzId(category.getSeqid());
                                homeGoodsDataFragment.setCurrentLv(category.getLv());
                                // Pages are appended to the field list, which starts empty and is
                                // not cleared here.
                                fragments.add(homeGoodsDataFragment);
                            }
                        }
                        // Child fragment manager, because the pages live inside this fragment
                        // rather than in the activity.
                        comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(),fragments);
                        viewPagerGood.setAdapter(comFragmentAdapter);
                        // Keeps up to four pages on each side of the current one alive, so swiping
                        // between nearby tabs does not rebuild them.
                        viewPagerGood.setOffscreenPageLimit(4);
                        // Both strips are built only after mTitleDataList is filled, since their
                        // adapters read it for count and text.
                        initMagicIndicator();
                        initMagicIndicatorTitle();
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Sizes the goods pager to fill the screen below the toolbar and the tab strip, minus a 55 dp
     * bar. Runs from the posted toolbar runnable, so the measured heights are known.
     */
    private void dealWithViewPager(){
        toolBarPositionY = toolbar.getHeight();
        int abarHeight = DensityUtils.dp2px(mActivity,55) + 1;
        ViewGroup.LayoutParams layoutParams = viewPagerGood.getLayoutParams();
        int screenHeight = ScreenUtils.getScreenHeight(getActivity().getApplicationContext());
        // With a 1920 px screen, a 150 px toolbar, a 120 px indicator and 55 dp converting to 165
        // px (166 with the extra pixel), the height is 1920 - 150 - 120 + 1 - 166 = 1485 px.
        int actualHeight = screenHeight - toolBarPositionY - magicIndicator.getHeight() + 1 - abarHeight;
        layoutParams.height = actualHeight;
        viewPagerGood.setLayoutParams(layoutParams);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }


    @OnClick({R.id.edt_search, R.id.iv_search,R.id.btn_search})
    public void onViewClicked(View view) {
        // All three search views share one handler that opens a plain search.
        switch (view.getId()) {
            case R.id.btn_search:
            case R.id.iv_search:
            case R.id.edt_search:
                Intent intent = new Intent(mActivity, GoodsSearchActivity.class);
                // stype 2 with thirdId 0 marks a search started from the bar, unlike the category
                // searches, which pass stype 0 and a real id.
                intent.putExtra("stype",2);
                intent.putExtra("thirdId",0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the in-page tab strip over the same titles as the pager pages; the title list must
     * already be filled when this runs.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the titles are not loaded, so the navigator builds no tabs and
                // never indexes the list.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                //普通颜色
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#272A2B"));
                //首页基调颜色
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#D32C1B"));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // A tap on a title moves the pager to the page with the same index, which only
                // works because titles and pages were added in step.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPagerGood.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline wraps the title text, is 2 dp thick and 20 dp wide with 3 dp
                // corners, and uses the same red as the selected title.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#D32C1B"));
                return indicator;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the strip follow page swipes; the pager's own tab taps are handled by the
        // click listeners above.
        ViewPagerHelper.bind(magicIndicator, viewPagerGood);

    }

    /**
     * Builds the pinned copy of the tab strip, identical to the in-page one; the scroll listener
     * decides which of the two is visible.
     */
    private void initMagicIndicatorTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                //普通颜色
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#272A2B"));
                //首页基调颜色
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#D32C1B"));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPagerGood.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#D32C1B"));
                return indicator;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicatorTitle.setNavigator(commonNavigator);
        // Both strips are bound to the same pager, so either one shows the current page no matter
        // which was used to change it.
        ViewPagerHelper.bind(magicIndicatorTitle, viewPagerGood);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each API object is created lazily in its load method, so any of them may still be null
        // here if its load never ran.
        if(advApi != null){
            advApi.stop();
        }
        if(homeCategoryApi != null){
            homeCategoryApi.stop();
        }
        if(homeMenuApi != null){
            homeMenuApi.stop();
        }
        if(appproshowApi != null){
            appproshowApi.stop();
        }
    }
}
