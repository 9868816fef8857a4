package com.dl.equipment.utils;

import android.view.View;

/**
 * Has a single method, so callers can supply it as a lambda.
 */
public interface OnItemClickListener {
    /**
     *
     * @param view  返回点击的View
     * @param pos   点击的item position
     */
    void OnItemClick(View view,int pos);

}
