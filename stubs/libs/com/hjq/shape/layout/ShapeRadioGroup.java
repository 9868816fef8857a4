package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Stand-in for ShapeView's ShapeRadioGroup (com.hjq.shape.layout): a plain RadioGroup; its look
 * comes from the standard android: attributes in the layout.
 */
public class ShapeRadioGroup extends RadioGroup {

    public ShapeRadioGroup(Context context) {
        super(context);
    }

    public ShapeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
