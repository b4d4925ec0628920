/*
 * Pager adapter for fragments without page titles; it passes the given list to TitlePagerAdapter.
 */
package com.fenrenix.blaze.mvvm.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenrenix.blaze.mvvm.shoppingCart.adapter.TitlePagerAdapter;

import java.util.List;

/**
 * 无标题的Fragment分页适配器
 */
public class ComFragmentAdapter extends TitlePagerAdapter {

    public ComFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Uses the BEHAVIOR_SET_USER_VISIBLE_HINT behavior constant, then hands the fragment list
        // to the parent.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        setFragments(fragments);
    }
}
