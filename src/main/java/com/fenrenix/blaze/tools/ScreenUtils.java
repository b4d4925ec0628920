/*
 * Reads the screen's pixel size and changes a view's height or RelativeLayout margins through its
 * current layout params.
 */
package com.fenrenix.blaze.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setWidgetHeight(View view, int height) {
        // The params are changed in place and set back, because setLayoutParams triggers a new
        // layout. The view must already have params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    //view 的父布局为 RelativeLayout
    public static void setRlWidgetHeight(View view, int height) {
        // The cast throws ClassCastException if the params are not RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setRlMargins(View view, int left, int top, int right, int bottom) {
        // Margins are in pixels, so convert dp values first, for example with DensityUtils.dp2px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
