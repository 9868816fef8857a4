package com.github.gzuliyujiang.dialog;

/**
 * Stand-in for AndroidPicker's DialogConfig (com.github.gzuliyujiang.dialog): the global picker
 * dialog style. Only the default style (0, a bottom sheet) exists here, so the value is only kept.
 */
public class DialogConfig {

    private static int dialogStyle;

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }
}
