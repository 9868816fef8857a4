package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Stand-in for ShapeView's ShapeRadioButton (com.hjq.shape.view): a plain AppCompatRadioButton;
 * its look comes from the standard android: attributes in the layout.
 */
public class ShapeRadioButton extends AppCompatRadioButton {

    public ShapeRadioButton(Context context) {
        super(context);
    }

    public ShapeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
