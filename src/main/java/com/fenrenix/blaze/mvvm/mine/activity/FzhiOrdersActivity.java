/*
 * Shows an order list screen with five tabs. A ViewPager holds one FzhiOrdersItemFragment per tab,
 * and a MagicIndicator title bar above it is bound to the same pager, so tapping a title and
 * swiping keep each other in step. The titles list alone gives the indicator its count and labels.
 * Fragment i is created with order type i, so tab index, title index and order type are the same
 * number. The starting tab comes from the launching intent's "row" extra.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.BaseAppCompatActivity;
import com.fenrenix.blaze.mvvm.mine.fragment.FzhiOrdersItemFragment;
import com.fenrenix.blaze.mvvm.shoppingCart.adapter.TitlePagerAdapter;
import com.fenrenix.blaze.tools.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FzhiOrdersActivity extends BaseAppCompatActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Position matters: entry i labels the page whose fragment gets setOrdertype(i) in initData,
     * and it is also title i in the indicator.
     */
    private List<String> mTitleDataList = Arrays.asList("全部", "待付款", "待收货", "已完成", "快速下单");
    private TitlePagerAdapter titlePagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    int toolBarPositionY = 0;
    @Override
    public void initView() {
        LogUtil.i("FzhiOrdersActivity");
        ImmersionBar.with(context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void initData() {

        // The bound 5, the five titles and the offscreen limit below must agree, so adding a tab
        // means changing all three.
        for(int i=0;i<5;i++) {
            FzhiOrdersItemFragment orderItemFragment = new FzhiOrdersItemFragment();
            orderItemFragment.setOrdertype(i);

            fragments.add(orderItemFragment);
        }

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches
        // RESUMED; the others stay at STARTED.
        titlePagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titlePagerAdapter.setTitles(mTitleDataList);
        titlePagerAdapter.setFragments(fragments);
        viewPager.setAdapter(titlePagerAdapter);
        // A limit of 5 keeps all five pages attached when switching tabs instead of destroying and
        // rebuilding them.
        viewPager.setOffscreenPageLimit(5);
        initMagicIndicator();
        //初始化指定current item
        int row = getIntent().getIntExtra("row",0);
        // For example, row 2 opens the third tab, and a missing extra gives 0, the first tab.
        // ViewPager clamps a value outside 0..4 to the nearest valid page.
        viewPager.setCurrentItem(row);

    }
    @Override
    public void setListener() {
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#272A2B"));

                titleView.setSelectedColor(Color.WHITE);
                titleView.setTextSize(14);
                titleView.setText(mTitleDataList.get(index));
                // index is captured per title, so tapping title 3 moves the pager to page 3 and
                // the bound indicator follows it.
                titleView.setOnClickListener(view ->viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // WrapPagerIndicator draws a filled rounded block behind the selected title, which
                // is why the selected text color is white.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#d32c1b"));
                indicator.setRoundRadius(10);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator; without it, swiping
        // would not move the highlight or recolor the titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_fzhi_orders;
    }
}
