package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/**
 * Stand-in for XPopup's PositionPopupView (com.lxj.xpopup.core): content at the top of the
 * window, moved down by the Builder's offsetY, with nothing dimmed behind it.
 */
public class PositionPopupView extends BasePopupView {

    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected int getShadowBgColor() {
        return 0;
    }
}
