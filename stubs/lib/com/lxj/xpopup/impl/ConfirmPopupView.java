/*
 * Stand-in for XPopup's ConfirmPopupView (the library is served by no registry here): a centred
 * box with a title, a message and cancel/confirm texts, built in code. Confirm calls onConfirm()
 * and then dismisses if the builder's autoDismiss is on; cancel calls onCancel() and dismisses.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    private final String title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(Context context, String title, String content, String cancelText, String confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (8 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        box.setLayoutParams(new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.8f), LayoutParams.WRAP_CONTENT));

        TextView tvTitle = text(context, title, 18, Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        box.addView(tvTitle);
        TextView tvContent = text(context, content, 16, 0xFF666666);
        tvContent.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        box.addView(tvContent);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // A null or empty cancelText or confirmText leaves that button blank here. The library's
        // buttons keep their default cancel and OK texts in that case.
        TextView cancel = text(context, cancelText, 16, 0xFF666666);
        cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        TextView confirm = text(context, confirmText, 16, XPopup.getPrimaryColor());
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
        for (TextView button : new TextView[]{cancel, confirm}) {
            button.setPadding((int) (16 * dp), (int) (12 * dp), (int) (8 * dp), (int) (12 * dp));
            buttons.addView(button);
        }
        box.addView(buttons);
        return box;
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }
}
