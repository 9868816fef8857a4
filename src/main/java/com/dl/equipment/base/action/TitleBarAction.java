package com.dl.equipment.base.action;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Implemented by screens that own a title bar and listen to its clicks.
 */
public interface TitleBarAction extends OnTitleBarListener {

    /**
     * 获取标题栏，没有时返回 null
     */
    TitleBar getTitleBar();
}
