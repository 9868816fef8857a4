package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Stand-in for XPopup's OnSrcViewUpdateListener (com.lxj.xpopup.interfaces): the image viewer
 * moved to another page; the caller may point it at that page's thumbnail with updateSrcView.
 */
public interface OnSrcViewUpdateListener {

    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
