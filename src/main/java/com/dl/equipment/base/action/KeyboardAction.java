/*
 * Default keyboard helpers that an activity can mix in. Each one gets InputMethodManager from the
 * given view's context and returns quietly when the view or the service is null.
 */
package com.dl.equipment.base.action;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public interface KeyboardAction {

    /**
     * 显示软键盘
     *
     * @param view  目标 View
     */
    default void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Service.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        // Flags 0 make a plain show request for this view.
        manager.showSoftInput(view, 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param view  目标 View
     */
    default void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Service.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly; the window
        // token ties the request to the view's window.
        manager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 切换软键盘
     *
     * @param view  目标 View
     */
    default void toggleSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Service.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        // The view is only used to reach the manager; the toggle flips the keyboard state for
        // whichever window is current.
        manager.toggleSoftInput(0, 0);
    }

}
