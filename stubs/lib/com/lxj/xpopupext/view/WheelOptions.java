/*
 * Stand-in for XPopupExt's WheelOptions (the library is served by no registry here): drives the
 * three linked WheelViews with the app ids options1..options3 inside the given view. Changing
 * wheel 1 refills wheels 2 and 3, changing wheel 2 refills wheel 3 (starting at item 0, or at the
 * old index if isRestoreItem); each change is reported to the OnOptionsSelectListener.
 */
package com.lxj.xpopupext.view;

import android.view.View;

import com.contrarywind.view.WheelView;
import com.fenrenix.blaze.R;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;
import com.lxj.xpopupext.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * Where the library's setPicker hides wheel 2 or 3 when its list is null, this stub leaves that
 * wheel visible but with no items.
 */
public class WheelOptions<T> {
    private final WheelView wv1, wv2, wv3;
    private final WheelView[] wheels;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private OnOptionsSelectListener listener;

    public WheelOptions(View view, boolean isRestoreItem) {
        wv1 = view.findViewById(R.id.options1);
        wv2 = view.findViewById(R.id.options2);
        wv3 = view.findViewById(R.id.options3);
        wheels = new WheelView[]{wv1, wv2, wv3};
        wv1.setOnItemSelectedListener(index -> {
            fill2(isRestoreItem ? wv2.getCurrentItem() : 0, isRestoreItem ? wv3.getCurrentItem() : 0);
            changed();
        });
        wv2.setOnItemSelectedListener(index -> {
            fill3(isRestoreItem ? wv3.getCurrentItem() : 0);
            changed();
        });
        wv3.setOnItemSelectedListener(index -> changed());
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items2 = options2Items;
        items3 = options3Items;
        wv1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        fill2(0, 0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wv1.setCurrentItem(option1);
        fill2(option2, option3);
    }

    /** The three current indexes, each clamped to its wheel's items. */
    public int[] getCurrentItems() {
        return new int[]{wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem()};
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private void fill2(int option2, int option3) {
        wv2.setAdapter(new ArrayWheelAdapter<>(at(items2, wv1.getCurrentItem())));
        wv2.setCurrentItem(option2);
        fill3(option3);
    }

    private void fill3(int option3) {
        wv3.setAdapter(new ArrayWheelAdapter<>(at(at(items3, wv1.getCurrentItem()), wv2.getCurrentItem())));
        wv3.setCurrentItem(option3);
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() ? lists.get(index) : Collections.<E>emptyList();
    }

    private void changed() {
        if (listener != null) {
            int[] items = getCurrentItems();
            listener.onOptionsSelect(items[0], items[1], items[2]);
        }
    }

    public void setTextContentSize(int size) {
        for (WheelView wheel : wheels) wheel.setTextSize(size);
    }

    public void setItemsVisible(int count) {
        for (WheelView wheel : wheels) wheel.setItemsVisibleCount(count);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        for (WheelView wheel : wheels) wheel.setAlphaGradient(alphaGradient);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) wheel.setCyclic(cyclic);
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) wheel.setDividerColor(color);
    }

    public void setDividerType(WheelView.DividerType type) {
        for (WheelView wheel : wheels) wheel.setDividerType(type);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView wheel : wheels) wheel.setLineSpacingMultiplier(multiplier);
    }

    public void setTextColorOut(int color) {
        for (WheelView wheel : wheels) wheel.setTextColorOut(color);
    }

    public void setTextColorCenter(int color) {
        for (WheelView wheel : wheels) wheel.setTextColorCenter(color);
    }

    public void isCenterLabel(boolean isCenterLabel) {
        for (WheelView wheel : wheels) wheel.isCenterLabel(isCenterLabel);
    }
}
