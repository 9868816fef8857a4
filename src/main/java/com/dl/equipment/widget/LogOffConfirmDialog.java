/*
 * Centered confirmation popup for log-off. Cancel only dismisses it, while the countdown button
 * sends the log-off request and dismisses at once. The request's success callback, which can
 * arrive after the dialog is gone, is the only path that notifies OnLogOffListener; a failure
 * notifies nobody.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.dl.equipment.R;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.LogOffApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.core.CenterPopupView;

public class LogOffConfirmDialog extends CenterPopupView {

    private TextView textView7, textView8, tvCancel;
    private CountdownView cvConfirm;
    private OnLogOffListener onLogOffListener;

    public LogOffConfirmDialog(Context context, OnLogOffListener onLogOffListener) {
        super(context);
        this.onLogOffListener = onLogOffListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Total time 4 and empty text go to the countdown view, which starts as soon as the dialog
        // is created, before its click listener is attached.
        cvConfirm.setTotalTime(4);
        cvConfirm.setTxt("");
        cvConfirm.start();

        cvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss follows without waiting for the response. logoff casts the dialog's
                // context to LifecycleOwner, so the dialog must be shown from a context that
                // implements it, or a ClassCastException is thrown.
                logoff();
                dismiss();
            }
        });
    }

    private void initView() {
        textView7 = findViewById(R.id.textView7);
        textView8 = findViewById(R.id.textView8);
        tvCancel = findViewById(R.id.tv_cancel);
        cvConfirm = findViewById(R.id.cv_confirm);
    }

    /**
     * 注销账户
     */
    private void logoff() {
        // Owned by the screen: this dialog is dismissed right after the call, which would cancel it.
        EasyHttp.post((LifecycleOwner) getContext())
                .api(new LogOffApi())
                .request(new HttpCallback<BaseResponse<Object>>(new OnHttpListener() {

                    @Override
                    public void onSucceed(Object result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // The null check covers a null listener passed to the constructor.
                        if (onLogOffListener != null) {
                            onLogOffListener.OnSuccess();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_logoff_confirm;
    }

    /**
     * Called once for each successful log-off response and carries no data.
     */
    public interface OnLogOffListener {
        void OnSuccess();
    }
}
