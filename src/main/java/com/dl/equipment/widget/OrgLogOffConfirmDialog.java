/*
 * Uses the same countdown confirmation pattern as the other log-off popup but sends no request
 * itself. Confirming only notifies OnLogOffClickListener and dismisses, which leaves the actual
 * action to the caller.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dl.equipment.R;
import com.lxj.xpopup.core.CenterPopupView;

public class OrgLogOffConfirmDialog extends CenterPopupView {

    private TextView textView7, textView8, tvCancel;
    private CountdownView cvConfirm;
    private OnLogOffClickListener onLogOffListener;

    public OrgLogOffConfirmDialog(Context context, OnLogOffClickListener onLogOffListener) {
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
        // The countdown starts on creation with total time 4 and empty text, before the confirm
        // click listener is attached.
        cvConfirm.setTotalTime(4);
        cvConfirm.setTxt("");
        cvConfirm.start();

        cvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is skipped, so confirming then only closes the dialog; the
                // callback runs before dismiss.
                if (onLogOffListener != null) {
                    onLogOffListener.OnClick();
                }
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

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_org_logoff_confirm;
    }

    public interface OnLogOffClickListener {
        void OnClick();
    }
}
