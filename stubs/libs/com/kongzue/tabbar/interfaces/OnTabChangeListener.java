package com.kongzue.tabbar.interfaces;

import android.view.View;

/**
 * Stand-in for TabBar's OnTabChangeListener (com.kongzue.tabbar.interfaces): a tab was tapped;
 * returning true keeps the previous tab selected.
 */
public interface OnTabChangeListener {

    boolean onTabChanged(View v, int index);
}
