/*
 * Dialog anchored to the bottom of the window, with a title, a list of text menu items and a
 * cancel button, built with the nested Builder. The Builder inflates dialog_bottom_menu once and
 * adds menu rows to its container. create() wraps that view in a full-width dialog whose cancel
 * button dismisses it.
 */
package com.fenrenix.blaze.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.tools.DensityUtils;

/**
 * 底部菜单：标题、菜单项、取消
 */
public class BottomMenuDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create().
     */
    private BottomMenuDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final View view;
        private final LinearLayout container;

        public Builder(Context context) {
            this.context = context;
            // Inflated with no parent, so the layout's own root layout params are not applied
            // until setContentView.
            view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_menu, null);
            container = view.findViewById(R.id.lay_container);
        }

        public Builder setTitle(String title) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            return this;
        }

        /**
         * Items appear in the order of the calls. The listener gets the item view, and the dialog
         * is not dismissed automatically when an item is clicked.
         */
        public Builder addMenu(String text, View.OnClickListener listener) {
            TextView menu = new TextView(context);
            menu.setText(text);
            menu.setTextSize(16);
            menu.setTextColor(Color.parseColor("#333333"));
            menu.setGravity(Gravity.CENTER);
            menu.setBackgroundColor(Color.WHITE);
            menu.setOnClickListener(listener);
            // Each item is 50dp high, converted to pixels for this context's density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50));
            // Each item is pushed 1 pixel down, leaving a thin gap above it.
            params.topMargin = 1;
            container.addView(menu, params);
            return this;
        }

        public BottomMenuDialog create() {
            BottomMenuDialog dialog = new BottomMenuDialog(context);
            // Must come before setContentView, because Android rejects window feature requests
            // after content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
            Window window = dialog.getWindow();
            // Gravity and width are set after setContentView, so the window shows at the bottom
            // across the full screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
