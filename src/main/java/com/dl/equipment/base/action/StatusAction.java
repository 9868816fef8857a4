package com.dl.equipment.base.action;

import com.dl.equipment.widget.StatusLayout;

/**
 * Default methods that switch the implementer's StatusLayout between loading, empty and content.
 */
public interface StatusAction {

    /**
     * 获取状态布局
     */
    StatusLayout getStatusLayout();

    /**
     * 显示加载中，直到 showComplete 或 showEmpty 替换它
     */
    default void showLoading() {
        getStatusLayout().showLoading();
    }

    /**
     * 显示加载完成，内容可见
     */
    default void showComplete() {
        getStatusLayout().showComplete();
    }

    /**
     * 显示空数据
     */
    default void showEmpty() {
        getStatusLayout().showEmpty();
    }
}
