/*
 * Creates an inspection scheme and then manages which inspection items are linked to it. The save
 * button adds the scheme while inspection_scheme_id is empty and edits it once an add has returned
 * an id. Once that id exists, the item section is shown. Adding items opens a picker with
 * "scheme_id"; the picked ids come back on the "inspection_scheme_item_add" bus tag, are linked
 * through the set API, and the item list is reloaded from the server. Removal unlinks the ids
 * checked in the adapter after confirmation, and every scheme save posts
 * "inspection_scheme_refresh" for other screens.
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
import com.dl.equipment.bean.InspectionProjectAddResultBean;
import com.dl.equipment.bean.InspectionSchemeItemBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetInspectionSchemeItemListApi;
import com.dl.equipment.http.api.InspectionSchemeAddApi;
import com.dl.equipment.http.api.InspectionSchemeEditApi;
import com.dl.equipment.http.api.InspectionSchemeItemRemoveApi;
import com.dl.equipment.http.api.InspectionSchemeItemSetApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class InspectionProjectAddActivity extends BaseActivity {

    private AppCompatCheckBox cbSpotCheck;//日常点检
    private AppCompatCheckBox cbInspection;//巡检
    private AppCompatCheckBox cbMaintain;//保养
    private ClearEditText etSchemeTitle;//方案标题
    private Button btnSchemeSave;//保存方案按钮
    private Button btnItemRemove;//移除检查项目按钮
    private RecyclerView rvProjectItem;//项目内容列表
    private Button btnItemAdd;//添加项目内容
    /**
     * Made visible when the add call returns a scheme id, which is also the point at which items
     * can be linked.
     */
    private LinearLayout llInspectionSchemeItem;
    private InspectionProjectItemListAdapter adapter;
    /**
     * An empty value means no scheme exists yet. It decides add versus edit on save and guards
     * every item operation. It is set only in inspectionSchemeAdd's success path and is never
     * reset here.
     */
    private String inspection_scheme_id = "";//检查方案的唯一标识

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_project_add;
    }

    @Override
    protected void initView() {
        setTitle("新增检查方案");
        cbSpotCheck = (AppCompatCheckBox) findViewById(R.id.cb_spot_check);
        cbInspection = (AppCompatCheckBox) findViewById(R.id.cb_inspection);
        cbMaintain = (AppCompatCheckBox) findViewById(R.id.cb_maintain);
        etSchemeTitle = (ClearEditText) findViewById(R.id.et_scheme_title);
        btnSchemeSave = (Button) findViewById(R.id.btn_scheme_save);
        btnItemRemove = (Button) findViewById(R.id.btn_item_remove);
        btnItemAdd = (Button) findViewById(R.id.btn_item_add);
        rvProjectItem = (RecyclerView) findViewById(R.id.rv_project_item);
        llInspectionSchemeItem = (LinearLayout) findViewById(R.id.ll_inspection_scheme_item);
        //检查方案
        btnSchemeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, the first tap with "" calls add. After a successful add stores the
                // id, the next tap edits that same scheme instead of creating a second one.
                if (StringUtils.isEmpty(inspection_scheme_id)) {
                    inspectionSchemeAdd();
                } else {
                    inspectionSchemeEdit();
                }
            }
        });
        //检查项目
        btnItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker needs the scheme id to know where its choices belong, so without an
                // id only a toast is shown.
                if (!StringUtils.isEmpty(inspection_scheme_id)) {
                    Intent intent = new Intent(getActivityContext(), InspectionProjectItemAddListActivity.class);
                    intent.putExtra("scheme_id", inspection_scheme_id);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请先创建检查方案");
                }
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new InspectionProjectItemListAdapter();
        rvProjectItem.setAdapter(adapter);
        rvProjectItem.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View item, int pos) {
                // Selection state lives in the adapter: setCheck changes row pos, and the remove
                // button reads the result back through getCheckItemIds.
                adapter.setCheck(pos);
            }
        });
        btnItemRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is assigned earlier in initData, before this listener exists.
                if (adapter != null) {
                    // An empty selection only shows a toast; no dialog opens and no request is
                    // sent.
                    if (adapter.getCheckItemIds().size() == 0) {
                        ToastUtils.show("未选择任何检查项目");
                    } else {
                        new XPopup.Builder(InspectionProjectAddActivity.this.getActivityContext()).asCustom(new ConfirmDialog(InspectionProjectAddActivity.this.getActivityContext())
                                .setMessage("确定要移除选中的检查项目吗？")
                                .setListener(new ConfirmDialog.OnListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        // Unlinking runs only after the user confirms, using the
                                        // ids checked at that moment.
                                        removeSchemeItem(adapter.getCheckItemIds());
                                    }
                                })).show();
                    }
                }
            }
        });
    }

    /**
     * 新增检查方案
     */
    private void inspectionSchemeAdd() {
        // At least one business type must be checked and the title must be non-empty. Either
        // failure returns early, before any request and before the clearFocus below.
        if (!cbInspection.isChecked() && !cbSpotCheck.isChecked() && !cbMaintain.isChecked()) {
            ToastUtils.show("请选择方案适用的业务");
            return;
        } else if (StringUtils.isEmpty(etSchemeTitle.getEditableText().toString())) {
            ToastUtils.show("请输入方案的名称");
            return;
        } else {
            EasyHttp.post(this)
                    .api(new InspectionSchemeAddApi()
                            .setScheme_name(etSchemeTitle.getEditableText().toString())
                            .setIs_daily_check(cbSpotCheck.isChecked() ? 1 : 0)
                            .setIs_patrol_check(cbInspection.isChecked() ? 1 : 0)
                            .setIs_maintenance_check(cbMaintain.isChecked() ? 1 : 0)
                    )
                    .request(new HttpCallback<BaseResponse<InspectionProjectAddResultBean>>(this) {
                        @Override
                        public void onSucceed(BaseResponse<InspectionProjectAddResultBean> result) {
                            super.onSucceed(result);
                            // The id is stored only when the success flag is true and data is
                            // non-null. Otherwise it stays empty, and the next save tries add
                            // again.
                            if (result.getSuccess()) {
                                if (result.getData() != null) {
                                    llInspectionSchemeItem.setVisibility(View.VISIBLE);
                                    inspection_scheme_id = result.getData().getSchemeId();
                                    // Lets any screen subscribed to this tag reload its schemes.
                                    BusUtils.post("inspection_scheme_refresh");
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        }
        // Reached only when a request was sent, and it runs right away, not after the response
        // arrives.
        etSchemeTitle.clearFocus();
    }

    /**
     * 编辑检查方案
     */
    private void inspectionSchemeEdit() {
        // The same two checks as add, with the same early return.
        if (!cbInspection.isChecked() && !cbSpotCheck.isChecked() && !cbMaintain.isChecked()) {
            ToastUtils.show("请选择方案适用的业务");
            return;
        } else if (StringUtils.isEmpty(etSchemeTitle.getEditableText().toString())) {
            ToastUtils.show("请输入方案的名称");
            return;
        } else {
            EasyHttp.post(this)
                    .api(new InspectionSchemeEditApi()
                            .setScheme_id(inspection_scheme_id)
                            .setScheme_name(etSchemeTitle.getEditableText().toString())
                            .setIs_daily_check(cbSpotCheck.isChecked() ? 1 : 0)
                            .setIs_patrol_check(cbInspection.isChecked() ? 1 : 0)
                            .setIs_maintenance_check(cbMaintain.isChecked() ? 1 : 0)
                    )
                    .request(new HttpCallback<BaseResponse<String>>(this) {
                        @Override
                        public void onSucceed(BaseResponse<String> result) {
                            super.onSucceed(result);
                            // The refresh event is posted whatever the response's success flag
                            // says.
                            BusUtils.post("inspection_scheme_refresh");
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        }
        etSchemeTitle.clearFocus();
    }

    /**
     * 添加项目的回调
     *
     * @param ids
     */
    @BusUtils.Bus(tag = "inspection_scheme_item_add", threadMode = BusUtils.ThreadMode.MAIN)
    public void getItem(List<String> ids) {
        // The picker posts its chosen ids here. A null or empty list is ignored, so no empty link
        // request is sent.
        if (ids != null && ids.size() != 0) {
            setSchemeItem(ids);
        }
    }

    /**
     * 将检查项目关联至检查方案
     *
     * @param ids
     */
    private void setSchemeItem(List<String> ids) {
        // Items can only be linked to a scheme that exists, so an empty id gets a toast instead of
        // a request.
        if (StringUtils.isEmpty(inspection_scheme_id)) {
            ToastUtils.show("请先创建检查方案");
        } else {
            EasyHttp.post(this)
                    .api(new InspectionSchemeItemSetApi()
                            .setItem_id_list(ids)
                            .setScheme_id(inspection_scheme_id)
                    )
                    .request(new HttpCallback<BaseResponse<Object>>(this) {
                        @Override
                        public void onSucceed(BaseResponse<Object> result) {
                            super.onSucceed(result);
                            // After linking, the full item list is fetched again rather than
                            // adding rows locally; the success flag is not checked before the
                            // reload.
                            getInspectionSchemeItem(inspection_scheme_id);
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        }
    }

    /**
     * 将检查项目取消关联
     *
     * @param ids
     */
    private void removeSchemeItem(List<String> ids) {
        if (StringUtils.isEmpty(inspection_scheme_id)) {
            ToastUtils.show("请先创建检查方案");
        } else {
            EasyHttp.post(this)
                    .api(new InspectionSchemeItemRemoveApi()
                            .setItem_id_list(ids)
                            .setScheme_id(inspection_scheme_id)
                    )
                    .request(new HttpCallback<BaseResponse<Object>>(this) {
                        @Override
                        public void onSucceed(BaseResponse<Object> result) {
                            super.onSucceed(result);
                            // Unlike linking, the list is reloaded only when the response reports
                            // success.
                            if (result.getSuccess()){
                                getInspectionSchemeItem(inspection_scheme_id);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        }
    }

    /**
     * 获取已添加的检查项目列表
     *
     * @param scheme_id
     */
    private void getInspectionSchemeItem(String scheme_id) {
        EasyHttp.get(this)
                .api(new GetInspectionSchemeItemListApi()
                        .setScheme_id(scheme_id))
                .request(new HttpCallback<BaseListResponse<InspectionSchemeItemBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<InspectionSchemeItemBean> result) {
                        // Rows are replaced only on success with non-null data. An empty list
                        // still passes this check and clears the displayed items.
                        if (result.getSuccess()) {
                            if (result.getData() != null) {
                                adapter.setInspectionSchemeItemBeans(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Staying registered until onDestroy lets the picker's result arrive while this activity
        // is stopped behind the picker.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
