package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces): an XPopupCallback that does
 * not consume back presses; override what is needed.
 */
public class SimpleCallback implements XPopupCallback {

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
