/*
 * Stand-in for XPopup's OnConfirmListener (the library is served by no registry here).
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
