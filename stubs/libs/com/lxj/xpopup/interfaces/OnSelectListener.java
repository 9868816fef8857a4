package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnSelectListener (com.lxj.xpopup.interfaces): a tapped row of a bottom
 * list, by position and text.
 */
public interface OnSelectListener {

    void onSelect(int position, String text);
}
