/*
 * Shows one equipment record, lets the user edit its fields and images, and opens the task lists
 * tied to it. init reads equipment_id from the arguments set by newInstance. initView binds views
 * and picker popups, and initData sets up the image grid before loading the record through
 * getEquipmentDetails. That result becomes equipmentEditBeanAndApi, which the pickers edit in
 * place and editEquipment posts as the save request. Picked images are read and Base64-encoded off
 * the main thread in uploadAttachment and posted one by one under a shared attachment_id. Until
 * the record loads, the type, status and location pickers do nothing and editEquipment stops after
 * its name check.
 */
package com.dl.equipment.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.EquipmentInspectionTaskListActivity;
import com.dl.equipment.activity.EquipmentMaintainTaskListActivity;
import com.dl.equipment.activity.EquipmentRepairTaskListActivity;
import com.dl.equipment.activity.EquipmentSpotCheckTaskListActivity;
import com.dl.equipment.adapter.GridImageAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.bean.AttachmentResultBean;
import com.dl.equipment.dialog.EquipmentStatusSelectDialog;
import com.dl.equipment.dialog.EquipmentTypeSelectDialog;
import com.dl.equipment.widget.LocationSelectDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AttachmentRemoveApi;
import com.dl.equipment.http.api.AttachmentUploadApi;
import com.dl.equipment.http.api.EquipmentEditBeanAndApi;
import com.dl.equipment.http.api.GetEquipmentDetailsApi;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.utils.ImageFileUtils;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.ResponseClass;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EquipmentDetailsFragment extends BaseFragment {

    private EditText etEquipmentId;
    private EditText etEquipmentName;
    private EditText etEquipmentModel;
    private EditText etEquipmentBrand;
    private RecyclerView rvEquipmentImages;
    private Button btnConfirm;
    private SettingBar sbEquipmentImage;
    private SettingBar sbEquipmentType;
    private SettingBar sbEquipmentLocation;
    private SettingBar sbEquipmentStatus;
    private EditText etEquipmentManufacturer;
    private SettingBar sbEquipmentSupplier;
    private SettingBar sbEquipmentNo;
    private Button btnSpotCheck;
    private Button btnInspection;
    private Button btnMaintain;
    private Button btnRepair;

    /**
     * Holds the AttachmentResultBean list shown in the grid; onItemClick and onDeleteClick index
     * into getImgUrls() by adapter position.
     */
    private GridImageAdapter gridImageAdapter;

    /**
     * Read from the arguments in init; sent to the details request and to each task-list activity
     * as the "equipment_id" extra. Without arguments it stays null and is passed along as null.
     */
    private String equipment_id;
    /**
     * Attachment group id. It is taken from the loaded record when that id is non-empty, or from
     * the first upload's result while still null. Every upload and every removal sends it.
     */
    private String attachment_id;

    /**
     * Record from getEquipmentDetails, null until that request succeeds with data. The pickers and
     * editEquipment check it for that reason, and it is also the object posted on save.
     */
    private EquipmentEditBeanAndApi equipmentEditBeanAndApi;

    /**
     * Collects upload subscriptions so onDestroyView can cancel any still running; cancelling
     * closes the loading popup through doOnDispose.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    /**
     * Stores the id in the fragment arguments rather than a field, so it is kept when the system
     * re-creates the fragment and is read back in init.
     */
    public static EquipmentDetailsFragment newInstance(String equipment_id) {
        Bundle args = new Bundle();
        args.putString("equipment_id", equipment_id);
        EquipmentDetailsFragment fragment = new EquipmentDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        if (getArguments() != null) {
            equipment_id = getArguments().getString("equipment_id");
        }
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equimentdetails;
    }

    @Override
    public void initView() {
        etEquipmentId = findViewById(R.id.et_equipment_id);
        etEquipmentName = findViewById(R.id.et_equipment_name);
        etEquipmentModel = findViewById(R.id.et_equipment_model);
        etEquipmentBrand = findViewById(R.id.et_equipment_brand);
        rvEquipmentImages = findViewById(R.id.rv_equipment_images);
        btnConfirm = findViewById(R.id.btn_confirm);
        sbEquipmentImage = findViewById(R.id.sb_equipment_image);
        sbEquipmentType = findViewById(R.id.sb_equipment_type);
        sbEquipmentLocation = findViewById(R.id.sb_equipment_location);
        sbEquipmentStatus = findViewById(R.id.sb_equipment_status);
        sbEquipmentSupplier = findViewById(R.id.sb_equipment_supplier);
        etEquipmentManufacturer = findViewById(R.id.et_equipment_manufacturer);
        sbEquipmentNo = findViewById(R.id.sb_equipment_no);
        btnSpotCheck = findViewById(R.id.btn_spot_check);
        btnInspection = findViewById(R.id.btn_inspection);
        btnMaintain = findViewById(R.id.btn_maintain);
        btnRepair = findViewById(R.id.btn_repair);

        // The type name is shown on the bar while the class id goes into the bean; editEquipment
        // refuses to save while that id is empty.
        sbEquipmentType.setOnClickListener(view -> {
            if (equipmentEditBeanAndApi == null) {
                return;
            }
            new XPopup.Builder(getContext())
                    .asCustom(new EquipmentTypeSelectDialog(getMContext(), (dialog, equipmentTypeBean) -> {
                        sbEquipmentType.setRightText(equipmentTypeBean.getName());
                        equipmentEditBeanAndApi.setEquipment_class_id(equipmentTypeBean.getEquipmentClassId());
                        dialog.dismiss();
                    }))
                    .show();
        });

        // The chosen status is written into the loaded bean, so editEquipment() posts it.
        sbEquipmentStatus.setOnClickListener(view -> {
            if (equipmentEditBeanAndApi == null) {
                return;
            }
            new XPopup.Builder(getContext())
                    .asCustom(new EquipmentStatusSelectDialog(getMContext(), ((dialog, equipmentStatusBean) -> {
                        sbEquipmentStatus.setRightText(equipmentStatusBean.getStateName());
                        equipmentEditBeanAndApi.setState(equipmentStatusBean.getStateVal());
                        dialog.dismiss();
                    })))
                    .show();
        });


        // enableDrag(false) stops the popup from being dragged closed. The location id goes into
        // the bean and its name onto the bar.
        sbEquipmentLocation.setOnClickListener(view -> {
            if (equipmentEditBeanAndApi == null) {
                return;
            }
            new XPopup.Builder(getMContext())
                    .enableDrag(false)
                    .asCustom(new LocationSelectDialog(getMContext(), ((view1, locationBean) -> {
                        equipmentEditBeanAndApi.setEquipment_location_id(locationBean.getEquipmentLocationId());
                        sbEquipmentLocation.setRightText(locationBean.getLocationName());
                        view1.dismiss();
                    })))
                    .show();
        });

        // Same multi-image pick as the grid's add tile in initData: each picked item becomes a
        // file path and the whole batch goes to uploadAttachment in one call.
        sbEquipmentImage.setOnClickListener(view -> {
            PictureSelector.create(getActivity())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            List<Object> attachmentList = new ArrayList<>();
                            for (LocalMedia item : result) {
                                // The picked image's file path (a content URI is resolved to
                                // its file).
                                attachmentList.add(ImageFileUtils.getFilePathFromUri(item.getAvailablePath(), getMContext()));
                            }
                            uploadAttachment(attachmentList);
                        }

                        // Cancelling the picker uploads nothing.
                        @Override
                        public void onCancel() {

                        }
                    });
        });

        btnConfirm.setOnClickListener(view -> {
            editEquipment();
        });

        // Each of the four task buttons opens its list activity with the same equipment_id extra.
        btnSpotCheck.setOnClickListener(view -> {
            Intent intent = new Intent(getMContext(), EquipmentSpotCheckTaskListActivity.class);
            intent.putExtra("equipment_id",equipment_id);
            startActivity(intent);
        });

        btnInspection.setOnClickListener(view -> {
            Intent intent = new Intent(getMContext(), EquipmentInspectionTaskListActivity.class);
            intent.putExtra("equipment_id",equipment_id);
            startActivity(intent);
        });

        btnMaintain.setOnClickListener(view -> {
            Intent intent = new Intent(getMContext(), EquipmentMaintainTaskListActivity.class);
            intent.putExtra("equipment_id",equipment_id);
            startActivity(intent);
        });

        btnRepair.setOnClickListener(view -> {
            Intent intent = new Intent(getMContext(), EquipmentRepairTaskListActivity.class);
            intent.putExtra("equipment_id",equipment_id);
            startActivity(intent);
        });

    }

    @Override
    public void initData() {
        // The adapter and its listener are set up here, after initView, and the details request
        // starts last because its response fills this adapter.
        gridImageAdapter = new GridImageAdapter();
        rvEquipmentImages.setAdapter(gridImageAdapter);
        // Four images per row.
        rvEquipmentImages.setLayoutManager(new GridLayoutManager(getMContext(), 4));
        gridImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                List<Object> attachmentList = new ArrayList<>();
                                for (LocalMedia item : result) {
                                    attachmentList.add(ImageFileUtils.getFilePathFromUri(item.getAvailablePath(), getMContext()));
                                }
                                uploadAttachment(attachmentList);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }

            @Override
            public void onItemClick(View view, int position) {
                // The viewer gets every image's URL, not just the tapped one, so swiping moves
                // across the whole set starting at position.
                List<Object> urls = new ArrayList<>();
                for (AttachmentResultBean item : gridImageAdapter.getImgUrls()) {
                    urls.add(item.getFileUrl());
                }
                new XPopup.Builder(getContext())
                        .asImageViewer((RoundedImageView) view, position, urls, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // When the viewer moves to another image, the grid child at that
                                // index becomes the source view, so closing animates back to that
                                // tile.
                                popupView.updateSrcView((ImageView) rvEquipmentImages.getChildAt(position).findViewById(R.id.riv_image));                            }
                        }, new SmartGlideImageLoader())
                        .show();
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The item id is read before remove() so it still belongs to the deleted image.
                // The local list and grid change at once, without waiting for the server's reply.
                removeAttachment(gridImageAdapter.getImgUrls().get(position).getAttachmentItemId());
                gridImageAdapter.getImgUrls().remove(position);
                gridImageAdapter.notifyItemRemoved(position);
            }
        });
        getEquipmentDetails();
    }

    /**
     * Loads the record and, on success with data, keeps the bean and fills the form. Most fields
     * are written only when non-null, so a null leaves whatever the view already shows; the name
     * and type name are written as they come. Images load only when the record has a non-empty
     * attachment id, which also seeds attachment_id for later uploads and removals.
     */
    private void getEquipmentDetails() {
        EasyHttp.get(this)
                .api(new GetEquipmentDetailsApi().setEquipment_id(equipment_id))
                .request(new HttpCallback<BaseResponse<EquipmentEditBeanAndApi>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<EquipmentEditBeanAndApi> result) {
                        // A failed response or one without data leaves the bean null, so the
                        // pickers and save stay inactive.
                        if (result.getSuccess() && result.getData() != null) {
                            equipmentEditBeanAndApi = result.getData();
                            if (equipmentEditBeanAndApi.getEquipment_org_no()!=null){
                                etEquipmentId.setText(equipmentEditBeanAndApi.getEquipment_org_no());
                            }
                            if (equipmentEditBeanAndApi.getEquipment_no()!=null){
                                sbEquipmentNo.setRightText(equipmentEditBeanAndApi.getEquipment_no());
                            }
                            etEquipmentName.setText(equipmentEditBeanAndApi.getEquipment_name());
                            sbEquipmentType.setRightText(equipmentEditBeanAndApi.getEquipment_class_name());
                            if (equipmentEditBeanAndApi.getEquipment_location_name()!=null){
                                sbEquipmentLocation.setRightText(equipmentEditBeanAndApi.getEquipment_location_name());
                            }
                            if (equipmentEditBeanAndApi.getEquipment_mode()!=null){
                                etEquipmentModel.setText(equipmentEditBeanAndApi.getEquipment_mode());
                            }
                            if (equipmentEditBeanAndApi.getBrand()!=null){
                                etEquipmentBrand.setText(equipmentEditBeanAndApi.getBrand());
                            }
                            if (equipmentEditBeanAndApi.getManufacturer()!=null){
                                etEquipmentManufacturer.setText(equipmentEditBeanAndApi.getManufacturer());
                            }

                            if (!StringUtils.isEmpty(equipmentEditBeanAndApi.getEquipment_attachment_id())) {
                                attachment_id = equipmentEditBeanAndApi.getEquipment_attachment_id();
                                if (equipmentEditBeanAndApi.getEquipment_attachment_list() != null) {
                                    gridImageAdapter.setImgUrls(equipmentEditBeanAndApi.getEquipment_attachment_list());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Errors go to the default HttpCallback handling; the form stays empty.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Checks the name, then requires a loaded record with a class id. It copies the five text
     * fields into the bean and posts the bean itself as the request. Type, status, location and
     * attachment id are already in the bean from the pickers and uploads. Because the name check
     * comes first, an empty name is reported even before the record has loaded.
     */
    private void editEquipment() {
        if (StringUtils.isEmpty(etEquipmentName.getEditableText().toString())) {
            ToastUtils.show("请输入设备名称");
            return;
        }
        if (equipmentEditBeanAndApi == null) {
            return;
        }
        // The class id comes from the loaded record or from the type picker.
        if (StringUtils.isEmpty(equipmentEditBeanAndApi.getEquipment_class_id())) {
            ToastUtils.show("请选择设备类型");
            return;
        }
        // Empty text boxes are sent as empty strings, not null, because toString() on an empty
        // Editable gives "".
        equipmentEditBeanAndApi.setEquipment_name(etEquipmentName.getEditableText().toString());
        equipmentEditBeanAndApi.setEquipment_org_no(etEquipmentId.getEditableText().toString());
        equipmentEditBeanAndApi.setBrand(etEquipmentBrand.getEditableText().toString());
        equipmentEditBeanAndApi.setEquipment_mode(etEquipmentModel.getEditableText().toString());
        equipmentEditBeanAndApi.setManufacturer(etEquipmentManufacturer.getEditableText().toString());
        // Success and failure both fall through to the default HttpCallback handling; the form is
        // left as it is after saving.
        EasyHttp.post(this)
                .api(equipmentEditBeanAndApi)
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

    /**
     * Shows a loading popup, then for each path reads the file, Base64-encodes it and posts it
     * synchronously, collecting each response's data. The list is emitted once every file has gone
     * through and is appended to the grid. Any exception ends the whole batch: the popup closes, a
     * toast shows, and nothing from the batch reaches the grid, even images already uploaded.
     * Example: with attachment_id null and three paths, the first post's result supplies the id
     * and the second and third are sent with it.
     */
    private void uploadAttachment(List<Object> attachment_list) {
        LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getMContext())
                .asLoading("正在上传...")
                .show();
        // The loop runs on an io thread because execute blocks for each post; results come back on
        // the main thread, where the adapter and popup are touched.
        uploadDisposables.add(Observable.create(new ObservableOnSubscribe<List<AttachmentResultBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<AttachmentResultBean>> emitter) throws Exception {
                        try {
                            List<AttachmentResultBean> attachments = new ArrayList<>();
                            for (Object path : attachment_list) {
                                AttachmentUploadApi attachmentUploadApiConfig = new AttachmentUploadApi();
                                attachmentUploadApiConfig.setBiz_type(1);
                                // Every image is sent with the equipment's attachment group id so it
                                // joins that group. Without one, the first upload opens the group.
                                attachmentUploadApiConfig.setAttachment_id(attachment_id);
                                // The whole file is read into memory and encoded before it is
                                // sent.
                                byte[] bytes = FileIOUtils.readFile2BytesByChannel(String.valueOf(path));
                                attachmentUploadApiConfig.setUpload_base64(EncodeUtils.base64Encode2String(bytes));
                                attachments.add(EasyHttp.post(EquipmentDetailsFragment.this)
                                        .api(attachmentUploadApiConfig)
                                        .execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                                        }).getData());
                                // The new id also goes into the bean so a later save posts it.
                                // Once set, the check fails for the rest of the loop.
                                if (attachment_id == null) {
                                    attachment_id = attachments.get(0).getAttachmentId();
                                    equipmentEditBeanAndApi.setEquipment_attachment_id(attachment_id);
                                }
                            }
                            emitter.onNext(attachments);
                            emitter.onComplete();
                        } catch (Exception e) {
                            // tryOnError drops the error instead of raising it when the
                            // subscription is already disposed, for example after the view was
                            // destroyed.
                            emitter.tryOnError(e);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> loadingPopupView.dismiss())
                .subscribe(new Consumer<List<AttachmentResultBean>>() {
                    @Override
                    public void accept(List<AttachmentResultBean> attachments) throws Exception {
                        // Appends the batch after the images already shown.
                        gridImageAdapter.setAddImgUrls(attachments);
                        if (loadingPopupView != null) {
                            loadingPopupView.dismiss();
                        }
                    }
                }, throwable -> {
                    // On failure the popup must be closed here, since only a success or a dispose
                    // closes it elsewhere.
                    loadingPopupView.dismiss();
                    ToastUtils.show("上传失败");
                }));
    }

    @Override
    public void onDestroyView() {
        // Cancels pending uploads before the views go away, so no result reaches a destroyed grid.
        // clear() rather than dispose() keeps the container usable if the view is created again.
        uploadDisposables.clear();
        super.onDestroyView();
    }

    private void removeAttachment(String attachment_item_id) {
        // Removes one item from the current attachment group; the callbacks only defer to the
        // default HttpCallback handling, and the caller has already updated the local list.
        EasyHttp.post(this)
                .api(new AttachmentRemoveApi().setAttachment_id(attachment_id).setAttachment_item_id(attachment_item_id))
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
