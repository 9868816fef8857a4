/*
 * Runs the "add spare part" form: it gathers the typed fields, a category, a unit and uploaded
 * pictures into one MaterialCreateApi request and posts it. Category and unit are chosen in
 * separate screens and come back as BusUtils events, which write into the same request object.
 * Each picked image is read, base64-encoded and uploaded on an IO thread; the first upload returns
 * an attachment group id that later uploads and deletions reuse. A successful save broadcasts
 * "material_refresh" and closes the screen.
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
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AttachmentRemoveApi;
import com.dl.equipment.http.api.AttachmentUploadApi;
import com.dl.equipment.http.api.MaterialCreateApi;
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

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MaterialAddActivity extends BaseActivity {
    private TextView tvMaterialImageTitle;
    private RecyclerView rvMaterialImage;
    private SettingBar sbMaterialClassify;
    private SettingBar sbMaterialName;
    private ClearEditText etMaterialName;
    private SettingBar sbMaterialNo;
    private ClearEditText tvMaterialNo;
    private DrawableTextView tvMaterialNoScan;
    private SettingBar sbMaterialSpec;
    private ClearEditText etMaterialSpec;
    private SettingBar sbMaterialManufacturer;
    private ClearEditText etMaterialManufacturer;
    private SettingBar sbMaterialVendorName;
    private ClearEditText etMaterialVendorName;
    private SettingBar sbMaterialPurchasePrice;
    private ClearEditText etMaterialPurchasePrice;
    private SettingBar sbMaterialUnit;
    private SwitchButton swSafeInventory;
    private SettingBar sbSafeCounts;
    private ClearEditText etMaterialMinInventory;
    private ClearEditText etMaterialMaxInventory;
    private SwitchButton swMaterialEnable;
    private Button btnSaveRecreate;
    private Button btnSave;
    /**
     * Single request object filled in step by step by the pickers, the scan callback and
     * materialCreate; it keeps its values between save attempts, so fields not rewritten on a
     * later attempt keep what an earlier one set.
     */
    private MaterialCreateApi materialCreateApi;

    private GridImageAdapter gridImageAdapter;

    /**
     * Attachment group id returned by the first upload; later uploads pass it so images join the
     * same group, and removeAttachment sends it with the item id.
     */
    private String attachment_id;
    private SettingBar sbMaterialReplacementCycle;
    private ClearEditText etMaterialReplacementCycle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_add;
    }

    @Override
    protected void init() {
        super.init();
        // Built here so every click listener and bus handler below can read or write it.
        materialCreateApi = new MaterialCreateApi();
    }

    @Override
    protected void initView() {
        setTitle("添加备件");
        tvMaterialImageTitle = (TextView) findViewById(R.id.tv_material_image_title);
        rvMaterialImage = (RecyclerView) findViewById(R.id.rv_material_image);
        sbMaterialClassify = (SettingBar) findViewById(R.id.sb_material_classify);
        sbMaterialName = (SettingBar) findViewById(R.id.sb_material_name);
        etMaterialName = (ClearEditText) findViewById(R.id.et_material_name);
        sbMaterialNo = (SettingBar) findViewById(R.id.sb_material_no);
        tvMaterialNo = (ClearEditText) findViewById(R.id.tv_material_no);
        tvMaterialNoScan = (DrawableTextView) findViewById(R.id.tv_material_no_scan);
        sbMaterialSpec = (SettingBar) findViewById(R.id.sb_material_spec);
        etMaterialSpec = (ClearEditText) findViewById(R.id.et_material_spec);
        sbMaterialManufacturer = (SettingBar) findViewById(R.id.sb_material_manufacturer);
        etMaterialManufacturer = (ClearEditText) findViewById(R.id.et_material_manufacturer);
        sbMaterialVendorName = (SettingBar) findViewById(R.id.sb_material_vendor_name);
        etMaterialVendorName = (ClearEditText) findViewById(R.id.et_material_vendor_name);
        sbMaterialPurchasePrice = (SettingBar) findViewById(R.id.sb_material_purchase_price);
        etMaterialPurchasePrice = (ClearEditText) findViewById(R.id.et_material_purchase_price);
        sbMaterialUnit = (SettingBar) findViewById(R.id.sb_material_unit);
        swSafeInventory = (SwitchButton) findViewById(R.id.sw_safe_inventory);
        sbSafeCounts = (SettingBar) findViewById(R.id.sb_safe_counts);
        etMaterialMinInventory = (ClearEditText) findViewById(R.id.et_material_min_inventory);
        etMaterialMaxInventory = (ClearEditText) findViewById(R.id.et_material_max_inventory);
        swMaterialEnable = (SwitchButton) findViewById(R.id.sw_material_enable);
        btnSaveRecreate = (Button) findViewById(R.id.btn_save_recreate);
        btnSave = (Button) findViewById(R.id.btn_save);
        sbMaterialReplacementCycle = (SettingBar) findViewById(R.id.sb_material_replacement_cycle);
        etMaterialReplacementCycle = (ClearEditText) findViewById(R.id.et_material_replacement_cycle);

        sbMaterialClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), MaterialClassifyActivity.class);
                // Passes the current category id, when one was already chosen, so the category
                // screen can start from it; the choice comes back through checkMaterialClassify
                // rather than an activity result.
                if(materialCreateApi.getSpare_part_category_id()!=null){
                    intent.putExtra("materialClassifyId",materialCreateApi.getSpare_part_category_id());
                }
                startActivity(intent);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialCreate();
            }
        });

        sbMaterialUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), MaterialUnitActivity.class);
                // Same pattern for the unit: the current unit name is passed in, and the selection
                // returns through checkMaterialUnit.
                if(materialCreateApi.getUnit()!=null){
                    intent.putExtra("unit",materialCreateApi.getUnit());
                }
                startActivity(intent);
            }
        });

        swSafeInventory.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                // Only shows or hides the min/max row; materialCreate reads those two fields only
                // while this switch is checked.
                if(checked){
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
        // Thumbnails are laid out four per row.
        rvMaterialImage.setLayoutManager(new GridLayoutManager(this, 4));
        gridImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the gallery for images only in single-selection mode, so each pick
                // normally yields one file for uploadAttachment.
                PictureSelector.create(getActivityContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setPermissionDescriptionListener(new CameraPermissionDescription())
                        // single selection
                        .setSelectionMode(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Converts each picked media path to a file path; uploadAttachment
                                // reads the bytes from these paths, so the list carries path
                                // strings typed as Object.
                                List<Object> objects = new ArrayList<>();
                                for (LocalMedia localMedia : result) {
                                    objects.add(ImageFileUtils.getFilePathFromUri(localMedia.getAvailablePath(), getActivityContext()));
                                }
                                uploadAttachment(objects);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onItemClick(View view, int position) {
                // Builds the viewer's source list from the file URLs of all current attachments,
                // in adapter order, so the tapped position indexes the same image.
                List<Object> objects = new ArrayList<>();
                for (AttachmentResultBean attachmentResultBean : gridImageAdapter.getImgUrls()) {
                    objects.add(attachmentResultBean.getFileUrl());
                }
                new XPopup.Builder(getActivityContext())
                        .asImageViewer((RoundedImageView) view, position,objects, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // Gives the viewer the thumbnail view at the shown position so its
                                // open and close animation is anchored to that grid cell.
                                popupView.updateSrcView((ImageView) rvMaterialImage.getChildAt(position).findViewById(R.id.riv_image));
                            }
                        }, new SmartGlideImageLoader())
                        .show();
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The item id is read before the local entry is removed; the server call is
                // asynchronous and its result is not awaited, so the thumbnail disappears whether
                // or not the removal succeeds.
                removeAttachment(gridImageAdapter.getImgUrls().get(position).getAttachmentItemId());
                gridImageAdapter.getImgUrls().remove(position);
                gridImageAdapter.notifyItemRemoved(position);
            }
        });
    }

    /**
     * Receives the category chosen in MaterialClassifyActivity on the main thread; stores its id
     * on the request and shows its name in the row.
     */
    @BusUtils.Bus(tag = "material_classify_select", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkMaterialClassify(MaterialClassifyListBean materialClassifyListBean) {
        materialCreateApi.setSpare_part_category_id(materialClassifyListBean.getMaterialCategoryId());
        sbMaterialClassify.setRightText(materialClassifyListBean.getMaterialCategoryName());
    }


    /**
     * The unit is stored by its name, not by an id, and the same name is shown in the row.
     */
    @BusUtils.Bus(tag = "material_unit_select", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkMaterialUnit(MaterialUnitBean materialUnitBean) {
        materialCreateApi.setUnit(materialUnitBean.getUnitName());
        sbMaterialUnit.setRightText(materialUnitBean.getUnitName());
    }

    /**
     * Puts a scanned code into the number field and the request; materialCreate later re-reads the
     * field, so a manual edit after scanning wins.
     */
    public void checkScanResult(String barCode) {
        tvMaterialNo.setText(barCode);
        materialCreateApi.setSpare_part_no(barCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration makes the two @Bus handlers above reachable; it is undone in onDestroy.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * Validates, copies the form into materialCreateApi and posts it. The name is required; with
     * stock warning on, both min and max are required and are parsed with Integer.parseInt, which
     * throws NumberFormatException on text that is not a whole number (e.g. "5" gives 5, "5.5"
     * throws).
     */
    private void materialCreate() {

        if (StringUtils.isEmpty(etMaterialName.getEditableText().toString())) {
            ToastUtils.show("备件名称不能为空！");
            return;
        }
        materialCreateApi.setName(etMaterialName.getEditableText().toString());
        materialCreateApi.setManufacturer(etMaterialManufacturer.getEditableText().toString());
        materialCreateApi.setVendor_name(etMaterialVendorName.getEditableText().toString());
        materialCreateApi.setReplacement_cycle(etMaterialReplacementCycle.getEditableText().toString());
        // The warning flag is set to 1 before the min/max checks, so an early return still leaves
        // it set on the reused request; the next attempt recomputes it.
        if(swSafeInventory.isChecked()){
            materialCreateApi.setIs_open_stock_warn(1);
            if (StringUtils.isEmpty(etMaterialMinInventory.getEditableText().toString())) {
                ToastUtils.show("请输入最小库存量");
                return;
            }
            if (StringUtils.isEmpty(etMaterialMaxInventory.getEditableText().toString())) {
                ToastUtils.show("请输入最大库存量");
                return;
            }
            if (!StringUtils.isEmpty(etMaterialMinInventory.getEditableText().toString())) {
                materialCreateApi.setMin_quantity(Integer.parseInt(etMaterialMinInventory.getEditableText().toString()));
            }
            if (!StringUtils.isEmpty(etMaterialMaxInventory.getEditableText().toString())) {
                materialCreateApi.setMax_quantity(Integer.parseInt(etMaterialMaxInventory.getEditableText().toString()));
            }
        }else{
            materialCreateApi.setIs_open_stock_warn(0);
        }

        materialCreateApi.setSpec(etMaterialSpec.getEditableText().toString());
        // Price is parsed only when entered, e.g. "12.50" becomes 12.5; when empty, no price is
        // set here and any value from an earlier attempt stays.
        if (!StringUtils.isEmpty(etMaterialPurchasePrice.getEditableText().toString())) {
            materialCreateApi.setPurchase_price(Double.parseDouble(etMaterialPurchasePrice.getEditableText().toString()));
        }
        // The number is copied only when the field is non-empty, so an empty field leaves a
        // previously scanned value on the request.
        if (!StringUtils.isEmpty(tvMaterialNo.getEditableText().toString())) {
            materialCreateApi.setSpare_part_no(tvMaterialNo.getEditableText().toString());
        }
        // On success other screens listening for "material_refresh" reload and this screen closes;
        // failures are left to the base callback's handling.
        EasyHttp.post(this)
                .api(materialCreateApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        BusUtils.post("material_refresh");
                        MaterialAddActivity.this.finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }



    /**
     * Shows a loading popup, uploads every file synchronously on an IO thread, then hands the full
     * result list to the adapter on the main thread. Any exception in the loop goes to the error
     * consumer, which dismisses the popup and shows the message; in that case none of the batch is
     * added to the grid.
     */
    private void uploadAttachment(List<Object> objects) {

        LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getActivityContext()).asLoading("正在上传...").show();
        io.reactivex.Observable.create(new ObservableOnSubscribe<List<AttachmentResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AttachmentResultBean>> emitter) throws Exception {
                BaseResponse result = null;
                List<AttachmentResultBean> allResult = new ArrayList<>();
                for (Object o : objects) {
                    // A new group is created only when the request has no attachment id yet and
                    // this is the first file of the batch. Example: first pick has an empty id, so
                    // the upload creates the group and stores its id; a second pick finds the id
                    // set and uses the branch below with that id.
                    if (StringUtils.isEmpty(materialCreateApi.getAttachment_id()) && (objects.indexOf(o) == 0)) {
                        result = EasyHttp.post(MaterialAddActivity.this)
                                .api(new AttachmentUploadApi()
                                        .setBiz_type(1)
                                        .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(o)))))
                                .execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                                });
                        // The returned group id is kept in both the field and the request, so
                        // uploads, removals and the final create all refer to the same group.
                        attachment_id = ((AttachmentResultBean) (result.getData())).getAttachmentId();
                        materialCreateApi.setAttachment_id(attachment_id);
                    } else {
                        result = EasyHttp.post(MaterialAddActivity.this)
                                .api(new AttachmentUploadApi()
                                        .setBiz_type(1)
                                        .setAttachment_id(attachment_id)
                                        .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(o)))))
                                .execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                                });
                    }
                    // Each response's data is collected in file order; the list is emitted once,
                    // after every file has uploaded.
                    allResult.add((AttachmentResultBean) result.getData());
                }
                emitter.onNext(allResult);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<AttachmentResultBean>>() {
                    @Override
                    public void accept(List<AttachmentResultBean> uploadedAttachments) throws Exception {
                        // 上传成功
                        gridImageAdapter.setAddImgUrls(uploadedAttachments);
                        if (loadingPopupView != null) {
                            loadingPopupView.dismiss();
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loadingPopupView != null) {
                            loadingPopupView.dismiss();
                        }
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Removes one item from the attachment group using the stored group id; the response is not
     * used beyond the base callback.
     */
    private void removeAttachment(String attachment_item_id) {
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
