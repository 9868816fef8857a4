/*
 * Shows the signed-in user's profile and lets them change avatar or nickname, log out, or open
 * LogOffActivity. The default SPStaticUtils preferences act as the shared state: rows are filled
 * from cached keys such as "nick_name", "mobile" and "avatar", and each network callback writes
 * its results back into those keys. getUserInfo refreshes the whole cache in the background. The
 * avatar flow runs from the permission check to the picker, then reads the chosen file,
 * base64-encodes it and hands it to setAvatar, which stores the returned value and reloads the
 * portrait.
 */
package com.dl.equipment.activity;

import android.Manifest;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.activity.login.LogOffActivity;
import com.dl.equipment.activity.login.LoginActivity;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.UserInfoBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetUserInfoApi;
import com.dl.equipment.http.api.LoginOutApi;
import com.dl.equipment.http.api.SetAvatarApi;
import com.dl.equipment.http.api.SetNickNameApi;
import com.dl.equipment.utils.CameraPermissionDescription;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.utils.ImageFileUtils;
import com.dl.equipment.utils.PermissionInterceptor;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity {

    /**
     * View references are bound once in initView; every listener and HTTP callback below reads
     * them, so they are null until initView has run.
     */
    private SettingBar sbChangePortrait;
    private RoundedImageView ivUserPortrait;
    private SettingBar sbLogoff;
    private SettingBar sbLoginOut;
    private SettingBar sbUserType;
    private SettingBar sbUserName;
    private SettingBar sbUserEmail;
    private SettingBar sbUserPhone;
    private SettingBar sbUserRegDate;
    private SettingBar sbUserNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initView() {

        setTitle("个人中心");

        sbChangePortrait = (SettingBar) findViewById(R.id.sb_change_portrait);
        ivUserPortrait = (RoundedImageView) findViewById(R.id.iv_user_portrait);
        sbLogoff = (SettingBar) findViewById(R.id.sb_logoff);
        sbLoginOut = (SettingBar) findViewById(R.id.sb_login_out);
        sbUserType = (SettingBar) findViewById(R.id.sb_user_type);
        sbUserName = (SettingBar) findViewById(R.id.sb_user_name);
        sbUserEmail = (SettingBar) findViewById(R.id.sb_user_email);
        sbUserPhone = (SettingBar) findViewById(R.id.sb_user_phone);
        sbUserRegDate = (SettingBar) findViewById(R.id.sb_user_reg_date);
        sbUserNo = (SettingBar) findViewById(R.id.sb_user_no);

        sbChangePortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens directly only when both CAMERA and WRITE_EXTERNAL_STORAGE are
                // already granted; otherwise the request branch below asks first and opens the
                // same picker.
                if (XXPermissions.isGranted(getActivityContext(),
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Single-image gallery selection, with thumbnails loaded through the Glide
                    // engine and permission explanations supplied by CameraPermissionDescription.
                    PictureSelector.create(getActivityContext())
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setPermissionDescriptionListener(new CameraPermissionDescription())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // SINGLE selection mode means only the first entry of the
                                    // result list is used.
                                    LocalMedia media = result.get(0);
                                    String realFilePath = ImageFileUtils.getFilePathFromUri(media.getAvailablePath(), getActivityContext());
                                    // The whole file is read into memory and base64-encoded, which
                                    // grows it by 4/3: every 3 bytes become 4 characters, so a 3
                                    // MB photo becomes a 4 MB string in the request.
                                    String base64 = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(realFilePath));
                                    setAvatar(base64);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    XXPermissions.with(getActivityContext())
                            .interceptor(new PermissionInterceptor())
                            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    LogUtils.e(permissions);
                                    // all is false when only some of the two permissions were
                                    // granted, e.g. camera but not storage; the picker is then not
                                    // opened.
                                    if (!all) {
                                        return;
                                    }
                                    PictureSelector.create(getActivityContext())
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setPermissionDescriptionListener(new CameraPermissionDescription())
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    LocalMedia media = result.get(0);
                                                    String realFilePath = ImageFileUtils.getFilePathFromUri(media.getAvailablePath(), getActivityContext());
                                                    String base64 = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(realFilePath));
                                                    setAvatar(base64);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // The default denial handling runs first, then the toast
                                    // explains that the image cannot be uploaded.
                                    OnPermissionCallback.super.onDenied(permissions, never);
                                    ToastUtils.show("拒绝了权限，无法上传图片");
                                }
                            });
                }
            }
        });

        sbLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loginOut runs only from the confirm button; cancelling the dialog changes
                // nothing.
                new XPopup.Builder(getActivityContext()).asCustom(new ConfirmDialog(getActivityContext()).setTitle("提示")
                        .setMessage("确定要退出登录吗？").setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                loginOut();
                            }
                        })).show();

            }
        });

        sbLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LogOffActivity with no extras; this screen stays on the back stack.
                ActivityUtils.startActivity(LogOffActivity.class);
            }
        });

        sbUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint shows the cached nickname, and an empty entry is rejected with a toast
                // instead of reaching setNickName.
                new XPopup.Builder(getActivityContext()).asCustom(new InputDialog(getActivityContext())
                        .setTitle("更改用户名")
                        .setHint(SPStaticUtils.getString("nick_name"))
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(InputDialog dialog, String content) {
                                if (StringUtils.isEmpty(content)) {
                                    ToastUtils.show("请输入用户名");
                                } else {
                                    setNickName(content);
                                }
                            }
                        })).show();
            }
        });

        // Set once from the cache at view setup; getUserInfo later updates "user_no" in
        // preferences but does not rewrite this row.
        sbUserNo.setRightText(SPStaticUtils.getString("user_no"));
        sbUserNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyText(SPStaticUtils.getString("user_no"));
                ToastUtils.show("ID已复制");
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the rows below show the values cached by an earlier
        // fetch; the new response only updates preferences, not these rows.
        getUserInfo();
        sbUserName.setRightText(SPStaticUtils.getString("nick_name"));
        sbUserPhone.setRightText(SPStaticUtils.getString("mobile"));
        sbUserRegDate.setRightText(SPStaticUtils.getString("register_date"));
        // On a load failure the default blue portrait is shown instead.
        Glide.with(getActivityContext())
                .load(SPStaticUtils.getString("avatar"))
                .error(R.mipmap.ic_portrait_default_blue)
                .into(ivUserPortrait);
    }

    /**
     * GET logout request. On success only "token", "user_id" and "tenant_id" are removed and
     * "isLogin" is set to false; profile keys such as "nick_name" and "avatar" stay cached.
     * LoginActivity is started without finishing this activity.
     */
    private void loginOut(){
        EasyHttp.get(this)
                .api(new LoginOutApi())
                .request(new HttpCallback<BaseResponse<Object>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<Object> data) {
                        SPStaticUtils.remove("token");
                        SPStaticUtils.remove("user_id");
                        SPStaticUtils.remove("tenant_id");
                        SPStaticUtils.put("isLogin", false);
                        ActivityUtils.startActivity(LoginActivity.class);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure leaves every cached key untouched, so the user remains logged in
                        // locally.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Copies each UserInfoBean field into the preference key of the same meaning; a response with
     * null data leaves the cache as it was.
     */
    private void getUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi())
                .request(new HttpCallback<BaseResponse<UserInfoBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<UserInfoBean> data) {
                        if (data.getData() != null) {
                            UserInfoBean bean = data.getData();
                            SPStaticUtils.put("user_id", bean.getUserId());
                            SPStaticUtils.put("user_no", bean.getUserNo());
                            SPStaticUtils.put("nick_name", bean.getNickName());
                            SPStaticUtils.put("mobile", bean.getMobile());
                            SPStaticUtils.put("user_type", bean.getUserType());
                            SPStaticUtils.put("register_date", bean.getRegisterDate());
                            // Both day counts are unboxed to int because readers such as
                            // VIPPackageActivity read them with getInt, and "vip_usable_days"
                            // above 0 marks a VIP user there.
                            SPStaticUtils.put("total_days", bean.getTotalDays().intValue());
                            SPStaticUtils.put("avatar", bean.getAvatar());
                            SPStaticUtils.put("vip_end_date", bean.getVipEndDate());
                            SPStaticUtils.put("vip_usable_days", bean.getVipUsableDays().intValue());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * POSTs the base64 image; the string returned in data is stored as the new "avatar" value and
     * loaded straight into the portrait view.
     */
    private void setAvatar(String imgBase64) {
        EasyHttp.post(this)
                .api(new SetAvatarApi().setAvatar(imgBase64))
                .request(new HttpCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<String> data, boolean cache) {
                        SPStaticUtils.put("avatar", data.getData());
                        Glide.with(getActivityContext())
                                .load(data.getData())
                                .error(R.mipmap.ic_portrait_default_blue)
                                .into(ivUserPortrait);
                        ToastUtils.show("头像更新成功");
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * POSTs the new nickname and, on success, caches the returned string as "nick_name" and
     * finishes the activity, so the row is not updated in place; the next visit reads the new
     * value from the cache.
     */
    private void setNickName(String nickName) {
        EasyHttp.post(this)
                .api(new SetNickNameApi().setNickName(nickName))
                .request(new HttpCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<String> data, boolean cache) {
                        SPStaticUtils.put("nick_name",data.getData());
                        ToastUtils.show("设置成功");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

}
