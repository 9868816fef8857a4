package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnCancelListener (com.lxj.xpopup.interfaces): the cancel button of a
 * confirm popup was tapped.
 */
public interface OnCancelListener {

    void onCancel();
}
