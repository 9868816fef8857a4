/*
 * A one-method contract that lets a fragment take over the back-key press.
 */
package com.dl.equipment.utils;

public interface FragmentBackHandler {

    /**
     * 对拦击到的物理按键进行再次处理
     * 处理后需要返回true 否则会继续往上交给activity处理
     */
    boolean onBackPressed();
}
