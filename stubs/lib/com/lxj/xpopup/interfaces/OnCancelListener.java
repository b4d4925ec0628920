/*
 * Stand-in for XPopup's OnCancelListener (the library is served by no registry here).
 */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
