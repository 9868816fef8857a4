package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): the full-window root of a popup,
 * shown in its own android.app.Dialog over the activity. The first show() inflates
 * getImplLayoutId() (or the content a built-in popup makes in code) and then calls onCreate().
 * A tap outside the content or back closes it unless the Builder said otherwise. As a
 * LifecycleOwner it is CREATED while shown and DESTROYED when dismiss()'s closing animation
 * (ANIMATION ms, not drawn) has ended, so a request the popup started just before closing still answers.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    /** Length of the closing animation. */
    static final int ANIMATION = 300;

    public PopupInfo popupInfo = new PopupInfo();

    private LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private Dialog mDialog;
    private boolean mCreated;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The content when getImplLayoutId() is 0; the built-in popups make it in code. */
    protected View createContent() {
        return null;
    }

    /** Where the content sits in the window. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** The colour behind the content. */
    protected int getShadowBgColor() {
        return 0x80000000;
    }

    protected void onCreate() {
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public BasePopupView show() {
        if (mDialog != null) {
            return this;
        }
        if (!mCreated) {
            View content = getImplLayoutId() != 0
                    ? LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false)
                    : createContent();
            LayoutParams params = content.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) content.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = getContentGravity();
            content.setTranslationY(popupInfo.offsetY);
            // Taps on the content must not reach the outside-tap listener of this root.
            content.setClickable(true);
            addView(content, params);
            setBackgroundColor(getShadowBgColor());
        }
        mDialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(BasePopupView.this)) {
                    return;
                }
                if (popupInfo.isDismissOnBackPressed) {
                    BasePopupView.this.dismiss();
                }
            }
        };
        mDialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.show();
        if (mLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            mLifecycle = new LifecycleRegistry(this);
        }
        mLifecycle.setCurrentState(Lifecycle.State.CREATED);
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (mDialog == null) {
            return;
        }
        Dialog dialog = mDialog;
        mDialog = null;
        dialog.dismiss();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        LifecycleRegistry closed = mLifecycle;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (mDialog == null && closed == mLifecycle) {
                closed.setCurrentState(Lifecycle.State.DESTROYED);
            }
        }, ANIMATION);
    }
}
