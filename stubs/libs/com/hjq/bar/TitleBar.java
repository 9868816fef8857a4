package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TitleBar's TitleBar (com.hjq.bar): a bar built in code with a left TextView (a back
 * arrow by default), a centred title and a right TextView with an optional icon, over a bottom
 * line. Clicks go to the OnTitleBarListener with the clicked view. The title starts as the
 * hosting activity's label. From XML it reads only android:title and android:textColor (text and
 * back-arrow colour); the bar is white unless android:background is set.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;

    private OnTitleBarListener mListener;
    private Drawable mRightIcon;
    private int mRightIconGravity = Gravity.END;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray colorArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        int textColor = colorArray.getColor(0, 0xFF333333);
        colorArray.recycle();
        TypedArray titleArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        CharSequence title = titleArray.getText(0);
        titleArray.recycle();

        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight(dp(48));

        mLeftView = newTextView(15, textColor, Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = newTextView(18, textColor, Gravity.CENTER);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        mRightView = newTextView(15, textColor, Gravity.END | Gravity.CENTER_VERTICAL);

        mLineView = new View(context);
        mLineView.setBackgroundColor(0xFFECECEC);
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        setLeftIcon(new BackArrow(textColor, dp(24)));
        if (TextUtils.isEmpty(title)) {
            Activity activity = findActivity(context);
            title = activity == null ? null : activity.getTitle();
        }
        mTitleView.setText(title);
    }

    private TextView newTextView(int sp, int color, int gravity) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(dp(15), 0, dp(15), 0);
        view.setCompoundDrawablePadding(dp(5));
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        return setLeftIcon(id == 0 ? null : getContext().getDrawable(id));
    }

    /** null removes the icon. */
    public TitleBar setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        mRightIcon = id == 0 ? null : getContext().getDrawable(id);
        applyRightIcon();
        return this;
    }

    /** Where the right icon sits against the right text: Gravity.LEFT/START, TOP, BOTTOM, or the end. */
    public TitleBar setRightIconGravity(int gravity) {
        mRightIconGravity = gravity;
        applyRightIcon();
        return this;
    }

    private void applyRightIcon() {
        Drawable icon = mRightIcon;
        switch (mRightIconGravity) {
            case Gravity.LEFT:
            case Gravity.START:
                mRightView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                break;
            case Gravity.TOP:
                mRightView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                break;
            case Gravity.BOTTOM:
                mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
                break;
            default:
                mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                break;
        }
    }

    public TitleBar setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    /** The default left icon: a "<" chevron in the text colour. */
    private static final class BackArrow extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;

        BackArrow(int color, int size) {
            mSize = size;
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(size / 12f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            path.moveTo(b.left + b.width() * 0.62f, b.top + b.height() * 0.2f);
            path.lineTo(b.left + b.width() * 0.32f, b.top + b.height() * 0.5f);
            path.lineTo(b.left + b.width() * 0.62f, b.top + b.height() * 0.8f);
            canvas.drawPath(path, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
