/*
 * Pairs each native function's bridge name with a four-digit code, which NativeFunManager copies
 * onto the function.
 */
package com.dl.equipment.webview.nativefun;

public enum DingleFunEnum {
    share("0001"),
    chooseImage("0002"),
    appClosePage("0003"),
    appTitleBarShow("0004");
    //原生方法的编号
    String methoNumber;

    DingleFunEnum(String methoNumber){
        this.methoNumber = methoNumber;
    }
}
