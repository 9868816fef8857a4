package com.king.zxing.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.zxing.DecodeFormatManager;

/** Stand-in for zxing-lite's CodeUtils (com.king.zxing.util): reads a QR code from an image with ZXing. */
public final class CodeUtils {

    private CodeUtils() {
    }

    /** The QR code's text, or null when the bitmap is null or holds no readable QR code. */
    public static String parseQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image, DecodeFormatManager.QR_CODE_HINTS).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
