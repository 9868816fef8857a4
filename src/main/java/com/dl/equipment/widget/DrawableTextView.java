package com.dl.equipment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dl.equipment.R;

/**
 * TextView whose compound drawables are drawn at the size given by the XML attributes
 * drawableWidth and drawableHeight (styleable DrawableTextView). A missing one follows the
 * drawable's own aspect ratio; with neither the drawables keep their bounds.
 */
public class DrawableTextView extends AppCompatTextView {

    private int mDrawableWidth;
    private int mDrawableHeight;

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        mDrawableWidth = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableWidth, 0);
        mDrawableHeight = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableHeight, 0);
        array.recycle();
        // The drawables from XML were set by the super constructor, before the sizes were known.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(resize(left), resize(top), resize(right), resize(bottom));
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelative(resize(start), resize(top), resize(end), resize(bottom));
    }

    private Drawable resize(Drawable drawable) {
        if (drawable == null || (mDrawableWidth <= 0 && mDrawableHeight <= 0)) {
            return drawable;
        }
        int width = mDrawableWidth;
        int height = mDrawableHeight;
        if (width <= 0) {
            width = height * drawable.getIntrinsicWidth() / Math.max(drawable.getIntrinsicHeight(), 1);
        } else if (height <= 0) {
            height = width * drawable.getIntrinsicHeight() / Math.max(drawable.getIntrinsicWidth(), 1);
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
