package me.jessyan.autosize;

import android.app.Activity;

/**
 * Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize): a NO-OP. The real call rescales the
 * activity's DisplayMetrics to a design width; no design width is known here, so layouts keep the
 * device's own density.
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
