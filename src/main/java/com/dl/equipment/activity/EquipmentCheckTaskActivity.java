/*
 * Shows one check, inspection or maintenance task picked from a to-do list, lets the user mark its
 * items and submit a remark, or delete the task. init reads the task id and type from the intent,
 * initView sets the title and wires the confirm and title-bar delete buttons, and initData builds
 * the adapter for that type before calling getTaskInfo. The details returned by the server are
 * kept in postApi, which fills the screen and is later posted back with the edited remark when
 * confirming. A successful submit and a successful delete both post the "task_refresh" bus event
 * and close the screen.
 */
package com.dl.equipment.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.adapter.GridImageAdapter;
import com.dl.equipment.adapter.InspectionOptionsAdapter;
import com.dl.equipment.adapter.MaintainOptionsAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.AttachmentResultBean;
import com.dl.equipment.bean.EquipmentCheckTaskDetailsBeanAndApi;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CheckTaskDeleteApi;
import com.dl.equipment.http.api.GetCheckTaskInfoApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

//待办中的巡检任务点击后，可查看其巡检项以及上报时的图片记录等
public class EquipmentCheckTaskActivity extends BaseActivity {

    /**
     * Top equipment area, filled from the loaded task details in getTaskInfo; rivEquipment shows
     * the equipment picture through Glide.
     */
    private RoundedImageView rivEquipment;
    private TextView tvEquipmentName;
    private TextView tvEquipmentId;
    private TextView tvEquipmentLocation;
    private ImageView ivEnter;

    //顶部的设备信息区域
    private ConstraintLayout csEquipment;
    //计划名称
    private TextView tvInspectionPlan;
    //截至时间
    private TextView tvInspectionOver;
    //任务截至时间
    private TextView tvInspectionTime;

    //巡检项的adapter和rv
    private InspectionOptionsAdapter inspectionOptionsAdapter;
    private RecyclerView rvInspectionOptions;


    /**
     * Read-only grid of the task's attachment images, four per row; tapping one opens a
     * full-screen viewer.
     */
    private RecyclerView rvImages;
    private GridImageAdapter gridImageAdapter;

    private Button btnInspectionNormal;
    private Button btnInspectionAbnormal;

    private Button btnConfirm;

    private EditText edInspectionRemark;

    /**
     * Task id from the "check_task_id" extra, used by both the info request and the delete
     * request.
     */
    private String check_task_id;
    //1：点检，3：巡检，5：保养
    private int task_biz_type = 1;

    /**
     * Holds the task details from getTaskInfo and also serves as the request object when
     * submitting; it stays null until that request succeeds with data.
     */
    private EquipmentCheckTaskDetailsBeanAndApi postApi;

    /**
     * Created only when task_biz_type is 5; any other type uses inspectionOptionsAdapter instead,
     * so after initData exactly one of the two adapters exists.
     */
    private MaintainOptionsAdapter maintainOptionsAdapter;
    @Override
    protected void init() {
        super.init();
        check_task_id = getIntent().getStringExtra("check_task_id");
        // A missing type extra falls back to 1, so the screen then behaves as a check task.
        task_biz_type = getIntent().getIntExtra("task_biz_type", 1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_inspection;
    }

    @Override
    protected void initView() {
        // Type 1 gives the check title and 3 the inspection title; any other value, including 5,
        // gets the maintenance title.
        if (task_biz_type == 1) {
            setTitle("设备点检");
        } else if (task_biz_type == 3) {
            setTitle("设备巡检");
        } else {
            setTitle("设备保养");
        }
        rivEquipment = findViewById(R.id.riv_equipment);
        tvEquipmentName = findViewById(R.id.tv_equipment_name);
        tvEquipmentId = findViewById(R.id.tv_equipment_id);
        tvEquipmentLocation = findViewById(R.id.tv_equipment_location);
        ivEnter = findViewById(R.id.iv_enter);
        tvInspectionPlan = findViewById(R.id.tv_inspection_plan);
        tvInspectionOver = findViewById(R.id.tv_inspection_over);
        tvInspectionTime = findViewById(R.id.tv_inspection_time);
        edInspectionRemark =  findViewById(R.id.ed_inspection_remark);
        rvImages = findViewById(R.id.rv_images);
        rvInspectionOptions = findViewById(R.id.rv_inspection_options);
        btnInspectionNormal = findViewById(R.id.btn_inspection_normal);
        btnInspectionAbnormal = findViewById(R.id.btn_inspection_abnormal);
        btnConfirm = findViewById(R.id.btn_confirm);
        csEquipment = findViewById(R.id.cs_equipment);


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCheckTask();
            }
        });


        // The title bar's right view acts as the delete action, which asks for confirmation before
        // anything is sent.
        getTitleBar().setRightIcon(R.mipmap.ic_delete_white);
        getTitleBar().setRightTitle("删除");
        getTitleBar().setRightIconGravity(Gravity.LEFT);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTask();
            }
        });
    }

    @Override
    protected void initData() {
        // Type 5 lists maintenance items with their own adapter; every other type uses the
        // inspection adapter with OK/NG marking.
        if (task_biz_type == 5) {
            maintainOptionsAdapter = new MaintainOptionsAdapter();
            rvInspectionOptions.setAdapter(maintainOptionsAdapter);
        } else {
            inspectionOptionsAdapter = new InspectionOptionsAdapter();
            // NG marks the tapped item with code 3 and OK with code 1, both through setCheck on
            // that position.
            inspectionOptionsAdapter.setOnOptionClickListener(new InspectionOptionsAdapter.OnOptionClickListener() {
                @Override
                public void OnNGClick(View itemView, int position) {
                    //点击的是NG
                    inspectionOptionsAdapter.setCheck(position, 3);
                }


                @Override
                public void OnOKClick(View itemView, int position) {
                    //点击的是OK
                    inspectionOptionsAdapter.setCheck(position, 1);
                }
            });
            rvInspectionOptions.setAdapter(inspectionOptionsAdapter);
        }
        rvInspectionOptions.setLayoutManager(new LinearLayoutManager(this));

        gridImageAdapter = new GridImageAdapter();
        // Attachments are only viewed here, so the grid is not editable and the add and delete
        // callbacks are left empty.
        gridImageAdapter.setCanEdit(false);
        rvImages.setAdapter(gridImageAdapter);
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        gridImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onAddPicClick() {
            }

            @Override
            public void onItemClick(View v, int position) {
                // The viewer takes plain URLs, so each attachment bean is reduced to its file URL
                // in grid order, keeping the tapped position pointing at the same image.
                List<Object> list = new ArrayList<>();
                for (AttachmentResultBean bean : gridImageAdapter.getImgUrls()) {
                    list.add(bean.getFileUrl());
                }
                //查看大图
                XPopup.Builder builder = new XPopup.Builder(getActivityContext());
                builder.asImageViewer((RoundedImageView)v,  position, list, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // When the viewer pages to another image, the source view is switched to
                        // that grid cell's image view so the viewer is tied to the matching
                        // thumbnail.
                        popupView.updateSrcView((ImageView) rvImages.getChildAt(position).findViewById(R.id.riv_image));
                    }
                }, new SmartGlideImageLoader()).show();
            }

            @Override
            public void onDeleteClick(View v, int position) {

            }
        });
        // Loading starts only after the adapters exist, because the success callback fills them.
        getTaskInfo();
    }

    private void getTaskInfo() {
        EasyHttp.get(this)
                .api(new GetCheckTaskInfoApi()
                        .setCheck_task_id(check_task_id))
                .request(new HttpCallback<BaseResponse<EquipmentCheckTaskDetailsBeanAndApi>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<EquipmentCheckTaskDetailsBeanAndApi> result) {
                        // A false success flag or missing data shows a toast and returns, leaving
                        // postApi null and the screen unfilled.
                        if (!result.getSuccess() || result.getData() == null) {
                            ToastUtils.show("获取任务信息失败，请稍候再试");
                            return;
                        }
                        postApi = result.getData();
                        if (task_biz_type == 5) {
                            // The item list goes to whichever adapter initData created for this
                            // type.
                            maintainOptionsAdapter.setItemLists(result.getData().getItem_list());
                        } else {
                            inspectionOptionsAdapter.setItemLists(result.getData().getItem_list());
                        }

                        tvEquipmentName.setText(postApi.getEquipmentName());
                        Glide.with(getActivityContext()).load(postApi.getEquipment_file_url()).error(R.mipmap.ic_image_error).into(rivEquipment);
                        // An empty location or number is shown as 未设置; for example, an empty
                        // location name gives 位置：未设置.
                        tvEquipmentLocation.setText(String.format("位置：%s", StringUtils.isEmpty(postApi.getEquipmentLocationName()) ? "未设置" : postApi.getEquipmentLocationName() ));
                        tvEquipmentId.setText(String.format("编号：%s", !StringUtils.isEmpty(postApi.getEquipmentNo()) ? postApi.getEquipmentNo() : "未设置"));
                        // An empty description becomes a hint instead of text, so the field stays
                        // blank for typing.
                        if (StringUtils.isEmpty(postApi.getDescription())) {
                            edInspectionRemark.setHint("未填写");
                        } else {
                            edInspectionRemark.setText(postApi.getDescription());
                        }

                        // A completed task (isCompleted 1) becomes read-only: confirm is hidden,
                        // the remark is locked and item marking is turned off; any other value
                        // shows the confirm button.
                        if (postApi.getIsCompleted() == 1) {
                            btnConfirm.setVisibility(View.GONE);
                            edInspectionRemark.setEnabled(false);
                            if (task_biz_type == 5) {
                                if (maintainOptionsAdapter != null)
                                    maintainOptionsAdapter.setCanEdit(false);
                            } else {
                                if (inspectionOptionsAdapter != null)
                                    inspectionOptionsAdapter.setCanEdit(false);
                            }
                        } else {
                            btnConfirm.setVisibility(View.VISIBLE);
                        }

                        // A null attachment list leaves the grid unchanged.
                        if (result.getData().getAttachment_list() != null) {
                            gridImageAdapter.setImgUrls(result.getData().getAttachment_list());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show("获取任务信息失败，请稍候再试");
                    }
                });
    }

    private void postCheckTask() {
        // The remark is copied into the loaded details object right before posting, so the server
        // receives the edited text together with the rest of the task as fetched.
        postApi.setDescription(edInspectionRemark.getEditableText().toString());
        EasyHttp.post(this)
                .api(postApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // The refresh event lets subscribed lists, such as the inspection task
                        // list, reload before this screen closes.
                        BusUtils.post("task_refresh");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void deleteTask() {
        // Deletion takes two steps: the dialog calls delete only when the user confirms.
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(new ConfirmDialog(this)
                .setMessage("确定要删除该任务吗？")
                .setListener(new ConfirmDialog.OnListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        delete();
                    }
                }))
                .show();
    }

    private void delete() {
        // Deletes by task id; success triggers the same refresh event and finish as a submit.
        EasyHttp.post(this)
                .api(new CheckTaskDeleteApi()
                        .setCheck_task_id(check_task_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        BusUtils.post("task_refresh");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }



}
