package com.dl.equipment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line text view that scrolls its text horizontally (marquee); it reports itself focused
 * so the marquee runs.
 */
public class HorizontalTextview extends AppCompatTextView {

    public HorizontalTextview(Context context) {
        super(context);
    }

    public HorizontalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
