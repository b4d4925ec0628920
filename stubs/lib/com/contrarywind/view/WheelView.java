/*
 * Stand-in for the Android-PickerView WheelView (the library is served by no registry here): draws
 * the visible items with the current one centred between two divider lines; a vertical drag moves
 * one item per item height (text size x line spacing) and, on release, reports a changed item to
 * the OnItemSelectedListener. No fling, no cyclic wheel, no labels.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /** Only FILL (full-width divider lines) is drawn; the others draw the same. */
    public enum DividerType { FILL, WRAP, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem, downItem, itemsVisible = 7;
    private int textColorOut = 0xffa8a8a8, textColorCenter = 0xff2a2a2a, dividerColor = 0xffd5d5d5;
    private float textSize, lineSpacingMultiplier = 2f, offset, lastY;
    private boolean alphaGradient;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        offset = 0;
        invalidate();
    }

    /** The current item, clamped to the adapter's range (0 when empty). */
    public int getCurrentItem() {
        return Math.max(0, Math.min(currentItem, count() - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setItemsVisibleCount(int itemsVisible) {
        this.itemsVisible = itemsVisible;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerType(DividerType dividerType) {
    }

    /** Fades the items away from the centre. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    /** Accepted; wheels here are never cyclic. */
    public void setCyclic(boolean cyclic) {
    }

    /** Accepted; wheels here have no labels. */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * itemsVisible), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, paint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, paint);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int current = getCurrentItem();
        for (int i = -itemsVisible / 2 - 1; i <= itemsVisible / 2 + 1; i++) {
            if (current + i < 0 || current + i >= count()) {
                continue;
            }
            float y = cy + i * h + offset;
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            if (alphaGradient) {
                paint.setAlpha(Math.max(40, 255 - (int) (215 * Math.abs(y - cy) / Math.max(cy, 1))));
            }
            canvas.drawText(String.valueOf(adapter.getItem(current + i)), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentItem = downItem = getCurrentItem();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > h / 2 && currentItem > 0) {
                    currentItem--;
                    offset -= h;
                }
                while (offset < -h / 2 && currentItem < count() - 1) {
                    currentItem++;
                    offset += h;
                }
                invalidate();
                break;
            // On release the leftover offset is dropped at once, so the wheel jumps to its item
            // and the listener hears of it immediately. The library's wheel instead eases into
            // place and reports after that scroll settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (currentItem != downItem && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                break;
        }
        return true;
    }
}
