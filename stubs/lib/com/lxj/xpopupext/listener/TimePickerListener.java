/*
 * Stand-in for XPopupExt's TimePickerListener (the library is served by no registry here).
 */
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onTimeConfirm(Date date, View view);

    void onTimeChanged(Date date);
}
