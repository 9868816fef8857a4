/*
 * The constructor builds the row in code. A horizontal LinearLayout holds the left TextView at its
 * natural width and the right TextView taking the remaining weight, and it is centred in this
 * FrameLayout. The styled attributes are applied next, and a bottom line view is added only when
 * the line is visible. The line is a later child with bottom gravity, so it draws over the row's
 * lower edge. After construction only the two text views are kept, and the setters return this so
 * calls can be chained.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dl.equipment.R;

/**
 * Setting row: left text with an optional icon, right text or hint with an optional icon at the
 * end, and a line at the bottom. XML attributes: styleable SettingBar (bar_left*, bar_right*,
 * bar_line*).
 */
public class SettingBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gives 15 dp horizontal and 12 dp vertical padding. dp truncates, so at density 2.75 the
        // 15 dp becomes 41 px.
        int padding = dp(15);
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainLayout.setPadding(padding, dp(12), padding, dp(12));
        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setCompoundDrawablePadding(dp(10));
        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mRightView.setCompoundDrawablePadding(dp(10));
        // The start padding keeps a long right text from running into the left text.
        mRightView.setPaddingRelative(padding, 0, 0, 0);
        mainLayout.addView(mLeftView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 makes the right view fill whatever the left text leaves, and its
        // END gravity pushes the text to the far end.
        mainLayout.addView(mRightView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        mLeftView.setText(array.getText(R.styleable.SettingBar_bar_leftText));
        mLeftView.setHint(array.getText(R.styleable.SettingBar_bar_leftHint));
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                array.getDrawable(R.styleable.SettingBar_bar_leftIcon), null, null, null);
        mLeftView.setTextColor(array.getColor(R.styleable.SettingBar_bar_leftColor, 0xFF333333));
        // getDimensionPixelSize already returns pixels, so the size is set as COMPLEX_UNIT_PX to
        // avoid scaling it a second time. The 15 sp default is converted to pixels first for the
        // same reason.
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                array.getDimensionPixelSize(R.styleable.SettingBar_bar_leftSize, sp(15)));
        if (array.getBoolean(R.styleable.SettingBar_bar_leftBold, false)) {
            mLeftView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        mRightView.setText(array.getText(R.styleable.SettingBar_bar_rightText));
        mRightView.setHint(array.getText(R.styleable.SettingBar_bar_rightHint));
        // The icon goes through setRightIcon so XML and code place it the same way, in the end
        // slot with its intrinsic bounds. A missing attribute gives null, which means no icon.
        setRightIcon(array.getDrawable(R.styleable.SettingBar_bar_rightIcon));
        mRightView.setTextColor(array.getColor(R.styleable.SettingBar_bar_rightColor, 0xFF999999));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                array.getDimensionPixelSize(R.styleable.SettingBar_bar_rightSize, sp(14)));
        if (array.getBoolean(R.styleable.SettingBar_bar_rightBold, false)) {
            mRightView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The line is shown unless bar_lineVisible is false. Its height defaults to 1 px, and the
        // one margin value is applied at both the start and the end.
        if (array.getBoolean(R.styleable.SettingBar_bar_lineVisible, true)) {
            View lineView = new View(context);
            lineView.setBackgroundColor(array.getColor(R.styleable.SettingBar_bar_lineColor, 0xFFECECEC));
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    array.getDimensionPixelSize(R.styleable.SettingBar_bar_lineSize, 1), Gravity.BOTTOM);
            int lineMargin = array.getDimensionPixelSize(R.styleable.SettingBar_bar_lineMargin, 0);
            lineParams.setMarginStart(lineMargin);
            lineParams.setMarginEnd(lineMargin);
            addView(lineView, lineParams);
        }
        array.recycle();
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public SettingBar setRightHint(CharSequence hint) {
        mRightView.setHint(hint);
        return this;
    }

    public SettingBar setRightIcon(int drawableId) {
        return setRightIcon(ContextCompat.getDrawable(getContext(), drawableId));
    }

    /**
     * null removes the icon.
     */
    public SettingBar setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    /**
     * The cast truncates rather than rounds: dp(12) is 18 px at density 1.5, but 15 px at 1.33,
     * where the exact value is 15.96.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Works like dp, but the scale also includes the user's font size setting.
     */
    private int sp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }
}
