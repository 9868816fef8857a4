package com.dl.equipment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dl.equipment.R;

/**
 * Frame around a screen's content that can cover it with a loading or an empty state.
 * XML attributes (styleable HolderView): emptyImageResId and emptyText replace the empty state's
 * image and text.
 */
public class StatusLayout extends FrameLayout {

    private final int mEmptyImageResId;
    private final CharSequence mEmptyText;

    private ViewGroup mMainLayout;
    private View mProgressView;
    private ImageView mIconView;
    private TextView mTextView;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HolderView);
        mEmptyImageResId = array.getResourceId(R.styleable.HolderView_emptyImageResId, R.drawable.status_empty_ic);
        CharSequence emptyText = array.getText(R.styleable.HolderView_emptyText);
        mEmptyText = emptyText != null ? emptyText : context.getString(R.string.status_layout_no_data);
        array.recycle();
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        show();
        mProgressView.setVisibility(VISIBLE);
        mIconView.setVisibility(GONE);
        mTextView.setVisibility(GONE);
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        show();
        mProgressView.setVisibility(GONE);
        mIconView.setVisibility(VISIBLE);
        mIconView.setImageResource(mEmptyImageResId);
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(mEmptyText);
    }

    /**
     * 隐藏状态，显示内容
     */
    public void showComplete() {
        if (mMainLayout != null) {
            mMainLayout.setVisibility(GONE);
        }
    }

    private void show() {
        if (mMainLayout == null) {
            // Added last, so it lies over the content children declared in XML.
            mMainLayout = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.widget_status_layout, this, false);
            mIconView = mMainLayout.findViewById(R.id.iv_status_icon);
            mTextView = mMainLayout.findViewById(R.id.iv_status_text);
            // The layout has no loading view, so the spinner goes above its icon.
            mProgressView = new ProgressBar(getContext());
            mMainLayout.addView(mProgressView, 0);
            addView(mMainLayout);
        }
        mMainLayout.setVisibility(VISIBLE);
    }
}
