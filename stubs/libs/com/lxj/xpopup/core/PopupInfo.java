package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): the options an XPopup.Builder hands to
 * the popup it builds.
 */
public class PopupInfo {

    /** false: back does not close the popup. */
    public Boolean isDismissOnBackPressed = true;
    /** false: a tap outside the content does not close the popup. */
    public Boolean isDismissOnTouchOutside = true;
    /** false: the buttons of the built-in popups do not close them. */
    public Boolean autoDismiss = true;
    /** Vertical shift of the content, in px. */
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
