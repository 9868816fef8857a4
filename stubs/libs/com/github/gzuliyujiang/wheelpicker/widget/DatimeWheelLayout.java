package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;

/**
 * Stand-in for AndroidPicker's DatimeWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): a
 * DateWheelLayout followed by 24-hour hour and minute wheels with their labels. There is no
 * seconds wheel: the second is always 0 and its label is not shown.
 */
public class DatimeWheelLayout extends LinearLayout {

    private final DateWheelLayout mDateWheel;
    private final NumberPicker mHourWheel;
    private final NumberPicker mMinuteWheel;
    private final TextView mHourLabel;
    private final TextView mMinuteLabel;

    public DatimeWheelLayout(Context context) {
        this(context, null);
    }

    public DatimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mDateWheel = new DateWheelLayout(context);
        addView(mDateWheel);
        mHourWheel = addWheel(23);
        mHourLabel = addLabel();
        mMinuteWheel = addWheel(59);
        mMinuteLabel = addLabel();
    }

    private NumberPicker addWheel(int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        addView(wheel);
        return wheel;
    }

    private TextView addLabel() {
        TextView label = new TextView(getContext());
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        label.setPadding(2 * dp, 0, 6 * dp, 0);
        addView(label);
        return label;
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        mDateWheel.setDateLabel(year, month, day);
    }

    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        mHourLabel.setText(hour);
        mMinuteLabel.setText(minute);
    }

    /** The dates are bounded by start and end; the wheels open on defaultValue. */
    public void setRange(DatimeEntity startValue, DatimeEntity endValue, DatimeEntity defaultValue) {
        mDateWheel.setRange(startValue.getDate(), endValue.getDate());
        mDateWheel.setDefaultValue(defaultValue.getDate());
        // The start and end times are not applied here: the hour and minute wheels keep their full
        // 0-23 and 0-59 ranges, whereas the library's layout also hands the times to its time
        // wheels so the range edges limit them.
        mHourWheel.setValue(defaultValue.getTime().getHour());
        mMinuteWheel.setValue(defaultValue.getTime().getMinute());
    }

    public int getSelectedYear() {
        return mDateWheel.getSelectedYear();
    }

    public int getSelectedMonth() {
        return mDateWheel.getSelectedMonth();
    }

    public int getSelectedDay() {
        return mDateWheel.getSelectedDay();
    }

    public int getSelectedHour() {
        return mHourWheel.getValue();
    }

    public int getSelectedMinute() {
        return mMinuteWheel.getValue();
    }
}
