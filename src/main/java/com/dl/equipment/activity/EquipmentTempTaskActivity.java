/*
 * Builds a temporary inspection, patrol or maintenance task for one piece of equipment and submits
 * it. The task type and equipment come in through the Intent in init. initData then picks the
 * option adapter and loads the task template, which fills postApi and attachment_id. Uploading and
 * deleting pictures use that attachment_id, and confirming posts the edited postApi. Until
 * getTempTask succeeds, postApi and attachment_id stay null, so submitting does nothing and
 * picture requests carry no attachment id.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.adapter.GridImageAdapter;
import com.dl.equipment.adapter.InspectionOptionsAdapter;
import com.dl.equipment.adapter.MaintainOptionsAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.AttachmentResultBean;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.bean.EquipmentTempTaskInfoBeanAndPostApi;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AttachmentRemoveApi;
import com.dl.equipment.http.api.AttachmentUploadApi;
import com.dl.equipment.http.api.GetEquipmentTempTaskApi;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.ResponseClass;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.dl.equipment.utils.ImageFileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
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

public class EquipmentTempTaskActivity extends BaseActivity {
    /**
     * Task type read from the Intent (default 1). It picks the title and label in initView, picks
     * the option adapter in initData, and is copied into postApi before submitting.
     */
    private int task_biz_type;
    private SettingBar sbEquipmentSelect;
    private ImageView ivRepairScan;
    private TextView tvEquipmentNo;
    private LinearLayout llEquipmentTask;
    private ConstraintLayout csEquipment;
    private RoundedImageView rivEquipment;
    private TextView tvEquipmentName;
    private TextView tvEquipmentId;
    private TextView tvEquipmentLocation;
    private ImageView ivEnter;
    private TextView tvInspectionPlan;
    private TextView tvInspectionOver;
    private TextView tvInspectionTime;
    private EditText edRemark;
    private RecyclerView rvImages;
    private DrawableTextView tvItemType;
    private RecyclerView rvOptions;
    private DrawableTextView tvResult;
    private LinearLayout llResult;
    private AppCompatRadioButton rbNormal;
    private AppCompatRadioButton rbAbnormal;
    private Button btnConfirm;
    private GridImageAdapter gridImageAdapter;
    /**
     * Attachment group id taken from the loaded task info. Every upload and remove request sends
     * it so the pictures join the same group, and it stays null until getTempTask succeeds.
     */
    private String attachment_id;
    /**
     * Holds the loaded task info and is also the request body that postTempTask posts, so edits to
     * it (type, description) go straight into the submission.
     */
    private EquipmentTempTaskInfoBeanAndPostApi postApi;//提交接口
    /**
     * Only one of adapter and maintainAdapter is created in initData, chosen by task_biz_type; the
     * other stays null, which is why getTempTask null-checks them.
     */
    private InspectionOptionsAdapter adapter;
    private MaintainOptionsAdapter maintainAdapter;
    private EquipmentDetailsBean equipmentDetailsBean;

    @Override
    protected void init() {
        super.init();
        // A missing extra falls back to 1, the first branch in initView.
        task_biz_type = getIntent().getIntExtra("task_biz_type", 1);
        // Can be null when the caller passed no equipment; initData checks this before loading the
        // task.
        equipmentDetailsBean = (EquipmentDetailsBean) getIntent().getSerializableExtra("equipment");
    }

    @Override
    protected void initView() {
        sbEquipmentSelect = (SettingBar) findViewById(R.id.sb_equipment_select);
        ivRepairScan = (ImageView) findViewById(R.id.iv_repair_scan);
        tvEquipmentNo = (TextView) findViewById(R.id.tv_equipment_no);
        llEquipmentTask = (LinearLayout) findViewById(R.id.ll_equipment_task);
        csEquipment = (ConstraintLayout) findViewById(R.id.cs_equipment);
        rivEquipment = (RoundedImageView) findViewById(R.id.riv_equipment);
        tvEquipmentName = (TextView) findViewById(R.id.tv_equipment_name);
        tvEquipmentId = (TextView) findViewById(R.id.tv_equipment_id);
        tvEquipmentLocation = (TextView) findViewById(R.id.tv_equipment_location);
        ivEnter = (ImageView) findViewById(R.id.iv_enter);
        tvInspectionPlan = (TextView) findViewById(R.id.tv_inspection_plan);
        tvInspectionOver = (TextView) findViewById(R.id.tv_inspection_over);
        tvInspectionTime = (TextView) findViewById(R.id.tv_inspection_time);
        edRemark = (EditText) findViewById(R.id.ed_remark);
        rvImages = (RecyclerView) findViewById(R.id.rv_images);
        tvItemType = (DrawableTextView) findViewById(R.id.tv_item_type);
        rvOptions = (RecyclerView) findViewById(R.id.rv_options);
        tvResult = (DrawableTextView) findViewById(R.id.tv_result);
        llResult = (LinearLayout) findViewById(R.id.ll_result);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        rbAbnormal = (AppCompatRadioButton) findViewById(R.id.rb_abnormal);
        rbNormal = (AppCompatRadioButton) findViewById(R.id.rb_normal);
        // Only 1 and 3 have their own titles; every other value, for example 5, falls into the
        // maintenance branch, which also changes the remark hint.
        if (task_biz_type == 1) {
            setTitle("创建临时点检任务");
            tvItemType.setText("点检项目");
        } else if (task_biz_type == 3) {
            setTitle("创建临时巡检任务");
            tvItemType.setText("巡检项目");
        } else {
            setTitle("创建临时保养任务");
            edRemark.setHint("填写保养情况");
            tvItemType.setText("保养项目");
        }
        sbEquipmentSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(EquipmentListSelectActivity.class);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postTempTask();
            }
        });
        ivRepairScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both paths, permission already held or granted just now, open the same QR
                // scanner with scanMode 1; a refusal only shows a toast.
                if (XXPermissions.isGranted(EquipmentTempTaskActivity.this, Permission.CAMERA)) {
                    //如果权限已经授予
                    Intent intent = new Intent(getActivityContext(), QRCodeActivity.class);
                    intent.putExtra("scanMode", 1);
                    startActivity(intent);
                } else {
                    XXPermissions.with(EquipmentTempTaskActivity.this)
                            .permission(Permission.CAMERA).request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            Intent intent = new Intent(getActivityContext(), QRCodeActivity.class);
                            intent.putExtra("scanMode", 1);
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            ToastUtils.show("您拒绝了权限，无法使用！");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only 5 selects the maintenance adapter; any other value uses the inspection adapter with
        // OK and NG callbacks.
        if (task_biz_type == 5) {
            maintainAdapter = new MaintainOptionsAdapter();
            rvOptions.setAdapter(maintainAdapter);
        } else {
            adapter = new InspectionOptionsAdapter();
            adapter.setOnOptionClickListener(new InspectionOptionsAdapter.OnOptionClickListener() {
                @Override
                public void OnNGClick(View view, int position) {
                    // NG marks the row with check value 3 and OK with 1; the adapter stores that
                    // value per position.
                    adapter.setCheck(position, 3);
                }

                @Override
                public void OnOKClick(View view, int position) {
                    adapter.setCheck(position, 1);
                }
            });
            rvOptions.setAdapter(adapter);
        }
        rvOptions.setLayoutManager(new LinearLayoutManager(this));

        gridImageAdapter = new GridImageAdapter();
        rvImages.setAdapter(gridImageAdapter);
        // Four thumbnails per row.
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        gridImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(EquipmentTempTaskActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                //添加图片
                                List<Object> list = new ArrayList<>();
                                // Each picked item becomes a file path, so the list holds Strings,
                                // which uploadAttachment reads back with String.valueOf.
                                for (LocalMedia localMedia : result) {
                                    // The picked image's file path (a content URI is resolved to its file).
                                    list.add(ImageFileUtils.getFilePathFromUri(localMedia.getAvailablePath(), EquipmentTempTaskActivity.this));
                                }
                                // All pictures from one pick go up as a single batch under one
                                // loading popup.
                                uploadAttachment(list);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onItemClick(View view, int position) {
                // URLs are collected in adapter order so the viewer's start position lines up with
                // the tapped thumbnail.
                List<Object> list = new ArrayList<>();
                for (AttachmentResultBean listBean : gridImageAdapter.getImgUrls()) {
                    list.add(listBean.getFileUrl());
                }
                new XPopup.Builder(getActivityContext())
                        .asImageViewer((RoundedImageView) view, position, list, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // Points the viewer at the grid child at the current position, so
                                // closing the viewer animates back to that thumbnail.
                                popupView.updateSrcView((ImageView) rvImages.getChildAt(position).findViewById(R.id.riv_image));
                            }
                        }, new SmartGlideImageLoader())
                        .show();
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The item id must be read before the local removal, because afterwards the same
                // position refers to the next picture. The local list is updated straight away,
                // without waiting for the remove request to finish.
                removeAttachment(gridImageAdapter.getImgUrls().get(position).getAttachmentItemId());
                gridImageAdapter.getImgUrls().remove(position);
                gridImageAdapter.notifyItemRemoved(position);
            }
        });
        // Without equipment only a toast is shown; no task is loaded, so postApi stays null and
        // Confirm does nothing.
        if (equipmentDetailsBean != null) {
            tvEquipmentNo.setText(equipmentDetailsBean.getEquipmentNo());
            getTempTask(equipmentDetailsBean.getEquipmentId());
        } else {
            ToastUtils.show("获取设备信息出错，请稍候再试");
        }

    }

    /**
     * 获取临时任务的检修项目
     */
    private void getTempTask(String equipment_id) {
        EasyHttp.get(this)
                .api(new GetEquipmentTempTaskApi().setEquipment_id(equipment_id))
                .request(new HttpCallback<BaseResponse<EquipmentTempTaskInfoBeanAndPostApi>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<EquipmentTempTaskInfoBeanAndPostApi> result) {
                        // Both the success flag and non-null data are required; any other response
                        // leaves the screen unchanged.
                        if (result.getSuccess() && result.getData() != null) {
                            llEquipmentTask.setVisibility(View.VISIBLE);
                            postApi = result.getData();
                            // The type chosen on this screen overrides whatever the server
                            // returned, so the submitted task matches the title shown.
                            postApi.setTask_biz_type(task_biz_type);
                            EquipmentTempTaskInfoBeanAndPostApi data = result.getData();

                            tvEquipmentName.setText(data.getEquipment_name());
                            // Empty numbers show a not-set label; otherwise the number is put into
                            // the prefix, for example "A01" becomes the prefix followed by A01.
                            // The location line below follows the same rule.
                            tvEquipmentId.setText(StringUtils.isEmpty(data.getEquipment_no()) ? "设备编号：未设置" : String.format("设备编号：%s", data.getEquipment_no()));
                            tvEquipmentLocation.setText(StringUtils.isEmpty(data.getLocation_name()) ? "设备位置：未设置" : String.format("设备位置：%s", data.getLocation_name()));
                            if (task_biz_type == 5) {
                                if (maintainAdapter != null) {
                                    maintainAdapter.setItemLists(result.getData().getItem_list());
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.setItemLists(result.getData().getItem_list());
                                }
                            }

                            // A failed or missing image URL shows the error placeholder.
                            Glide.with(getActivityContext())
                                    .load(postApi.getFile_url())
                                    .error(R.mipmap.ic_image_error)
                                    .into(rivEquipment);
                            // Later uploads and removals reference this id, so pictures added
                            // before the load finishes are sent with a null id.
                            attachment_id = postApi.getAttachment_id();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure handling is left to the base callback.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 提交保存临时任务
     */
    private void postTempTask() {
        // 任务信息尚未加载成功时无法提交
        if (postApi == null) {
            return;
        }
        // The remark text becomes the description and may be empty.
        postApi.setDescription(edRemark.getEditableText().toString());
        EasyHttp.post(this).api(postApi).request(new HttpCallback<BaseResponse<Object>>(EquipmentTempTaskActivity.this) {
            @Override
            public void onSucceed(BaseResponse<Object> result) {
                super.onSucceed(result);
                // The "task_refresh" bus event is posted before finishing, so subscribers
                // elsewhere can reload their task lists.
                BusUtils.post("task_refresh");
                finish();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadAttachment(List<Object> attachments) {
        // This loading popup blocks the screen while the uploads run. It is dismissed in the
        // result or error consumer.
        LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getActivityContext()).asLoading("正在上传...").show();

        // Uploads run one after another inside a single Observable, and the results are emitted
        // once as a whole list.
        Observable.create(new ObservableOnSubscribe<List<AttachmentResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AttachmentResultBean>> emitter) throws Exception {
                List<AttachmentResultBean> list = new ArrayList<>();
                for (Object attachment : attachments) {
                    // Each file is read fully into memory and sent base64-encoded in the request
                    // body with business type 3.
                    byte[] bytes = FileIOUtils.readFile2BytesByChannel(String.valueOf(attachment));
                    AttachmentUploadApi uploadApi = new AttachmentUploadApi()
                            .setBiz_type(3)
                            .setAttachment_id(attachment_id)
                            .setUpload_base64(EncodeUtils.base64Encode2String(bytes));
                    // execute is synchronous, which is why this runs on the io thread. An
                    // exception from any file stops the loop and goes to the error consumer, so
                    // results from pictures already uploaded in that batch are not added to the
                    // grid.
                    list.add(EasyHttp.post(EquipmentTempTaskActivity.this).api(uploadApi).execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                    }).getData());
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AttachmentResultBean>>() {
            @Override
            public void accept(List<AttachmentResultBean> bean) throws Exception {
                // Hands the upload results to the grid, including their ids, which onDeleteClick
                // later uses to remove them.
                gridImageAdapter.setAddImgUrls(bean);
                if (loadingPopupView != null) {
                    loadingPopupView.dismiss();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (loadingPopupView != null) {
                    loadingPopupView.dismiss();
                }
                // On failure no pictures from the batch are added, and the user is told to retry.
                ToastUtils.show("上传失败，请稍候再试");
            }
        });
    }

    /**
     * 删除图片
     */
    private void removeAttachment(String attachment_item_id) {
        // The removal names both the group (attachment_id) and the single picture
        // (attachment_item_id).
        AttachmentRemoveApi removeApi = new AttachmentRemoveApi()
                .setAttachment_id(attachment_id)
                .setAttachment_item_id(attachment_item_id);
        EasyHttp.post(this).api(removeApi).request(new HttpCallback<BaseResponse<Object>>(EquipmentTempTaskActivity.this) {
            @Override
            public void onSucceed(BaseResponse<Object> result) {
                // The result is not used; the grid was already updated by the caller.
                super.onSucceed(result);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_equipment_temp_task;
    }

}
