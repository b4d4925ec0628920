/*
 * Shows the about screen as a web page embedded in the activity's layout, below a toolbar whose
 * back button closes the screen. The base activity's display flags are set before its onCreate
 * runs, the views are bound in initView, and the page is then loaded into the bound container.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.just.agentweb.AgentWeb;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are set ahead of super.onCreate so that anything the base class does during
        // that call already sees them.
        setShowTitle(false);
        setShowStatusBar(true);
        setAllowScreenRoate(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);
        AgentWeb.with(this)
                .setAgentWebParent(main, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 FrameLayout ， 那么 LayoutParams 要传入 FrameLayout.LayoutParams 。
                .useDefaultIndicator()// 使用默认进度条 。
                .createAgentWeb()
                .ready()
                .go("http://shop.vendor.example/mobwap/aboutus");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }


    @Override
    protected void initData() {
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void setListener() {

    }


}
