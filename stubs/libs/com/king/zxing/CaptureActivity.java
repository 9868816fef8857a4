package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

/**
 * Stand-in for zxing-lite's CaptureActivity (com.king.zxing): sets the subclass's layout and builds the
 * CameraScan in initCameraScan(). No camera is opened (the camera is a device); frames reach the scan through
 * getCameraScan().analyzeFrame(Bitmap), and decoded results come to onScanResultCallback on the main thread.
 */
public class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {

    private CameraScan mCameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initCameraScan();
    }

    /** The layout to show; subclasses give it. */
    public int getLayoutId() {
        return 0;
    }

    public void initCameraScan() {
        mCameraScan = new CameraScan(this, this);
    }

    public CameraScan getCameraScan() {
        return mCameraScan;
    }

    /** Returns false: keep analysing. */
    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }
}
