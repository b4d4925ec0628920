/*
 * Hosts the two cart pages in their own screen. They are built with the same
 * ShoppingCartFragment.initCarts the cart tab uses, here with this activity's fragment manager and
 * its layout's indicator and pager.
 */
package com.fenrenix.blaze.mvvm.shoppingCart;

import androidx.appcompat.widget.Toolbar;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.BaseAppCompatActivity;

/**
 * 购物车（商品详情页进入），与购物车页相同的两个购物车
 */
public class ShoppingCartActivity extends BaseAppCompatActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initData() {
        // The support fragment manager is used because here the pages belong to the activity, not
        // to a fragment.
        ShoppingCartFragment.initCarts(this, getSupportFragmentManager(), findViewById(R.id.magic_indicator), findViewById(R.id.viewPager));
    }

    @Override
    protected void setListener() {
        // The toolbar's navigation icon closes this screen.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
