/*
 * Centered popup that shows a message with a single acknowledge button. Chained setters store the
 * message and button label, and onCreate copies them onto the views when they are non-empty.
 * Pressing the button calls the optional listener and then dismisses.
 */
package com.dl.equipment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.lxj.xpopup.core.CenterPopupView;

public class MessageDialog extends CenterPopupView {
    private TextView tvMessage;
    private Button btnConfirm;

    private OnKnowListener onKnowListener;

    private String mMessage;
    private String mBtnConfirm;

    public MessageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initView();

        if(!StringUtils.isEmpty(mMessage)) {
            tvMessage.setText(mMessage);
        }
        if(!StringUtils.isEmpty(mBtnConfirm)) {
            btnConfirm.setText(mBtnConfirm);
        }
        // The listener, if one is set, runs before dismiss and receives this dialog.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onKnowListener != null) {
                    onKnowListener.onKnow(MessageDialog.this);
                }
                dismiss();
            }
        });
    }

    private void initView() {
        tvMessage = findViewById(R.id.tv_message);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    public MessageDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public MessageDialog setBtnConfirm(String txtBtn) {
        this.mBtnConfirm = txtBtn;
        return this;
    }

    public MessageDialog setKnowListener(OnKnowListener onKnowListener) {
        this.onKnowListener = onKnowListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_message;
    }

    /**
     * onKnow has an empty default, so an empty anonymous implementation is enough when nothing
     * needs to happen.
     */
    public interface OnKnowListener {
        default void onKnow(MessageDialog dialog) {}
    }
}
