package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Stand-in for zxing-lite's DecodeConfig (com.king.zxing): hints and the analysed area. Unless full-area scan
 * is on, only a centred square of areaRectRatio times the frame's shorter side, moved by the offsets, is read.
 */
public class DecodeConfig {

    private Map<DecodeHintType, Object> hints = DecodeFormatManager.QR_CODE_HINTS;
    private boolean fullAreaScan;
    private float areaRectRatio = 0.8f;
    private int areaRectVerticalOffset;
    private int areaRectHorizontalOffset;

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    public DecodeConfig setAreaRectRatio(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    public DecodeConfig setAreaRectVerticalOffset(int areaRectVerticalOffset) {
        this.areaRectVerticalOffset = areaRectVerticalOffset;
        return this;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int areaRectHorizontalOffset) {
        this.areaRectHorizontalOffset = areaRectHorizontalOffset;
        return this;
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }
}
