/*
 * Part of the MagicIndicator stand-in (the library is served by no registry here): what the
 * indicators share — the page position they follow and the bounds of the titles they draw under.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

abstract class PagerIndicatorView extends View implements IPagerIndicator {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected List<View> titles = new ArrayList<>();
    protected int position;
    protected float positionOffset;

    PagerIndicatorView(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
    }

    /** The bounds of a title (clamped to the last one): the whole view, or only its text. */
    protected RectF bounds(int index, boolean textOnly) {
        View title = titles.get(Math.min(index, titles.size() - 1));
        RectF r = new RectF(title.getLeft(), title.getTop(), title.getRight(), title.getBottom());
        if (textOnly && title instanceof TextView) {
            Paint text = ((TextView) title).getPaint();
            float cx = r.centerX(), cy = r.centerY();
            float halfWidth = text.measureText(((TextView) title).getText().toString()) / 2;
            float halfHeight = (text.descent() - text.ascent()) / 2;
            r.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
        }
        return r;
    }

    protected static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
