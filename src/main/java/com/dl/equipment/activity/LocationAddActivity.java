/*
 * Creates a new equipment location. The user enters a name and can pick a parent location from a
 * popup selector. On confirm, the name and the chosen parent id are posted. A successful save
 * returns RESULT_OK and closes the screen, so the caller can reload its list.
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
import com.dl.equipment.widget.LocationSelectDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.LocationAddApi;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class LocationAddActivity extends BaseActivity {
    private EditText etLocationName, etLocation;
    private SettingBar sbLocationParent;
    private Button btnConfirm;

    /**
     * Until the user picks a location in the selector, this preset id is what gets sent as
     * parent_id.
     */
    private String parent_id = "00000000-0000-0000-0000-000000000000";

    @Override
    protected void initView() {
        setTitle("添加位置");
        etLocationName = findViewById(R.id.et_location_name);
        etLocation = findViewById(R.id.et_location);
        sbLocationParent = findViewById(R.id.sb_location_parent);
        btnConfirm = findViewById(R.id.btn_confirm);

        // Before any selection, the parent label shows the stored "org_name" preference, or "请选择"
        // when that preference is absent.
        sbLocationParent.setRightText(SPStaticUtils.getString("org_name", "请选择"));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存信息
                locationAdd(etLocationName.getEditableText().toString());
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
                                // Picking a location stores its id as the parent to send and shows
                                // its name on the bar. The popup is then dismissed by hand.
                                parent_id = locationBean.getEquipmentLocationId();
                                sbLocationParent.setRightText(locationBean.getLocationName());
                                basePopupView.dismiss();
                            }
                        }))
                        .show();
            }
        });
    }

    private void locationAdd(String location_name) {
        // StringUtils.isEmpty rejects null and the empty string. A name made only of spaces still
        // passes and is sent.
        if (StringUtils.isEmpty(location_name)) {
            ToastUtils.show("请输入位置信息");
            return;
        }
        EasyHttp.post(this)
                .api(new LocationAddApi().setLocation_name(location_name).setParent_id(parent_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        // Only a response whose success flag is true closes the screen. On a false
                        // flag the screen stays open with the input kept, so the user can retry.
                        if (result.getSuccess()) {
                            ToastUtils.show("添加成功");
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
        return R.layout.activity_location_add;
    }

    @Override
    protected void initData() {

    }
}
