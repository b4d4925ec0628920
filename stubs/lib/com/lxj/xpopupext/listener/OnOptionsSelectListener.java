/*
 * Stand-in for XPopupExt's OnOptionsSelectListener (the library is served by no registry here):
 * told the three indexes of a WheelOptions when one of its wheels changes.
 */
package com.lxj.xpopupext.listener;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3);
}
