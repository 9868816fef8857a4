package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's XPopupCallback (com.lxj.xpopup.interfaces): asked first when back is
 * pressed on a popup; returning true consumes the back press.
 */
public interface XPopupCallback {

    boolean onBackPressed(BasePopupView popupView);
}
