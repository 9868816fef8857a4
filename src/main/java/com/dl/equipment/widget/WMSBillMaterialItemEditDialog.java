/*
 * onCreate looks up the views in the layout named by getImplLayoutId, fills them from the item and
 * wires the two buttons. The item passed in is the caller's own object and is changed in place on
 * confirm. The caller therefore sees the new quantity even before the listener runs, and a cancel
 * leaves the item untouched.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.http.api.WMSBillOutInCreateApi;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Edits the quantity of one material line of a stock bill: shows the material's name and its
 * quantity; confirm writes the typed quantity into the line and hands the line to the listener.
 */
public class WMSBillMaterialItemEditDialog extends CenterPopupView {

    public interface OnConfirmListener {
        void OnConfirm(View view, WMSBillOutInCreateApi.SparePartBillOutInItemList item);
    }

    private final WMSBillOutInCreateApi.SparePartBillOutInItemList item;
    private final OnConfirmListener listener;

    public WMSBillMaterialItemEditDialog(Context context, WMSBillOutInCreateApi.SparePartBillOutInItemList item, OnConfirmListener listener) {
        super(context);
        this.item = item;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wms_material_item_edit;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvWmsType = findViewById(R.id.tv_wms_type);
        ClearEditText etCounts = findViewById(R.id.et_counts);
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        tvWmsType.setText(item.getName());
        // A null quantity leaves the field empty rather than showing the word null.
        if (item.getQuantity() != null) {
            etCounts.setText(String.valueOf(item.getQuantity()));
        }
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            String counts = etCounts.getEditableText().toString();
            // Empty input and text that does not parse as an int, including values beyond int
            // range, both show the same toast and keep the dialog open. The item's quantity
            // changes only after a successful parse.
            if (StringUtils.isEmpty(counts)) {
                ToastUtils.show("请输入数量");
                return;
            }
            try {
                item.setQuantity(Integer.parseInt(counts));
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入数量");
                return;
            }
            // The listener is optional; the dialog is dismissed either way.
            if (listener != null) {
                listener.OnConfirm(v, item);
            }
            dismiss();
        });
    }
}
