/*
 * Every focus change and text change goes through updateClearIcon, which is the only place the end
 * drawable is set. onTouchEvent then detects a tap on the icon by comparing the end slot with
 * mClearDrawable itself, not by a separate flag. The icon's bounds are fixed once in the
 * constructor to the drawable's intrinsic size, and the touch test uses that same width.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dl.equipment.R;

/**
 * EditText that shows a clear icon at its end while it has focus and text. A tap on the icon
 * empties the text.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_input_clear);
        // The relative setter does not size drawables itself, so the bounds have to be set here;
        // without them the icon would draw with empty bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon counts as shown only when the end slot holds this exact drawable. The hit zone
        // is the strip of icon width just inside the right padding: with width 300, padding 20 and
        // icon 40, any x from 240 on hits.
        if (getCompoundDrawablesRelative()[2] == mClearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            // Returning true for every action inside the zone, the down included, keeps the whole
            // gesture here, and none of it reaches the EditText's own touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // The super constructor sets the text before mClearDrawable exists.
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = hasFocus() && length() > 0 ? mClearDrawable : null;
        // The drawables are only reset when the end slot actually changes, not on every keystroke.
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }
}
