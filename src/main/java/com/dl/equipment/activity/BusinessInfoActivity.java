/*
 * Shows one organization's details, loaded by the id passed in the intent, and lets an admin edit
 * them. getInfo fetches the record into editBeanAndApi and fills the rows. Each edit dialog
 * changes one field on that same object, and editInfo posts the whole object back and then calls
 * getInfo again, so the screen shows what the server holds. The logo picker base64-encodes the
 * chosen image and uploads it through setLogo, which shows the image data the server returns.
 * Logoff asks for confirmation, posts the request, sends an "org_refresh" bus event and closes the
 * screen. initView reads isAdmin, which init sets from the intent, so init has to run before
 * initView.
 */
package com.dl.equipment.activity;

import android.graphics.Color;
import android.os.Build;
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
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.widget.OrgLogOffConfirmDialog;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BusinessInfoActivity extends BaseActivity {

    private RoundedImageView ivOrgPortrait;
    private SettingBar sbChangePortrait;
    private SettingBar sbOrgName;
    private SettingBar sbOrgLocation;
    private SettingBar sbOrgUser;
    private SettingBar sbOrgPhone;
    private SettingBar sbOrgScale;
    private SettingBar sbOrgLogoff;
    /**
     * Null until the first successful getInfo. It is both the fetched record and the body of the
     * edit request, so every edit handler checks it for null first.
     */
    private BusinessInfoEditBeanAndApi editBeanAndApi;
    /**
     * Taken from the intent and sent with both the info request and the logoff request.
     */
    private String organization_units_id;
    /**
     * Decides whether any edit listener is attached and whether the logoff row is shown. It also
     * picks which placeholder the scale row shows.
     */
    private boolean isAdmin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_info;
    }

    @Override
    protected void init() {
        super.init();
        organization_units_id = getIntent().getStringExtra("organization_units_id");
        // Defaults to false when the extra is missing, which leaves the screen read-only.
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

        // Non-admins get no click listeners here, so every row only displays data and the logoff
        // row is hidden.
        if(isAdmin) {
            sbChangePortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the gallery for one image with a circular crop. It compresses at
                    // quality 80 with a minimum compress size of 100 and asks for an Android Q
                    // copy of the file, which the path choice in onResult depends on.
                    PictureSelector.create(BusinessInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isCompress(true)
                            .isEnableCrop(true)
                            .circleDimmedLayer(true)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .compressQuality(80)
                            .setCircleStrokeWidth(4)
                            .setCircleDimmedBorderColor(Color.parseColor("#35B639"))
                            .minimumCompressSize(100)
                            .isAndroidQTransform(true)
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // 结果回调
                                    LocalMedia media = result.get(0);
                                    String path;
                                    // Uses the compressed file when there is one. Otherwise, on
                                    // Android Q and above it uses the copied path produced by
                                    // isAndroidQTransform, and below Q the original path.
                                    if(media.isCompressed()) {
                                        path = media.getCompressPath();
                                    } else {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            path = media.getAndroidQToPath();
                                        } else {
                                            path = media.getPath();
                                        }
                                    }
                                    // Reads the whole file into memory and turns it into a base64
                                    // string, which is the form setLogo uploads.
                                    setLogo(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(path)));
                                }

                                @Override
                                public void onCancel() {
                                    // 取消
                                }
                            });
                }
            });
            sbOrgName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("修改组织名称")
                                    .setHint("请输入组织名称")
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            // Empty input shows a toast and sends nothing. The
                                            // same check guards the address, contact and phone
                                            // dialogs below.
                                            if(StringUtils.isEmpty(content)) {
                                                ToastUtils.show("请输入组织名称");
                                                return;
                                            }
                                            if(editBeanAndApi == null) { ToastUtils.show("获取组织信息出错，请稍后再试"); return; }
                                            // Only the name changes. The other fields go out as
                                            // they were last fetched, so the post carries the full
                                            // record.
                                            editBeanAndApi.setOrg_name(content);
                                            editInfo();
                                        }
                                    }))
                            .show();
                }
            });
            sbOrgLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("修改组织地址")
                                    .setHint("请输入组织地址")
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            if(StringUtils.isEmpty(content)) {
                                                ToastUtils.show("请输入组织地址");
                                                return;
                                            }
                                            if(editBeanAndApi == null) { ToastUtils.show("获取组织信息出错，请稍后再试"); return; }
                                            // Sets only the address, then posts the whole record
                                            // through editInfo.
                                            editBeanAndApi.setAddress(content);
                                            editInfo();
                                        }
                                    }))
                            .show();
                }
            });
            sbOrgUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("修改组织联系人")
                                    .setHint("请输入组织联系人")
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            if(StringUtils.isEmpty(content)) {
                                                ToastUtils.show("请输入组织联系人");
                                                return;
                                            }
                                            if(editBeanAndApi == null) { ToastUtils.show("获取组织信息出错，请稍后再试"); return; }
                                            // Sets only the contact name on the fetched record
                                            // before it is posted.
                                            editBeanAndApi.setAdmin_name(content);
                                            editInfo();
                                        }
                                    }))
                            .show();
                }
            });
            sbOrgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("修改组织联系电话")
                                    .setHint("请输入组织联系电话")
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            if(StringUtils.isEmpty(content)) {
                                                ToastUtils.show("请输入组织联系电话");
                                                return;
                                            }
                                            if(editBeanAndApi == null) { ToastUtils.show("获取组织信息出错，请稍后再试"); return; }
                                            // The text is stored as typed, with no format check
                                            // beyond being non-empty.
                                            editBeanAndApi.setAdmin_mobile(content);
                                            editInfo();
                                        }
                                    }))
                            .show();
                }
            });
            sbOrgScale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new XPopup.Builder(getActivityContext())
                            .asBottomList("选择企业规模", new String[]{ "小型企业 5~49人", "中小型企业 50~199人", "中型企业 200~499人", "中大型企业 500~999人", "大型企业 1000人以上"}, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    if(editBeanAndApi == null) { ToastUtils.show("获取组织信息出错，请稍后再试"); return; }
                                    editBeanAndApi.setEmployee_level(text);
                                    editInfo();
                                }
                            })
                            .show();
                }
            });
            
            // Shown only in the admin branch; the else branch hides it.
            sbOrgLogoff.setVisibility(View.VISIBLE);
            sbOrgLogoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new OrgLogOffConfirmDialog(getActivityContext(), new OrgLogOffConfirmDialog.OnLogOffClickListener() {
                                @Override
                                public void OnClick() {
                                    // The logoff request is sent only from the confirmation
                                    // dialog's callback, never straight from the row click.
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
    protected void initData() {
        // Loads the record once on start. Later reloads come only from editInfo's success
        // callback.
        getInfo();
    }

    /**
     * Fetches the organization by id, replaces editBeanAndApi with the response and refreshes
     * every row. Any local changes not yet saved are dropped, because the object is replaced.
     */
    private void getInfo() {
        EasyHttp.get(this)
                .api(new GetBusinessInfoApi()
                    .setOrganization_units_id(organization_units_id))
                .request(new HttpCallback<BaseResponse<BusinessInfoEditBeanAndApi>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<BusinessInfoEditBeanAndApi> result) {
                        // Needs both the success flag and non-null data. Otherwise it shows a
                        // toast and leaves the old values and the old editBeanAndApi in place.
                        if(result.getSuccess() && result.getData() != null) {
                            editBeanAndApi = result.getData();
                            // If the logo fails to load, the default organization image is shown.
                            Glide.with(getActivityContext())
                                    .load(editBeanAndApi.getLogo())
                                    .error(R.mipmap.ic_org_default)
                                    .into(ivOrgPortrait);
                            sbOrgName.setRightText(editBeanAndApi.getOrg_name());
                            // An empty address, contact or phone is shown as a "not set"
                            // placeholder instead of a blank.
                            sbOrgLocation.setRightText(StringUtils.isEmpty(editBeanAndApi.getAddress()) ? "未设置" : editBeanAndApi.getAddress());
                            sbOrgUser.setRightText(StringUtils.isEmpty(editBeanAndApi.getAdmin_name()) ? "未设置" : editBeanAndApi.getAdmin_name());
                            sbOrgPhone.setRightText(!StringUtils.isEmpty(editBeanAndApi.getAdmin_mobile()) ? editBeanAndApi.getAdmin_mobile() :"未设置");

                            // Admins see a "please choose" prompt for an empty scale, because they
                            // can tap to set it. Others see a "not chosen" text.
                            if (isAdmin) {
                                sbOrgScale.setRightText(StringUtils.isEmpty(editBeanAndApi.getEmployee_level()) ? "请选择" : editBeanAndApi.getEmployee_level());
                            } else {
                                sbOrgScale.setRightText(StringUtils.isEmpty(editBeanAndApi.getEmployee_level()) ? "未选择" : editBeanAndApi.getEmployee_level());
                            }
                        } else {
                            ToastUtils.show("获取组织信息出错，请稍后再试");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Posts the whole editBeanAndApi object as the request. The field was changed before the call,
     * so if the post fails the object still holds the unsaved value, and the next edit posts it
     * again.
     */
    private void editInfo() {
        EasyHttp.post(this)
                .api(editBeanAndApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Re-fetching after success makes the rows show the server's stored values
                        // instead of the local edit.
                        getInfo();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Uploads the base64 image and loads the returned data into the portrait, using the blue
     * portrait default on error. It does not update editBeanAndApi's logo; the next getInfo
     * reloads that from the server.
     */
    private void setLogo(String imgBase64) {
        EasyHttp.post(this)
                .api(new SetBusinessLogoApi().setLogo_base64(imgBase64))
                .request(new HttpCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<String> result, boolean cache) {
                        Glide.with(getActivityContext())
                                .load(result.getData())
                                .error(R.mipmap.ic_portrait_default_blue)
                                .into(ivOrgPortrait);
                        ToastUtils.show("更新成功");
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    
    /**
     * On success it shows a toast and posts the "org_refresh" bus event so that subscribers can
     * reload their organization data. It then finishes, because this organization's screen no
     * longer applies.
     */
    private void orgLogoff() {
        EasyHttp.post(this)
                .api(new OrgLogoffApi()
                        .setOrganization_units_id(organization_units_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        ToastUtils.show("注销成功");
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
