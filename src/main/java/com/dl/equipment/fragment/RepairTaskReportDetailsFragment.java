/*
 * Shows the fault report of one repair task and lets the user accept it. Whenever the
 * RepairTaskDetailsBean in the activity-scoped view model changes, the observer rewrites the
 * header, the equipment card and the report fields, mapping numeric codes to fixed labels.
 * Attachment images appear in a read-only four-column grid, and tapping one opens an XPopup image
 * viewer over the grid. The accept button posts a RepairTaskApplyApi request carrying the current
 * user from SharedPreferences. On success it posts a BusUtils event and finishes
 * RepairTaskDetailsActivity. The arrow beside the report header collapses and expands the details
 * section.
 */
package com.dl.equipment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.activity.RepairTaskDetailsActivity;
import com.dl.equipment.adapter.GridImageAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.bean.AttachmentResultBean;
import com.dl.equipment.bean.RepairTaskDetailsBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.RepairTaskApplyApi;
import com.dl.equipment.viewmodel.RepairTaskDetailsViewModel;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RepairTaskReportDetailsFragment extends BaseFragment {

    private LinearLayout llReportDetails;
    private SettingBar sbTaskId;
    private ConstraintLayout csEquipment;
    private RoundedImageView rivEquipment;
    private TextView tvEquipmentName;
    private TextView tvEquipmentId;
    private TextView tvEquipmentLocation;
    private ImageView ivEnter;
    private ImageView ivReportDetails;
    private SettingBar sbReportTime;
    private SettingBar sbReportMan;
    private SettingBar sbRepairLevel;
    private SettingBar sbFaultType;
    private SettingBar sbEquipmentStatus;
    private TextView edRemark;
    private RecyclerView rvImages;
    private Button btnCancel;
    private Button btnAccepted;

    private GridImageAdapter gridImageAdapter;

    private RepairTaskDetailsViewModel repairTaskDetailsViewModel;

    public static RepairTaskReportDetailsFragment newInstance() {
        return new RepairTaskReportDetailsFragment();
    }

    @Override
    public void initView() {
        sbTaskId = findViewById(R.id.sb_task_id);
        csEquipment = findViewById(R.id.cs_equipment);
        rivEquipment = findViewById(R.id.riv_equipment);
        tvEquipmentName = findViewById(R.id.tv_equipment_name);
        tvEquipmentId = findViewById(R.id.tv_equipment_id);
        tvEquipmentLocation = findViewById(R.id.tv_equipment_location);
        ivEnter = findViewById(R.id.iv_enter);
        ivReportDetails = findViewById(R.id.iv_report_details);
        llReportDetails = findViewById(R.id.ll_report_details);
        sbReportTime = findViewById(R.id.sb_report_time);
        sbReportMan = findViewById(R.id.sb_report_man);
        sbRepairLevel = findViewById(R.id.sb_repair_level);
        sbFaultType = findViewById(R.id.sb_fault_type);
        sbEquipmentStatus = findViewById(R.id.sb_equipment_status);
        edRemark = findViewById(R.id.ed_remark);
        rvImages = findViewById(R.id.rv_images);
        btnCancel = findViewById(R.id.btn_cancel);
        btnAccepted = findViewById(R.id.btn_accepted);

        btnAccepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getValue() is null until the first bean is posted, so the tap does nothing
                // until then.
                RepairTaskDetailsBean bean = repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue();
                if (bean == null) {
                    return;
                }
                // The null check above is what lets applyRepairTask read getValue() again without
                // checking. The maintenance id is passed in, while the priority is re-read inside.
                applyRepairTask(bean.getMaintenanceId());
            }
        });

        ivReportDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything other than VISIBLE, whether GONE or INVISIBLE, counts as collapsed and
                // is expanded. The arrow points down while the section is hidden and up while it
                // is shown.
                if (llReportDetails.getVisibility() == View.VISIBLE) {
                    llReportDetails.setVisibility(View.GONE);
                    ivReportDetails.setImageResource(R.mipmap.ic_arrow_drop_down);

                } else {
                    llReportDetails.setVisibility(View.VISIBLE);
                    ivReportDetails.setImageResource(R.mipmap.ic_arrow_pull_up);
                }
            }
        });
    }

    @Override
    public void initData() {

        gridImageAdapter = new GridImageAdapter();
        // With editing off, the grid offers no add or delete actions, which is why onAddPicClick
        // and onDeleteClick below have empty bodies.
        gridImageAdapter.setCanEdit(false);
        gridImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // URLs are collected in the adapter's own order, so the clicked position indexes
                // the same image in the viewer.
                List<Object> list = new ArrayList<>();
                for (AttachmentResultBean bean : gridImageAdapter.getImgUrls()) {
                    list.add(bean.getFileUrl());
                }

                // The clicked view is cast to RoundedImageView, so the grid item view passed to
                // onItemClick must be that type or the cast throws.
                new XPopup.Builder(getContext())
                        .asImageViewer((RoundedImageView) view, position,
                                list,
                                new OnSrcViewUpdateListener() {
                                    @Override
                                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                        // When the viewer pages to another image, the grid child
                                        // at the same index becomes the source for the close
                                        // animation. This relies on the child index matching the
                                        // image index.
                                        popupView.updateSrcView((ImageView) rvImages.getChildAt(position).findViewById(R.id.riv_image));
                                    }
                                }, new SmartGlideImageLoader())
                        .show();

            }

            @Override
            public void onAddPicClick() {

            }

            @Override
            public void onDeleteClick(View view, int position) {

            }
        });
        rvImages.setAdapter(gridImageAdapter);
        // Four columns: eight attachments, for example, lay out as two rows of four.
        rvImages.setLayoutManager(new GridLayoutManager(getMContext(), 4));

        repairTaskDetailsViewModel = new ViewModelProvider(getActivity()).get(RepairTaskDetailsViewModel.class);
        repairTaskDetailsViewModel.getRepairTaskDetailsBean().observe(this, new Observer<RepairTaskDetailsBean>() {
            @Override
            public void onChanged(RepairTaskDetailsBean repairTaskDetailsBean) {
                // Every bean change rewrites these fields. Fields whose code matches no branch
                // below keep whatever text they showed before.
                sbTaskId.setRightText(repairTaskDetailsBean.getMaintenanceNo());
                tvEquipmentName.setText(repairTaskDetailsBean.getEquipment_name());
                // StringUtils.isEmpty treats null and "" alike, so a missing location or number
                // shows the not-set placeholder instead of an empty prefix.
                tvEquipmentLocation.setText(StringUtils.isEmpty(repairTaskDetailsBean.getLocation_name()) ? "位置：未设置" : String.format("位置：%s", repairTaskDetailsBean.getLocation_name()));
                tvEquipmentId.setText(StringUtils.isEmpty(repairTaskDetailsBean.getEquipment_no()) ? "编号：未设置" : String.format("编号：%s", repairTaskDetailsBean.getEquipment_no()));
                // Glide loads the equipment photo asynchronously and shows ic_image_error if the
                // load fails.
                Glide.with(getMContext())
                        .load(repairTaskDetailsBean.getEquipment_file_url())
                        .error(R.mipmap.ic_image_error)
                        .into(rivEquipment);

                edRemark.setText(repairTaskDetailsBean.getFaultDescription());
                // The accept button is hidden for any step code other than 10, and no code here
                // makes it visible again. A later bean with step 10 therefore does not restore it.
                if (repairTaskDetailsBean.getStepCode() != 10) {
                    btnAccepted.setVisibility(View.GONE);
                }

                // Only codes 1, 7 and 9 have labels. For example, state 9 sets the stopped label,
                // while state 5 leaves the previous text unchanged.
                if (repairTaskDetailsBean.getApplyEquipmentState() == 1) {
                    sbEquipmentStatus.setRightText("正常");
                } else if (repairTaskDetailsBean.getApplyEquipmentState() == 7) {
                    sbEquipmentStatus.setRightText("带病生产");
                } else if (repairTaskDetailsBean.getApplyEquipmentState() == 9) {
                    sbEquipmentStatus.setRightText("停机");
                }

                sbReportTime.setRightText(repairTaskDetailsBean.getApplyDateTime());
                sbReportMan.setRightText(repairTaskDetailsBean.getApplyUserName());
                // The priority levels 1, 3, 5 and 7 map to urgent, important, minor and general,
                // whose labels give repair deadlines of immediately, today, three days and seven
                // days.
                if (repairTaskDetailsBean.getPriority() == 1) {
                    sbRepairLevel.setRightText("紧急(立即维修)");
                } else if (repairTaskDetailsBean.getPriority() == 3) {
                    sbRepairLevel.setRightText("重要(今日内维修)");
                } else if (repairTaskDetailsBean.getPriority() == 5) {
                    sbRepairLevel.setRightText("次要(三日内维修)");
                } else if (repairTaskDetailsBean.getPriority() == 7) {
                    sbRepairLevel.setRightText("一般(七日内维修)");
                }

                // getFaultType can be null and is checked first, since comparing a null Integer
                // with an int literal would throw on unboxing. Codes 10 to 40 map to mechanical,
                // electrical, lubrication and other faults.
                if (repairTaskDetailsBean.getFaultType() != null) {
                    if (repairTaskDetailsBean.getFaultType() == 10) {
                        sbFaultType.setRightText("机械故障");
                    } else if (repairTaskDetailsBean.getFaultType() == 20) {
                        sbFaultType.setRightText("电气故障");
                    } else if (repairTaskDetailsBean.getFaultType() == 30) {
                        sbFaultType.setRightText("润滑故障");
                    } else if (repairTaskDetailsBean.getFaultType() == 40) {
                        sbFaultType.setRightText("其它故障");
                    }
                }

                // A null attachment list leaves the grid with the images it already had.
                if (repairTaskDetailsBean.getApply_attachment_list() != null) {
                    gridImageAdapter.setImgUrls(repairTaskDetailsBean.getApply_attachment_list());
                }
            }
        });
    }

    /**
     * Assumes the view model currently holds a bean, which the accept click handler checks before
     * calling. A null priority is sent as accepted state 0; otherwise the priority value is sent
     * unchanged, so priority 3 gives 3. User id and nickname come from SPStaticUtils, and the
     * accept time is the current time formatted by TimeUtils.
     */
    private void applyRepairTask(String maintenance_id) {
        EasyHttp.post(this)
                .api(new RepairTaskApplyApi()
                        .setAccepted_state(repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue().getPriority() == null ? 0 : repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue().getPriority())
                        .setAccepted_user_id(SPStaticUtils.getString("user_id"))
                        .setAccepted_user_name(SPStaticUtils.getString("nick_name"))
                        .setMaintenance_id(maintenance_id)
                        .setAccepted_date_time(TimeUtils.getNowString()))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        // Calling super passes the result on to the fragment that was given to the
                        // HttpCallback constructor as its listener.
                        super.onSucceed(result);
                        // Subscribers registered under this tag are notified first. If
                        // RepairTaskDetailsActivity is still on the stack it is then finished with
                        // its exit animation, which also closes this fragment's host.
                        BusUtils.post("repair_task_accept_refresh");
                        if (ActivityUtils.isActivityExistsInStack(RepairTaskDetailsActivity.class)) {
                            ActivityUtils.finishActivity(RepairTaskDetailsActivity.class, true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure is only forwarded to the listener. The view is left unchanged,
                        // so the accept button stays available for another try.
                        super.onFail(e);
                    }
                });
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_repair_report_details;
    }
}
