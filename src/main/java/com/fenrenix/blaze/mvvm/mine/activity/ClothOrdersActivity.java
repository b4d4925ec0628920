/*
 * Shows a cloth-order list split into four swipeable pages under a MagicIndicator tab strip. Each
 * page is a ClothOrdersItemFragment that is given its page index as its order type. initView
 * applies the immersive status bar to the toolbar. initData builds the pages, the pager adapter
 * and the tab navigator, then binds the strip to the pager so that swipes and tab taps stay in
 * step. setListener makes the toolbar's back icon close the screen. The title list and the
 * fragment list must keep the same length and order, because tab i selects page i.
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
import com.fenrenix.blaze.mvvm.mine.fragment.ClothOrdersItemFragment;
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

public class ClothOrdersActivity extends BaseAppCompatActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    /**
     * Tab labels in page order. getCount reads this list, so its size sets the number of tabs,
     * while the fragment loop below is fixed at four.
     */
    private List<String> mTitleDataList = Arrays.asList("全部", "待付款", "待收货", "已完成");
    private TitlePagerAdapter titlePagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        LogUtil.i("ClothOrdersActivity");
        // Pads the toolbar by the status bar height so it sits below the immersive status bar.
        ImmersionBar.with(context).titleBar(toolbar).init();
    }

    @Override
    public void initData() {

        // The page index doubles as the order type, so the fragment on tab 2 gets order type 2.
        // The bound of 4 must match the number of titles.
        for (int i = 0; i < 4; i++) {
            ClothOrdersItemFragment fragment = new ClothOrdersItemFragment();
            fragment.setOrdertype(i);
            fragments.add(fragment);
        }


        // With this behavior, only the visible fragment is moved to the resumed state. Neighbours
        // that are kept alive stay merely started.
        titlePagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titlePagerAdapter.setTitles(mTitleDataList);
        titlePagerAdapter.setFragments(fragments);
        viewPager.setAdapter(titlePagerAdapter);

        viewPager.setCurrentItem(0);
        // A limit of 4 exceeds the three neighbours any page can have, so all four fragments stay
        // created while swiping.
        viewPager.setOffscreenPageLimit(4);

        CommonNavigator mCommonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the four tabs evenly across the strip's width instead of letting the
        // strip scroll.
        mCommonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                //设置正常文本颜色
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#272A2B"));
                //设置选中后文本颜色
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(i));
                // Tapping a tab pages to the same index. The index is final, so the lambda
                // captures it.
                colorTransitionPagerTitleView
                        .setOnClickListener(view -> viewPager.setCurrentItem(i));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                //红色
                wrapPagerIndicator.setFillColor(Color.parseColor("#D32C1B"));
                wrapPagerIndicator.setRoundRadius(10);
                return wrapPagerIndicator;
            }
        };

        mCommonNavigator.setAdapter(commonNavigatorAdapter);
        magic_indicator.setNavigator(mCommonNavigator);
        //普通比较好的viewPager+指示器的绑定
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    @Override
    public void setListener() {
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_cloth_orders;
    }
}
