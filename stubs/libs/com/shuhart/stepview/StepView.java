package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for StepView's StepView (com.shuhart.stepview): a row of numbered circles joined by
 * lines, with each step's label under its circle. Steps before the current one are done (a tick),
 * the current one is highlighted, later ones are grey.
 */
public class StepView extends View {

    private static final int DONE = 0xFF2C81E4;
    private static final int TODO = 0xFFCCCCCC;

    private final List<String> mSteps = new ArrayList<>();
    private int mCurrentStep;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        // Only View sees attrs here, so none of the library's own XML attributes for StepView
        // (step count, colours, sizes) take effect.
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSteps(List<String> steps) {
        mSteps.clear();
        mSteps.addAll(steps);
        invalidate();
    }

    /** Makes step (0-based) the current one; there is no animation. */
    public void go(int step, boolean animate) {
        mCurrentStep = step;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height here is a fixed 64dp plus padding, whereas the library sizes the view from
        // its circle and text attributes.
        int height = Math.round(dp(64)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mSteps.size();
        if (count == 0) {
            return;
        }
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float radius = dp(12);
        float cy = getPaddingTop() + dp(4) + radius;
        mPaint.setStrokeWidth(dp(2));
        for (int i = 1; i < count; i++) {
            mPaint.setColor(i <= mCurrentStep ? DONE : TODO);
            float from = getPaddingLeft() + cell * (i - 0.5f) + radius;
            float to = getPaddingLeft() + cell * (i + 0.5f) - radius;
            canvas.drawLine(from, cy, to, cy, mPaint);
        }
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            mPaint.setColor(i <= mCurrentStep ? DONE : TODO);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(dp(12));
            canvas.drawText(i < mCurrentStep ? "✓" : String.valueOf(i + 1), cx, cy + dp(4), mPaint);
            mPaint.setColor(i <= mCurrentStep ? 0xFF333333 : 0xFF999999);
            mPaint.setTextSize(dp(13));
            canvas.drawText(mSteps.get(i), cx, cy + radius + dp(20), mPaint);
        }
    }
}
