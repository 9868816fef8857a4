/*
 * start() saves the current text, disables the view and calls run() directly. run() shows the
 * current second and posts itself again every 1000 ms until the count reaches zero, then puts the
 * saved text back. The view is its own Runnable, so removeCallbacks(this) in start and on detach
 * cancels any pending tick.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button text that counts down the seconds after start(). It is disabled while counting and gets
 * its text back and is enabled again at the end.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /** 倒计时秒数 */
    private int mTotalSecond = 60;
    /** 秒数后面的文字 */
    private String mTxt = "s";
    private int mCurrentSecond;
    private CharSequence mRecordText;
    private boolean mCounting;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalTime(int totalTime) {
        mTotalSecond = totalTime;
    }

    public void setTxt(String txt) {
        mTxt = txt;
    }

    public boolean isCount() {
        return mCounting;
    }

    /**
     * 开始倒计时
     */
    public void start() {
        removeCallbacks(this);
        // A restart during a count finds seconds showing, so the first saved text is kept instead.
        if (!mCounting) {
            mRecordText = getText();
        }
        mCurrentSecond = mTotalSecond;
        mCounting = true;
        setEnabled(false);
        run();
    }

    @Override
    public void run() {
        // With the default of 60 the texts run from 60s down to 1s, and the tick after 1s finds
        // zero and ends. A total of 0 ends at once.
        if (mCurrentSecond == 0) {
            mCounting = false;
            setText(mRecordText);
            setEnabled(true);
        } else {
            setText(mCurrentSecond + mTxt);
            mCurrentSecond--;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
