/*
 * Centered popup that collects one line of text, with an option to restrict it to numbers. Chained
 * setters store the title, hint, preset text, number mode and listener. onCreate binds the views,
 * applies the number input type and any non-empty strings, and wires cancel and confirm to report
 * to the listener and then dismiss. Confirm passes the field's current text, which may be empty.
 */
package com.dl.equipment.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.widget.ClearEditText;
import com.lxj.xpopup.core.CenterPopupView;

public class InputDialog extends CenterPopupView {
    private TextView tvTitle;
    private ClearEditText etInput;
    private Button btnCancel;
    private Button btnConfirm;

    private OnListener onListener;

    private String mTitle;
    private String mHint;
    private String mInput;

    private boolean numberMode = false;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initView();

        // TYPE_CLASS_NUMBER replaces the layout's input type for digit entry; when numberMode is
        // false, the layout's type is kept.
        if(numberMode) {
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if(!StringUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        if(!StringUtils.isEmpty(mHint)) {
            etInput.setHint(mHint);
        }
        if(!StringUtils.isEmpty(mInput)) {
            // A non-empty preset fills the field, so the hint appears only once the user clears
            // it.
            etInput.setText(mInput);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onListener != null) {
                    onListener.onCancel(InputDialog.this);
                }
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onListener != null) {
                    // The text is read at click time, so the listener gets what the user typed,
                    // which may differ from mInput.
                    onListener.onConfirm(InputDialog.this, etInput.getEditableText().toString());
                }
                dismiss();
            }
        });
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etInput = findViewById(R.id.et_input);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    public InputDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public InputDialog setHint(String hint) {
        this.mHint = hint;
        return this;
    }

    public InputDialog setInput(String input) {
        this.mInput = input;
        return this;
    }

    public InputDialog setListener(OnListener onListener) {
        this.onListener = onListener;
        return this;
    }

    /**
     * numberMode is read once in onCreate, so it must be set before the popup is created.
     */
    public InputDialog setNumberMode(boolean numberMode) {
        this.numberMode = numberMode;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_input;
    }

    /**
     * onCancel defaults to doing nothing, so only onConfirm has to be written.
     */
    public interface OnListener {
        void onConfirm(InputDialog dialog, String input);
        default void onCancel(InputDialog dialog) {}
    }
}
