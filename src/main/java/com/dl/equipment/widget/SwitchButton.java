/*
 * The checked flag is the only state. A click flips it through setChecked, which redraws and
 * notifies the listener only on a real change. onDraw reads the flag to pick the track colour and
 * the side of the thumb. The size defaults to 48 by 28 dp unless the parent imposes another.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dl.equipment.R;

/**
 * An on/off switch: a rounded track with a round thumb, blue and right when on, grey and left when
 * off. A tap toggles it; every change of state is reported to the OnCheckedChangeListener.
 * XML attributes: styleable SwitchButton (checked, android:enabled).
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        checked = array.getBoolean(R.styleable.SwitchButton_checked, false);
        // When android:enabled is false the view gets no touch clicks, but setChecked still works
        // from code.
        setEnabled(array.getBoolean(R.styleable.SwitchButton_android_enabled, true));
        array.recycle();
        setClickable(true);
        setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so the listener never receives a repeat.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY or an AT_MOST smaller than it.
        // At density 2 the default is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(checked ? 0xFF2C81E4 : 0xFFDDDDDD);
        rect.set(0, 0, w, h);
        // A corner radius of half the height turns both ends of the track into full semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb's centre sits one radius in from the left or right end, and its radius is 2 px
        // less than half the height, so a 2 px ring of track shows around it. With h 56 and w 96
        // the centre is at x 28 or 68 and the radius is 26.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
