/*
 * Bottom sheet that lets the user pick one of two payment channels and then confirm payment.
 * Tapping llWechatPay or llAlipay stores channel code 1 or 3 in payChannel. The same tap swaps the
 * checked and normal radio icons between ivWechat and ivAlipay. btnPay hands the stored code to
 * the OnPayClickListener given at construction and closes the sheet. Views are looked up in
 * onCreate, after the layout from getImplLayoutId is in place.
 */
package com.dl.equipment.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.lxj.xpopup.core.BottomPopupView;

@SuppressLint("ViewConstructor")
public class PayChannelDialog extends BottomPopupView {
    private LinearLayout llWechatPay;
    private ImageView ivWechat;
    private LinearLayout llAlipay;
    private ImageView ivAlipay;
    private Button btnPay;
    private OnPayClickListener onPayClickListener;
    /**
     * Starts at 1, so pressing pay without touching either row reports channel 1.
     */
    private int payChannel = 1;//支付渠道：1：微信支付，3：支付宝支付

    public PayChannelDialog(@NonNull Context context, OnPayClickListener onPayClickListener) {
        super(context);
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChannel = 3;
                // Both icons are reloaded on every tap so that exactly one shows as checked; the
                // listener below does the mirror image.
                Glide.with(getContext()).load(R.drawable.radiobutton_checked_ic).into(ivAlipay);
                Glide.with(getContext()).load(R.drawable.radiobutton_normal_ic).into(ivWechat);
            }
        });
        llWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChannel = 1;
                Glide.with(getContext()).load(R.drawable.radiobutton_checked_ic).into(ivWechat);
                Glide.with(getContext()).load(R.drawable.radiobutton_normal_ic).into(ivAlipay);
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes only after the listener has been told, and with no listener the
                // button does nothing.
                if (onPayClickListener != null) {
                    onPayClickListener.onPay(v, payChannel);
                    dismiss();
                }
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
