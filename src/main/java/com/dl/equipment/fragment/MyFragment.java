/*
 * Drives the "my" tab: it looks up profile, VIP, statistics and settings views, and wires click
 * handlers that open About, user centre, tenant switching, feedback, contact and admin pages. Web
 * destinations go either to BrowserActivity under the "url" extra or to CommonWebviewActivity
 * under "urlData", matching what those activities read. The admin entry first asks for
 * confirmation, then copies the address to the clipboard before opening it. On each onResume the
 * cached nickname, user number and avatar are shown if the isLogin flag is set, otherwise the
 * login screen is started.
 */
package com.dl.equipment.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.activity.AboutActivity;
import com.dl.equipment.activity.BrowserActivity;
import com.dl.equipment.activity.CommonWebviewActivity;
import com.dl.equipment.activity.SuggestWebViewActivity;
import com.dl.equipment.activity.UserCenterActivity;
import com.dl.equipment.activity.business.BusinessChangeActivity;
import com.dl.equipment.activity.login.LoginActivity;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.SettingBar;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyFragment extends BaseFragment {

    private View view;
    private ConstraintLayout clLogin;
    private RoundedImageView rivPortrait;
    private TextView tvName;
    private TextView tvUserNo;
    private TextView tvVip;
    private TextView tvBind;
    private ConstraintLayout clVip;
    private TextView tvVipTxt;
    private TextView tvVipDate;
    private DrawableTextView tvVipDesc;
    private ImageView ivVipLogo;
    private TextView btnOpenVip;
    private SettingBar sbSuggest;
    private SettingBar sbContact;
    private SettingBar sbAbout;
    private SettingBar sbVersion;
    private SettingBar sbAdminManager;
    private LinearLayout llXunjian;
    private TextView tvXunjianCount;
    private LinearLayout llDianjian;
    private TextView tvDianjianCount;
    private LinearLayout llWiexiu;
    private TextView tvWeixiuCount;
    private LinearLayout llBaoyang;
    private TextView tvBaoyangCount;
    private LinearLayout llMemberManage;
    private LinearLayout llChangeTenant;
    private ImageView ivChange;
    private TextView tvChange;

    @Override
    public void initView() {
        view = findViewById(R.id.view);
        clLogin = findViewById(R.id.cl_login);
        rivPortrait = findViewById(R.id.riv_portrait);
        tvName = findViewById(R.id.tv_name);
        tvUserNo = findViewById(R.id.tv_user_no);
        tvVip = findViewById(R.id.tv_vip);
        tvBind = findViewById(R.id.tv_bind);
        clVip = findViewById(R.id.cl_vip);
        tvVipTxt = findViewById(R.id.tv_vip_txt);
        tvVipDate = findViewById(R.id.tv_vip_date);
        tvVipDesc = findViewById(R.id.tv_vip_desc);
        ivVipLogo = findViewById(R.id.iv_vip_logo);
        btnOpenVip = findViewById(R.id.btn_open_vip);
        ivChange = findViewById(R.id.iv_change);
        tvChange = findViewById(R.id.tv_change);
        sbSuggest = findViewById(R.id.sb_suggest);
        sbContact = findViewById(R.id.sb_contact);
        sbAbout = findViewById(R.id.sb_about);
        sbVersion = findViewById(R.id.sb_version);
        sbAdminManager = findViewById(R.id.sb_admin_manager);
        llChangeTenant = findViewById(R.id.ll_change_tenant);
        llMemberManage = findViewById(R.id.ll_member_manage);
        llXunjian = findViewById(R.id.ll_xunjian);
        tvXunjianCount = findViewById(R.id.tv_xunjian_count);
        llDianjian = findViewById(R.id.ll_dianjian);
        tvDianjianCount = findViewById(R.id.tv_dianjian_count);
        llWiexiu = findViewById(R.id.ll_wiexiu);
        tvWeixiuCount = findViewById(R.id.tv_weixiu_count);
        llBaoyang = findViewById(R.id.ll_baoyang);
        tvBaoyangCount = findViewById(R.id.tv_baoyang_count);

        //关于我们
        sbAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(AboutActivity.class);
            }
        });
        //提建议
        sbSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback page URL is formed by inserting product_id into the path, with a
                // query flag, and is passed to SuggestWebViewActivity under "url".
                Intent intent = new Intent(getMContext(), SuggestWebViewActivity.class);
                String product_id = "YOUR_PRODUCT_ID";
                intent.putExtra("url", String.format("https://support.qq.com/product/%s?d-wx-push=1", product_id));
                intent.putExtra("title", "打小报告");
                startActivity(intent);
            }
        });
        //个人主页
        clLogin.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   ActivityUtils.startActivity(UserCenterActivity.class);
               }
           }
        );

        // 联系我们
        sbContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMContext(), BrowserActivity.class);
                // The current time is added as the temp parameter, so every open requests a
                // distinct URL.
                intent.putExtra("url", String.format("%s/html/contact_us.html?temp=%s", "https://app.example/", TimeUtils.getNowMills()));
                intent.putExtra("title", "联系我们");
                startActivity(intent);
            }
        });

        // Tenant switching happens in its own activity; this screen does not refresh itself
        // afterwards except through onResume.
        llChangeTenant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(BusinessChangeActivity.class);
            }
        });

        //VIP
        clVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the VIP card opens the same contact page, with the same title, as the
                // contact entry.
                Intent intent = new Intent(getMContext(), BrowserActivity.class);
                intent.putExtra("url", String.format("%s/html/contact_us.html?temp=%s", "https://app.example/", TimeUtils.getNowMills()));
                intent.putExtra("title", "联系我们");
                startActivity(intent);
            }
        });
        // 进入后台管理系统
        sbAdminManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tip = String.format("%s", "https://app.example/");
                // The dialog's message shows the address so it can be read off and typed into a
                // computer browser.
                new XPopup.Builder(getMContext())
                        .asCustom(
                                new ConfirmDialog(getMContext())
                                        .setTitle("是否打开电脑端网页")
                                        .setBtnCancel("取消")
                                        .setBtnConfirm("打开并复制")
                                        .setMessage("您可以自行复制网址到电脑浏览器上打开" + tip)
                                        .setListener(new ConfirmDialog.OnListener() {
                                            // Only the confirm path is handled here: it copies the
                                            // address, shows a toast, and then opens the same
                                            // address inside the app.
                                            @Override
                                            public void onConfirm(ConfirmDialog dialog) {
                                                ClipboardUtils.copyText("https://app.example/");
                                                ToastUtils.showLong("网页地址复制成功!");
                                                // Uses the "urlData" key that CommonWebviewActivity
                                                // reads, the same key MainFragment uses for its web
                                                // entries.
                                                Intent intent = new Intent(getMContext(), CommonWebviewActivity.class);
                                                intent.putExtra("urlData",
                                                        String.format("%s", "https://app.example/"));
                                                intent.putExtra("title", "进入后台管理系统");
                                                startActivity(intent);
                                            }

                                        })).show();
            }
        });


        // The version text is a fixed string set once when the view is created, not read from the
        // installed package.
        sbVersion.setRightText("2.1.3");
    }

    @Override
    public void initData() {
        getAllList();
    }

    private void getAllList() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads cached profile values on every resume, so changes made in the user centre
        // appear on return.
        if (SPStaticUtils.getBoolean("isLogin")) {
            // 昵称
            tvName.setText(SPStaticUtils.getString("nick_name"));
            // The label is prefixed to the stored user_no; a missing value is formatted as
            // whatever getString returns for an absent key.
            tvUserNo.setText(String.format("用户ID：%s",SPStaticUtils.getString("user_no")));
            //头像
            Glide.with(getMContext()).load(SPStaticUtils.getString("avatar")).error(R.mipmap.ic_portrait_default).into(rivPortrait);

        } else {
            // While logged out, every resume of this tab starts the login screen again.
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_my;
    }
}
