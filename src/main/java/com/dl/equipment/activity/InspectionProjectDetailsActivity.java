/*
 * Edits one inspection scheme whose id arrives in the launching intent. It first loads the
 * scheme's name and three business flags into the form, and only then loads the scheme's items
 * into a checkable list. Saving checks the form, posts the edit, and then broadcasts
 * "inspection_scheme_refresh" on the bus. New items are picked on a separate screen, which posts
 * the chosen ids on the "inspection_scheme_item_add" bus tag; getItem receives them and sends them
 * to the server. Removal sends the ticked ids after a confirm dialog, and both adding and removing
 * reload the list when the server reports success.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.InspectionProjectItemListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.InspectionSchemeDetailsBean;
import com.dl.equipment.bean.InspectionSchemeItemBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetInspectionProjectApi;
import com.dl.equipment.http.api.GetInspectionSchemeItemListApi;
import com.dl.equipment.http.api.InspectionSchemeEditApi;
import com.dl.equipment.http.api.InspectionSchemeItemRemoveApi;
import com.dl.equipment.http.api.InspectionSchemeItemSetApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * getStatusLayout hands StatusAction the item list's StatusLayout, so showEmpty and showComplete
 * in this class change only the item list area, not the form above it.
 */
public class InspectionProjectDetailsActivity extends BaseActivity implements StatusAction {


    private AppCompatCheckBox cbSpotCheck;
    private AppCompatCheckBox cbInspection;
    private AppCompatCheckBox cbMaintain;
    private ClearEditText etSchemeTitle;
    private Button btnSchemeSave;
    private LinearLayout llInspectionSchemeItem;
    private Button btnItemRemove;
    private Button btnItemAdd;
    private RecyclerView rvProjectItem;
    private StatusLayout slProjectItem;
    private SmartRefreshLayout srlProjectItem;
    /**
     * Read once in init and never reassigned, so every request in this class uses the same key.
     * Add and remove refuse to run when it is null or empty; loading and saving send it as it is.
     */
    private String scheme_id;
    private InspectionProjectItemListAdapter adapter;


    @Override
    protected void init() {
        // Null when the launching intent has no "scheme_id" extra.
        scheme_id = getIntent().getStringExtra("scheme_id");
    }

    @Override
    protected void initView() {
        setTitle("编辑方案");
        cbSpotCheck = (AppCompatCheckBox) findViewById(R.id.cb_spot_check);
        cbInspection = (AppCompatCheckBox) findViewById(R.id.cb_inspection);
        cbMaintain = (AppCompatCheckBox) findViewById(R.id.cb_maintain);
        etSchemeTitle = (ClearEditText) findViewById(R.id.et_scheme_title);
        btnSchemeSave = (Button) findViewById(R.id.btn_scheme_save);
        llInspectionSchemeItem = (LinearLayout) findViewById(R.id.ll_inspection_scheme_item);
        btnItemRemove = (Button) findViewById(R.id.btn_item_remove);
        btnItemAdd = (Button) findViewById(R.id.btn_item_add);
        rvProjectItem = (RecyclerView) findViewById(R.id.rv_project_item);
        srlProjectItem = (SmartRefreshLayout) findViewById(R.id.srl_project_item);
        slProjectItem = (StatusLayout) findViewById(R.id.sl_project_item);
        // The add screen gets the same scheme_id so it can list items relative to this scheme. Its
        // choice comes back through the bus to getItem, not as an activity result.
        btnItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), InspectionProjectItemAddListActivity.class);
                intent.putExtra("scheme_id", scheme_id);
                startActivity(intent);
            }
        });

        btnSchemeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inspectionSchemeEdit();
            }
        });


        btnItemRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards clicks that arrive before initData has created the adapter.
                if (adapter == null) return;
                if (adapter.getCheckItemIds().size() == 0) {
                    ToastUtils.show("未选择任何检查项目");
                    return;
                }
                new XPopup.Builder(getActivityContext())
                        .asCustom(
                                new ConfirmDialog(getActivityContext()).setMessage("确定要移除选中的检查项目吗？").setListener(new ConfirmDialog.OnListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        // Passes the adapter's ticked ids as they are when confirm
                                        // is pressed; the list reloads only if the server reports
                                        // success.
                                        removeSchemeItem(adapter.getCheckItemIds());
                                    }
                                })).show();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new InspectionProjectItemListAdapter();
        rvProjectItem.setAdapter(adapter);
        rvProjectItem.setLayoutManager(new LinearLayoutManager(this));

        // A tap only hands the row position to the adapter's setCheck; the remove button later
        // reads the result through getCheckItemIds.
        adapter.setOnItemClickListener((v, position) -> adapter.setCheck(position));
        // Starts the chained load: scheme details first, then its item list from inside that
        // callback.
        getInspectionScheme();
    }

    /*保存方案*/
    private void inspectionSchemeEdit() {
        // At least one business flag must be ticked, or nothing is sent.
        if (!cbInspection.isChecked() && !cbSpotCheck.isChecked() && !cbMaintain.isChecked()) {
            ToastUtils.show("请选择方案适用的业务");
            return;
        }
        // StringUtils.isEmpty only rejects an empty string, so a title made only of spaces passes
        // and is sent.
        if (StringUtils.isEmpty(etSchemeTitle.getEditableText().toString())) {
            ToastUtils.show("请输入方案的名称");
            return;
        }

        // Each checkbox becomes 1 or 0. For example, only spot check ticked sends
        // is_daily_check=1, is_patrol_check=0 and is_maintenance_check=0.
        EasyHttp.post(this)
                .api(new InspectionSchemeEditApi()
                        .setScheme_name(etSchemeTitle.getEditableText().toString())
                        .setIs_daily_check(cbSpotCheck.isChecked() ? 1 : 0)
                        .setIs_patrol_check(cbInspection.isChecked() ? 1 : 0)
                        .setIs_maintenance_check(cbMaintain.isChecked() ? 1 : 0)
                        .setScheme_id(scheme_id)
                )
                .request(new HttpCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<String> result) {
                        super.onSucceed(result);
                        // Posted for any reply that reaches onSucceed, without checking
                        // getSuccess, and it carries no payload.
                        BusUtils.post("inspection_scheme_refresh");
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });


        // Runs straight after the request is issued, not in the callback, so focus leaves the
        // title whatever the server replies; it is skipped when validation returned early.
        etSchemeTitle.clearFocus();
    }


    /*接收选中的检查项目*/
    @BusUtils.Bus(tag = "inspection_scheme_item_add", threadMode = BusUtils.ThreadMode.MAIN)
    public void getItem(List<String> itemIds) {
        // ThreadMode.MAIN delivers this on the main thread, so the request and later view updates
        // start from there. A null or empty list sends nothing.
        if (itemIds == null || itemIds.size() == 0) return;
        setSchemeItem(itemIds);
    }

    /*添加检查项目到方案中*/
    private void setSchemeItem(List<String> itemIds) {
        // Adding needs an existing scheme id; a null or empty one stops here with a toast.
        if (StringUtils.isEmpty(scheme_id)) {
            ToastUtils.show("请先创建检查方案");
            return;
        }

        EasyHttp.post(this)
                .api(new InspectionSchemeItemSetApi().setItem_id_list(itemIds).setScheme_id(scheme_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Only a reply flagged successful triggers the reload; otherwise the list
                        // keeps showing what it had.
                        if (result.getSuccess()) {
                            getInspectionSchemeItem(scheme_id);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }


    /*从方案移除检查项目*/
    private void removeSchemeItem(List<String> itemIds) {
        if (StringUtils.isEmpty(scheme_id)) {
            ToastUtils.show("请先创建检查方案");
            return;
        }

        // Same flow as setSchemeItem, using the remove endpoint with the same id list and scheme
        // id.
        EasyHttp.post(this)
                .api(new InspectionSchemeItemRemoveApi().setItem_id_list(itemIds).setScheme_id(scheme_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        if (result.getSuccess()) {
                            getInspectionSchemeItem(scheme_id);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });


    }

    /*获取检查方案*/
    private void getInspectionScheme() {
        EasyHttp.get(this)
                .api(new GetInspectionProjectApi()
                        .setScheme_id(scheme_id)
                )
                .request(new HttpCallback<BaseResponse<InspectionSchemeDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<InspectionSchemeDetailsBean> result) {
                        // An unsuccessful reply, or one with no data, leaves the form untouched
                        // and never requests the item list.
                        if (result.getSuccess() && result.getData() != null) {
                            InspectionSchemeDetailsBean detailsBean = result.getData();
                            // Uses the same pairs as the save request: patrol with cbInspection,
                            // daily with cbSpotCheck, maintenance with cbMaintain. Only the value
                            // 1 ticks a box; 0 or any other number leaves it unticked.
                            cbInspection.setChecked(detailsBean.getIsPatrolCheck() == 1);
                            cbSpotCheck.setChecked(detailsBean.getIsDailyCheck() == 1);
                            cbMaintain.setChecked(detailsBean.getIsMaintenanceCheck() == 1);
                            etSchemeTitle.setText(detailsBean.getSchemeName());
                            // The item list is fetched only here, so it always follows a
                            // successful details load.
                            getInspectionSchemeItem(scheme_id);
                        }
                    }

                    // A failure here goes through the base callback's onFail and marks the item
                    // list empty.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showEmpty();
                    }
                });


    }

    /*获取方案下的检查项目*/
    private void getInspectionSchemeItem(String scheme_id) {
        EasyHttp.get(this)
                .api(new GetInspectionSchemeItemListApi()
                        .setScheme_id(scheme_id)
                )
                .request(new HttpCallback<BaseListResponse<InspectionSchemeItemBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<InspectionSchemeItemBean> result) {
                        // Rows are replaced only by a non-empty successful list. A failed reply,
                        // missing data or zero rows all show the empty state.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            adapter.setInspectionSchemeItemBeans(result.getData());
                            showComplete();
                        } else showEmpty();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed list load shows the empty state without calling the base
                        // callback's onFail.
                        showEmpty();
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription is made on start and removed only in onDestroy, so getItem stays
        // subscribed while the add screen is in front and can post to it.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters when the activity is destroyed, so later posts on the add tag no longer
        // reach this instance.
        BusUtils.unregister(this);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slProjectItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_project_details;
    }
}
