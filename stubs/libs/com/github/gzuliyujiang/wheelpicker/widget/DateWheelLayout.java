package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): year,
 * month (1-based) and day wheels, each followed by its label, kept inside the range (by default
 * 1970-01-01 to 2100-12-31; opening on today). Date mode 0 shows all three, 1 hides the day and
 * 2 hides the year. Every wheel change is reported to the OnDateSelectedListener.
 */
public class DateWheelLayout extends LinearLayout {

    private final NumberPicker mYearWheel;
    private final NumberPicker mMonthWheel;
    private final NumberPicker mDayWheel;
    private final TextView mYearLabel;
    private final TextView mMonthLabel;
    private final TextView mDayLabel;
    private DateEntity mStart = DateEntity.target(1970, 1, 1);
    private DateEntity mEnd = DateEntity.target(2100, 12, 31);
    private OnDateSelectedListener mListener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mYearWheel = addWheel();
        mYearLabel = addLabel();
        mMonthWheel = addWheel();
        mMonthLabel = addLabel();
        mDayWheel = addWheel();
        mDayLabel = addLabel();
        setRange(mStart, mEnd);
        setDefaultValue(DateEntity.today());
    }

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateBounds();
            if (mListener != null) {
                mListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        });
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

    /** Month and day bounds follow the chosen year and month and the range. */
    private void updateBounds() {
        int year = mYearWheel.getValue();
        mMonthWheel.setMinValue(year == mStart.getYear() ? mStart.getMonth() : 1);
        mMonthWheel.setMaxValue(year == mEnd.getYear() ? mEnd.getMonth() : 12);
        int month = mMonthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayWheel.setMinValue(year == mStart.getYear() && month == mStart.getMonth() ? mStart.getDay() : 1);
        mDayWheel.setMaxValue(year == mEnd.getYear() && month == mEnd.getMonth() ? Math.min(last, mEnd.getDay()) : last);
    }

    /**
     * Only modes 1 and 2 hide anything here; any other value, including -1, leaves all three
     * wheels visible. AndroidPicker's DateMode.NONE (-1) hides every date wheel.
     */
    public void setDateMode(int dateMode) {
        int yearVisibility = dateMode == 2 ? GONE : VISIBLE;
        int dayVisibility = dateMode == 1 ? GONE : VISIBLE;
        mYearWheel.setVisibility(yearVisibility);
        mYearLabel.setVisibility(yearVisibility);
        mDayWheel.setVisibility(dayVisibility);
        mDayLabel.setVisibility(dayVisibility);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        mYearLabel.setText(year);
        mMonthLabel.setText(month);
        mDayLabel.setText(day);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        mStart = startValue;
        mEnd = endValue;
        mYearWheel.setMinValue(startValue.getYear());
        mYearWheel.setMaxValue(endValue.getYear());
        updateBounds();
    }

    public void setDefaultValue(DateEntity defaultValue) {
        mYearWheel.setValue(defaultValue.getYear());
        updateBounds();
        mMonthWheel.setValue(defaultValue.getMonth());
        updateBounds();
        mDayWheel.setValue(defaultValue.getDay());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    public int getSelectedYear() {
        return mYearWheel.getValue();
    }

    public int getSelectedMonth() {
        return mMonthWheel.getValue();
    }

    public int getSelectedDay() {
        return mDayWheel.getValue();
    }
}
