/*
 * Shows a finished repair task read-only: a task header, an equipment card, and three collapsible
 * sections for the fault report, the repair work and the acceptance opinion. initView binds the
 * views and wires three arrow icons, each of which folds or unfolds its own section. initData
 * builds two non-editable image grids and subscribes to the RepairTaskDetailsBean LiveData of a
 * ViewModel scoped to the host activity, so a bean loaded elsewhere in that activity fills every
 * field here. Each time the bean changes, the observer rewrites the texts, the coded labels and
 * both image lists. Tapping a thumbnail opens a full-screen viewer over that grid's URLs.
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

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.adapter.GridImageAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.bean.AttachmentResultBean;
import com.dl.equipment.bean.RepairTaskDetailsBean;
import com.dl.equipment.viewmodel.RepairTaskDetailsViewModel;
import com.dl.equipment.widget.SettingBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RepairTaskCompleteFragment extends BaseFragment {
    private SettingBar sbTaskId;
    private ConstraintLayout csEquipment;
    private RoundedImageView rivEquipment;
    private TextView tvEquipmentName;
    private TextView tvEquipmentId;
    private TextView tvEquipmentLocation;
    private ImageView ivEnter;
    private ImageView ivReportDetails;
    private LinearLayout llReportDetails;
    private SettingBar sbReportTime;
    private SettingBar sbReportMan;
    private SettingBar sbRepairLevel;
    private SettingBar sbFaultType;
    private SettingBar sbEquipmentStatus;
    private TextView edRemark;
    private RecyclerView rvImages;
    private ImageView ivRepairDetails;
    private LinearLayout llRepairDetails;
    private SettingBar sbRepairMan;
    private SettingBar sbRepairStartTime;
    private SettingBar sbRepairEndTime;
    private TextView edRepairDesc;
    private RecyclerView rvRepairImages;
    private Button btnCancel;
    private Button btnReassign;
    private Button btnCompleted;
    /**
     * Grid of photos attached to the fault report; the repair photos get their own adapter below
     * so the two lists never mix.
     */
    private GridImageAdapter applyImageAdapter;
    private GridImageAdapter repairImageAdapter;
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance that other
     * fragments of that activity read.
     */
    private RepairTaskDetailsViewModel repairTaskDetailsViewModel;
    private ImageView ivRepairConfirm;
    private LinearLayout llReportConfirmDesc;
    private TextView edRepairConfirmDesc;

    public static RepairTaskCompleteFragment newInstance() {
        return new RepairTaskCompleteFragment();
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
        ivRepairDetails = findViewById(R.id.iv_repair_details);
        sbRepairMan = findViewById(R.id.sb_repair_man);
        sbRepairStartTime = findViewById(R.id.sb_repair_start_time);
        sbRepairEndTime = findViewById(R.id.sb_repair_end_time);
        edRepairDesc = findViewById(R.id.ed_repair_desc);
        rvRepairImages = findViewById(R.id.rv_repair_images);
        ivRepairConfirm = findViewById(R.id.iv_repair_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        btnReassign = findViewById(R.id.btn_reassign);
        btnCompleted = findViewById(R.id.btn_completed);
        llRepairDetails = findViewById(R.id.ll_repair_details);
        llReportConfirmDesc = findViewById(R.id.ll_report_confirm_desc);
        edRepairConfirmDesc = findViewById(R.id.ed_repair_confirm_desc);
        // Each arrow flips its section between VISIBLE and GONE and swaps its icon: pull-up while
        // expanded, drop-down while collapsed. A section that is INVISIBLE counts as not visible
        // and is expanded on tap.
        ivRepairDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llRepairDetails.getVisibility() == View.VISIBLE) {
                    llRepairDetails.setVisibility(View.GONE);
                    ivRepairDetails.setImageResource(R.mipmap.ic_arrow_drop_down);
                } else {
                    llRepairDetails.setVisibility(View.VISIBLE);
                    ivRepairDetails.setImageResource(R.mipmap.ic_arrow_pull_up);
                }
            }
        });
        // The report section has the same toggle, driven by its own arrow and container.
        ivReportDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llReportDetails.getVisibility() == View.VISIBLE) {
                    llReportDetails.setVisibility(View.GONE);
                    ivReportDetails.setImageResource(R.mipmap.ic_arrow_drop_down);
                } else {
                    llReportDetails.setVisibility(View.VISIBLE);
                    ivReportDetails.setImageResource(R.mipmap.ic_arrow_pull_up);
                }
            }
        });
        // The acceptance-opinion section uses the same toggle.
        ivRepairConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llReportConfirmDesc.getVisibility() == View.VISIBLE) {
                    llReportConfirmDesc.setVisibility(View.GONE);
                    ivRepairConfirm.setImageResource(R.mipmap.ic_arrow_drop_down);
                } else {
                    llReportConfirmDesc.setVisibility(View.VISIBLE);
                    ivRepairConfirm.setImageResource(R.mipmap.ic_arrow_pull_up);
                }
            }
        });
    }

    @Override
    public void initData() {
        applyImageAdapter = new GridImageAdapter();
        repairImageAdapter = new GridImageAdapter();
        applyImageAdapter.setCanEdit(false);
        applyImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // URLs are rebuilt from the adapter's current list on every tap, so the viewer
                // shows the images of the latest bean. The tapped position indexes into this list,
                // so its order must match the grid's.
                List<Object> bigImages = new ArrayList<>();
                for (AttachmentResultBean attachmentResultBean : applyImageAdapter.getImgUrls()) {
                    bigImages.add(attachmentResultBean.getFileUrl());
                }
                // The cast requires the adapter to pass the thumbnail RoundedImageView as
                // itemView; any other view type would throw ClassCastException.
                new XPopup.Builder(getContext()).asImageViewer((RoundedImageView) itemView, position, bigImages, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // When the viewer pages to another image, it needs the matching thumbnail
                        // to animate back to. This takes the RecyclerView child at that index and
                        // its riv_image. getChildAt counts attached children, so it lines up with
                        // the adapter position while the grid's first item is the first child.
                        View childAt = rvImages.getChildAt(position);
                        popupView.updateSrcView(childAt.findViewById(R.id.riv_image));
                    }
                }, new SmartGlideImageLoader()).show();
            }

            @Override
            public void onDeleteClick(View itemView, int position) {

            }

            @Override
            public void onAddPicClick() {

            }
        });
        repairImageAdapter.setCanEdit(false);
        repairImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Same viewer flow as the report grid, but it reads the repair adapter's list.
                List<Object> bigImages = new ArrayList<>();
                for (AttachmentResultBean attachmentResultBean : repairImageAdapter.getImgUrls()) {
                    bigImages.add(attachmentResultBean.getFileUrl());
                }
                new XPopup.Builder(getContext()).asImageViewer((RoundedImageView) itemView, position, bigImages, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // Looks up the thumbnail in rvRepairImages, with the same child-index rule
                        // as the report grid.
                        popupView.updateSrcView(rvRepairImages.getChildAt(position).findViewById(R.id.riv_image));
                    }
                }, new SmartGlideImageLoader()).show();
            }

            @Override
            public void onDeleteClick(View itemView, int position) {

            }

            @Override
            public void onAddPicClick() {

            }
        });
        // Both grids lay out four thumbnails per row.
        rvImages.setAdapter(applyImageAdapter);
        rvImages.setLayoutManager(new GridLayoutManager(getMContext(), 4));
        rvRepairImages.setAdapter(repairImageAdapter);
        rvRepairImages.setLayoutManager(new GridLayoutManager(getMContext(), 4));
        // getActivity() must be non-null here, so this must only run while the fragment is
        // attached.
        repairTaskDetailsViewModel = new ViewModelProvider(getActivity()).get(RepairTaskDetailsViewModel.class);
        // With this fragment as owner, updates arrive only while it is at least started, and the
        // observer is removed when it is destroyed. LiveData redelivers its latest value when the
        // fragment becomes active, so a bean loaded before this subscription still fills the view.
        repairTaskDetailsViewModel.getRepairTaskDetailsBean().observe(this, new Observer<RepairTaskDetailsBean>() {
            @Override
            public void onChanged(RepairTaskDetailsBean repairTaskDetailsBean) {
                sbTaskId.setRightText(repairTaskDetailsBean.getMaintenanceNo());
                tvEquipmentName.setText(repairTaskDetailsBean.getEquipment_name());
                tvEquipmentLocation.setText(StringUtils.isEmpty(repairTaskDetailsBean.getLocation_name()) ? "位置：未设置" : String.format("位置：%s", repairTaskDetailsBean.getLocation_name()));
                tvEquipmentId.setText(StringUtils.isEmpty(repairTaskDetailsBean.getEquipment_no()) ? "编号：未设置" : String.format("编号：%s", repairTaskDetailsBean.getEquipment_no()));
                Glide.with(getMContext()).load(repairTaskDetailsBean.getEquipment_file_url()).error(R.mipmap.ic_image_error).into(rivEquipment);
                // For the repair fields, null or empty text falls back to "未知" or "未填写" instead of
                // leaving the bar blank.
                sbRepairMan.setRightText(StringUtils.isEmpty(repairTaskDetailsBean.getAcceptedUserName()) ? "未知" : repairTaskDetailsBean.getAcceptedUserName());
                sbRepairStartTime.setRightText(StringUtils.isEmpty(repairTaskDetailsBean.getAcceptedDateTime()) ? "未知" : repairTaskDetailsBean.getAcceptedDateTime());
                sbRepairEndTime.setRightText(StringUtils.isEmpty(repairTaskDetailsBean.getRepairEndDateTime()) ? "未知" : repairTaskDetailsBean.getRepairEndDateTime());
                edRepairDesc.setText(StringUtils.isEmpty(repairTaskDetailsBean.getRepairContent()) ? "未填写" : repairTaskDetailsBean.getRepairContent());
                edRemark.setText(StringUtils.isEmpty(repairTaskDetailsBean.getFaultDescription()) ? "未填写" : repairTaskDetailsBean.getFaultDescription());
                edRepairConfirmDesc.setText(StringUtils.isEmpty(repairTaskDetailsBean.getAuditOpinion()) ? "未填写" : repairTaskDetailsBean.getAuditOpinion());
                //1：正常 ; 7：带病生产 ;9：停机
                if (repairTaskDetailsBean.getApplyEquipmentState()==1){
                    // Any state other than 1, 7 or 9 matches no branch, so the text set by an
                    // earlier bean stays in place.
                    sbEquipmentStatus.setRightText("正常");
                } else if (repairTaskDetailsBean.getApplyEquipmentState()==7){
                    sbEquipmentStatus.setRightText("带病生产");
                } else if (repairTaskDetailsBean.getApplyEquipmentState()==9){
                    sbEquipmentStatus.setRightText("停机");
                }
                // Unlike the repair fields, report time and reporter are passed through without a
                // placeholder.
                sbReportTime.setRightText(repairTaskDetailsBean.getApplyDateTime());
                sbReportMan.setRightText(repairTaskDetailsBean.getApplyUserName());
                //紧急(立即维修)    重要(今日内维修)  次要(三日内维修)  一般(七日内维修)
                if (repairTaskDetailsBean.getPriority() == 1) {
                    // Only the codes 1, 3, 5 and 7 are mapped. Any other priority leaves the
                    // previous label unchanged.
                    sbRepairLevel.setRightText("紧急(立即维修)");
                } else if (repairTaskDetailsBean.getPriority() == 3) {
                    sbRepairLevel.setRightText("重要(今日内维修)");
                } else if (repairTaskDetailsBean.getPriority() == 5) {
                    sbRepairLevel.setRightText("次要(三日内维修)");
                } else if (repairTaskDetailsBean.getPriority() == 7) {
                    sbRepairLevel.setRightText("一般(七日内维修)");
                }
                // The fault type is checked for null before the == comparisons unbox it, which
                // would otherwise throw NullPointerException. Unlisted codes leave the label as it
                // was.
                if (repairTaskDetailsBean.getFaultType() != null) {
//                    10：机械故障 20：电气故障 30：润滑故障 40：其它故障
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
                // A null list skips the update, so the grid keeps whatever images an earlier bean
                // set.
                if (repairTaskDetailsBean.getRepair_attachment_list() != null) {
                    repairImageAdapter.setImgUrls(repairTaskDetailsBean.getRepair_attachment_list());
                }
                if (repairTaskDetailsBean.getApply_attachment_list() != null) {
                    applyImageAdapter.setImgUrls(repairTaskDetailsBean.getApply_attachment_list());
                }
            }
        });


    }

    @Override
    public int setLayoutResourceID() {
        // Layout that BaseFragment inflates; every findViewById in initView must resolve against
        // it.
        return R.layout.fragment_repair_complete;
    }
}
