package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for TitleBar's OnTitleBarListener (com.hjq.bar): the three click callbacks of a
 * TitleBar; each is a no-op unless overridden.
 */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
