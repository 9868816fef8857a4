/*
 * Collects an equipment fault report and posts it to the server. The equipment comes from an
 * "equipment" Serializable intent extra or from a main-thread bus event tagged
 * "repair_equipment_add", and both paths fill the same header views and set equipment_id. The
 * urgency, fault type and equipment state pickers write coded values straight into one shared
 * EquipmentReportApi object, and image uploads add the attachment id to it. On confirm, the
 * required fields are checked, the remaining fields are filled, the request is posted, and on
 * success a "repair_task_refresh" bus event is sent and the screen closes.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.GridImageAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.AttachmentResultBean;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.bean.EquipmentStatusBean;
import com.dl.equipment.dialog.EquipmentStatusSelectDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AttachmentRemoveApi;
import com.dl.equipment.http.api.AttachmentUploadApi;
import com.dl.equipment.http.api.EquipmentReportApi;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.ResponseClass;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.dl.equipment.utils.ImageFileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备报修页面
 */
public class EquipmentReportToRepairActivity extends BaseActivity {


    private SettingBar sbEquipmentSelect;
    private ImageView ivRepairScan;
    private TextView tvEquipmentId;
    private SettingBar sbEquipmentName;
    private SettingBar sbEquipmentLocation;
    private SettingBar sbEquipmentModel;
    private SettingBar sbReportLevel;
    private SettingBar sbFaultType;
    private SettingBar sbEquipmentStatus;
    private SettingBar sbFaultDesc;
    private SettingBar sbFaultImage;
    private RecyclerView rvFaultImage;
    private Button btnConfirm;
    private EditText etFaultDescription;

    /**
     * One request object built up over the screen's life: each picker overwrites its own field on
     * every pick, and reportToRepair fills the rest just before posting.
     */
    private EquipmentReportApi equipmentReportApi;
    /**
     * Null when the screen is opened without the "equipment" extra; the header then stays empty
     * until getEquipment receives a bus event.
     */
    private EquipmentDetailsBean equipmentDetailsBean;

    private GridImageAdapter gridImageAdapter;

    /**
     * Null until the first image upload returns; later uploads append to this id, and
     * removeAttachment sends it with each item id. It is written on an IO thread inside
     * uploadAttachment.
     */
    private String attachment_id;
    /**
     * Set by initData or getEquipment; while it is null or empty, reportToRepair refuses to
     * submit.
     */
    private String equipment_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_to_repair;
    }

    @Override
    protected void init() {
        super.init();

        equipmentReportApi = new EquipmentReportApi();
        // getSerializableExtra returns null when the extra is absent, which initData checks before
        // using it.
        equipmentDetailsBean = (EquipmentDetailsBean) this.getIntent().getSerializableExtra("equipment");
    }

    @Override
    protected void initView() {
        setTitle("设备报修");

        sbEquipmentSelect = findViewById(R.id.sb_equipment_select);
        ivRepairScan = findViewById(R.id.iv_repair_scan);
        tvEquipmentId = findViewById(R.id.tv_equipment_id);
        sbEquipmentName = findViewById(R.id.sb_equipment_name);
        sbEquipmentLocation = findViewById(R.id.sb_equipment_location);
        sbEquipmentModel = findViewById(R.id.sb_equipment_model);
        sbReportLevel = findViewById(R.id.sb_report_level);
        sbFaultType = findViewById(R.id.sb_fault_type);
        sbEquipmentStatus = findViewById(R.id.sb_equipment_status);
        sbFaultDesc = findViewById(R.id.sb_fault_desc);
        sbFaultImage = findViewById(R.id.sb_fault_image);
        rvFaultImage = findViewById(R.id.rv_fault_image);
        btnConfirm = findViewById(R.id.btn_confirm);
        etFaultDescription = findViewById(R.id.et_fault_description);

        ivRepairScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the camera permission is already held, the scanner opens at once; otherwise
                // it is requested and the scanner opens only from onGranted. Both branches start
                // the same intent with scanMode 1.
                if (XXPermissions.isGranted(EquipmentReportToRepairActivity.this, "android.permission.CAMERA")){
                    Intent intent = new Intent(getActivityContext(), QRCodeActivity.class);
                    intent.putExtra("scanMode", 1);
                    startActivity(intent);
                }else {
                    XXPermissions.with(EquipmentReportToRepairActivity.this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Intent intent = new Intent(getActivityContext(), QRCodeActivity.class);
                                    intent.putExtra("scanMode", 1);
                                    startActivity(intent);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On denial the scanner is not opened and only a toast is
                                    // shown.
                                    ToastUtils.show("您拒绝了权限，无法使用！");
                                }
                            });
                }
            }
        });

        // No result is read from the list screen here; the header changes only through
        // getEquipment or the intent extra.
        sbEquipmentSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到页面
                ActivityUtils.startActivity(EquipmentListSelectActivity.class);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportToRepair();
            }
        });

        sbEquipmentStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(new EquipmentStatusSelectDialog(getActivityContext(), new EquipmentStatusSelectDialog.OnSelectClickListener() {
                            @Override
                            public void OnSelect(BasePopupView popupView, EquipmentStatusBean equipmentStatusBean) {
                                // The shown name and the submitted value both come from the same
                                // picked EquipmentStatusBean, so they stay in step.
                                sbEquipmentStatus.setRightText(equipmentStatusBean.getStateName());
                                equipmentReportApi.setApply_equipment_state(equipmentStatusBean.getStateVal());
                                popupView.dismiss();
                            }
                        })).show();
            }
        });


        sbReportLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("请选择紧急程度", new String[]{"紧急(立即维修)", "重要(今日内维修)", "次要(三日内维修)", "一般(七日内维修)"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        sbReportLevel.setRightText(text);

                                        // List positions map to priority codes 1, 3, 5 and 7, so a
                                        // lower code means more urgent; picking "重要(今日内维修)"
                                        // (position 1) sends priority 3. The list has only these
                                        // four entries.
                                        switch (position){
                                            case 0:
                                                equipmentReportApi.setPriority(1);
                                                break;

                                            case 1:
                                                equipmentReportApi.setPriority(3);
                                                break;

                                            case 2:
                                                equipmentReportApi.setPriority(5);
                                                break;

                                            case 3:
                                                equipmentReportApi.setPriority(7);
                                                break;
                                        }
                                    }
                                })
                        .show();
            }
        });

        sbFaultType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("请选择故障类型", new String[]{"机械故障", "电气故障", "润滑故障", "其它故障"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        sbFaultType.setRightText(text);

                                        // Positions map to fault codes in steps of ten: for
                                        // example, "润滑故障" at position 2 sends fault_type 30.
                                        switch (position){
                                            case 0:
                                                equipmentReportApi.setFault_type(10);
                                                break;

                                            case 1:
                                                equipmentReportApi.setFault_type(20);
                                                break;

                                            case 2:
                                                equipmentReportApi.setFault_type(30);
                                                break;

                                            case 3:
                                                equipmentReportApi.setFault_type(40);
                                                break;
                                        }
                                    }
                                })
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on initView having already found rvFaultImage; the grid shows four thumbnails per
        // row.
        gridImageAdapter = new GridImageAdapter();
        rvFaultImage.setAdapter(gridImageAdapter);
        rvFaultImage.setLayoutManager(new GridLayoutManager(this, 4));

        gridImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onAddPicClick() {

                // Opens the gallery for multiple images; the picked files go to uploadAttachment
                // in one batch.
                PictureSelector.create(EquipmentReportToRepairActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        // 多选
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // 结果回调
                                List<Object> list = new ArrayList<>();
                                // Each entry is a plain file path held as Object, because
                                // uploadAttachment reads it with String.valueOf before reading the
                                // file bytes.
                                for (LocalMedia media : result) {
                                    // The picked image's file path (a content URI is resolved to its file).
                                    list.add(ImageFileUtils.getFilePathFromUri(media.getAvailablePath(), EquipmentReportToRepairActivity.this));
                                }
                                // Called even when the result list is empty, which still shows the
                                // loading popup and emits an empty batch.
                                uploadAttachment(list);
                            }

                            // Cancelling starts no upload and leaves the grid unchanged.
                            @Override
                            public void onCancel() {
                                // 取消回调
                            }
                        });
            }

            @Override
            public void onItemClick(View view, int position) {
                // Builds the URL list in the adapter's order, so the tapped position indexes the
                // same image in the viewer.
                List<Object> imgUrlList = new ArrayList<>();
                for (AttachmentResultBean attachmentResultBean : gridImageAdapter.getImgUrls()){
                    imgUrlList.add(attachmentResultBean.getFileUrl());
                }
                new XPopup.Builder(getActivityContext())
                        .asImageViewer((RoundedImageView) view, position, imgUrlList, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int pos) {
                                // Points the viewer at the grid cell for the current page, so the
                                // close animation returns to the matching thumbnail.
                                popupView.updateSrcView((ImageView) rvFaultImage.getChildAt(pos).findViewById(R.id.riv_image));
                            }
                        }, new SmartGlideImageLoader()).show();
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The item id is read before the local removal, because removing shifts later
                // positions. The row is dropped from the grid at once, whatever the server
                // answers.
                removeAttachment(gridImageAdapter.getImgUrls().get(position).getAttachmentItemId());
                gridImageAdapter.getImgUrls().remove(position);
                gridImageAdapter.notifyItemRemoved(position);
            }
        });

        // Without the extra, the header stays blank and the user must scan or choose a device
        // before submitting.
        if (equipmentDetailsBean != null){
            equipment_id = equipmentDetailsBean.getEquipmentId();
            tvEquipmentId.setText(equipmentDetailsBean.getEquipmentNo());
            sbEquipmentName.setRightText(equipmentDetailsBean.getEquipmentName());
            sbEquipmentLocation.setRightText(StringUtils.isEmpty(equipmentDetailsBean.getEquipment_location_name()) ? "未设置" : equipmentDetailsBean.getEquipment_location_name());
            sbEquipmentModel.setRightText(!StringUtils.isEmpty(equipmentDetailsBean.getEquipmentMode()) ? equipmentDetailsBean.getEquipmentMode() : "未设置");
        }
    }

    /**
     * Runs on the main thread because it touches views. It fills the same fields as initData and
     * replaces any equipment chosen earlier.
     */
    @BusUtils.Bus(tag = "repair_equipment_add", threadMode = BusUtils.ThreadMode.MAIN)
    public void getEquipment(EquipmentDetailsBean equipmentDetailsBean){
        equipment_id = equipmentDetailsBean.getEquipmentId();
        tvEquipmentId.setText(equipmentDetailsBean.getEquipmentNo());
        sbEquipmentName.setRightText(equipmentDetailsBean.getEquipmentName());
        sbEquipmentLocation.setRightText(StringUtils.isEmpty(equipmentDetailsBean.getEquipment_location_name()) ? "未设置" : equipmentDetailsBean.getEquipment_location_name());
        sbEquipmentModel.setRightText(!StringUtils.isEmpty(equipmentDetailsBean.getEquipmentMode()) ? equipmentDetailsBean.getEquipmentMode() : "未设置");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Bus events are delivered only while registered, from onStart until onDestroy.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BusUtils.unregister(this);
    }

    private void reportToRepair(){
        // Both checks use StringUtils.isEmpty, which fails only on null or zero length, so a
        // description made of spaces still passes.
        if (StringUtils.isEmpty(equipment_id)){
            ToastUtils.show("请选择设备");
            return;
        }

        if (StringUtils.isEmpty(etFaultDescription.getEditableText().toString())){
            ToastUtils.show("请填写故障描述");
            return;
        }

        equipmentReportApi.setEquipment_id(equipment_id);
        // The time, user id and nick name are filled at submit time, not on open. The user values
        // come from the default SharedPreferences, written elsewhere.
        equipmentReportApi.setApply_date_time(TimeUtils.getNowString());
        equipmentReportApi.setApply_user_id(SPStaticUtils.getString("user_id"));
        equipmentReportApi.setApply_user_name(SPStaticUtils.getString("nick_name"));
        equipmentReportApi.setFault_description(etFaultDescription.getEditableText().toString());

        // Priority, fault type, state and attachment id hold whatever the pickers and uploads last
        // set; fields the user never picked are sent as the request object left them.
        EasyHttp.post(this)
                .api(equipmentReportApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Listeners for this tag can reload their task lists before this screen
                        // closes. On failure the screen stays open and the filled request is kept
                        // for another try.
                        BusUtils.post("repair_task_refresh");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Uploads the picked files one at a time on an IO thread with blocking execute calls, then
     * hands the whole batch to the grid on the main thread. If any file fails, the batch as a
     * whole goes to the error consumer and no thumbnails are added, though earlier files in it may
     * already be stored and attachment_id may already be set.
     */
    private void uploadAttachment(List<Object> attachments){

        // Closed after the grid is updated, or when the upload fails.
        LoadingPopupView loadingPopupView = (LoadingPopupView)new XPopup.Builder(getActivityContext())
                .asLoading("正在上传...")
                .show();
        Observable.create(new ObservableOnSubscribe<List<AttachmentResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AttachmentResultBean>> emitter) throws Exception {

                BaseResponse<AttachmentResultBean> attachmentResultBeanBaseResponse;
                List<AttachmentResultBean> attachmentResultBeans = new ArrayList<>();
                for (Object attachment : attachments){
                    // 第一张图片生成附件 id，后续图片追加到该附件下
                    if (attachment_id == null){
                        attachmentResultBeanBaseResponse = EasyHttp.post(EquipmentReportToRepairActivity.this)
                                .api(new AttachmentUploadApi()
                                        .setBiz_type(5)
                                        .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(attachment)))))
                                .execute(new ResponseClass<BaseResponse<AttachmentResultBean>>(){});

                        // The new id is also put on the report request, so the submitted report
                        // links to the uploaded images.
                        attachment_id = attachmentResultBeanBaseResponse.getData().getAttachmentId();
                        equipmentReportApi.setApply_attachment_id(attachment_id);
                    }else {
                        attachmentResultBeanBaseResponse = EasyHttp.post(EquipmentReportToRepairActivity.this)
                                .api(new AttachmentUploadApi()
                                        .setBiz_type(5)
                                        .setAttachment_id(attachment_id)
                                        .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(attachment)))))
                                .execute(new ResponseClass<BaseResponse<AttachmentResultBean>>(){});
                    }
                    // Results are kept in pick order, which is the order the grid shows them.
                    attachmentResultBeans.add(attachmentResultBeanBaseResponse.getData());
                }
                emitter.onNext(attachmentResultBeans);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AttachmentResultBean>>() {
                    @Override
                    public void accept(List<AttachmentResultBean> data) throws Exception {
                        // The popup is dismissed only after the grid is updated, so the user
                        // cannot pick more images while a batch is still uploading.
                        gridImageAdapter.setAddImgUrls(data);

                        if (loadingPopupView != null){
                            loadingPopupView.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loadingPopupView != null){
                            loadingPopupView.dismiss();
                        }
                        ToastUtils.show("上传失败");
                    }
                });
    }

    /**
     * Sends the shared attachment_id with the item's id. Both callbacks only defer to
     * HttpCallback, so the grid, already updated by the caller, is not restored on failure.
     */
    private void removeAttachment(String attachment_item_id){
        EasyHttp.post(this)
                .api(new AttachmentRemoveApi()
                        .setAttachment_id(attachment_id)
                        .setAttachment_item_id(attachment_item_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

}
