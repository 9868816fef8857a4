/*
 * Loads a check task's template items from the server and shows them in a list. The user fills
 * each item with a picked date-time or an uploaded image's URL, and all answers are posted back.
 * The task, equipment and location ids come from intent extras. initData wires the adapter's row
 * callbacks and starts the fetch, which stores the task's biz type and hands the item list to the
 * adapter. Pickers and uploads write straight into the adapter's item beans and refresh one row,
 * so that list is the shared state postResult later reads; a successful post closes the screen.
 */
package com.dl.equipment.activity.template;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.TemplateDataAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.AttachmentResultBean;
import com.dl.equipment.bean.CheckTaskItemListBean;
import com.dl.equipment.bean.TaskDetailsBean;
import com.dl.equipment.bean.TaskDetailsItemBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AttachmentUploadApi;
import com.dl.equipment.http.api.v2.GetCheckTaskInfoWithItemsApi;
import com.dl.equipment.http.api.v2.PostCheckTaskItemApi;
import com.dl.equipment.utils.CameraPermissionDescription;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.utils.ImageFileUtils;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import okhttp3.Call;

public class TemplateDetailsActivity extends BaseActivity {

    private RecyclerView rvTemplate;
    private int optionType = 0;
    /**
     * Ids from the intent; equId and locationId may be null or empty, and the fetch sends null for
     * either when empty.
     */
    private String taskId, equId, locationId;
    /**
     * Biz type sent with every attachment upload; keeps the value 1 until a fetch succeeds with
     * data.
     */
    private int task_biz_type = 1;
    private TemplateDataAdapter templateDataAdapter;

    @Override
    protected void init() {
        super.init();
        taskId = getIntent().getStringExtra("task_id");
        equId = getIntent().getStringExtra("equ_id");
        locationId = getIntent().getStringExtra("location_id");
        // Falls back to 0 when the extra is absent.
        optionType = getIntent().getIntExtra("optionType", 0);
    }

    @Override
    protected void initView() {
        setTitle("模板详情");
        rvTemplate = findViewById(R.id.rv_template);
        getTitleBar().setRightTitle("提交");
        // The right title button submits whatever content each item currently holds, filled or
        // not.
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postResult();
            }
        });
    }

    @Override
    protected void initData() {
        templateDataAdapter = new TemplateDataAdapter();
        rvTemplate.setAdapter(templateDataAdapter);
        rvTemplate.setLayoutManager(new LinearLayoutManager(this));


        // Each callback gets an adapter position and looks up the bean at that position, so the
        // picker can write into that bean and refresh just that row.
        templateDataAdapter.setOnOptionSelectListener(new TemplateDataAdapter.OnOptionSelectListener() {
            @Override
            public void OnImageAdd(View view, int position) {
                showImagePicker(position, templateDataAdapter.getTaskDetailsItemBeans().get(position));
            }

            @Override
            public void OnCameraAdd(View view, int position) {
                showCameraPicker(position, templateDataAdapter.getTaskDetailsItemBeans().get(position));
            }


            @Override
            public void OnDateSelect(View view, int position) {
                showDatimePicker(position, templateDataAdapter.getTaskDetailsItemBeans().get(position));
            }
        });

        getCheckTaskDetails(taskId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_details;
    }

    private void getCheckTaskDetails(String check_task_id) {
        // Empty equipment or location ids become null instead of being sent as empty strings.
        GetRequest api = (GetRequest) EasyHttp.get(TemplateDetailsActivity.this)
                .api(new GetCheckTaskInfoWithItemsApi()
                        .setCheck_task_id(check_task_id)
                        .setEquipment_id(StringUtils.isEmpty(equId) ? null : equId)
                        .setEquipment_location_id(StringUtils.isEmpty(locationId) ? null : locationId));
        api.request(new HttpCallback<BaseResponse<TaskDetailsBean>>(this) {

            @Override
            public void onSucceed(BaseResponse<TaskDetailsBean> result) {
                // The list is replaced only when the response is marked successful and carries
                // data; otherwise the adapter keeps what it had.
                if (result.getSuccess() && result.getData() != null) {
                    TaskDetailsBean data = result.getData();
                    // Stored before the list is shown so later uploads for these items use the
                    // task's biz type.
                    task_biz_type = result.getData().getTask_biz_type();
                    templateDataAdapter.setTaskDetailsItemBeans(data.getItem_list());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
            }
        });
    }


    private void postResult() {
        PostCheckTaskItemApi api = new PostCheckTaskItemApi();
        api.setCheck_task_id(taskId);
        // Each item is reduced to its id and result content, keeping the adapter's order.
        List<CheckTaskItemListBean> check_task_item_list = templateDataAdapter.getTaskDetailsItemBeans()
                .stream()
                .map(new Function<TaskDetailsItemBean, CheckTaskItemListBean>() {
                    @Override
                    public CheckTaskItemListBean apply(TaskDetailsItemBean itemBean) {
                        CheckTaskItemListBean checkTaskItemListBean = new CheckTaskItemListBean();
                        checkTaskItemListBean.setCheck_result_content(itemBean.getCheck_result_content());
                        checkTaskItemListBean.setCheck_task_item_id(itemBean.getCheck_task_item_id());
                        return checkTaskItemListBean;
                    }
                }).collect(Collectors.toList());

        api.setCheck_task_item_list(check_task_item_list);
        ((PostRequest) EasyHttp.post(TemplateDetailsActivity.this).api(api))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // The screen closes only on success; on failure it stays open with the
                        // answers intact, so the user can submit again.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    public void showDatimePicker(int position, TaskDetailsItemBean itemBean) {
        DatimeEntity start = new DatimeEntity();
        DialogConfig.setDialogStyle(0);
        DatimePicker picker = new DatimePicker(this);
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        start.setDate(DateEntity.target(1970, 1, 1));
        start.setTime(TimeEntity.target(0, 0, 0));
        wheelLayout.setDateLabel("-", "-", "");
        wheelLayout.setTimeLabel(":", "", "");
        // Selectable range runs from 1970-01-01 00:00:00 to 100 years ahead, with the current
        // moment preselected.
        wheelLayout.setRange(start, DatimeEntity.yearOnFuture(100), DatimeEntity.now());

        picker.setOnDatimePickedListener(new OnDatimePickedListener() {
            @Override
            public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                // Normalise the picked values to a zero-padded "yyyy-MM-dd HH:mm" string
                String s = String.format("%s-%s-%s %s:%s", year, month, day, hour, minute);
                // The raw string has no padding, so parsing it and formatting it back pads month,
                // day, hour and minute to two digits (month 3 becomes 03, minute 7 becomes 07);
                // the picked seconds are discarded.
                Date date = TimeUtils.string2Date(s, "yyyy-MM-dd HH:mm");
                String s1 = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm");
                // The formatted text becomes the item's answer, and only that row is redrawn.
                itemBean.setCheck_result_content(s1);
                templateDataAdapter.notifyItemChanged(position);
            }
        });
        picker.show();
    }


    private void showImagePicker(int position, TaskDetailsItemBean itemBean) {


        // Opens the gallery for a single image; the chosen file's path is resolved and uploaded
        // for this item.
        PictureSelector.create(getActivityContext())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setPermissionDescriptionListener(new CameraPermissionDescription())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Single selection mode, so only the first result is read.
                        String path = ImageFileUtils.getFilePathFromUri(result.get(0).getAvailablePath(), getActivityContext());
                        uploadAttachment(position, itemBean, path);
                    }

                    // Cancelling does nothing; the item keeps its current content.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showCameraPicker(int position, TaskDetailsItemBean itemBean) {


        // Same flow as showImagePicker: gallery, single image, first result uploaded for this
        // item.
        PictureSelector.create(getActivityContext())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setPermissionDescriptionListener(new CameraPermissionDescription())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String path = ImageFileUtils.getFilePathFromUri(result.get(0).getAvailablePath(), getActivityContext());
                        uploadAttachment(position, itemBean, path);
                    }

                    // Cancelling leaves the item unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void uploadAttachment(int position, TaskDetailsItemBean itemBean, String path) {
        // The loading popup is shown before the file is read and is dismissed in onEnd, whichever
        // way the request ends.
        LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getActivityContext())
                .asLoading("正在上传...").show();
        AttachmentUploadApi api = new AttachmentUploadApi();
        api.setBiz_type(task_biz_type);
        // The whole file is read into memory and sent as one base64 string.
        api.setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(path)));
        PostRequest request = (PostRequest) EasyHttp.post(TemplateDetailsActivity.this).api(api);
        request.request(new OnHttpListener<BaseResponse<AttachmentResultBean>>() {
            @Override
            public void onSucceed(BaseResponse<AttachmentResultBean> result) {
                // The returned file URL becomes the item's answer, so submission sends the URL
                // rather than the image.
                itemBean.setCheck_result_content(result.getData().getFileUrl());
                templateDataAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFail(Exception e) {
                // On failure the error message is shown as a toast and the item keeps its old
                // content.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onEnd(@NonNull Call call) {
                // Dismissing here closes the popup after both success and failure.
                OnHttpListener.super.onEnd(call);
                if (loadingPopupView != null) {
                    loadingPopupView.dismiss();
                }
            }
        });

    }
}
