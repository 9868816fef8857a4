/*
 * Shows spare parts loaded from MaterialListApi in a pull-to-refresh list and filters them on the
 * device. The launching screen can narrow the list to one stock state with the "is_stock_state"
 * extra. getMaterialList replaces allMaterialListBeans, the stock-state-filtered snapshot, while
 * the adapter holds whatever subset is on screen. searchByKeyword and the text watcher both pick
 * rows from that snapshot and can restore it. The list reloads on pull-to-refresh and on a
 * "material_refresh" bus event, which is received only between onStart registration and onDestroy
 * unregistration; tapping a row opens MaterialEditActivity for that part's id.
 */
package com.dl.equipment.activity.sparepart;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.MaterialListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.MaterialListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.MaterialListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;

/**
 * 描述: 备件列表
 */
public class SpareListActivity extends BaseActivity implements StatusAction {

    private DrawableTextView tvScreen;
    private ClearEditText etSearch;
    private ImageView ivScan;
    private RecyclerView rvMaterialList;
    private SmartRefreshLayout srlMaterialList;
    private StatusLayout slMaterialList;

    private MaterialListAdapter materialListAdapter;

    /**
     * Snapshot of the last loaded list after the stock-state filter. Keyword search reads from it
     * and clearing the search restores it, so a search before the first response finds nothing.
     */
    private List<MaterialListBean> allMaterialListBeans = new ArrayList<>();

    /**
     * Only 1 and 3 narrow the list to items whose stock state equals this value; any other value,
     * including the default 0, shows every item.
     */
    private int is_stock_state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_list;
    }

    @Override
    protected void init() {
        super.init();
        // Defaults to 0 when the extra is absent, so a plain launch shows the unfiltered list.
        is_stock_state = getIntent().getIntExtra("is_stock_state", 0);
    }

    @Override
    protected void initView() {
        setTitle("备件清单");
        tvScreen = findViewById(R.id.tv_screen);
        etSearch = findViewById(R.id.et_search);
        ivScan = findViewById(R.id.iv_scan);
        rvMaterialList = findViewById(R.id.rv_material_list);
        srlMaterialList = (SmartRefreshLayout) findViewById(R.id.srl_material_list);
        slMaterialList = findViewById(R.id.sl_material_list);
        // The add screen opened from here does not reload this list on return; new items appear
        // after pull-to-refresh or a "material_refresh" event.
        getTitleBar().setRightIcon(R.mipmap.ic_add_white);
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                ActivityUtils.startActivity(MaterialAddActivity.class);
            }
        });
        srlMaterialList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMaterialList();
            }
        });
        // Enter runs the keyword search. Returning false leaves the key to the EditText's own
        // handling. onKey also fires for key-up, but a repeated search gives the same result.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER){
                    KeyboardUtils.hideSoftInput(SpareListActivity.this);
                    searchByKeyword(etSearch.getEditableText().toString());
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence versionCode, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence versionCode, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field restores the full snapshot without pressing Enter. This
                // relies on materialListAdapter, which initData creates.
                if (StringUtils.isEmpty(editable)){
                    showComplete();
                    materialListAdapter.setMaterialListBeans(allMaterialListBeans);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // The adapter must exist before the search listeners or the response callbacks use it.
        materialListAdapter = new MaterialListAdapter();
        rvMaterialList.setAdapter(materialListAdapter);
        rvMaterialList.setLayoutManager(new LinearLayoutManager(this));
        getMaterialList();


        materialListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivityContext(),MaterialEditActivity.class);
                // position indexes the adapter's current rows, which may be a keyword subset, not
                // allMaterialListBeans, so the id belongs to the tapped row.
                intent.putExtra("materialID",materialListAdapter.getMaterialListBeans().get(position).getSparePartId());
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the whole material list on every call and applies the stock-state filter in the
     * callback. The typed keyword is not reapplied, so after a reload the unsearched snapshot is
     * shown even if the search box still holds text.
     */
    private void getMaterialList(){
        EasyHttp.get(this)
                .api(new MaterialListApi())
                .request(new HttpCallback<BaseListResponse<MaterialListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<MaterialListBean> response) {
                            // Clears the adapter and allMaterialListBeans before returning, so no
                            // earlier rows stay behind the empty view.
                            if (response.getData() == null || response.getData().size() == 0){
                                allMaterialListBeans = new ArrayList<>();
                                materialListAdapter.setMaterialListBeans(allMaterialListBeans);
                                showEmpty();
                                return;
                            }
                            showComplete();
                            // Example: with is_stock_state 3 and items in states 1, 3, 3, the two
                            // state-3 items are kept.
                            if(is_stock_state==1){
                                allMaterialListBeans =response.getData().stream().filter(sub->sub.getIs_stock_state()==is_stock_state).collect(Collectors.toList());
                            }else if(is_stock_state==3){
                                allMaterialListBeans =response.getData().stream().filter(sub->sub.getIs_stock_state()==is_stock_state).collect(Collectors.toList());
                            } else {
                                allMaterialListBeans =response.getData();
                            }
                            // The stock-state filter can leave nothing even though the response
                            // had data, so the empty view is chosen here as well.
                            if (allMaterialListBeans.size() == 0){
                                showEmpty();
                            }else {
                                showComplete();
                            }
                            materialListAdapter.setMaterialListBeans(allMaterialListBeans);

                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the empty view covers the list, but allMaterialListBeans and
                        // the adapter keep their previous rows.
                        super.onFail(e);
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd follows both success and failure, so the refresh indicator is
                        // stopped either way.
                        srlMaterialList.finishRefresh();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slMaterialList;
    }
    @BusUtils.Bus(tag = "material_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkMaterial(){
        getMaterialList();
    }

    @Override
    public void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * Case-sensitive substring match tried on name, then spare part number, then spec. The else-if
     * chain adds a row once even when several fields match, and null or empty fields are skipped.
     * Example: "M8" matches the name "Bolt M8" and the row is added without checking the other two
     * fields.
     */
    public void searchByKeyword(String text){
        if (StringUtils.isEmpty(text)){
            showComplete();
            materialListAdapter.setMaterialListBeans(allMaterialListBeans);
        } else {
            Iterator<MaterialListBean> iterator = allMaterialListBeans.iterator();
            List<MaterialListBean> materialListBeans = new ArrayList<>();
            while (iterator.hasNext()) {
                MaterialListBean materialListBean = iterator.next();
                if (!StringUtils.isEmpty(materialListBean.getName()) && materialListBean.getName().contains(text)){
                    materialListBeans.add(materialListBean);
                } else if (!StringUtils.isEmpty(materialListBean.getSparePartNo()) && materialListBean.getSparePartNo().contains(text)){
                    materialListBeans.add(materialListBean);
                } else if (!StringUtils.isEmpty(materialListBean.getSpec()) && materialListBean.getSpec().contains(text)){
                    materialListBeans.add(materialListBean);
                }
            }
            // With no match only the empty view is shown; the adapter keeps the rows it had
            // before.
            if (materialListBeans.size() == 0){
                showEmpty();
            } else {
                showComplete();
                materialListAdapter.setMaterialListBeans(materialListBeans);
            }
        }
    }
}
