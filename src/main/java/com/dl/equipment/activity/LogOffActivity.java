/*
 * Shows an account deregistration screen whose button opens a confirm popup. When the popup
 * reports success, it removes the stored token, user_id and tenant_id, sets isLogin to false,
 * shows a toast and opens LoginActivity.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.widget.LogOffConfirmDialog;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

public class LogOffActivity extends BaseActivity {

    private ConstraintLayout constraintLayout;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6;
    private Button btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    protected void initView() {
        setTitle("账户注销");
        constraintLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is cleared when the button is pressed; the session removal below runs
                // only when the dialog calls OnSuccess.
                new XPopup.Builder(getActivityContext()).asCustom(new LogOffConfirmDialog(getActivityContext(), new LogOffConfirmDialog.OnLogOffListener() {
                    @Override
                    public void OnSuccess() {
                        SPStaticUtils.remove("token");
                        SPStaticUtils.remove("user_id");
                        SPStaticUtils.remove("tenant_id");
                        // The login flag is stored as false, not removed, unlike the three keys
                        // above it.
                        SPStaticUtils.put("isLogin",false);
                        ToastUtils.show("注销成功");
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                })).show();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
