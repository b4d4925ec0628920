/*
 * Animates a TextView's number from 0 up to a target value.
 */
package com.fenrenix.blaze.tools;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class NumAnim {

    /**
     * 数字从0滚动到num，保留两位小数
     */
    public static void startAnim(TextView textView, float num) {
        // Each frame shows the current value with two decimals and ends at num after 1000 ms; a
        // negative num counts down from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, num);
        animator.setDuration(1000);
        animator.addUpdateListener(animation ->
                textView.setText(String.format("%.2f", (float) animation.getAnimatedValue())));
        animator.start();
    }
}
