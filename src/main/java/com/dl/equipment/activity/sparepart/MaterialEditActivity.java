/*
 * Edits one spare-part record identified by the "materialID" intent extra. It loads the record
 * from MaterialDetailsApi and fills the form, and on save it copies the form back into the same
 * MaterialBeanAndEditApi object, which is then posted as the request itself. That object is the
 * shared state: the category and unit bus handlers, the scan handler, the save path and the image
 * upload all write into it, so each of them needs the detail request to have returned first.
 * Images belong to an attachment group whose id is kept in attachment_id, and uploads run off the
 * main thread, creating the group on the first upload when none exists. Delete and save both post
 * a "material_refresh" bus event and close the screen on success.
 */
package com.dl.equipment.activity.sparepart;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.GridImageAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.AttachmentResultBean;
import com.dl.equipment.bean.MaterialClassifyListBean;
import com.dl.equipment.bean.MaterialUnitBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AttachmentRemoveApi;
import com.dl.equipment.http.api.AttachmentUploadApi;
import com.dl.equipment.http.api.MaterialBeanAndEditApi;
import com.dl.equipment.http.api.MaterialDeleteApi;
import com.dl.equipment.http.api.MaterialDetailsApi;
import com.dl.equipment.utils.CameraPermissionDescription;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.utils.ImageFileUtils;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.SettingBar;
import com.dl.equipment.widget.SwitchButton;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.ResponseClass;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MaterialEditActivity extends BaseActivity {

    /**
     * Record id read from the launching intent. It is the key for both the detail load and the
     * delete request, and init asks the screen to finish when it is empty.
     */
    private String materialID;
    /**
     * Holds the attachment items shown in the image grid. Its list order is the position used by
     * the viewer and delete callbacks.
     */
    private GridImageAdapter gridImageAdapter;
    /**
     * Id of the attachment group the images belong to. It is set from the loaded record only when
     * that id is non-empty and not the all-zero id, or from the first upload that creates a group.
     * Every later upload and every removal sends it.
     */
    private String attachment_id;
    /**
     * The loaded record, null until the detail request succeeds. It doubles as the save request,
     * so edits made through the pickers, the scan result and the upload are carried straight into
     * the next save.
     */
    private MaterialBeanAndEditApi materialBeanAndEditApi;
    //备件影像
    private TextView tvMaterialImageTitle;
    private RecyclerView rvMaterialImage;
    //备件类别
    private SettingBar sbMaterialClassify;
    //备件名称
    private SettingBar sbMaterialName;
    private ClearEditText etMaterialName;
    //备件编码
    private SettingBar sbMaterialNo;
    private ClearEditText tvMaterialNo;
    private DrawableTextView tvMaterialNoScan;
    //规格型号
    private SettingBar sbMaterialSpec;
    private ClearEditText etMaterialSpec;
    //生产厂家
    private SettingBar sbMaterialManufacturer;
    private ClearEditText etMaterialManufacturer;
    //供货商名称
    private SettingBar sbMaterialVendorName;
    private ClearEditText etMaterialVendorName;
    //采购价格
    private SettingBar sbMaterialPurchasePrice;
    private ClearEditText etMaterialPurchasePrice;
    //计量单位
    private SettingBar sbMaterialUnit;
    //更换周期
    private SettingBar sbMaterialReplacementCycle;
    private ClearEditText etMaterialReplacementCycle;
    //安全库存
    private SwitchButton swSafeInventory;
    private SettingBar sbSafeCounts;
    private ClearEditText etMaterialMinInventory;
    private ClearEditText etMaterialMaxInventory;
    //备件开关
    private SwitchButton swMaterialEnable;
    private Button btnDelete,btnSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_edit;
    }

    @Override
    protected void init() {
        super.init();
        materialID = getIntent().getStringExtra("materialID");
        // An empty id cannot load anything, so the user is told and the screen is asked to finish.
        if (StringUtils.isEmpty(materialID)){
            ToastUtils.show("获取信息失败！请稍后再试！");
            finish();
        }
    }

    @Override
    protected void initView() {
        setTitle("编辑备件");
        //备件影像
        tvMaterialImageTitle = findViewById(R.id.tv_material_image_title);
        rvMaterialImage = findViewById(R.id.rv_material_image);
        //备件类别
        sbMaterialClassify = findViewById(R.id.sb_material_classify);
        //备件名称
        sbMaterialName = findViewById(R.id.sb_material_name);
        etMaterialName = findViewById(R.id.et_material_name);
        //备件编码
        sbMaterialNo = findViewById(R.id.sb_material_no);
        tvMaterialNo = findViewById(R.id.tv_material_no);
        tvMaterialNoScan = findViewById(R.id.tv_material_no_scan);
        //规格型号
        sbMaterialSpec = findViewById(R.id.sb_material_spec);
        etMaterialSpec = findViewById(R.id.et_material_spec);
        //生产厂家
        sbMaterialManufacturer = findViewById(R.id.sb_material_manufacturer);
        etMaterialManufacturer = findViewById(R.id.et_material_manufacturer);
        //供货商名称
        sbMaterialVendorName = findViewById(R.id.sb_material_vendor_name);
        etMaterialVendorName = findViewById(R.id.et_material_vendor_name);
        //采购价格
        sbMaterialPurchasePrice = findViewById(R.id.sb_material_purchase_price);
        etMaterialPurchasePrice = findViewById(R.id.et_material_purchase_price);
        //计量单位
        sbMaterialUnit = findViewById(R.id.sb_material_unit);
        //更换周期
        sbMaterialReplacementCycle = findViewById(R.id.sb_material_replacement_cycle);
        etMaterialReplacementCycle = findViewById(R.id.et_material_replacement_cycle);
        //安全库存
        swSafeInventory = findViewById(R.id.sw_safe_inventory);
        sbSafeCounts = findViewById(R.id.sb_safe_counts);
        etMaterialMinInventory = findViewById(R.id.et_material_min_inventory);
        etMaterialMaxInventory = findViewById(R.id.et_material_max_inventory);
        //备件开关
        swMaterialEnable = findViewById(R.id.sw_material_enable);
        btnDelete = findViewById(R.id.btn_delete);
        btnSave = findViewById(R.id.btn_save);

        sbMaterialClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), MaterialClassifyActivity.class);
                // The current category id, when known, is passed so the picker can start from it.
                // The picker is opened with plain startActivity and no result callback, so the
                // record only changes through checkMaterialClassify on the bus.
                if (materialBeanAndEditApi != null && materialBeanAndEditApi.getSpare_part_category_id() != null){
                    intent.putExtra("materialClassifyId", materialBeanAndEditApi.getSpare_part_category_id());
                }
                startActivity(intent);
            }
        });
        sbMaterialUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), MaterialUnitActivity.class);
                // As with the category, the current unit is passed along, and the new choice only
                // arrives through checkMaterialUnit.
                if (materialBeanAndEditApi != null && materialBeanAndEditApi.getUnit() != null){
                    intent.putExtra("unit", materialBeanAndEditApi.getUnit());
                }
                startActivity(intent);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialEdit();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMaterial();
            }
        });
        // The minimum and maximum inputs are shown only while the warning switch is on.
        // materialEdit reads the same switch to decide whether those inputs are required.
        swSafeInventory.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                if (checked){
                    sbSafeCounts.setVisibility(View.VISIBLE);
                }else{
                    sbSafeCounts.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        gridImageAdapter = new GridImageAdapter();
        rvMaterialImage.setAdapter(gridImageAdapter);
        // Four thumbnails per row.
        rvMaterialImage.setLayoutManager(new GridLayoutManager(this, 4));

        gridImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(getActivityContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setPermissionDescriptionListener(new CameraPermissionDescription())
                        .setSelectionMode(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Each picked item is turned into a file path, because
                                // uploadAttachment reads the file bytes from a path string. The
                                // whole selection goes up in one batch.
                                List<Object> list = new ArrayList<>();
                                for (LocalMedia localMedia : result) {
                                    list.add(ImageFileUtils.getFilePathFromUri(localMedia.getAvailablePath(), getActivityContext()));
                                }
                                uploadAttachment(list);
                            }

                            // Cancelling leaves the grid and the attachment group unchanged.
                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onItemClick(View view, int position) {
                // URLs are collected in adapter order, so the clicked position points at the same
                // image inside the viewer.
                List<Object> list = new ArrayList<>();
                for (AttachmentResultBean bean : gridImageAdapter.getImgUrls()){
                    list.add(bean.getFileUrl());
                }
                new XPopup.Builder(getActivityContext()).asImageViewer((RoundedImageView) view, position, list,
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // When the viewer pages, the thumbnail at the new position is
                                // handed back as the source view. The view is looked up by
                                // RecyclerView child index.
                                popupView
                                        .updateSrcView((ImageView) rvMaterialImage
                                                .getChildAt(position)
                                                .findViewById(R.id.riv_image));
                            }
                        }, new SmartGlideImageLoader()).show();
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The removal is sent to the server and the item is dropped from the grid at once,
                // without waiting for the reply. The item id has to be read before the local
                // remove shifts the list.
                removeAttachment(gridImageAdapter.getImgUrls().get(position).getAttachmentItemId());
                gridImageAdapter.getImgUrls().remove(position);
                gridImageAdapter.notifyItemRemoved(position);
            }
        });
        // The load comes last, after the adapter exists, because its success handler fills the
        // grid.
        getMaterialDetails();
    }

    /**
     * 选择备件类型
     * @param materialClassifyListBean
     */
    @BusUtils.Bus(tag = "material_classify_select", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkMaterialClassify(MaterialClassifyListBean materialClassifyListBean){
        // Runs on the main thread for events tagged material_classify_select. It writes the chosen
        // category id into the loaded record, which must already be set, and shows the category
        // name. The id only reaches the server on the next save.
        this.materialBeanAndEditApi.setSpare_part_category_id(materialClassifyListBean.getMaterialCategoryId());
        this.sbMaterialClassify.setRightText(materialClassifyListBean.getMaterialCategoryName());
    }

    /**
     * 选择计量单位
     * @param materialUnitBean
     */
    @BusUtils.Bus(tag = "material_unit_select", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkMaterialUnit(MaterialUnitBean materialUnitBean){
        // Runs on the main thread for material_unit_select. The record keeps the unit name, not an
        // id, and the same name is shown on the bar.
        this.materialBeanAndEditApi.setUnit(materialUnitBean.getUnitName());
        this.sbMaterialUnit.setRightText(materialUnitBean.getUnitName());
    }

    /**
     * 扫码结果
     * @param result
     */
    public void checkScanResult(String result){
        // Puts a scanned code into both the input and the record. materialEdit later overwrites
        // the record's number from the input whenever the input is non-empty.
        this.tvMaterialNo.setText(result);
        this.materialBeanAndEditApi.setSpare_part_no(result);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration makes the two tagged handlers above receive bus events. Unregistering
        // happens in onDestroy.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * 备件详情
     */
    private void getMaterialDetails() {
        // Loads the record by materialID and spreads its fields over the form. The returned object
        // then becomes the shared record that every later edit writes into.
        EasyHttp.get(this)
                .api(new MaterialDetailsApi().setMaterial_id(materialID))
                .request(new HttpCallback<BaseResponse<MaterialBeanAndEditApi>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<MaterialBeanAndEditApi> response) {
                        // The response needs both a success flag and non-null data. Otherwise a
                        // confirm dialog is shown, and confirming it closes the screen, since the
                        // form would have no record to edit.
                        if (response.getSuccess() && response.getData() != null) {
                            materialBeanAndEditApi = response.getData();
                            etMaterialName.setText(materialBeanAndEditApi.getName());
                            // Quantities and price are numbers in the record, so they are shown
                            // through String.valueOf. For example, a max quantity of 20 appears as
                            // "20".
                            etMaterialMinInventory.setText(String.valueOf(materialBeanAndEditApi.getMin_quantity()));
                            etMaterialMaxInventory.setText(String.valueOf(materialBeanAndEditApi.getMax_quantity()));
                            etMaterialSpec.setText(materialBeanAndEditApi.getSpec());
                            tvMaterialNo.setText(materialBeanAndEditApi.getSpare_part_no());
                            // Only a flag value of 1 turns the warning switch on. Any other value
                            // leaves it off.
                            swSafeInventory.setChecked(materialBeanAndEditApi.getIs_open_stock_warn() == 1);
                            etMaterialPurchasePrice.setText(String.valueOf(materialBeanAndEditApi.getPurchase_price()));
                            sbMaterialUnit.setRightText(materialBeanAndEditApi.getUnit());
                            etMaterialManufacturer.setText(materialBeanAndEditApi.getManufacturer());
                            etMaterialVendorName.setText(materialBeanAndEditApi.getVendor_name());
                            etMaterialReplacementCycle.setText(materialBeanAndEditApi.getReplacement_cycle());
                            sbMaterialClassify.setRightText(materialBeanAndEditApi.getSpare_part_category_name());
                            // Existing images are loaded only when the record carries a group id
                            // that is non-empty and not the all-zero id. Otherwise attachment_id
                            // stays null and the next upload creates a group.
                            if (!StringUtils.isEmpty(materialBeanAndEditApi.getAttachment_id()) && !materialBeanAndEditApi.getAttachment_id().equals("00000000-0000-0000-0000-000000000000")) {
                                attachment_id = materialBeanAndEditApi.getAttachment_id();
                                if (materialBeanAndEditApi.getMaterial_attachment_list() != null) {
                                    gridImageAdapter.setAddImgUrls(materialBeanAndEditApi.getMaterial_attachment_list());
                                }
                            }
                        } else {
                            new XPopup.Builder(getActivityContext()).asCustom(new ConfirmDialog(getActivityContext())
                                    .setMessage("获取信息出错，请稍候再试")
                                    .setListener(new ConfirmDialog.OnListener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            finish();
                                        }
                                    })).show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures are left to the base callback's handling.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 编辑备件
     */
    private void materialEdit() {
        // The name is checked first, and an empty name stops the save before the record is
        // touched.
        if (StringUtils.isEmpty(etMaterialName.getEditableText().toString())) {
            ToastUtils.show("备件名称不能为空！");
            return;
        } else {
            materialBeanAndEditApi.setName(etMaterialName.getEditableText().toString());
        }
        // These text fields are copied as typed, so clearing an input sends an empty string.
        materialBeanAndEditApi.setManufacturer(etMaterialManufacturer.getEditableText().toString());
        materialBeanAndEditApi.setVendor_name(etMaterialVendorName.getEditableText().toString());
        materialBeanAndEditApi.setReplacement_cycle(etMaterialReplacementCycle.getEditableText().toString());
        materialBeanAndEditApi.setSpec(etMaterialSpec.getEditableText().toString());
        // An empty price input keeps the price loaded with the record instead of clearing it.
        // Non-empty text goes through Double.parseDouble.
        if (!StringUtils.isEmpty(etMaterialPurchasePrice.getEditableText().toString())) {
            materialBeanAndEditApi.setPurchase_price(Double.parseDouble(etMaterialPurchasePrice.getEditableText().toString()));
        }
        // An empty code input likewise keeps the loaded or scanned number.
        if (!StringUtils.isEmpty(tvMaterialNo.getEditableText().toString())) {
            materialBeanAndEditApi.setSpare_part_no(tvMaterialNo.getEditableText().toString());
        }
        // With the switch on, both bounds are required. A missing bound shows a toast and returns
        // without a request, yet the record already holds the copied name, text fields, price and
        // number, plus the flag 1. Example: switch on, min "5", max empty gives the max toast,
        // nothing is posted, and min is not written.
        if (swSafeInventory.isChecked()) {
            materialBeanAndEditApi.setIs_open_stock_warn(1);
            if (StringUtils.isEmpty(etMaterialMinInventory.getEditableText().toString())) {
                ToastUtils.show("请输入最小库存量");
                return;
            } else if (StringUtils.isEmpty(etMaterialMaxInventory.getEditableText().toString())) {
                ToastUtils.show("请输入最大库存量");
                return;
            } else {
                if (!StringUtils.isEmpty(etMaterialMinInventory.getEditableText().toString())) {
                    materialBeanAndEditApi.setMin_quantity(Integer.parseInt(etMaterialMinInventory.getEditableText().toString()));
                }
                if (!StringUtils.isEmpty(etMaterialMaxInventory.getEditableText().toString())) {
                    materialBeanAndEditApi.setMax_quantity(Integer.parseInt(etMaterialMaxInventory.getEditableText().toString()));
                }
            }
        } else {
            // With the switch off, only the flag is cleared. The loaded min and max quantities are
            // still sent unchanged.
            materialBeanAndEditApi.setIs_open_stock_warn(0);
        }
        // The record itself is the request. On success, other screens are told through
        // material_refresh and this one closes.
        EasyHttp.post(this)
                .api(materialBeanAndEditApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> data) {
                        super.onSucceed(data);
                        BusUtils.post("material_refresh");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 删除备件
     */
    private void deleteMaterial() {
        // Deletion starts only after the user confirms. It uses materialID, not the loaded record,
        // so it does not depend on the detail request having succeeded.
        new XPopup.Builder(getActivityContext()).asCustom(new ConfirmDialog(getActivityContext())
                .setTitle("提示").setMessage("确定要删除该备件吗？")
                .setListener(new ConfirmDialog.OnListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        EasyHttp.post(MaterialEditActivity.this)
                                .api(new MaterialDeleteApi().setMaterial_id(materialID))
                                .request(new HttpCallback<BaseResponse<Object>>(MaterialEditActivity.this) {
                                    @Override
                                    public void onSucceed(BaseResponse<Object> data) {
                                        super.onSucceed(data);
                                        BusUtils.post("material_refresh");
                                        finish();
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        super.onFail(e);
                                    }
                                });
                    }
                })).show();
    }

    /**
     * 上传附件
     */
    private void uploadAttachment(List<Object> mPaths) {
        // A loading popup stays up for the whole batch. It is dismissed on both the success and
        // the error path.
        LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getActivityContext()).asLoading("正在上传...").show();
        // Each upload is a blocking execute call, so the work is wrapped in an Observable on the
        // io scheduler and its result is delivered on the main thread. Files are uploaded one at a
        // time, in list order, each as base64 of its bytes.
        Observable.create(new ObservableOnSubscribe<List<AttachmentResultBean>>() {
            public void subscribe(ObservableEmitter<List<AttachmentResultBean>> e) throws Exception {
                List<AttachmentResultBean> list = new ArrayList<>();
                // With an existing group, each image is uploaded into attachment_id. A null data
                // result aborts the batch with an exception.
                if (!StringUtils.isEmpty(materialBeanAndEditApi.getAttachment_id()) && !materialBeanAndEditApi.getAttachment_id().equals("00000000-0000-0000-0000-000000000000")) {
                    for (Object mPath : mPaths) {
                        AttachmentResultBean uploaded = EasyHttp.post(MaterialEditActivity.this)
                                .api(new AttachmentUploadApi()
                                        .setBiz_type(1)
                                        .setAttachment_id(attachment_id)
                                        .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(mPath))))
                                ).execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                                }).getData();
                        if (uploaded == null) {
                            throw new Exception("上传失败");
                        }
                        list.add(uploaded);
                    }
                } else {
                    // Without a group, the first image is sent with no attachment id, and the
                    // returned group id is stored in both the field and the record; the rest then
                    // go into that group. Example: three images and no group means image one
                    // returns group G, images two and three go into G, and a later save links G to
                    // the material.
                    for (Object mPath : mPaths) {
                        BaseResponse<AttachmentResultBean> response;
                        // The first element is found with indexOf, which compares paths by equals.
                        if (mPaths.indexOf(mPath) == 0) {
                            response = EasyHttp.post(MaterialEditActivity.this)
                                    .api(new AttachmentUploadApi()
                                            .setBiz_type(1)
                                            .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(mPath))))
                                    ).execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                                    });
                            attachment_id = response.getData().getAttachmentId();
                            materialBeanAndEditApi.setAttachment_id(attachment_id);
                        } else {
                            response = EasyHttp.post(MaterialEditActivity.this)
                                    .api(new AttachmentUploadApi()
                                            .setBiz_type(1)
                                            .setAttachment_id(attachment_id)
                                            .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(mPath))))
                                    ).execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                                    });
                        }
                        list.add(response.getData());
                    }
                }
                // The list is emitted only after every upload has finished. If one fails midway,
                // none of the batch is added to the grid, even though earlier files already
                // reached the server.
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AttachmentResultBean>>() {
                    @Override
                    public void accept(List<AttachmentResultBean> data) throws Exception {
                        // Uploaded items are handed to the adapter on the main thread.
                        gridImageAdapter.setAddImgUrls(data);
                        if (loadingPopupView != null) {
                            loadingPopupView.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown inside subscribe, including the upload failure
                        // above, arrives here, and its message is shown as a toast.
                        if (loadingPopupView != null) {
                            loadingPopupView.dismiss();
                        }
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * 删除附件
     *
     * @param id
     */
    private void removeAttachment(String id) {
        // Removes one item from the group held in attachment_id. The callbacks only defer to the
        // base handler, so a failed removal does not put the item back into the grid.
        EasyHttp.post(this)
                .api(new AttachmentRemoveApi()
                        .setAttachment_id(attachment_id)
                        .setAttachment_item_id(id)
                )
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> data) {
                        super.onSucceed(data);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
