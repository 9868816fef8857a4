/*
 * Shows one organization's profile (logo, name, address, contact person, phone, employee scale)
 * and, for admins, lets each item be edited or the organization be deregistered. init reads the
 * tenant id and admin flag from the launching intent, and initView uses that flag to decide
 * whether any edit listeners are attached, so init has to have run first. initData calls getInfo,
 * which stores the server's bean in editBeanAndApi and fills the rows. Each text or scale edit
 * changes that shared bean and posts it back through editInfo, which re-fetches on success. Logo
 * changes take a separate path: gallery pick, file read, base64 encoding, then setLogo.
 */
package com.dl.equipment.activity.business;

import android.Manifest;
import android.view.View;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.BusinessInfoEditBeanAndApi;
import com.dl.equipment.http.api.GetBusinessInfoApi;
import com.dl.equipment.http.api.OrgLogoffApi;
import com.dl.equipment.http.api.SetBusinessLogoApi;
import com.dl.equipment.utils.CameraPermissionDescription;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.utils.ImageFileUtils;
import com.dl.equipment.utils.PermissionInterceptor;
import com.dl.equipment.widget.OrgLogOffConfirmDialog;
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
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BusinessInfoActivity extends BaseActivity {

    /**
     * Display rows of the profile; for non-admins they only show text, and the logoff row is
     * hidden.
     */
    private SettingBar sbChangePortrait, sbOrgName, sbOrgLocation, sbOrgUser, sbOrgPhone, sbOrgScale, sbOrgLogoff;
    private RoundedImageView ivOrgPortrait;
    /**
     * Last profile returned by getInfo, also used directly as the request object for editInfo. It
     * stays null until the first successful fetch, and every edit handler refuses to run while it
     * is null.
     */
    private BusinessInfoEditBeanAndApi editBeanAndApi;
    /**
     * Identifies the organization in the fetch, logo and logoff requests; comes from the
     * "tenant_id" intent extra.
     */
    private String tenant_id;
    /**
     * Defaults to false, so a missing "isAdmin" extra leaves the screen read-only.
     */
    private boolean isAdmin = false;

    @Override
    protected void init() {
        super.init();
        tenant_id = getIntent().getStringExtra("tenant_id");
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);

    }

    @Override
    protected void initView() {
        setTitle("组织信息");
        sbChangePortrait = findViewById(R.id.sb_change_portrait);
        ivOrgPortrait = findViewById(R.id.iv_org_portrait);
        sbOrgName = findViewById(R.id.sb_org_name);
        sbOrgLocation = findViewById(R.id.sb_org_location);
        sbOrgUser = findViewById(R.id.sb_org_user);
        sbOrgPhone = findViewById(R.id.sb_org_phone);
        sbOrgScale = findViewById(R.id.sb_org_scale);
        sbOrgLogoff = findViewById(R.id.sb_org_logoff);

        // Only admins get click listeners; without this branch every row below has no action and
        // the logoff row is set to GONE.
        if (isAdmin) {
            sbChangePortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择组织LOGO
                    if (XXPermissions.isGranted(getActivityContext(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PictureSelector.create(getActivityContext())
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setPermissionDescriptionListener(new CameraPermissionDescription())
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Single selection mode means index 0 is the one picked
                                        // image. Its path is resolved to a file path, and the
                                        // whole file is read into memory and encoded as one base64
                                        // string for setLogo.
                                        String headPath = ImageFileUtils.getFilePathFromUri(result.get(0).getAvailablePath(), getActivityContext());
                                        String base64 = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(headPath));
                                        setLogo(base64);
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
                                        // When only some of the two permissions were granted,
                                        // nothing opens and no message is shown.
                                        if (!all) {
                                            // 没有全部授予权限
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
                                                        String headPath = ImageFileUtils.getFilePathFromUri(result.get(0).getAvailablePath(), getActivityContext());
                                                        String base64 = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(headPath));
                                                        setLogo(base64);
                                                    }

                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                });
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Keeps the library's default denial handling before
                                        // showing the toast.
                                        OnPermissionCallback.super.onDenied(permissions, never);
                                        ToastUtils.show("拒绝了权限，无法使用此功能");
                                    }
                                });
                    }
                }
            });
            sbOrgName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("修改组织名称")
                                    .setHint("请输入组织名称")
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            // Blank input is rejected with a toast and no request
                                            // is sent.
                                            if (StringUtils.isEmpty(content)) {
                                                ToastUtils.show("请输入组织名称");
                                                return;
                                            }
                                            if (editBeanAndApi == null) {
                                                ToastUtils.show("获取组织信息出错，请稍后再试");
                                                return;
                                            }
                                            // The new name is written into the cached bean before
                                            // the request. If the post fails, the bean keeps the
                                            // new value while the row still shows the old text, so
                                            // a later edit of another field sends it again.
                                            editBeanAndApi.setOrg_name(content);
                                            editInfo();
                                        }
                                    })).show();
                }
            });
            sbOrgLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("修改组织地址")
                                    .setHint("请输入组织地址")
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            if (StringUtils.isEmpty(content)) {
                                                ToastUtils.show("请输入组织地址");
                                                return;
                                            }
                                            if (editBeanAndApi == null) {
                                                ToastUtils.show("获取组织信息出错，请稍后再试");
                                                return;
                                            }
                                            // Same flow as the name dialog, applied to the address
                                            // field of the shared bean.
                                            editBeanAndApi.setAddress(content);
                                            editInfo();
                                        }
                                    })).show();
                }
            });
            sbOrgUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("修改组织联系人")
                                    .setHint("请输入组织联系人")
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            if (StringUtils.isEmpty(content)) {
                                                ToastUtils.show("请输入组织联系人");
                                                return;
                                            }
                                            if (editBeanAndApi == null) {
                                                ToastUtils.show("获取组织信息出错，请稍后再试");
                                                return;
                                            }
                                            // Same flow as the name dialog, applied to the contact
                                            // person's name.
                                            editBeanAndApi.setAdmin_name(content);
                                            editInfo();
                                        }
                                    })).show();
                }
            });
            sbOrgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("修改组织联系电话")
                                    .setHint("请输入组织联系电话")
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            if (StringUtils.isEmpty(content)) {
                                                ToastUtils.show("请输入组织联系电话");
                                                return;
                                            }
                                            if (editBeanAndApi == null) {
                                                ToastUtils.show("获取组织信息出错，请稍后再试");
                                                return;
                                            }
                                            // Same flow as the name dialog; the phone text is sent
                                            // as typed, with only the empty check applied.
                                            editBeanAndApi.setAdmin_mobile(content);
                                            editInfo();
                                        }
                                    })).show();
                }
            });
            sbOrgScale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(getActivityContext())
                            .asBottomList("选择企业规模", new String[]{"小型企业 5~49人", "中小型企业 50~199人", "中型企业 200~499人", "中大型企业 500~999人", "大型企业 1000人以上"},
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            if (editBeanAndApi == null) {
                                                ToastUtils.show("获取组织信息出错，请稍后再试");
                                                return;
                                            }
                                            editBeanAndApi.setEmployee_level(text);
                                            editInfo();
                                        }
                                    })
                            .show();
                }
            });
            // Shown explicitly here and hidden in the else branch, so visibility depends only on
            // isAdmin.
            sbOrgLogoff.setVisibility(View.VISIBLE);
            sbOrgLogoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new OrgLogOffConfirmDialog(getActivityContext(), new OrgLogOffConfirmDialog.OnLogOffClickListener() {
                                @Override
                                public void OnClick() {
                                    // orgLogoff runs only after the user confirms in the logoff
                                    // dialog.
                                    orgLogoff();
                                }
                            })).show();
                }
            });
        } else {
            sbOrgLogoff.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_info;
    }

    @Override
    protected void initData() {
        // The first load of the profile; editing stays blocked until it succeeds.
        getInfo();
    }

    /**
     * Fetches the profile for tenant_id and refreshes every row; also called after each successful
     * edit so the rows show the server's stored values.
     */
    private void getInfo() {
        EasyHttp.get(this)
                .api(new GetBusinessInfoApi().setTenant_id(tenant_id))
                .request(new HttpCallback<BaseResponse<BusinessInfoEditBeanAndApi>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<BusinessInfoEditBeanAndApi> result) {
                        // Both the success flag and non-null data are required. Otherwise a toast
                        // is shown and editBeanAndApi keeps its previous value, which is still
                        // null if this was the first fetch.
                        if (result.getSuccess() && result.getData() != null) {
                            editBeanAndApi = result.getData();
                            // Falls back to ic_org_default when the logo is empty or fails to
                            // load.
                            Glide.with(getActivityContext())
                                    .load(editBeanAndApi.getLogo())
                                    .error(R.mipmap.ic_org_default)
                                    .into(ivOrgPortrait);
                            sbOrgName.setRightText(editBeanAndApi.getOrg_name());
                            // Empty address, contact and phone values show "未设置" instead of a
                            // blank row.
                            sbOrgLocation.setRightText(StringUtils.isEmpty(editBeanAndApi.getAddress()) ? "未设置" : editBeanAndApi.getAddress());
                            sbOrgUser.setRightText(StringUtils.isEmpty(editBeanAndApi.getAdmin_name()) ? "未设置" : editBeanAndApi.getAdmin_name());
                            sbOrgPhone.setRightText(StringUtils.isEmpty(editBeanAndApi.getAdmin_mobile()) ? "未设置" : editBeanAndApi.getAdmin_mobile());
                            // The empty-scale placeholder differs by role: admins see "请选择",
                            // prompting a choice, and others see "未选择".
                            if (isAdmin) {
                                sbOrgScale.setRightText(StringUtils.isEmpty(editBeanAndApi.getEmployee_level()) ? "请选择" : editBeanAndApi.getEmployee_level());
                            } else {
                                sbOrgScale.setRightText(StringUtils.isEmpty(editBeanAndApi.getEmployee_level()) ? "未选择" : editBeanAndApi.getEmployee_level());
                            }
                        } else {
                            ToastUtils.show("获取组织信息出错，请稍后再试");
                        }
                    }

                    // Failures are left to the base callback's handling.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Posts the whole cached bean, so every field it holds is sent, not just the one edited. It
     * must only be called once editBeanAndApi is non-null, which each caller checks.
     */
    private void editInfo() {
        EasyHttp.post(this)
                .api(editBeanAndApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        // Runs the callback's default success handling before re-fetching.
                        super.onSucceed(result);
                        // Reloads the profile, replacing editBeanAndApi with the server's copy and
                        // redrawing the rows.
                        getInfo();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Uploads the picked image as base64 for tenant_id; the response's data string is then loaded
     * as the new logo.
     */
    private void setLogo(String imgBase64) {
        EasyHttp.post(this)
                .api(new SetBusinessLogoApi().setLogo_base64(imgBase64).setTenant_id(tenant_id))
                .request(new HttpCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<String> result, boolean cache) {
                        // The returned data is used as the image source, with a different fallback
                        // (ic_portrait_default_blue) from the one used in getInfo.
                        Glide.with(getActivityContext())
                                .load(result.getData())
                                .error(R.mipmap.ic_portrait_default_blue)
                                .into(ivOrgPortrait);
                        // Shown whenever this callback fires; the rows are not re-fetched, only
                        // the logo view is updated.
                        ToastUtils.show("更新成功");
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Deregisters the organization identified by tenant_id after the confirmation dialog.
     */
    private void orgLogoff() {
        EasyHttp.post(this)
                .api(new OrgLogoffApi().setTenant_id(tenant_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        ToastUtils.show("注销成功");
                        // Posts the "org_refresh" tag through BusUtils for any subscriber
                        // registered under it, then closes this screen.
                        BusUtils.post("org_refresh");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
