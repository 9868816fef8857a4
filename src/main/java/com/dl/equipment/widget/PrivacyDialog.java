/*
 * Centered consent dialog that shows the privacy notice with two tappable links and hands the
 * user's choice to an OnAgreeClickListener. onCreate builds the notice text as a chain of spans,
 * and each link opens BrowserActivity on a policy page. It also titles the dialog with the app
 * name and wires the two buttons. Agreeing passes the clicked view to the listener, while
 * disagreeing passes the dialog itself. Neither button dismisses the dialog here, so closing it is
 * up to the listener.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.BrowserActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 隐私条款
 */
public class PrivacyDialog extends CenterPopupView {
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnDisagree;
    private Button btnAgree;
    private OnAgreeClickListener onAgreeClickListener;

    public PrivacyDialog(@NonNull Context context, OnAgreeClickListener onAgreeClickListene) {
        super(context);
        this.onAgreeClickListener = onAgreeClickListene;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // SpanUtils appends the pieces in order, and each setClickSpan applies only to the piece
        // appended just before it; create() then puts the finished text into tvContent.
        SpanUtils.with(tvContent)
                .append("我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读")
                .append("《隐私条款》").setClickSpan(Color.parseColor("#1296db"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BrowserActivity.class);
                        // The current time in milliseconds is added as the temp query value, so
                        // each open requests a different URL rather than one that may already be
                        // cached.
                        intent.putExtra("url", String.format("%shtml/privacy_policy.html?temp=%s", "https://app.example/", TimeUtils.getNowMills()));
                        intent.putExtra("title", "隐私条款");
                        ActivityUtils.startActivity(intent);
                    }

                })
                .append("和")
                .append("《用户协议》").setClickSpan(Color.parseColor("#1296db"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BrowserActivity.class);
                        intent.putExtra("url", String.format("%shtml/user_agreement.html?temp=%s", "https://app.example/", TimeUtils.getNowMills()));
                        intent.putExtra("title", "用户协议");
                        ActivityUtils.startActivity(intent);
                    }
                })
                .append("内的所有条款，尤其是:1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款。您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!")
                .create();

        btnAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgreeClickListener != null) {
                    onAgreeClickListener.onagree(v);
                }
            }
        });

        btnDisagree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgreeClickListener != null) {
                    // The dialog itself is passed so the listener can dismiss it or keep it open.
                    onAgreeClickListener.ondisagree(PrivacyDialog.this);
                }
            }
        });
        // The title uses the running app's name, read each time the dialog is created.
        tvTitle.setText(String.format("感谢您使用%sAPP", AppUtils.getAppName()));
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        btnDisagree = findViewById(R.id.btn_disagree);
        btnAgree = findViewById(R.id.btn_agree);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy;
    }


    public interface OnAgreeClickListener {
        void onagree(View view);

        void ondisagree(PrivacyDialog privacyDialog);
    }
}
