/*
 * Shows the list of spare-part material categories in a swipeable list and lets the user create,
 * rename, delete or pick one. The caller passes the currently selected category id as an intent
 * extra, and the adapter highlights that row. Every change goes to the server first. The create,
 * edit and delete requests never touch the adapter directly; each success calls
 * getMaterialClassifyList, which refills the adapter, switches the status layout and caches the
 * list as JSON in shared preferences. Tapping a row posts the chosen bean on BusUtils under
 * "material_classify_select" and closes the screen.
 */
package com.dl.equipment.activity.sparepart;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.MaterialClassifyListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.MaterialClassifyListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.MaterialCategoryCreateApi;
import com.dl.equipment.http.api.MaterialCategoryDeleteApi;
import com.dl.equipment.http.api.MaterialCategoryEditApi;
import com.dl.equipment.http.api.MaterialTypeListApi;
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

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Implements StatusAction by returning slCategory from getStatusLayout, so the showEmpty and
 * showComplete calls below switch that layout between the list and the empty view.
 */
public class MaterialClassifyActivity extends BaseActivity implements StatusAction {
    private SmartRefreshLayout srfCategory;
    private StatusLayout slCategory;
    private SwipeRecyclerView rvMaterialClassify;
    private MaterialClassifyListAdapter materialClassifyListAdapter;

    /**
     * The id of the category to mark as selected when the screen opens; it is null when the caller
     * did not put the "materialClassifyId" extra.
     */
    private String materialClassifyId;

    @Override
    protected void init() {
        super.init();
        // getStringExtra returns null for a missing extra, and that null is passed unchanged to
        // the adapter's setSelectCategory.
        materialClassifyId = getIntent().getStringExtra("materialClassifyId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_classify;
    }

    @Override
    protected void initView() {
        setTitle("备件分类");
        srfCategory = findViewById(R.id.srf_category);
        slCategory = findViewById(R.id.sl_category);
        rvMaterialClassify = findViewById(R.id.rv_material_classify);
        // The right title-bar icon is the only way to create a category; onRightClick below opens
        // the create dialog.
        getTitleBar().setRightIcon(R.mipmap.ic_add_white);
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The create dialog starts with no text, and its confirm handler sends a request
                // only for a non-empty name.
                new XPopup.Builder(getActivityContext())
                        .asCustom(new InputDialog(getActivityContext())
                                .setTitle("新建备件分类")
                                .setHint("请输入备件分类名称")
                                .setListener(new InputDialog.OnListener() {
                                    @Override
                                    public void onConfirm(InputDialog dialog, String content) {
                                        // StringUtils.isEmpty is true only for null or zero
                                        // length, so a name of two spaces passes this check and is
                                        // sent to the server.
                                        if (StringUtils.isEmpty(content)) {
                                            ToastUtils.show("备件分类名称不能为空");
                                            return;
                                        }
                                        createMaterialClassify(content);
                                    }
                                })).show();
            }
        });
        // Pull-to-refresh reloads the whole list; the spinner is stopped in that request's onEnd,
        // not here.
        srfCategory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMaterialClassifyList();
            }
        });
    }

    @Override
    protected void initData() {
        materialClassifyListAdapter = new MaterialClassifyListAdapter();

        // Every row gets the same two right-side swipe buttons, each as tall as the row and 60dp
        // wide.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivityContext());
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(12);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // dp2px scales 60dp to the screen density, so on a density-3 screen each button is
                // 180 pixels wide.
                deleteItem.setWidth(ConvertUtils.dp2px(60f));
                deleteItem.setBackgroundColor(Color.parseColor("#FFD14444"));
                SwipeMenuItem editItem = new SwipeMenuItem(getActivityContext());
                editItem.setText("编辑");
                editItem.setTextColor(Color.WHITE);
                editItem.setTextSize(12);
                editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                editItem.setWidth(ConvertUtils.dp2px(60f));
                editItem.setBackgroundColor(Color.parseColor("#FF007DFE"));
                // The order the items are added sets their menu positions: edit is added first and
                // becomes position 0, which the click handler below depends on.
                rightMenu.addMenuItem(editItem);
                rightMenu.addMenuItem(deleteItem);

            }
        };
        rvMaterialClassify.setSwipeMenuCreator(swipeMenuCreator);
        rvMaterialClassify.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The swipe menu is closed before either dialog opens, so the row slides back
                // whatever the user chooses next.
                menuBridge.closeMenu();
                // Menu position 0 is the edit item, the other one deletes
                if (menuBridge.getPosition() == 0) {
                    // The current name is shown only as the hint, not as editable text, so the
                    // user must type the full new name; an empty entry is rejected with the same
                    // toast used for create.
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new InputDialog(getActivityContext())
                                    .setTitle("编辑备件分类")
                                    .setHint(materialClassifyListAdapter.getMaterialClassifyListBeans().get(adapterPosition).getMaterialCategoryName())
                                    .setListener(new InputDialog.OnListener() {
                                        @Override
                                        public void onConfirm(InputDialog dialog, String content) {
                                            if (StringUtils.isEmpty(content)) {
                                                ToastUtils.show("备件分类名称不能为空");

                                                return;
                                            }
                                            // The id is read from the adapter's list when the
                                            // dialog is confirmed, using the position captured
                                            // when the menu item was tapped.
                                            editMaterialCategory(materialClassifyListAdapter.getMaterialClassifyListBeans().get(adapterPosition).getMaterialCategoryId(), content);

                                        }
                                    })).show();
                } else {
                    // Delete does not send a request straight away; deleteMaterialCategory first
                    // asks for confirmation.
                    deleteMaterialCategory(materialClassifyListAdapter.getMaterialClassifyListBeans().get(adapterPosition).getMaterialCategoryId());
                }
            }
        });
        rvMaterialClassify.setAdapter(materialClassifyListAdapter);
        rvMaterialClassify.setLayoutManager(new LinearLayoutManager(this));
        // Marks the category passed in by the caller as selected before the first load fills the
        // list.
        materialClassifyListAdapter.setSelectCategory(materialClassifyId);
        materialClassifyListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The tapped row is marked as selected, and its full bean is then posted on
                // BusUtils, so subscribers to "material_classify_select" receive the whole
                // category, not just its id.
                materialClassifyListAdapter.setSelectCategory(
                        materialClassifyListAdapter.getMaterialClassifyListBeans().get(position).getMaterialCategoryId());
                BusUtils.post("material_classify_select",
                        materialClassifyListAdapter.getMaterialClassifyListBeans().get(position));
                finish();
            }
        });
        // The first load; later loads come from pull-to-refresh and from successful create, edit
        // or delete calls.
        getMaterialClassifyList();
    }

    /**
     * Fetches all categories with a GET request. On success it either clears everything or shows
     * the returned list, and in both cases it rewrites the "materialClassify" preference.
     */
    private void getMaterialClassifyList() {
        EasyHttp.get(this)
                .api(new MaterialTypeListApi())
                .request(new HttpCallback<BaseListResponse<MaterialClassifyListBean>>(MaterialClassifyActivity.this) {
                    @Override
                    public void onSucceed(BaseListResponse<MaterialClassifyListBean> result) {
                        // A null or empty list switches to the empty state and clears the
                        // adapter and the cached JSON.
                        if (result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                            materialClassifyListAdapter.setMaterialClassifyListBeans(new ArrayList<>());
                            SPStaticUtils.put("materialClassify", GsonUtils.toJson(new ArrayList<>()));
                        } else {
                            showComplete();
                            materialClassifyListAdapter.setMaterialClassifyListBeans(result.getData());
                            // The last non-empty list is stored as JSON under "materialClassify",
                            // so it outlives this screen. Failed responses never overwrite it.
                            SPStaticUtils.put("materialClassify", GsonUtils.toJson(result.getData()));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed request shows the empty view but leaves the adapter's rows and
                        // the cached JSON as they were.
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after both success and failure, so the pull-to-refresh
                        // spinner is always stopped, whichever way the request ends.
                        srfCategory.finishRefresh();
                    }
                });
    }

    /**
     * Posts the new name to the server. No row is added locally; the new category appears only
     * after the reload that follows a successful response.
     */
    private void createMaterialClassify(String materialCategoryName) {
        EasyHttp.post(this)
                .api(new MaterialCategoryCreateApi().setMaterial_category_name(materialCategoryName))
                .request(new HttpCallback<BaseResponse<Object>>(MaterialClassifyActivity.this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        getMaterialClassifyList();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure handling is left to the base HttpCallback, and the list is not
                        // reloaded.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Opens a confirmation dialog; the delete request is sent only if the user confirms, and it
     * uses the cateId captured when the swipe button was tapped.
     */
    private void deleteMaterialCategory(String cateId) {
        new XPopup.Builder(getActivityContext()).asCustom(new ConfirmDialog(getActivityContext())
                .setTitle("提示")
                .setMessage("确定要删除吗？")
                .setListener(new ConfirmDialog.OnListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // The request is bound to the activity rather than to the dialog, because
                        // the callback needs the activity to reload the list.
                        EasyHttp.post(MaterialClassifyActivity.this)
                                .api(new MaterialCategoryDeleteApi().setMaterial_category_id(cateId))
                                .request(new HttpCallback<BaseResponse<Object>>(MaterialClassifyActivity.this) {
                                    @Override
                                    public void onSucceed(BaseResponse<Object> result) {
                                        super.onSucceed(result);
                                        // The deleted row disappears only once the reload returns.
                                        // If that reload comes back empty, the adapter is cleared
                                        // and the empty state is shown.
                                        getMaterialClassifyList();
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
     * Sends the category id together with the new name, then reloads the list on success so the
     * renamed row shows the server's version.
     */
    private void editMaterialCategory(String cateId, String cateName) {
        EasyHttp.post(this)
                .api(new MaterialCategoryEditApi()
                        .setMaterial_category_id(cateId)
                        .setMaterial_category_name(cateName))
                .request(new HttpCallback<BaseResponse<Object>>(MaterialClassifyActivity.this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        getMaterialClassifyList();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // As with create and delete, a failed edit leaves the list unchanged and
                        // is not retried.
                        super.onFail(e);
                    }
                });

    }

    /**
     * Supplies slCategory to StatusAction; it must already be set by initView before any request
     * finishes and calls showEmpty or showComplete.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slCategory;
    }

}
