/*
 * Stand-in for the Android-PickerView WheelAdapter (the library is served by no registry here):
 * the items a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
