/*
 * Lists spare-part units from the server and lets the user add, rename, delete or pick one. init
 * reads the current unit name from the Intent. initData builds the swipe menu, the adapter and its
 * listeners, passes that name to the adapter and loads the list. The title bar's right icon opens
 * a create dialog, each row swipes open Edit and Delete items, and pull-to-refresh reloads. Each
 * successful create, edit or delete calls getMaterialUnit, so the list is reloaded from the server
 * rather than patched locally. Tapping a row posts its MaterialUnitBean as "material_unit_select"
 * and closes.
 */
package com.dl.equipment.activity.sparepart;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.MaterialUnitListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.MaterialUnitBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetUnitListApi;
import com.dl.equipment.http.api.UnitCreateApi;
import com.dl.equipment.http.api.UnitDeleteApi;
import com.dl.equipment.http.api.UnitEditApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

/**
 *
 * 备件单位页面
 */
public class MaterialUnitActivity extends BaseActivity implements StatusAction {


    private StatusLayout slMaterialUnit;
    private SwipeRecyclerView rvMaterialUnit;
    private MaterialUnitListAdapter materialUnitListAdapter;
    private SmartRefreshLayout srlUnit;
    private StatusLayout slUnit;
    /**
     * Replaced in init by the Intent extra, which is null when the extra is missing; initData
     * checks for that.
     */
    private String unit ="";

    @Override
    protected void init() {
        super.init();
        unit = getIntent().getStringExtra("unit");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_unit;
    }

    @Override
    protected void initView() {
        setTitle("备件单位");
        slMaterialUnit = (StatusLayout) findViewById(R.id.sl__material_unit);
        rvMaterialUnit = (SwipeRecyclerView) findViewById(R.id.rv_material_unit);
        srlUnit = (SmartRefreshLayout) findViewById(R.id.srl_unit);
        slUnit = (StatusLayout) findViewById(R.id.sl_unit);

        // The right icon is the entry point for creating a unit; onRightClick below opens the
        // dialog.
        getTitleBar().setRightIcon(R.mipmap.ic_add_white);
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left click closes the page without posting anything.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(new InputDialog(getActivityContext())
                                .setTitle("新建备件单位")
                                .setHint("请输入备件单位名称")
                                .setListener(new InputDialog.OnListener() {
                                    @Override
                                    public void onConfirm(InputDialog dialog, String content) {
                                        // StringUtils.isEmpty only catches null or zero length, so
                                        // a name made of spaces passes and is sent.
                                        if (StringUtils.isEmpty(content)) {
                                            ToastUtils.show("备件单位名称不能为空");
                                            return;
                                        }
                                        createUnit(content);
                                    }
                                }))
                        .show();
            }
        });

        // Pull-to-refresh reuses getMaterialUnit, whose onEnd stops the spinner.
        srlUnit.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMaterialUnit();
            }
        });

    }

    @Override
    protected void initData() {
        materialUnitListAdapter = new MaterialUnitListAdapter();
        // The creator runs for each row view type and gives every row the same two right-side
        // items.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivityContext());
                deleteItem.setText("删除");// 文字。
                deleteItem.setTextColor(Color.WHITE);// 文字颜色。
                deleteItem.setTextSize(12);// 文字大小。
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 高。
                // 60dp is converted to pixels for the current screen density.
                deleteItem.setWidth(ConvertUtils.dp2px(60));// 宽。dp
                deleteItem.setBackgroundColor(Color.parseColor("#FFD14444"));

                SwipeMenuItem editItem = new SwipeMenuItem(getActivityContext());
                editItem.setText("编辑");
                editItem.setTextColor(Color.WHITE);
                editItem.setTextSize(12);
                editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                editItem.setWidth(ConvertUtils.dp2px(60));
                editItem.setBackgroundColor(Color.parseColor("#FF007DFE"));
                // The order of adding fixes the menu positions: edit is 0 and delete is 1, which
                // the click handler below relies on.
                rightMenu.addMenuItem(editItem);
                rightMenu.addMenuItem(deleteItem);

            }
        };
        rvMaterialUnit.setSwipeMenuCreator(mSwipeMenuCreator);
        rvMaterialUnit.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before the dialog or the delete prompt appears.
                menuBridge.closeMenu();
                // 获取点击菜单的index(0=first,1=second)，菜单索引与创建菜单时的添加顺序有关
                if (menuBridge.getPosition() == 0) {
                    // For position 0, Edit, the current name is shown only as the hint, so the
                    // field starts empty and the name must be typed again.
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("编辑备件单位")
                                    .setHint(materialUnitListAdapter.getMaterialUnitBeans().get(adapterPosition).getUnitName())
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            if (StringUtils.isEmpty(content)) {
                                                ToastUtils.show("备件单位名称不能为空");
                                                return;
                                            }
                                            // The unit id is read from the adapter's list, by the
                                            // row position, when the user confirms.
                                            editUnit(materialUnitListAdapter.getMaterialUnitBeans().get(adapterPosition).getUnitId(), content);
                                        }
                                    }))
                            .show();
                } else {
                    // Any other position is Delete, and deleteUnit asks for confirmation before
                    // sending.
                    deleteUnit(materialUnitListAdapter.getMaterialUnitBeans().get(adapterPosition).getUnitId());
                }

            }
        });
        rvMaterialUnit.setAdapter(materialUnitListAdapter);
        rvMaterialUnit.setLayoutManager(new LinearLayoutManager(this));
        // Passed only when the Intent carried a unit, which keeps a null from reaching the
        // adapter.
        if (unit!=null) {
            materialUnitListAdapter.setUnit(unit);
        }
        materialUnitListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int postition) {
                // The adapter's unit is updated to the picked name before the bean is posted and
                // the page closes.
                materialUnitListAdapter.setUnit(materialUnitListAdapter.getMaterialUnitBeans().get(postition).getUnitName());
                BusUtils.post("material_unit_select",materialUnitListAdapter.getMaterialUnitBeans().get(postition));
                finish();
            }
        });
        // The first load runs after the adapter and listeners are in place, so the response has an
        // adapter to fill.
        getMaterialUnit();
    }

    /**
     * 获取备件单位列表
     */
    private void getMaterialUnit() {
        EasyHttp.get(this)
                .api(new GetUnitListApi()
                )
                .request(new HttpCallback<BaseListResponse<MaterialUnitBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<MaterialUnitBean> result) {
                        // A response flagged as unsuccessful is treated like an empty list.
                        if (!result.getSuccess() || result.getData() == null || result.getData().size() == 0) {
                            // On this path the adapter keeps whatever list it already had, for
                            // example after the last unit is deleted and the reload comes back
                            // empty.
                            showEmpty();
                            return;
                        }
                        showComplete();
                        // Replaces the adapter's rows with the server's list, which the row
                        // position lookups above index into.
                        materialUnitListAdapter.setMaterialUnitBeans(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Runs when the request ends, whether it succeeded or failed, so the
                        // pull-to-refresh indicator stops either way.
                        srlUnit.finishRefresh();
                    }
                });
    }

    /**
     *  新建备件单位
     * @param content
     */
    private void createUnit(String content) {
        EasyHttp.post(this)
                .api(new UnitCreateApi().setUnit_name(content))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Reloads so that the new unit appears as the server stores it.
                        getMaterialUnit();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure handling is left to the base callback, and the list is not
                        // reloaded.
                        super.onFail(e);
                    }
                });

    }

    /**
     * 删除
     * @param unitId
     */
    private void deleteUnit(String unitId) {
        // The delete request is sent only from the dialog's confirm callback; dismissing the
        // dialog sends nothing.
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext())
                        .setTitle("提示")
                        .setMessage("确定要删除吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // MaterialUnitActivity.this is needed because, inside the
                                // listener, plain this is the anonymous listener.
                                EasyHttp.post(MaterialUnitActivity.this)
                                        .api(new UnitDeleteApi().setUnit_id(unitId))
                                        .request(new HttpCallback<BaseResponse<Object>>(MaterialUnitActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                super.onSucceed(result);
                                                // After a delete, the reload drops the removed row
                                                // unless the result is empty.
                                                getMaterialUnit();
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

    /**
     *  编辑备件单位
     * @param unitId
     * @param name
     */
    private void editUnit(String unitId, String name) {
        // Sends the id with the new name; on success the list is reloaded, so the row shows the
        // new name.
        EasyHttp.post(this)
                .api(new UnitEditApi().setUnit_id(unitId).setUnit_name(name))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        getMaterialUnit();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returns slMaterialUnit, the container that showEmpty and showComplete act on in
        // getMaterialUnit.
        return slMaterialUnit;
    }
}
