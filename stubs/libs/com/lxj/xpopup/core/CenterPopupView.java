package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): a popup whose content sits in the
 * middle of the window.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
