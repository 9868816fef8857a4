/*
 * Lists equipment types fetched from the server and lets the user create, rename and delete them
 * through popup dialogs. initData connects row taps and the swipe menu to input or confirm
 * dialogs, then loads the list. Every confirmed change goes through equipmentTypeAdd,
 * equipmentTypeEdit or equipmentTypeDelete, which post to the server and, on success, reload the
 * whole list with getEquipmentType instead of patching the adapter locally. getEquipmentType also
 * drives the StatusLayout (loading, complete, empty) and stops the pull-to-refresh spinner. The
 * add and edit dialogs close only in onSucceed, so they stay open while a request is running or
 * after it fails.
 */
package com.dl.equipment.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentTypeAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.EquipmentTypeBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.EquipmentTypeAddApi;
import com.dl.equipment.http.api.EquipmentTypeDeleteApi;
import com.dl.equipment.http.api.EquipmentTypeEditApi;
import com.dl.equipment.http.api.GetEquipmentTypeListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 设备类型
 */
public class EquipmentTypeActivity extends BaseActivity implements StatusAction {

    private ClearEditText etInput;
    private Button btnSearch;
    private SwipeRecyclerView rvEquipmentType;
    private Button btnAddType;
    private StatusLayout slEquipmentType;
    /**
     * Holds the list currently shown. Row taps and swipe-menu clicks pass positions that index
     * into its getTypeBeans().
     */
    private EquipmentTypeAdapter typeAdapter;
    private SmartRefreshLayout srlEquipmentType;

    @Override
    protected void initView() {
        setTitle("设备类型");
        etInput = findViewById(R.id.et_input);
        btnSearch = findViewById(R.id.btn_search);
        rvEquipmentType = findViewById(R.id.rv_equipment_type);
        btnAddType = findViewById(R.id.btn_add_type);
        slEquipmentType = findViewById(R.id.sl_equipment_type);
        srlEquipmentType = findViewById(R.id.srl_equipment_type);
    }

    @Override
    protected void initData() {
        typeAdapter = new EquipmentTypeAdapter();
        // Tapping a row opens the rename dialog, prefilled with that row's name. The class id is
        // read from the adapter's list when confirm is pressed, not when the dialog opens.
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                //点击修改
                new XPopup.Builder(getActivityContext())
                        .asCustom(new InputDialog(getActivityContext())
                                .setHint("输入设备类型名称")
                                .setInput(typeAdapter.getTypeBeans().get(position).getName())    //设置初始文本
                                .setTitle("修改设备类型")
                                .setListener(new InputDialog.OnListener() {
                                    @Override
                                    public void onConfirm(InputDialog dialog, String content) {
                                        equipmentTypeEdit(content, typeAdapter.getTypeBeans().get(position).getEquipmentClassId(), dialog);
                                    }
                                })).show();
            }
        });
        // Called for each row. The edit item is added to the right menu before the delete item, so
        // edit has menu position 0 and delete has 1. The click handler below depends on that
        // order.
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivityContext());
                deleteItem.setText("删除");  // 文字。
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(12);  // 字号。
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);    // 高度；这里让与Item高度一致。
                // 65 is in dp and is converted to pixels for the screen's density.
                deleteItem.setWidth(ConvertUtils.dp2px(65));
                deleteItem.setBackgroundColor(Color.parseColor("#FFD14444"));  // 背景颜色。
                //编辑
                SwipeMenuItem editItem = new SwipeMenuItem(getActivityContext());
                editItem.setText("编辑");  // 文字。
                editItem.setTextColor(Color.WHITE);
                editItem.setTextSize(12);  // 字号。
                editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);    // 高度；这里让与Item高度一致。
                editItem.setWidth(ConvertUtils.dp2px(65));
                editItem.setBackgroundColor(Color.parseColor("#2C81E4"));  // 背景颜色。
                rightMenu.addMenuItem(editItem);
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加菜单。

            }
        };
        // The menu creator and the menu click listener are registered on the SwipeRecyclerView
        // before the adapter is attached below.
        rvEquipmentType.setSwipeMenuCreator(menuCreator);
        rvEquipmentType.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {


                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                menuBridge.getDirection(); // 左侧还是右侧菜单。

                //编辑操作
                if (menuBridge.getPosition() == 0) {

                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setHint("输入设备类型名称")
                                    .setInput(typeAdapter.getTypeBeans().get(adapterPosition).getName())    //设置初始文本
                                    .setTitle("修改设备类型")
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            equipmentTypeEdit(content, typeAdapter.getTypeBeans().get(adapterPosition).getEquipmentClassId(), dialog);
                                        }
                                    })).show();


                } else {
                    // Only the class id is passed. The confirmation dialog and the request happen
                    // inside equipmentTypeDelete.
                    equipmentTypeDelete(typeAdapter.getTypeBeans().get(adapterPosition).getEquipmentClassId());
                }


            }
        });
        rvEquipmentType.setAdapter(typeAdapter);
        rvEquipmentType.setLayoutManager(new LinearLayoutManager(this));
        // First load when the screen opens. The same method runs again on pull-to-refresh and
        // after each successful add, edit or delete.
        getEquipmentType();
        btnAddType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an empty input dialog. The dialog itself is passed on so it can be
                // dismissed only after the server accepts the new type.
                new XPopup.Builder(getActivityContext())
                        .asCustom(new InputDialog(getActivityContext())
                                .setTitle("创建设备类型")
                                .setHint("请输入设备类型")
                                .setListener(new InputDialog.OnListener() {
                                    @Override
                                    public void onConfirm(InputDialog dialog, String content) {
                                        equipmentTypeAdd(content, dialog);
                                    }
                                })).show();
            }
        });
        srlEquipmentType.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEquipmentType();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_type;
    }

    /**
     * showLoading comes first. Data is handed to the adapter only when the result is successful
     * and the list is non-null and non-empty, for example 3 types leads to showComplete and
     * setTypeBeans. An unsuccessful result, a null list, an empty list or a failed request leads
     * to showEmpty, and setTypeBeans is not called in those cases.
     */
    private void getEquipmentType() {
        showLoading();
        EasyHttp.get(this)
                .api(new GetEquipmentTypeListApi())
                .request(new HttpCallback<BaseListResponse<EquipmentTypeBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentTypeBean> result) {
                        if (result.getSuccess() && result.getData()!=null && result.getData().size() != 0) {
                            showComplete();
                            typeAdapter.setTypeBeans(result.getData());
                        } else {
                            showEmpty();
                        }
                        // Called in both branches here and in onFail, so the spinner stops
                        // whatever the outcome. Calling it when no pull was in progress has no
                        // visible effect.
                        srlEquipmentType.finishRefresh();
                    }


                    @Override
                    public void onFail(Exception e) {
                        showEmpty();
                        srlEquipmentType.finishRefresh();
                    }
                });
    }

    //创建设备类型
    private void equipmentTypeAdd(String name, BasePopupView dialog) {
        // An empty name shows a toast and sends nothing. The dialog stays open for another try.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请输入设备类型名称");
            return;
        }
        EasyHttp.post(this)
                .api(new EquipmentTypeAddApi().setName(name))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Reloads from the server rather than adding the item locally, so the list
                        // shows what the server actually stored.
                        getEquipmentType();
                        // Dismissed only on success. In onFail the dialog remains open with the
                        // typed text.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }


    //编辑设备类型
    private void equipmentTypeEdit(String name, String equipment_class_id, BasePopupView dialog) {
        // Same validation as creating a type: an empty name is rejected before any request and the
        // dialog is kept.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请输入设备类型名称");
            return;
        }
        EasyHttp.post(this)
                .api(new EquipmentTypeEditApi().setName(name).setEquipment_class_id(equipment_class_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        getEquipmentType();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    //删除设备类型
    private void equipmentTypeDelete(String equipment_class_id) {

        // Nothing is sent until the user confirms. Cancelling the dialog leaves the type
        // untouched.
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext())
                        .setMessage("确定要删除该设备类型吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(EquipmentTypeActivity.this)
                                        .api(new EquipmentTypeDeleteApi().setEquipment_class_id(equipment_class_id))
                                        .request(new HttpCallback<BaseResponse<Object>>(EquipmentTypeActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                super.onSucceed(result);
                                                // On success the list is reloaded. With the last
                                                // type deleted, the server list comes back empty and
                                                // showEmpty is used.
                                                getEquipmentType();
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
     * StatusAction uses this layout for showLoading, showComplete and showEmpty. It is non-null
     * only after initView has run.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slEquipmentType;
    }
}
