/*
 * Account deregistration screen. The commit button opens a LogOffConfirmDialog, and only its
 * OnSuccess callback runs logoff. logoff removes the stored session and profile keys, marks the
 * user as not logged in, drops the verification header from the global HTTP config, opens
 * LoginActivity and closes the other activities.
 */
package com.dl.equipment.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.widget.LogOffConfirmDialog;
import com.hjq.http.EasyConfig;
import com.lxj.xpopup.XPopup;

public class LogOffActivity extends BaseActivity {

    private ConstraintLayout constraintLayout;
    private TextView textView4,textView5,textView6;
    private Button btnCommit;

    @Override
    protected void initView() {
        setTitle("账户注销");
        constraintLayout = findViewById(R.id.constraintLayout);
        textView4 = findViewById(R.id.textView4);
        textView5 = findViewById(R.id.textView5);
        textView6 = findViewById(R.id.textView6);
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is cleared when the dialog is shown; logoff runs only when the dialog
                // reports success through OnSuccess.
                new XPopup.Builder(getActivityContext())
                        .asCustom(
                                new LogOffConfirmDialog(getActivityContext(), new LogOffConfirmDialog.OnLogOffListener() {
                                    @Override
                                    public void OnSuccess() {
                                        logoff();
                                    }
                                })
                        )
                        .show();
            }
        });
    }

    //注销
    private void logoff() {
        // These keys live in the default SharedPreferences that SPStaticUtils wraps. Any key
        // missing from this list stays in storage after logoff.
        SPStaticUtils.remove("token");
        SPStaticUtils.remove("user_id");
        SPStaticUtils.remove("user_no");
        SPStaticUtils.remove("nick_name");
        SPStaticUtils.remove("mobile");
        SPStaticUtils.remove("user_type");
        SPStaticUtils.remove("register_date");
        SPStaticUtils.remove("total_days");
        SPStaticUtils.remove("avatar");
        SPStaticUtils.remove("vip_end_date");
        SPStaticUtils.remove("vip_usable_days");
        SPStaticUtils.remove("group_mode");
        SPStaticUtils.remove("team_id");
        SPStaticUtils.remove("team_name");
        SPStaticUtils.remove("qr_code");
        // is_org_admin and isLogin are written as false instead of removed, so later reads see an
        // explicit false.
        SPStaticUtils.put("is_org_admin", false);
        SPStaticUtils.remove("isVisitor");
        SPStaticUtils.put("isLogin", false);
        // The header is removed from the EasyConfig instance shared by EasyHttp, so requests made
        // after logoff no longer carry it.
        EasyConfig.getInstance().removeHeader("__requestverificationtoken");
        // The login screen is started first; finishAllActivitiesExceptNewest then closes the other
        // activities that ActivityUtils tracks, and finish() also closes this one.
        ActivityUtils.startActivity(LoginActivity.class);
        ActivityUtils.finishAllActivitiesExceptNewest();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    protected void initData() {

    }
}
