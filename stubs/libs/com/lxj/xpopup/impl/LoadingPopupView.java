package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup.impl): a centred dark card with a
 * spinner and, when given, a line of text under it.
 */
public class LoadingPopupView extends CenterPopupView {

    private final CharSequence mTitle;

    /**
     * The library passes a layout id here and sets the text with setTitle; this stub takes the
     * text once and offers no way to change it later.
     */
    public LoadingPopupView(@NonNull Context context, CharSequence title) {
        super(context);
        mTitle = title;
    }

    @Override
    protected View createContent() {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(20 * dp, 20 * dp, 20 * dp, 20 * dp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * dp);
        card.setBackground(background);
        card.addView(new ProgressBar(getContext()));
        if (!TextUtils.isEmpty(mTitle)) {
            TextView text = new TextView(getContext());
            text.setText(mTitle);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, 12 * dp, 0, 0);
            card.addView(text);
        }
        return card;
    }
}
