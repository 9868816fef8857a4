/*
 * Shows a drill-down list of locations one level at a time, with a breadcrumb bar that records the
 * path taken. getLocation fetches the children of a given parent id through EasyHttp, then updates
 * the adapter and the status layout. Opening an item loads its children and adds a breadcrumb tab,
 * and activating a tab reloads the level stored in that tab. The add and edit screens both go
 * through one result launcher, and a RESULT_OK result reloads the level last requested, which is
 * kept in parent_id.
 */
package com.dl.equipment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.LocationShowAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.LocationBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetLocationListApi;
import com.dl.equipment.widget.BreadCrumbsView;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManageActivity extends BaseActivity implements StatusAction {
    private ClearEditText etInput;
    private Button btnSearch;
    private RecyclerView rvLocation;
    private BreadCrumbsView bvLocation;
    private Button btnLocationAdd;
    private StatusLayout slLocation;
    private LocationShowAdapter locationShowAdapter;
    /**
     * Holds the list from the last non-empty successful load. Each load replaces it rather than
     * appending to it, and the open-click handler reads it for the new tab's title.
     */
    private List<LocationBean> locations = new ArrayList<>();
    /**
     * This field holds the id of the level last requested by getLocation, so a reload from the
     * launcher callback shows that level.
     */
    private String parent_id = "00000000-0000-0000-0000-000000000000";
    /**
     * Both the add screen and the edit screen are launched through this, so they return through
     * the same reload callback.
     */
    private ActivityResultLauncher launcher;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_manage;
    }
    @Override
    protected void init() {
        super.init();
        // Registered in init rather than inside a click handler because AndroidX requires result
        // launchers to be registered before the activity is started.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Reloads whichever level was last requested, so after an item two levels down
                    // is edited the list stays on that level.
                    getLocation(parent_id);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setTitle("位置管理");
        etInput = (ClearEditText) findViewById(R.id.et_input);
        btnSearch = (Button) findViewById(R.id.btn_search);
        rvLocation = (RecyclerView) findViewById(R.id.rv_location);
        bvLocation = (BreadCrumbsView) findViewById(R.id.bv_location);
        btnLocationAdd = (Button) findViewById(R.id.btn_location_add);
        slLocation = (StatusLayout) findViewById(R.id.sl_location);
        Map map = new HashMap();
        // The first tab carries the same starting id as parent_id, so activating it reloads the
        // top level, and getLocation's selectAt(0) points back at it.
        map.put("parent_id","00000000-0000-0000-0000-000000000000");
        bvLocation.addTab("全部",map);
        btnLocationAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher.launch(new Intent(LocationManageActivity.this,LocationAddActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
//        设置监听
        bvLocation.setOnTabListener(new BreadCrumbsView.OnTabListener() {
            @Override
            public void onAdded(BreadCrumbsView.Tab tab) {
                LogUtils.e(tab.getContent(),tab.getValue());
            }

            @Override
            public void onActivated(BreadCrumbsView.Tab tab) {
                LogUtils.e(tab.getContent(),tab.getValue());
                // Each tab's map stores its level id under the parent_id key, so tapping a tab
                // reloads that level.
                getLocation((String) tab.getValue().get("parent_id"));
            }

            @Override
            public void onRemoved(BreadCrumbsView.Tab tab) {
                LogUtils.e(tab.getContent(),tab.getValue());
            }
        });

//        初始化位置列表展示
        locationShowAdapter = new LocationShowAdapter();
        rvLocation.setAdapter(locationShowAdapter);
        rvLocation.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // The adapter is given the still-empty list first so the RecyclerView can bind before the
        // first response arrives.
        locationShowAdapter.setLocations(locations);
        locationShowAdapter.setOnLocationClickListener(new LocationShowAdapter.OnLocationClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(LocationManageActivity.this, LocationEditActivity.class);
                // The edit screen learns which item to edit from the equipment_location_id extra.
                intent.putExtra("equipment_location_id",locationShowAdapter.getLocations().get(position).getEquipmentLocationId());
                launcher.launch(intent);
            }

            @Override
            public void OnItemOpenClick(View view, int position) {
                // The item's own id becomes the next parent id, so its children load. A tab named
                // after the item and holding that id is then appended, so the user can step back
                // to this level.
                getLocation(locationShowAdapter.getLocations().get(position).getEquipmentLocationId());
                Map map = new HashMap();
                map.put("parent_id",locationShowAdapter.getLocations().get(position).getEquipmentLocationId());
                bvLocation.addTab(locations.get(position).getLocationName(),map);
            }
        });

        getLocation(parent_id);
    }

    /**
     * 获取指定上级下的位置列表
     *
     * @param parent_id 上级位置 id
     */
    private void getLocation(String parent_id){
        this.parent_id = parent_id;
        // A request for the starting id, whether it comes from a tab or from the launcher, selects
        // the first tab so the breadcrumb matches the list.
        if (parent_id.equals("00000000-0000-0000-0000-000000000000")) bvLocation.selectAt(0);
        EasyHttp.get(this)
                .api(new GetLocationListApi()
                        .setParent_id(parent_id))
                .request(new HttpCallback<BaseListResponse<LocationBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<LocationBean> result) {
                        // A response with success false or null data leaves the current list and
                        // status view unchanged.
                        if (result.getSuccess() && result.getData() != null) {
                            if (result.getData().size() == 0) {
                                // The adapter is not updated in this branch; only the empty status
                                // is shown.
                                showEmpty();
                            } else {
                                showComplete();
                                // The field is swapped for the response list so that later
                                // position lookups in the click handlers index the items the
                                // adapter shows.
                                locations = result.getData();
                                locationShowAdapter.setLocations(locations);
                            }
                        }
                    }


                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Runs after the base callback has handled the error, then shows the empty
                        // status.
                        showEmpty();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the layout that StatusAction's showEmpty and showComplete switch between.
        return slLocation;
    }
}
