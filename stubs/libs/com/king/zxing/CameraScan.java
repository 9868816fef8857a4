package com.king.zxing;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;

/**
 * Stand-in for zxing-lite's CameraScan (com.king.zxing). There is no camera here: the host (or a test) hands
 * frames in with {@link #analyzeFrame(Bitmap)}, as the camera preview would. A frame the analyzer decodes
 * vibrates (if set and VIBRATE is granted) and goes to OnScanResultCallback on the main thread; when that
 * returns true, analysis stops. setNeedAutoZoom is kept but has no camera to zoom.
 */
public class CameraScan {

    public interface OnScanResultCallback {
        /** True stops further analysis. */
        boolean onScanResultCallback(Result result);
    }

    private final Context mContext;
    private final OnScanResultCallback mCallback;
    private Analyzer mAnalyzer;
    private boolean mVibrate;
    private boolean mNeedAutoZoom;
    private volatile boolean mAnalyze = true;

    CameraScan(Context context, OnScanResultCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public CameraScan setVibrate(boolean vibrate) {
        mVibrate = vibrate;
        return this;
    }

    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        mNeedAutoZoom = needAutoZoom;
        return this;
    }

    public CameraScan setAnalyzer(Analyzer analyzer) {
        mAnalyzer = analyzer;
        return this;
    }

    /**
     * Analyses one camera frame on the calling thread. Returns the decoded result (null if none, or if
     * analysis has stopped); the callback runs on the main thread (at once when called from it).
     */
    public Result analyzeFrame(Bitmap frame) {
        if (!mAnalyze || mAnalyzer == null) {
            return null;
        }
        final Result result = mAnalyzer.analyze(frame);
        if (result == null) {
            return null;
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (!mAnalyze) {
                    return;
                }
                if (mVibrate) {
                    vibrate();
                }
                if (mCallback.onScanResultCallback(result)) {
                    mAnalyze = false;
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
        return result;
    }

    private void vibrate() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }
}
