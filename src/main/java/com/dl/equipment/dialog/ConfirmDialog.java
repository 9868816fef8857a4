/*
 * Centered popup that asks the user to confirm or cancel. Callers store the title, message, button
 * labels and listener through chained setters. onCreate then binds the inflated views and copies
 * any non-empty strings onto them, so a null or empty value keeps the layout's own text. It also
 * wires both buttons to report to the listener and then dismiss.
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

public class ConfirmDialog extends CenterPopupView {
    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnCancel;
    private Button btnConfirm;

    private OnListener onListener;

    private String title;
    private String message;
    private String txtConfirm;
    private String txtCancel;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Views must be looked up before the stored strings are applied. The text is copied only
        // here, so a setter called after onCreate has run does not change what is shown.
        initView();

        if(!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if(!StringUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        if(!StringUtils.isEmpty(txtConfirm)) {
            btnConfirm.setText(txtConfirm);
        }
        if(!StringUtils.isEmpty(txtCancel)) {
            btnCancel.setText(txtCancel);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog still dismisses when none is set; the
                // callback runs before dismiss.
                if(onListener != null) {
                    onListener.onCancel(ConfirmDialog.this);
                }
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onListener != null) {
                    onListener.onConfirm(ConfirmDialog.this);
                }
                dismiss();
            }
        });
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    /**
     * Each setter only records the value and returns this, so calls can be chained before the
     * popup is shown.
     */
    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setBtnConfirm(String txtConfirm) {
        this.txtConfirm = txtConfirm;
        return this;
    }

    public ConfirmDialog setBtnCancel(String txtCancel){
        this.txtCancel = txtCancel;
        return this;
    }

    public ConfirmDialog setListener(OnListener onListener) {
        this.onListener = onListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }

    /**
     * onCancel has an empty default, so callers need to implement only onConfirm.
     */
    public interface OnListener {
        void onConfirm(ConfirmDialog dialog);
        default void onCancel(ConfirmDialog dialog) {}
    }
}
