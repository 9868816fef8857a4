package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for XPopupExt's TimePickerListener (com.lxj.xpopupext.listener): a wheel of the time
 * picker moved, or its confirm button (the view) was tapped.
 */
public interface TimePickerListener {

    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);
}
