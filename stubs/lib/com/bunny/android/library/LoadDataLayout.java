/*
 * Stand-in for the LoadDataLayout library (served by no registry here): a FrameLayout around the
 * page content that lays a loading ("加载中..."), empty ("暂无数据") or error ("加载失败，点击重试")
 * view over it. Each show* shows one state view and hides the bound view; showSuccess hides them
 * all and shows the bound view again. A click on the empty or error view runs the refresh listener.
 */
package com.bunny.android.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadDataLayout extends FrameLayout {
    private static final String[] TEXTS = {"加载中...", "暂无数据", "加载失败，点击重试"};
    private View[] stateViews;
    private View bindView;
    private OnClickListener refreshListener;

    public LoadDataLayout(Context context) {
        super(context);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBindView(View bindView) {
        this.bindView = bindView;
    }

    public void setRefreshListener(OnClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showLoading() {
        show(0);
    }

    public void showEmpty() {
        show(1);
    }

    public void showError() {
        show(2);
    }

    public void showSuccess() {
        show(-1);
    }

    private void show(int state) {
        if (stateViews == null) {
            // made on first use, so they lie over the content inflated from XML
            stateViews = new View[TEXTS.length];
            for (int i = 0; i < TEXTS.length; i++) {
                LinearLayout view = new LinearLayout(getContext());
                view.setOrientation(LinearLayout.VERTICAL);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(Color.WHITE);
                if (i == 0) {
                    view.addView(new ProgressBar(getContext()));
                    view.setClickable(true);
                } else {
                    view.setOnClickListener(v -> {
                        if (refreshListener != null) {
                            refreshListener.onClick(v);
                        }
                    });
                }
                TextView text = new TextView(getContext());
                text.setText(TEXTS[i]);
                text.setTextColor(0xFF999999);
                view.addView(text);
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                stateViews[i] = view;
            }
        }
        for (int i = 0; i < stateViews.length; i++) {
            stateViews[i].setVisibility(i == state ? VISIBLE : GONE);
        }
        if (bindView != null) {
            bindView.setVisibility(state < 0 ? VISIBLE : GONE);
        }
    }
}
