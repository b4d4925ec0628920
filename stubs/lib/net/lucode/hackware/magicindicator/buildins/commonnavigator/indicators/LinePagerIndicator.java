/*
 * Stand-in for MagicIndicator's LinePagerIndicator (the library is served by no registry here): a
 * line at the bottom under the selected title — as wide as the title (MODE_MATCH_EDGE), its text
 * (MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY) — moving with the pager through the
 * interpolators.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * The library blends the line colour between the current and next page's colours as the pager
 * scrolls; this stub draws only the colour of the page the scroll starts from.
 */
public class LinePagerIndicator extends PagerIndicatorView {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight, lineWidth, roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator(), endInterpolator = new LinearInterpolator();
    private Integer[] colors = {Color.BLACK};

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    private RectF edges(int index) {
        RectF r = bounds(index, mode == MODE_WRAP_CONTENT);
        if (mode == MODE_EXACTLY) {
            float cx = r.centerX();
            r.left = cx - lineWidth / 2;
            r.right = cx + lineWidth / 2;
        }
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty()) {
            return;
        }
        RectF from = edges(position), to = edges(position + 1);
        float left = lerp(from.left, to.left, startInterpolator.getInterpolation(positionOffset));
        float right = lerp(from.right, to.right, endInterpolator.getInterpolation(positionOffset));
        paint.setColor(colors[position % colors.length]);
        canvas.drawRoundRect(new RectF(left, getHeight() - lineHeight, right, getHeight()), roundRadius, roundRadius, paint);
    }
}
