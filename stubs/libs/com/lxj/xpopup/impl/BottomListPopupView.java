package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for XPopup's BottomListPopupView (com.lxj.xpopup.impl): a bottom sheet with an
 * optional title and one row per text; the checked row is shown in blue. A tap calls
 * onSelect(position, text) and then closes the sheet unless the Builder set autoDismiss(false).
 */
public class BottomListPopupView extends BottomPopupView {

    private final CharSequence mTitle;
    private final String[] mData;
    private final int mCheckedPosition;
    private final OnSelectListener mSelectListener;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data, int checkedPosition,
                               OnSelectListener selectListener) {
        super(context);
        mTitle = title;
        mData = data;
        mCheckedPosition = checkedPosition;
        mSelectListener = selectListener;
    }

    @Override
    protected View createContent() {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(0, 5 * dp, 0, 5 * dp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float r = 10 * dp;
        background.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        sheet.setBackground(background);
        sheet.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = newRow(mTitle, 0xFF333333, dp);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            sheet.addView(title);
        }
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            // The checked row is only recoloured here. XPopup also shows a check mark beside it.
            TextView row = newRow(mData[i], i == mCheckedPosition ? 0xFF2C81E4 : 0xFF333333, dp);
            row.setOnClickListener(v -> {
                if (mSelectListener != null) {
                    mSelectListener.onSelect(position, mData[position]);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            });
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        sheet.addView(scroll);
        return sheet;
    }

    private TextView newRow(CharSequence text, int color, int dp) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setPadding(15 * dp, 14 * dp, 15 * dp, 14 * dp);
        return row;
    }
}
