/*
 * Builds one icon-over-label item per tab with fixed sizes and colours; the attrs given to the
 * constructor only reach LinearLayout, so this stub reads none of the XML attributes that the real
 * TabBarView takes for colours and sizes.
 */
package com.kongzue.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.tabbar.interfaces.OnTabChangeListener;

import java.util.List;

/**
 * Stand-in for TabBar's TabBarView (com.kongzue.tabbar): a bottom bar of equal-width tabs, each an
 * icon over a label; the focused tab shows its focus icon and a blue label. A tap asks the
 * OnTabChangeListener first and, unless it returns true, focuses the tapped tab afterwards.
 */
public class TabBarView extends LinearLayout {

    private static final int FOCUS_COLOR = 0xFF2C81E4;
    private static final int NORMAL_COLOR = 0xFF999999;

    private List<Tab> mTabs;
    private int mFocusIndex;
    private OnTabChangeListener mListener;

    public TabBarView(Context context) {
        this(context, null);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabBarView setTab(List<Tab> tabs) {
        mTabs = tabs;
        removeAllViews();
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 5 * dp, 0, 5 * dp);
            item.addView(new ImageView(getContext()), new LayoutParams(24 * dp, 24 * dp));
            TextView name = new TextView(getContext());
            name.setText(tabs.get(i).name);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            item.addView(name);
            item.setOnClickListener(v -> {
                if (mListener == null || !mListener.onTabChanged(v, index)) {
                    setNormalFocusIndex(index);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return setNormalFocusIndex(mFocusIndex);
    }

    public TabBarView setOnTabChangeListener(OnTabChangeListener listener) {
        mListener = listener;
        return this;
    }

    public TabBarView setNormalFocusIndex(int index) {
        mFocusIndex = index;
        for (int i = 0; mTabs != null && i < mTabs.size(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            Tab tab = mTabs.get(i);
            ((ImageView) item.getChildAt(0)).setImageDrawable(i == index ? tab.focusIcon : tab.icon);
            ((TextView) item.getChildAt(1)).setTextColor(i == index ? FOCUS_COLOR : NORMAL_COLOR);
        }
        return this;
    }
}
