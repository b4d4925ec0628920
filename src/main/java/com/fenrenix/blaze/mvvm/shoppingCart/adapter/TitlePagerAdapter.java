/*
 * Serves a ViewPager a list of page fragments with a parallel list of titles. Both lists must be
 * set before the adapter is attached: getCount and getItem read fragments, and getPageTitle reads
 * titles at the same position.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment分页适配器
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public TitlePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance already stored in the list rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
