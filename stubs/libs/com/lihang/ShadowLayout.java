package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Stand-in for ShadowLayout's ShadowLayout (com.lihang): a FrameLayout drawn as a rounded card
 * (8dp corners) with a fill colour (android:background's colour from XML, else white) and a
 * stroke of settable width (px) and colour; no shadow is drawn.
 */
public class ShadowLayout extends FrameLayout {

    private final GradientDrawable mBackground = new GradientDrawable();
    private float mStrokeWidth;
    private int mStrokeColor = Color.TRANSPARENT;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setColor(getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) getBackground()).getColor() : Color.WHITE);
        mBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        setBackground(mBackground);
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        mBackground.setStroke(Math.round(mStrokeWidth), mStrokeColor);
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        mBackground.setStroke(Math.round(mStrokeWidth), mStrokeColor);
    }

    /** The fill colour. */
    public void setLayoutBackground(int color) {
        mBackground.setColor(color);
    }
}
