package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;

/**
 * Stand-in for AndroidPicker's DatimePicker (com.github.gzuliyujiang.wheelpicker): a bottom
 * dialog with a 取消 / 确定 bar over a DatimeWheelLayout. 确定 reports the wheels to the
 * OnDatimePickedListener (second 0) and closes it; 取消 closes it.
 */
public class DatimePicker extends Dialog {

    private final DatimeWheelLayout mWheelLayout;
    private OnDatimePickedListener mListener;

    public DatimePicker(Activity activity) {
        super(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mWheelLayout = new DatimeWheelLayout(activity);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = newText("取消", 0xFF666666, dp);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = newText("确定", 0xFF2C81E4, dp);
        confirm.setOnClickListener(v -> {
            if (mListener != null) {
                // The second is passed as a fixed 0 because this stub's wheel layout has no
                // seconds wheel, whereas AndroidPicker's DatimePicker passes its wheel layout's
                // selected second.
                mListener.onDatimePicked(mWheelLayout.getSelectedYear(), mWheelLayout.getSelectedMonth(),
                        mWheelLayout.getSelectedDay(), mWheelLayout.getSelectedHour(),
                        mWheelLayout.getSelectedMinute(), 0);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);
        root.addView(mWheelLayout);
        setContentView(root);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private TextView newText(String text, int color, int dp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(16 * dp, 14 * dp, 16 * dp, 14 * dp);
        return view;
    }

    public DatimeWheelLayout getWheelLayout() {
        return mWheelLayout;
    }

    public void setOnDatimePickedListener(OnDatimePickedListener listener) {
        mListener = listener;
    }
}
