/*
 * Shows one repair task from a view model shared with the host activity, and lets the worker
 * attach photos, delete them and submit the repair as complete. initData builds the image grid
 * adapter and observes the task bean. Each update fills the header views, turns editing on or off
 * by step code, and stores repair_attachment_id, which the upload, remove and complete requests
 * all send. Picked images are read from disk, base64-encoded and uploaded one at a time on an io
 * thread, then handed to the grid on the main thread. A successful completion posts a bus event
 * and finishes the details activity.
 */
package com.dl.equipment.fragment;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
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
import com.dl.equipment.http.api.AttachmentRemoveApi;
import com.dl.equipment.http.api.AttachmentUploadApi;
import com.dl.equipment.http.api.RepairTaskRepairCompleteApi;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.viewmodel.RepairTaskDetailsViewModel;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.ResponseClass;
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

public class RepairTaskDetailsFragment extends BaseFragment {
    private SettingBar sbTaskId, sbRepairMan, sbRepairStartTime;
    private ConstraintLayout csEquipment;
    private RoundedImageView rivEquipment;
    private TextView tvEquipmentName, tvEquipmentId, tvEquipmentLocation;
    private ImageView ivEnter;
    private EditText edRemark;
    private RecyclerView rvImages;
    private Button btnCancel, btnReassign, btnCompleted;
    private GridImageAdapter gridImageAdapter;
    private LinearLayout llOption;
    private RepairTaskDetailsViewModel repairTaskDetailsViewModel;
    /**
     * Attachment group id copied from each task update; sent with every upload, removal and
     * completion request so the server files images under this task.
     */
    private String repair_attachment_id;

    public static RepairTaskDetailsFragment newInstance() {
        return new RepairTaskDetailsFragment();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_repair_details;
    }

    @Override
    public void initView() {
        sbTaskId = (SettingBar) findViewById(R.id.sb_task_id);
        csEquipment = (ConstraintLayout) findViewById(R.id.cs_equipment);
        rivEquipment = (RoundedImageView) findViewById(R.id.riv_equipment);
        tvEquipmentName = (TextView) findViewById(R.id.tv_equipment_name);
        tvEquipmentId = (TextView) findViewById(R.id.tv_equipment_id);
        tvEquipmentLocation = (TextView) findViewById(R.id.tv_equipment_location);
        ivEnter = (ImageView) findViewById(R.id.iv_enter);
        sbRepairMan = (SettingBar) findViewById(R.id.sb_repair_man);
        sbRepairStartTime = (SettingBar) findViewById(R.id.sb_repair_start_time);
        edRemark = (EditText) findViewById(R.id.ed_remark);
        rvImages = (RecyclerView) findViewById(R.id.rv_images);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnReassign = (Button) findViewById(R.id.btn_reassign);
        btnCompleted = (Button) findViewById(R.id.btn_completed);
        llOption = (LinearLayout) findViewById(R.id.ll_option);

        // Tapping completed sends the current remark text and attachment id in a single request.
        btnCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repairComplete();
            }
        });
    }

    @Override
    public void initData() {
        gridImageAdapter = new GridImageAdapter();
        gridImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onAddPicClick() {
                //上传图片
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Holds plain file paths as Objects; uploadAttachment turns each
                                // back into a path with String.valueOf before reading the file.
                                List<Object> list = new ArrayList<>();
                                for (LocalMedia localMedia : result) {
                                    // The picked image's file path (a content URI is resolved to its file).
                                    String path = ImageFileUtils.getFilePathFromUri(localMedia.getAvailablePath(), getMContext());
                                    list.add(path);
                                }
                                // The whole selection goes to one upload call, so a single loading
                                // popup covers every picked image.
                                uploadAttachment(list);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onItemClick(View v, int position) {
                // The viewer's URL list is built from the adapter's current beans in order, so the
                // clicked position indexes the same image in the viewer.
                List<Object> list = new ArrayList<>();
                for (AttachmentResultBean attachmentResultBean : gridImageAdapter.getImgUrls()) {
                    list.add(attachmentResultBean.getFileUrl());
                }
                new XPopup.Builder(getContext())
                        .asImageViewer((RoundedImageView) v, position, list, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                //作用是当Pager切换了图片，需要更新源View
                                popupView.updateSrcView((ImageView) rvImages.getChildAt(position).findViewById(R.id.riv_image));
                            }
                        }, new SmartGlideImageLoader())
                        .show();
            }

            @Override
            public void onDeleteClick(View v, int position) {
                //删除图片
                removeAttachment(gridImageAdapter.getImgUrls().get(position).getAttachmentItemId());
                // The item id was read above before this removal, because removing first would
                // shift the position onto the next image.
                gridImageAdapter.getImgUrls().remove(position);
                gridImageAdapter.notifyItemRemoved(position);
            }
        });
        rvImages.setAdapter(gridImageAdapter);
        // Four images per row.
        rvImages.setLayoutManager(new GridLayoutManager(getMContext(), 4));


        // Scoped to the activity, so this fragment gets the same ViewModel instance as anything
        // else in that activity and sees the task it loads.
        repairTaskDetailsViewModel = new ViewModelProvider(getActivity()).get(RepairTaskDetailsViewModel.class);
        repairTaskDetailsViewModel.getRepairTaskDetailsBean().observe(this, new Observer<RepairTaskDetailsBean>() {
            @Override
            public void onChanged(RepairTaskDetailsBean repairTaskDetailsBean) {
                sbTaskId.setRightText(repairTaskDetailsBean.getMaintenanceNo());
                tvEquipmentName.setText(repairTaskDetailsBean.getEquipment_name());
                // An empty location shows the not-set text instead of the prefix with nothing
                // after it; the equipment number below follows the same rule.
                tvEquipmentLocation.setText(StringUtils.isEmpty(repairTaskDetailsBean.getLocation_name()) ? "位置：未设置" : String.format("位置：%s", repairTaskDetailsBean.getLocation_name()));
                tvEquipmentId.setText(StringUtils.isEmpty(repairTaskDetailsBean.getEquipment_no()) ? "编号：未设置" : String.format("编号：%s", repairTaskDetailsBean.getEquipment_no()));
                Glide.with(getMContext())
                        .load(repairTaskDetailsBean.getEquipment_file_url())
                        .error(R.mipmap.ic_image_error)
                        .into(rivEquipment);
                // Step code 20 is the only state with the options row shown and the remark and
                // grid editable. Any other code makes both read-only and fills the remark with the
                // saved repair content, or the placeholder when it is empty. In step 20 the remark
                // keeps whatever the user typed.
                if (repairTaskDetailsBean.getStepCode() == 20) {
                    llOption.setVisibility(View.VISIBLE);
                    edRemark.setEnabled(true);
                    gridImageAdapter.setCanEdit(true);
                } else {
                    llOption.setVisibility(View.GONE);
                    edRemark.setEnabled(false);
                    gridImageAdapter.setCanEdit(false);
                    if (!StringUtils.isEmpty(repairTaskDetailsBean.getRepairContent())) {
                        edRemark.setText(repairTaskDetailsBean.getRepairContent());
                    } else {
                        edRemark.setText("未填写");
                    }
                }
                // A null attachment list leaves the adapter's previous images in place.
                if (repairTaskDetailsBean.getRepair_attachment_list() != null) {
                    gridImageAdapter.setImgUrls(repairTaskDetailsBean.getRepair_attachment_list());
                }
                sbRepairMan.setRightText(repairTaskDetailsBean.getAcceptedUserName());
                sbRepairStartTime.setRightText(repairTaskDetailsBean.getAcceptedDateTime());
                repair_attachment_id = repairTaskDetailsBean.getRepair_attachment_id();

            }
        });
    }

    /**
     * Needs the view model to hold a task already, because getValue() is dereferenced directly for
     * the maintenance id. User id and nick name come from shared preferences, and the end time is
     * the current time.
     */
    private void repairComplete() {
        EasyHttp.post(this)
                .api(new RepairTaskRepairCompleteApi()
                        .setRepair_attachment_id(repair_attachment_id)
                        .setRepair_user_id(SPStaticUtils.getString("user_id"))
                        .setRepair_user_name(SPStaticUtils.getString("nick_name"))
                        .setRepair_end_date_time(TimeUtils.getNowString())
                        .setMaintenance_id(repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue().getMaintenanceId())
                        .setRepair_content(edRemark.getEditableText().toString()))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // The bus event lets subscribers reload their lists. The details activity
                        // is then finished only if it is still on the stack.
                        BusUtils.post("repair_task_confirm_refresh");
                        if (ActivityUtils.isActivityExistsInStack(RepairTaskDetailsActivity.class)) {
                            ActivityUtils.finishActivity(RepairTaskDetailsActivity.class, true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    /**
     * The loading popup is shown before any work starts and dismissed in both the success and
     * error consumers, so it closes whatever the outcome.
     */
    private void uploadAttachment(List<Object> attachments) {
        LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getMContext())
                .asLoading("正在上传...")
                .show();
        Observable
                .create(new ObservableOnSubscribe<List<AttachmentResultBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<AttachmentResultBean>> emitter) throws Exception {
                        List<AttachmentResultBean> list = new ArrayList<>();

                        for (Object attachment : attachments) {
                            AttachmentResultBean attachmentResultBean;
                            // execute runs synchronously, which is why the loop runs inside an
                            // Observable on the io scheduler; each upload waits for the previous
                            // one. Each file is read whole into memory and base64-encoded, growing
                            // by about a third: a 3 MB photo becomes a 4 MB string.
                            attachmentResultBean = EasyHttp.post(RepairTaskDetailsFragment.this)
                                    .api(new AttachmentUploadApi()
                                            .setBiz_type(7)
                                            .setAttachment_id(repair_attachment_id)
                                            .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(attachment)))))
                                    .execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                                    }).getData();
                            // Results keep the order of the selection. If any upload throws, the
                            // error consumer runs and none of the results reach the grid,
                            // including uploads that had already succeeded.
                            list.add(attachmentResultBean);
                        }
                        //发送回主线程
                        emitter.onNext(list);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())//在io线程进行耗时操作
                .observeOn(AndroidSchedulers.mainThread())//发送到主线程
                .subscribe(new Consumer<List<AttachmentResultBean>>() {
                    @Override
                    public void accept(List<AttachmentResultBean> accts) throws Exception {
                        // Runs on the main thread, so the adapter can be updated directly.
                        gridImageAdapter.setAddImgUrls(accts);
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
                    }
                });
    }

    /**
     * Sends the group id with the item id. Both callbacks only defer to the base callback; the
     * caller has already removed the item from the grid.
     */
    private void removeAttachment(String attachment_item_id) {
        EasyHttp.post(this)
                .api(new AttachmentRemoveApi()
                        .setAttachment_id(repair_attachment_id)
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
