/*
 * Stand-in for MagicIndicator's WrapPagerIndicator (the library is served by no registry here): a
 * filled rounded pill behind the selected title's text, moving with the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * If setRoundRadius is never called, the library rounds the pill by half its height; this stub
 * then draws it with square corners.
 */
public class WrapPagerIndicator extends PagerIndicatorView {
    private int fillColor;
    private float roundRadius;
    private final int horizontalPadding, verticalPadding;

    public WrapPagerIndicator(Context context) {
        super(context);
        horizontalPadding = UIUtil.dip2px(context, 10);
        verticalPadding = UIUtil.dip2px(context, 6);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty()) {
            return;
        }
        RectF from = bounds(position, true), to = bounds(position + 1, true);
        RectF pill = new RectF(lerp(from.left, to.left, positionOffset) - horizontalPadding,
                lerp(from.top, to.top, positionOffset) - verticalPadding,
                lerp(from.right, to.right, positionOffset) + horizontalPadding,
                lerp(from.bottom, to.bottom, positionOffset) + verticalPadding);
        paint.setColor(fillColor);
        canvas.drawRoundRect(pill, roundRadius, roundRadius, paint);
    }
}
