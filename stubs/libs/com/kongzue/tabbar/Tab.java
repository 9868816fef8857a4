package com.kongzue.tabbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for TabBar's Tab (com.kongzue.tabbar): a tab's name with its normal and focused icons.
 */
public class Tab {

    final String name;
    final Drawable icon;
    final Drawable focusIcon;

    public Tab(Context context, String name, int iconResId, int focusIconResId) {
        this.name = name;
        this.icon = context.getDrawable(iconResId);
        this.focusIcon = context.getDrawable(focusIconResId);
    }
}
