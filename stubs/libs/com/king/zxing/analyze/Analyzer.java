package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/** Stand-in for zxing-lite's Analyzer (com.king.zxing.analyze): decodes one camera frame, given as a Bitmap. */
public interface Analyzer {

    /** The decoded code, or null when the frame holds none. */
    Result analyze(Bitmap frame);
}
