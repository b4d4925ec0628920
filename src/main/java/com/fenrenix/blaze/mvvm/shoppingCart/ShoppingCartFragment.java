/*
 * Builds the cart tab: two fixed pages, FzhiCartFragment and ClothCartFragment, in a ViewPager
 * with a MagicIndicator title strip above it. The static initCarts does all the wiring and is
 * shared with ShoppingCartActivity, so both screens get the same titles, colours and page order.
 * Titles and fragments are parallel lists in which index i of one belongs to index i of the other;
 * the pager adapter and the navigator both read them by index. The indicator follows swipes
 * through ViewPagerHelper.bind, and tapping a title moves the pager.
 */
package com.fenrenix.blaze.mvvm.shoppingCart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.BaseFragment;
import com.fenrenix.blaze.mvvm.shoppingCart.adapter.TitlePagerAdapter;
import com.fenrenix.blaze.mvvm.shoppingCart.fragment.ClothCartFragment;
import com.fenrenix.blaze.mvvm.shoppingCart.fragment.FzhiCartFragment;

import java.util.Arrays;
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

/**
 * 购物车页：纺织、服装两个购物车分页
 */
public class ShoppingCartFragment extends BaseFragment {

    @Override
    public int setLayoutId() {
        return R.layout.fragment_shoppingcart;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData(View view) {
        // The child fragment manager is used because the cart pages live inside this fragment; the
        // views come from this fragment's inflated layout.
        initCarts(mActivity, getChildFragmentManager(), view.findViewById(R.id.magic_indicator), view.findViewById(R.id.viewPager));
    }

    @Override
    public void setListener(View view) {
    }

    /**
     * 两个购物车放进viewPager，标题栏跟随翻页，点击标题切换
     */
    static void initCarts(Context context, FragmentManager manager, MagicIndicator magicIndicator, ViewPager viewPager) {
        // The order here must match the fragments list below: "纺织" labels FzhiCartFragment and
        // "服装" labels ClothCartFragment.
        List<String> titles = Arrays.asList("纺织", "服装");
        List<Fragment> fragments = Arrays.asList(new FzhiCartFragment(), new ClothCartFragment());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the other page stays at started.
        TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titlePagerAdapter.setTitles(titles);
        titlePagerAdapter.setFragments(fragments);
        viewPager.setAdapter(titlePagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, which must be the same size as fragments so
                // that every title has a page.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#272A2B"));
                titleView.setSelectedColor(Color.parseColor("#D32C1B"));
                titleView.setTextSize(14);
                titleView.setText(titles.get(index));
                // index is captured for each title, so tapping the second title calls
                // setCurrentItem(1).
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text. dip2px turns 2
                // dp into pixels for the device density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#D32C1B"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and page events to the indicator, so the underline and
        // title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
