package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/**
 * Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core): a bottom sheet; its content sits
 * at the bottom of the window. It cannot be dragged.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
