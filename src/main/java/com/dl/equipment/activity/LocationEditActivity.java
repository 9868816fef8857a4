/*
 * Edits or deletes one equipment location, identified by the "equipment_location_id" intent extra.
 * initData loads the location so the name field, the parent label and parent_id hold the server's
 * values. The user can change the name, pick another parent in the same selector used when adding,
 * or confirm deletion. A successful save or delete returns RESULT_OK and finishes the activity.
 */
package com.dl.equipment.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.LocationBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.widget.LocationSelectDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetLocationApi;
import com.dl.equipment.http.api.LocationDeleteApi;
import com.dl.equipment.http.api.LocationEditApi;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class LocationEditActivity extends BaseActivity {
    private EditText etLocationName, etLocation;
    private SettingBar sbLocationParent;
    private Button btnConfirm, btnDelete;

    /**
     * This id is read once in init. The load, edit and delete requests all use it to target the
     * same location.
     */
    private String equipment_location_id;//装备位置id
    /**
     * parent_id stays null until getLocation succeeds or the user picks a parent in the selector.
     */
    private String parent_id;

    @Override
    protected void init() {
        super.init();
        equipment_location_id = getIntent().getStringExtra("equipment_location_id");
    }

    @Override
    protected void initView() {
        setTitle("修改位置");
        etLocationName = findViewById(R.id.et_location_name);
        etLocation = findViewById(R.id.et_location);
        sbLocationParent = findViewById(R.id.sb_location_parent);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnDelete = findViewById(R.id.btn_delete);

        // This label is only a placeholder. getLocation replaces it with the parent's name when
        // the server returns one.
        sbLocationParent.setRightText(SPStaticUtils.getString("org_name", "请选择"));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存信息
                locationEdit(etLocationName.getEditableText().toString());
            }
        });
        sbLocationParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .enableDrag(false)
                        .asCustom(new LocationSelectDialog(getActivityContext(), new LocationSelectDialog.OnSelectClickListener() {
                            @Override
                            public void OnSelect(BasePopupView basePopupView, LocationBean locationBean) {
                                // A parent picked here overrides the parentId loaded by
                                // getLocation. The save request sends whichever value was set
                                // last.
                                parent_id = locationBean.getEquipmentLocationId();
                                sbLocationParent.setRightText(locationBean.getLocationName());
                                basePopupView.dismiss();
                            }
                        }))
                        .show();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only from the dialog's confirm callback. Dismissing
                // the dialog leaves the location untouched.
                new XPopup.Builder(getActivityContext())
                        .asCustom(new ConfirmDialog(getActivityContext())
                                .setMessage("确定要删除该位置信息吗？")
                                .setListener(new ConfirmDialog.OnListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        locationDelete();
                                    }
                                }))
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the current values so that editing starts from the stored name and parent rather
        // than from blank fields.
        getLocation();
    }

    /**
     * The edit request carries the new name, the current parent_id and the location id. An empty
     * name stops here with a toast and sends nothing.
     */
    private void locationEdit(String location_name) {
        if (StringUtils.isEmpty(location_name)) {
            ToastUtils.show("请输入位置信息");
            return;
        }
        EasyHttp.post(this)
                .api(new LocationEditApi().setLocation_name(location_name).setParent_id(parent_id).setEquipment_location_id(equipment_location_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        // Only a true success flag shows the toast, sets RESULT_OK and closes the
                        // screen. Otherwise the user stays here with the input kept.
                        if (result.getSuccess()) {
                            ToastUtils.show("修改成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * On success this fills parent_id and the name field from the response. A false flag or null
     * data leaves the fields and parent_id unchanged.
     */
    private void getLocation() {
        EasyHttp.get(this)
                .api(new GetLocationApi().setEquipment_location_id(equipment_location_id))
                .request(new HttpCallback<BaseResponse<LocationBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<LocationBean> result) {
                        if (result.getSuccess() && result.getData() != null) {
                            parent_id = result.getData().getParentId();
                            etLocationName.setText(result.getData().getLocationName());
                            // When there is no parent name, the bar keeps the "org_name"
                            // placeholder set in initView.
                            if (result.getData().getParent_location_name() != null) {
                                sbLocationParent.setRightText(result.getData().getParent_location_name());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Deletion targets only equipment_location_id. It runs after the user confirms in the dialog
     * set up in initView.
     */
    private void locationDelete() {
        EasyHttp.post(this)
                .api(new LocationDeleteApi().setEquipment_location_id(equipment_location_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // RESULT_OK tells the launching screen that the location changed so it can
                        // reload. A false success flag keeps this screen open.
                        if (result.getSuccess()) {
                            ToastUtils.show("删除成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_edit;
    }
}
