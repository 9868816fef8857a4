/*
 * Collects a new equipment's details on one screen and sends them as a single create request. The
 * type, status and location pickers write their selected IDs straight into the shared
 * createEquipmentBeanAndApi object, while the text fields are copied into it only when the user
 * submits. Picked images are read from disk, base64-encoded and uploaded one by one on an IO
 * thread. The first upload returns the attachment_id, and later uploads, deletions and the create
 * request all reuse it. When creation succeeds, an event is posted on the bus and the add activity
 * is finished.
 */
package com.dl.equipment.fragment;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.EquipmentAddActivity;
import com.dl.equipment.adapter.GridImageAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.bean.AttachmentResultBean;
import com.dl.equipment.bean.EquipmentStatusBean;
import com.dl.equipment.bean.EquipmentTypeBean;
import com.dl.equipment.bean.LocationBean;
import com.dl.equipment.dialog.EquipmentStatusSelectDialog;
import com.dl.equipment.dialog.EquipmentTypeSelectDialog;
import com.dl.equipment.widget.LocationSelectDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AttachmentRemoveApi;
import com.dl.equipment.http.api.AttachmentUploadApi;
import com.dl.equipment.http.api.CreateEquipmentBeanAndApi;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.utils.ImageFileUtils;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.ResponseClass;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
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

/**
 * 设备添加 --- 设备设备信息
 */
public class EquipmentInfoFragment extends BaseFragment {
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
    private SettingBar sbEquipmentSupplier;
    private EditText etEquipmentManufacturer;
    private GridImageAdapter gridImageAdapter; //设备图片适配器
    /**
     * Null until the first image upload returns. From then on it is reused for every later upload
     * and every removal. Only the first-upload branch assigns it, so it stays set for the life of
     * this fragment instance.
     */
    private String attachment_id;   //附件ID
    /**
     * Filled in stages: the picker callbacks set type, state and location as they are chosen, the
     * upload path sets the attachment ID, and createEquipment adds the text fields just before
     * posting.
     */
    private CreateEquipmentBeanAndApi createEquipmentBeanAndApi;   //创建设备实体对象和请求接口


    public EquipmentInfoFragment() {
    }

    public static EquipmentInfoFragment newInstance() {
        return new EquipmentInfoFragment();
    }

    @Override
    protected void init() {
        super.init();
        createEquipmentBeanAndApi = new CreateEquipmentBeanAndApi();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equimentinfo;
    }

    /**
     * 初始化页面
     */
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

        // 设备类型
        sbEquipmentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type name is only shown in the bar. The equipment class ID stored on the
                // request is what createEquipment later checks to decide whether a type was
                // chosen.
                new XPopup.Builder(getContext()).asCustom(new EquipmentTypeSelectDialog(getMContext(), new EquipmentTypeSelectDialog.OnSelectListener() {
                    @Override
                    public void OnSelected(BasePopupView popupView, EquipmentTypeBean equipmentTypeBean) {
                        sbEquipmentType.setRightText(equipmentTypeBean.getName());
                        // 设置设备ID
                        createEquipmentBeanAndApi.setEquipment_class_id(equipmentTypeBean.getEquipmentClassId());
                        popupView.dismiss();
                    }
                })).show();
            }
        });

        // 设备状态
        sbEquipmentStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state value is stored on the request, but createEquipment does not check it,
                // so a request can be submitted without a status.
                new XPopup.Builder(getContext()).asCustom(new EquipmentStatusSelectDialog(getMContext(), new EquipmentStatusSelectDialog.OnSelectClickListener() {
                    @Override
                    public void OnSelect(BasePopupView dialog, EquipmentStatusBean equipmentStatusBean) {
                        sbEquipmentStatus.setRightText(equipmentStatusBean.getStateName());
                        // 设置设备状态
                        createEquipmentBeanAndApi.setState(equipmentStatusBean.getStateVal());
                        dialog.dismiss();
                    }
                })).show();
            }
        });

        // 设备地址
        sbEquipmentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dragging is turned off for the location popup. Only the selected location's ID
                // goes into the request; its name is just for display.
                new XPopup.Builder(getMContext()).enableDrag(false).asCustom(new LocationSelectDialog(getMContext(), new LocationSelectDialog.OnSelectClickListener() {
                    @Override
                    public void OnSelect(BasePopupView view, LocationBean locationBean) {
                        // 设置设备地址
                        createEquipmentBeanAndApi.setEquipment_location_id(locationBean.getEquipmentLocationId());
                        sbEquipmentLocation.setRightText(locationBean.getLocationName());
                        view.dismiss();
                    }
                })).show();
            }
        });

        // 上传图片附件
        sbEquipmentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multiple images can be picked. The whole selection becomes one batch of file
                // paths, which uploadAttachment then uploads in order.
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选 or 单选
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // 结果回调
                                List itemList = new ArrayList<>();
                                for (LocalMedia media : result) {
                                    // The picked image's file path (a content URI is resolved
                                    // to its file). uploadAttachment reads each entry as a file path.
                                    itemList.add(ImageFileUtils.getFilePathFromUri(media.getAvailablePath(), getMContext()));
                                }
                                // 上传附件
                                uploadAttachment(itemList);
                            }

                            @Override
                            public void onCancel() {
                                // 取消
                            }
                        });
            }
        });

        // 提交
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation and copying of field values happens inside createEquipment, not
                // here.
                createEquipment();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // 附件适配器初始化
        gridImageAdapter = new GridImageAdapter();
        rvEquipmentImages.setAdapter(gridImageAdapter);
        // Four columns of thumbnails. The adapter is created here, not in initView, so the upload
        // callbacks depend on initData having already run.
        rvEquipmentImages.setLayoutManager(new GridLayoutManager(getMContext(), 4));

        // 记录网格点击事件
        gridImageAdapter.setOnGridClickListener(new GridImageAdapter.OnGridClickListener() {
            @Override
            public void onAddPicClick() {
                // 展示添加图片dialog
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选 or 单选
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // 结果回调
                                List itemList = new ArrayList<>();
                                for (LocalMedia media : result) {
                                    itemList.add(ImageFileUtils.getFilePathFromUri(media.getAvailablePath(), getMContext()));
                                }
                                // 上传附件
                                uploadAttachment(itemList);
                            }

                            @Override
                            public void onCancel() {
                                // 取消
                            }
                        });
            }

            @Override
            public void onItemClick(View v, int position) {
                // 查看当前照片
                // 1.数据源为list串
                List<Object> urls = new ArrayList<>();
                for (AttachmentResultBean attachmentResultBean : gridImageAdapter.getImgUrls()) {
                    urls.add(attachmentResultBean.getFileUrl());
                }
                // 2.图片加载器
                SmartGlideImageLoader smartGlideImageLoader = new SmartGlideImageLoader();
                // 3.自定义数据源

                new XPopup.Builder(getContext()).asImageViewer((RoundedImageView) v, position, urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // As the viewer pages, this points its source view at the grid cell for
                        // the new position, so the close animation returns to the matching
                        // thumbnail.
                        popupView.updateSrcView(rvEquipmentImages.getChildAt(position).findViewById(R.id.riv_image));
                    }
                }, smartGlideImageLoader).show();
            }

            @Override
            public void onDeleteClick(View v, int position) {
                // 删除动态指定位置删除item
                removeAttachment(gridImageAdapter.getImgUrls().get(position).getAttachmentItemId());

                // The local list is changed right away, without waiting for the server. A failed
                // removal does not put the item back in the grid.
                gridImageAdapter.getImgUrls().remove(position);
                gridImageAdapter.notifyItemRemoved(position);
            }
        });
    }

    /**
     * 创建设备请求
     */
    private void createEquipment() {
        // Name and type are the only required inputs. Each failed check shows a toast and returns
        // before anything is copied or sent.
        if (StringUtils.isEmpty(etEquipmentName.getEditableText().toString())) {
            ToastUtils.show("请输入设备名称");
            return;
        }
        if (StringUtils.isEmpty(createEquipmentBeanAndApi.getEquipment_class_id())) {
            ToastUtils.show("请选择设备类型");
            return;
        }

        // The text fields are copied only at this point, so whatever the inputs hold when the user
        // taps is what gets sent. The equipment ID input goes into equipment_org_no.
        createEquipmentBeanAndApi.setEquipment_name(etEquipmentName.getEditableText().toString());
        createEquipmentBeanAndApi.setEquipment_org_no(etEquipmentId.getEditableText().toString());
        createEquipmentBeanAndApi.setBrand(etEquipmentBrand.getEditableText().toString());
        createEquipmentBeanAndApi.setEquipment_mode(etEquipmentModel.getEditableText().toString());
        createEquipmentBeanAndApi.setManufacturer(etEquipmentManufacturer.getEditableText().toString());
        EasyHttp.post(this)
                .api(createEquipmentBeanAndApi)
                .request(new HttpCallback<BaseResponse<Object>>(EquipmentInfoFragment.this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // 设备添加成功
                        BusUtils.post("equipment_add_refresh");

                        // Finishing the add activity closes this fragment's host screen. The
                        // existence check keeps the call from running when that activity is not on
                        // the stack.
                        if (ActivityUtils.isActivityExistsInStack(EquipmentAddActivity.class)) {
                            ActivityUtils.finishActivity(EquipmentAddActivity.class, true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 上传附件
     *
     * @param itemList 本地图片路径列表
     */
    private void uploadAttachment(List<Object> itemList) {
        // Shown on the calling (main) thread before the background work starts. Both the success
        // path and the error path dismiss it.
        LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getMContext()).asLoading("正在上传...").show();

        // 第一张图片新建附件，其余图片追加到该附件下
        Observable.create(new ObservableOnSubscribe<List<AttachmentResultBean>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<AttachmentResultBean>> emitter) throws Exception {
                List<AttachmentResultBean> attachmentResultBeanList = new ArrayList<>();

                for (Object obj : itemList) {
                    BaseResponse<AttachmentResultBean> baseResponse;
                    // The null check decides between creating a new attachment and appending to
                    // the existing one. Because the loop is sequential, only the first item of the
                    // first batch ever creates one.
                    if (attachment_id == null) {
                        // execute blocks until the response arrives. That is why the loop runs
                        // inside this Observable on the IO scheduler.
                        baseResponse = EasyHttp.post(EquipmentInfoFragment.this)
                                .api(new AttachmentUploadApi()
                                        .setBiz_type(1)     // 上传设备附件
                                        .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(obj)))))
                                .execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                                });

                        // Written on the IO thread. It is also copied into the request so the
                        // created equipment is linked to this attachment.
                        attachment_id = baseResponse.getData().getAttachmentId();
                        createEquipmentBeanAndApi.setEquipment_attachment_id(attachment_id);
                    } else {
                        baseResponse = EasyHttp.post(EquipmentInfoFragment.this)
                                .api(new AttachmentUploadApi()
                                        .setBiz_type(1)     // 上传设备附件
                                        .setAttachment_id(attachment_id)
                                        .setUpload_base64(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(String.valueOf(obj)))))
                                .execute(new ResponseClass<BaseResponse<AttachmentResultBean>>() {
                                });
                    }
                    // Each upload's returned item is collected here, including its file URL and
                    // item ID, which the grid later uses for viewing and deleting.
                    attachmentResultBeanList.add(baseResponse.getData());
                }
                // The whole batch is emitted once. If any file read or upload throws, the error
                // consumer runs instead, and the results of uploads that already finished in that
                // batch are not added to the grid.
                emitter.onNext(attachmentResultBeanList);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AttachmentResultBean>>() {
                    @Override
                    public void accept(List<AttachmentResultBean> data) throws Exception {
                        // Hands the completed batch to the adapter in a single call.
                        gridImageAdapter.setAddImgUrls(data);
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
                        // Only a generic toast is shown. The thrown error is not examined.
                        ToastUtils.show("上传失败");
                    }
                });
    }

    /**
     * Sends the shared attachment_id together with the ID of the item to remove. Both result
     * callbacks only defer to the base class, so the grid is not changed by the outcome.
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
