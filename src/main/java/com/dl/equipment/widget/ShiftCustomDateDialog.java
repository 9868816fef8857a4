/*
 * Bottom sheet for picking a start date and an end date with one shared date wheel. Tapping the
 * start or end row shows the wheel, points isStart at that field, and fills the field from the
 * wheel if it is still empty. After that, each wheel change rewrites only the field that isStart
 * points at. Confirm refuses to go on until both dates are set, then passes them to the
 * OnSelectedListener and closes the sheet, while cancel only closes it. Dates given to the
 * constructor are shown at once and count as already set.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.R;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class ShiftCustomDateDialog extends BottomPopupView {
    private TextView tvCancel;
    private TextView tvConfirm;
    private LinearLayout llStartDate;
    private DrawableTextView tvStartDate;
    private LinearLayout llEndDate;
    private DrawableTextView tvEndDate;
    private DateWheelLayout wlDate;
    /**
     * Defaults to true, so a wheel change made before either row is tapped updates the start date.
     */
    private boolean isStart = true;
    private OnSelectedListener onSelectedListener;
    /**
     * Both are held as yyyy-MM-dd strings, and an empty or null value means that date is not
     * chosen yet and blocks confirm.
     */
    private String startDate, endDate;
    private TextView tvDateTips;

    public ShiftCustomDateDialog(@NonNull Context context, String startDate, String endDate, OnSelectedListener onSelectedListener) {
        super(context);
        this.onSelectedListener = onSelectedListener;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        if (!StringUtils.isEmpty(startDate)) {
            tvStartDate.setText(startDate);
        }
        if (!StringUtils.isEmpty(endDate)) {
            tvEndDate.setText(endDate);
        }

        llStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel is only ever made visible, never hidden again here, so once shown it
                // stays up for both rows while isStart decides which field it edits.
                wlDate.setVisibility(View.VISIBLE);
                isStart = true;
                tvDateTips.setVisibility(View.VISIBLE);
                tvDateTips.setText("选择开始时间");
                if (StringUtils.isEmpty(startDate)) {
                    // Takes the wheel's current position, so tapping the row alone is enough to
                    // set a date; a date that is already set is left unchanged.
                    startDate = String.format("%tF", TimeUtils.string2Date(String.format("%s-%s-%s", wlDate.getSelectedYear(), wlDate.getSelectedMonth(), wlDate.getSelectedDay()), "yyyy-MM-dd"));
                    tvStartDate.setText(startDate);
                }
            }
        });

        llEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wlDate.setVisibility(View.VISIBLE);
                isStart = false;

                tvDateTips.setText("选择结束时间");
                tvDateTips.setVisibility(View.VISIBLE);

                if (StringUtils.isEmpty(endDate)) {
                    endDate = String.format("%tF", TimeUtils.string2Date(String.format("%s-%s-%s", wlDate.getSelectedYear(), wlDate.getSelectedMonth(), wlDate.getSelectedDay()), "yyyy-MM-dd"));
                    tvEndDate.setText(endDate);
                }
            }
        });

        wlDate.setDateMode(0);
        wlDate.setDateLabel("年", "月", "日");
        wlDate.setRange(DateEntity.target(1970, 1, 1), DateEntity.target(2999, 12, 31));
        wlDate.setDefaultValue(DateEntity.today());
        wlDate.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                if (isStart) {
                    // Wheel values come unpadded, so month 3 and day 5 give a string ending in
                    // -3-5. Parsing it with yyyy-MM-dd and formatting with %tF pads these to
                    // -03-05, the same form the row taps produce.
                    String dateTime = String.format("%s-%s-%s", year, month, day);
                    startDate = String.format("%tF", TimeUtils.string2Date(dateTime, "yyyy-MM-dd"));

                    tvStartDate.setText(startDate);
                } else {
                    String dateTime = String.format("%s-%s-%s", year, month, day);
                    endDate = String.format("%tF", TimeUtils.string2Date(dateTime, "yyyy-MM-dd"));

                    tvEndDate.setText(endDate);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start is checked before end, so when both are missing only the start prompt
                // appears.
                if (StringUtils.isEmpty(startDate)) {
                    ToastUtils.show("请设置开始时间");
                    return;
                }

                if (StringUtils.isEmpty(endDate)) {
                    ToastUtils.show("请设置结束时间");
                    return;
                }

                // The dismiss sits inside the null check, so without a listener confirm still
                // validates the dates but leaves the sheet open.
                if (onSelectedListener != null) {
                    onSelectedListener.OnSelected(v, startDate, endDate);
                    dismiss();
                }
            }
        });
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        llStartDate = findViewById(R.id.ll_start_date);
        tvStartDate = findViewById(R.id.tv_start_date);
        llEndDate = findViewById(R.id.ll_end_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        wlDate = findViewById(R.id.wl_date);
        tvDateTips = findViewById(R.id.tv_date_tips);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shift_custom_date;
    }

    public interface OnSelectedListener {
        void OnSelected(View view, String startDate, String endDate);
    }
}
