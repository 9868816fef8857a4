package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for XPopupExt's TimePickerPopup (com.lxj.xpopupext.popup): a bottom sheet with
 * year / month / day wheels (1970 to 2100, opening on today) under a 取消 / 确定 bar. A wheel change
 * calls onTimeChanged; 确定 calls onTimeConfirm(date, button) and closes the sheet.
 */
public class TimePickerPopup extends BottomPopupView {

    private TimePickerListener mListener;
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;

    public TimePickerPopup(@NonNull Context context) {
        super(context);
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected View createContent() {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(getContext());
        TextView cancel = newText("取消", 0xFF666666, dp);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = newText("确定", 0xFF2C81E4, dp);
        confirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTimeConfirm(getDate(), v);
            }
            dismiss();
        });
        View space = new View(getContext());
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        sheet.addView(bar);

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setGravity(Gravity.CENTER);
        Calendar today = Calendar.getInstance();
        // The wheels here are fixed to year, month and day, from 1970 to 2100, opening on today;
        // the library lets callers choose the mode, the year range and the default date, and this
        // stub has no setters for them.
        mYear = addWheel(wheels, "年", 1970, 2100, today.get(Calendar.YEAR), dp);
        mMonth = addWheel(wheels, "月", 1, 12, today.get(Calendar.MONTH) + 1, dp);
        mDay = addWheel(wheels, "日", 1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH), dp);
        sheet.addView(wheels);
        return sheet;
    }

    private NumberPicker addWheel(LinearLayout parent, String label, int min, int max, int value, int dp) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The last day follows the chosen year and month.
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
            mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            if (mListener != null) {
                mListener.onTimeChanged(getDate());
            }
        });
        parent.addView(wheel);
        TextView text = new TextView(getContext());
        text.setText(label);
        text.setPadding(4 * dp, 0, 12 * dp, 0);
        parent.addView(text);
        return wheel;
    }

    private TextView newText(String text, int color, int dp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(16 * dp, 14 * dp, 16 * dp, 14 * dp);
        return view;
    }

    private Date getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        return date.getTime();
    }
}
