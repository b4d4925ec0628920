/*
 * Works out the height an image drawable needs to keep its aspect ratio when stretched to the
 * screen's full width.
 */
package com.fenrenix.blaze.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ZoomWH {

    /**
     * 图片按屏幕宽度等比缩放后的高度
     */
    public static int zResHeightByScreenWidth(int drawableRes, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // Multiplies before dividing so integer division loses little: a 750×300 image on a 1080
        // px screen gives 1080*300/750 = 432.
        return ScreenUtils.getScreenWidth(context) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
    }
}
