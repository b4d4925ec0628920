/*
 * Shows a web page whose toolbar title and URL come from the starting intent's extras "showTitle"
 * and "showUrl". The back handler in setListener uses the toolbar field that initView sets.
 */
package com.fenrenix.blaze.mvvm.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.fenrenix.blaze.R;

/**
 * 网页：标题 showTitle，地址 showUrl
 */
public class WebActivity extends BaseActivity {
    private Toolbar toolbar;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("showTitle"));
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("showUrl"));
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
