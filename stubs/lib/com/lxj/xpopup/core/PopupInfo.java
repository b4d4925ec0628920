/*
 * Stand-in for XPopup's PopupInfo (the library is served by no registry here): the options
 * XPopup.Builder hands to a popup.
 */
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public int offsetY;
}
