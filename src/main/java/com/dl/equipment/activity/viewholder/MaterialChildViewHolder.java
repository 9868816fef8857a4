/*
 * Abstract row holder for a child material line in a cart-style list. It binds the row's views and
 * turns taps on minus, the count, plus and the check button into changes on the inherited item,
 * cast to MaterialChildBean. After each change it calls onNeedCalculate, which subclasses
 * implement. The count shown in tvNum is what minus and plus read, and every change writes both
 * the bean and that text.
 */
package com.dl.equipment.activity.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dl.equipment.R;
import com.dl.equipment.bean.MaterialChildBean;
import com.dl.equipment.dialog.InputDialog;
import com.lxj.xpopup.XPopup;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

public abstract class MaterialChildViewHolder extends CartViewHolder implements View.OnClickListener {
    public ConstraintLayout item;
    public CheckBox cbSelect;
    public TextView tvName, tvType, tvPrice, tvNum, tvReserve, tvReduce, tvAdd;
    public LinearLayout viewNumber;
    public ImageView drawGoods;
    public Button btnCheck;

    /**
     * initView must run before the listeners are set, or the view fields would still be null.
     */
    public MaterialChildViewHolder(View itemView, int chekbox_id) {
        super(itemView, chekbox_id);

        initView(itemView);
        itemView.setOnClickListener(this);
        tvReduce.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvNum.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reduce:
                // The count is read back from the displayed text; minus stops at 1, so 2 becomes 1
                // but 1 stays 1 and no recalculation happens.
                int num = Integer.valueOf(tvNum.getText().toString());
                if (num > 1) {
                    num--;
                    tvNum.setText(String.valueOf(num));
                    ((MaterialChildBean) mICartItem).setCounts(num);
                    onNeedCalculate();
                }


                break;
            case R.id.tv_num:

                // Opens a numeric input dialog prefilled with the current count.
                new XPopup.Builder(item.getContext()).asCustom(new InputDialog(item.getContext())
                        .setTitle("修改数量")
                        .setNumberMode(true)
                        .setInput(tvNum.getText().toString()).setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(InputDialog dialog, String content) {

                                // If the text does not parse as an int, the exception is only
                                // printed; the shown count and the bean keep the old value and
                                // onNeedCalculate is not called.
                                try {
                                    ((MaterialChildBean) mICartItem).setCounts(Integer.parseInt(content));
                                    // The bean is updated first; if parsing throws, neither the
                                    // text nor the totals change. Unlike minus, no lower bound
                                    // applies here, so a confirmed 0 is stored as is.
                                    tvNum.setText(content);
                                    onNeedCalculate();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        })).show();


                break;

            case R.id.tv_add:
                // Plus has no upper bound: a shown 5 becomes 6 in both the text and the bean.
                int counts = Integer.valueOf(tvNum.getText().toString()) + 1;
                tvNum.setText(String.valueOf(counts));
                ((MaterialChildBean) mICartItem).setCounts(counts);
                onNeedCalculate();
                break;

            case R.id.btn_check:
                // The item's checked flag is flipped first, then a click is performed on the
                // inherited checkbox, which toggles it and runs its click handling.
                mICartItem.setChecked(!mICartItem.isChecked());
                mCheckBox.performClick();
                onNeedCalculate();
                break;
        }
    }

    private void initView(View itemView) {
        item = itemView.findViewById(R.id.item);
        // tvName is bound to the tv_sale_no view.
        tvName = itemView.findViewById(R.id.tv_sale_no);
        tvType = itemView.findViewById(R.id.tv_type);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvReserve = itemView.findViewById(R.id.tv_reserve);
        viewNumber = itemView.findViewById(R.id.view_number);
        tvReduce = itemView.findViewById(R.id.tv_reduce);
        tvNum = itemView.findViewById(R.id.tv_num);
        tvAdd = itemView.findViewById(R.id.tv_add);
        drawGoods = itemView.findViewById(R.id.draw_goods);
        cbSelect = itemView.findViewById(R.id.cb_select);
        btnCheck = itemView.findViewById(R.id.btn_check);
    }

    /**
     * Called after every count or check change so the subclass can recompute totals.
     */
    public abstract void onNeedCalculate();


}
