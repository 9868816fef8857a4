/*
 * Shows the server's equipment list in a swipeable list with an empty or content state. Tapping a
 * row opens the details screen with that row's id. The right-side swipe menu offers edit, which
 * opens the same details screen, and delete, which asks for confirmation, posts the delete and
 * reloads on success. The list is loaded in initData, on pull-to-refresh, after a successful
 * delete, and when a bus event tagged "equipment_add_refresh" arrives. The activity is registered
 * on the bus in onStart and unregistered in onDestroy.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.EquipmentDeleteApi;
import com.dl.equipment.http.api.GetEquipmentListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * StatusAction's showEmpty and showComplete act on the layout that getStatusLayout returns, so the
 * list area switches between an empty view and the loaded content.
 */
public class EquipmentListActivity extends BaseActivity implements StatusAction {

    private ImageView ivScan;
    private ClearEditText etInput;
    private Button btnSearch;
    private ImageView ivScreen;
    private SwipeRecyclerView rvEquipmentList;
    private ShapeButton btnPrintQrcode;
    private ShapeButton btnAddEquipment;
    private StatusLayout slEquipment;
    private SmartRefreshLayout srlEquipment;
    /**
     * Holds the rows currently shown. Every position given by a row or menu click is used as an
     * index into getEquipmentDetailsBeans(), so that list must match what is on screen.
     */
    private EquipmentListAdapter equipmentListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_list;
    }

    @Override
    protected void initView() {
        setTitle("设备清单");
        ivScan = (ImageView) findViewById(R.id.iv_scan);
        etInput = (ClearEditText) findViewById(R.id.et_input);
        btnSearch = (Button) findViewById(R.id.btn_search);
        ivScreen = (ImageView) findViewById(R.id.iv_screen);
        rvEquipmentList = (SwipeRecyclerView) findViewById(R.id.rv_equipment_list);
        btnPrintQrcode = (ShapeButton) findViewById(R.id.btn_print_qrcode);
        btnAddEquipment = (ShapeButton) findViewById(R.id.btn_add_equipment);
        slEquipment = (StatusLayout) findViewById(R.id.sl_equipment);
        srlEquipment = (SmartRefreshLayout) findViewById(R.id.srl_equipment);
        equipmentListAdapter = new EquipmentListAdapter();
        equipmentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivityContext(), EquipmentDetailsActivity.class);
                // The row's equipment id is passed under the "equipment_id" key. Row and
                // swipe-menu edit both use this same key.
                intent.putExtra("equipment_id", equipmentListAdapter.getEquipmentDetailsBeans().get(position).getEquipmentId());
                startActivity(intent);
            }
        });
        // MenuItem
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                // Converting 65 dp to pixels gives both menu buttons the same physical width on
                // any screen density.
                int width = ConvertUtils.dp2px(65);
                // 添加右侧的，如果不添加，则右侧不会出现菜单。
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivityContext());
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(12);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(width);
                deleteItem.setBackgroundColor(Color.parseColor("#FFD14444"));

                SwipeMenuItem updateItem = new SwipeMenuItem(getActivityContext());
                updateItem.setText("编辑");
                updateItem.setTextColor(Color.WHITE);
                updateItem.setTextSize(12);
                updateItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                updateItem.setWidth(width);
                updateItem.setBackgroundColor(Color.parseColor("#2C81E4"));

                // The order in which items are added sets their menu positions: edit is added
                // first and gets position 0, and delete gets position 1. The click listener below
                // depends on this order.
                swipeRightMenu.addMenuItem(updateItem);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };
        rvEquipmentList.setSwipeMenuCreator(swipeMenuCreator);
        rvEquipmentList.setOnItemMenuClickListener((menuBridge, position) -> {
            // Closing the menu first lets the row slide back before the next screen or the confirm
            // dialog appears.
            menuBridge.closeMenu();
            // 任务左，还是右，menuPosition，0代表第一个。
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            // menuBridge.getPosition() is the index of the tapped menu item, while the lambda's
            // position is the row. Index 0 (edit) opens the same details screen as a plain row
            // tap.
            if (menuBridge.getPosition() == 0) {
                Intent intent = new Intent(getActivityContext(), EquipmentDetailsActivity.class);
                intent.putExtra("equipment_id", equipmentListAdapter.getEquipmentDetailsBeans().get(position).getEquipmentId());
                startActivity(intent);
            } else {
                // Any other index, which here is only delete at 1, goes through the confirm dialog
                // and does not delete at once.
                equipmentDelete(equipmentListAdapter.getEquipmentDetailsBeans().get(position).getEquipmentId());
            }
        });
        rvEquipmentList.setAdapter(equipmentListAdapter);
        rvEquipmentList.setLayoutManager(new LinearLayoutManager(EquipmentListActivity.this));
        btnAddEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(EquipmentAddActivity.class);
            }
        });
        btnPrintQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ExportEquipmentTagActivity.class);
            }
        });
        // A pull reloads the whole list. The spinner keeps showing until getEquipmentList's
        // callback calls finishRefresh.
        srlEquipment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEquipmentList();
            }
        });
    }

    @Override
    protected void initData() {
        getEquipmentList();
    }

    /**
     * Requests the full list with a GET that has no filters. A successful response with data
     * replaces the adapter's rows and shows the content. A failed flag, a null list, an empty list
     * or a request failure shows the empty state. finishRefresh runs on every path, so the spinner
     * stops whether the load started from a pull or not.
     */
    private void getEquipmentList() {
        EasyHttp.get(this)
                .api(new GetEquipmentListApi())
                .request(new HttpCallback<BaseListResponse<EquipmentDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentDetailsBean> result) {
                        // Example: success true with a list of size 0 takes the empty branch. The
                        // adapter is not given the empty list in that branch.
                        if (!result.getSuccess() || result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            equipmentListAdapter.setEquipmentDetailsBeans(result.getData());
                        }
                        srlEquipment.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The base callback handling runs first, then the screen switches to its
                        // empty state.
                        super.onFail(e);
                        showEmpty();
                        srlEquipment.finishRefresh();
                    }
                });
    }

    /**
     * Nothing is sent until the user confirms in the dialog. Confirming posts the id, and only a
     * response whose success flag is true triggers a reload. A false flag or a failed request
     * leaves the list as it was.
     */
    private void equipmentDelete(String equipment_id) {
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext())
                        .setMessage("确定要删除该设备吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(EquipmentListActivity.this)
                                        .api(new EquipmentDeleteApi().setEquipment_id(equipment_id))
                                        .request(new HttpCallback<BaseResponse<Object>>(EquipmentListActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                super.onSucceed(result);
                                                // When the flag is false the deleted row stays on
                                                // screen, because no reload happens.
                                                if (result.getSuccess()) {
                                                    getEquipmentList();
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                super.onFail(e);
                                            }
                                        });
                            }
                        }))
                .show();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slEquipment;
    }

    /**
     * Bus subscriber for the "equipment_add_refresh" tag. MAIN thread mode delivers the event on
     * the UI thread, so the reload and its view updates start there. Events are received only
     * while the activity is registered.
     */
    @BusUtils.Bus(tag = "equipment_add_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getEquipment() {
        getEquipmentList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens in onStart, which runs each time the screen becomes visible. The
        // matching unregister is in onDestroy.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
