/*
 * Bottom popup that offers two payment rows and hands the chosen one to a callback. onCreate binds
 * the views first, then wires each row to set payChannel and swap the checked and unchecked radio
 * images through Glide. The pay button passes the current payChannel to the listener and closes
 * the popup.
 */
package com.dl.equipment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PayChannelDialog extends BottomPopupView {

    private LinearLayout llWechatPay;
    private ImageView ivWechat;
    private LinearLayout llAlipay;
    private ImageView ivAlipay;
    private Button btnPay;

    /**
     * Code passed to onPay: the WeChat row sets 1 and the Alipay row sets 3. Starting at 1 means
     * paying without tapping either row reports 1.
     */
    private int payChannel = 1;

    private OnPayClickListener onPayClickListener;

    public PayChannelDialog(Context context,OnPayClickListener onPayClickListener) {
        super(context);
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before the listeners below, which use the view fields it fills.
        initView();

        llAlipay.setOnClickListener(view -> {
            payChannel = 3;
            Glide.with(getContext()).load(R.drawable.radiobutton_checked_ic).into(ivAlipay);
            Glide.with(getContext()).load(R.drawable.radiobutton_normal_ic).into(ivWechat);
        });

        llWechatPay.setOnClickListener(view -> {
            payChannel=1;
            Glide.with(getContext()).load(R.drawable.radiobutton_checked_ic).into(ivWechat);
            Glide.with(getContext()).load(R.drawable.radiobutton_normal_ic).into(ivAlipay);
        });

        btnPay.setOnClickListener(view -> {
            if (onPayClickListener != null) {
                onPayClickListener.onPay(view,payChannel);
                // Dismissal sits inside the null check, so with no listener the button leaves the
                // popup open.
                dismiss();
            }
        });

    }

    private void initView() {
        llWechatPay = findViewById(R.id.ll_wechat_pay);
        ivWechat = findViewById(R.id.iv_wechat);
        llAlipay = findViewById(R.id.ll_alipay);
        ivAlipay = findViewById(R.id.iv_alipay);
        btnPay = findViewById(R.id.btn_pay);
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_channel;
    }

    public interface OnPayClickListener {
        void onPay(View view, int payChannel);
    }

}
