package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeConfig;

/** Stand-in for zxing-lite's MultiFormatAnalyzer (com.king.zxing.analyze): decodes a frame with ZXing's MultiFormatReader. */
public class MultiFormatAnalyzer implements Analyzer {

    private final DecodeConfig mConfig;

    public MultiFormatAnalyzer(DecodeConfig config) {
        mConfig = config;
    }

    @Override
    public Result analyze(Bitmap frame) {
        // The frame comes in as an ARGB Bitmap, unlike zxing-lite, whose analyzers read the
        // camera's YUV ImageProxy.
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        if (!mConfig.isFullAreaScan()) {
            int size = Math.min((int) (Math.min(width, height) * mConfig.getAreaRectRatio()), Math.min(width, height));
            int left = clamp((width - size) / 2 + mConfig.getAreaRectHorizontalOffset(), width - size);
            int top = clamp((height - size) / 2 + mConfig.getAreaRectVerticalOffset(), height - size);
            source = source.crop(left, top, size, size);
        }
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), mConfig.getHints());
        } catch (ReaderException e) {
            return null;
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
