/*
 * Stand-in for the Android-PickerView OnItemSelectedListener (the library is served by no
 * registry here): told the new item when a drag of a WheelView ends on another item.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
