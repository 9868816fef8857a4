/*
 * Bottom sheet that lets the user drill down a location hierarchy and pick one entry. Each level
 * is loaded by getLocation with a parent id, and a non-empty result replaces both the locations
 * field and the adapter's list. Opening an item loads its children and pushes a breadcrumb tab
 * whose map holds that item's id as parent_id; activating an existing tab reloads the level stored
 * in it. Confirming an item in a nested confirm dialog hands it to OnSelectClickListener, and
 * empty or failed loads switch the status layout to its empty view.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.LocationShowAdapter;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.LocationBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetLocationListApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationSelectDialog extends BottomPopupView implements StatusAction {

    private RecyclerView rvLocation;
    private ImageView ivClose;
    private BreadCrumbsView bvLocation;
    private StatusLayout slLocation;
    private LocationShowAdapter adapter;

    private List<LocationBean> locations = new ArrayList<>();
    /**
     * Initial parent id; the first breadcrumb tab stores the same value, so activating that tab
     * reloads the first level.
     */
    private String mParent_id = "00000000-0000-0000-0000-000000000000";

    private OnSelectClickListener onSelectClickListener;

    public LocationSelectDialog(Context context) {
        super(context);
    }

    public LocationSelectDialog(Context context, OnSelectClickListener onSelectClickListener) {
        super(context);
        this.onSelectClickListener = onSelectClickListener;
    }

    public interface OnSelectClickListener {
        void OnSelect(BasePopupView dialog, LocationBean entity);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before the adapter and listeners below are attached, because those
        // calls dereference the fields.
        initView();
        adapter = new LocationShowAdapter();
        rvLocation.setAdapter(adapter);
        rvLocation.setLayoutManager(new LinearLayoutManager(getContext()));

        Map<String, String> map = new HashMap<>();
        map.put("parent_id", "00000000-0000-0000-0000-000000000000");
        // Tab values are maps so the tab listener can read parent_id back out when the tab is
        // activated.
        bvLocation.addTab("全部", map);

        //面包屑导航设置监听
        bvLocation.setOnTabListener(new BreadCrumbsView.OnTabListener() {
            @Override
            public void onAdded(BreadCrumbsView.Tab tab) {
                LogUtils.e(tab.getContent(), tab.getValue());
            }

            @Override
            public void onActivated(BreadCrumbsView.Tab tab) {
                LogUtils.e(tab.getContent(), tab.getValue());
                //刷新列表
                getLocation(tab.getValue().get("parent_id"));
            }

            @Override
            public void onRemoved(BreadCrumbsView.Tab tab) {
                LogUtils.e(tab.getContent(), tab.getValue());
            }
        });

        //dialog列表点击
        adapter.setOnLocationClickListener(new LocationShowAdapter.OnLocationClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                new XPopup.Builder(getContext())
                        .asCustom(new ConfirmDialog(getContext())
                                .setMessage("确定要选择该位置嘛？")
                                .setListener(new ConfirmDialog.OnListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        // The entity is read from the adapter's current list when
                                        // the user confirms, not when the item was clicked.
                                        onSelectClickListener.OnSelect(
                                                LocationSelectDialog.this,
                                                adapter.getLocations().get(position));
                                        dialog.dismiss();
                                    }
                                })).show();


            }

            @Override
            public void OnItemOpenClick(View view, int position) {
                // The children request is sent before the tab is added; both use the clicked
                // item's equipment location id as the new parent id.
                getLocation(adapter.getLocations().get(position).getEquipmentLocationId());
                Map<String, String> map = new HashMap<>();
                map.put("parent_id", adapter.getLocations().get(position).getEquipmentLocationId());
                bvLocation.addTab(locations.get(position).getLocationName(), map);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getLocation(mParent_id);
    }

    private void getLocation(String parent_id) {
        // Passing the popup as lifecycle owner ties this request to the dialog itself.
        EasyHttp.get(this)
                .api(new GetLocationListApi().setParent_id(parent_id))
                .request(new HttpCallback<BaseListResponse<LocationBean>>(new OnHttpListener() {

                    @Override
                    public void onSucceed(Object result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseListResponse<LocationBean> result) {
                        // A response that is unsuccessful or has null data changes neither the
                        // list nor the status view, so the previous level stays shown.
                        if (result.getSuccess() && result.getData() != null) {
                            // An empty level shows the empty view but keeps the old adapter data
                            // and locations field; only a non-empty result replaces them.
                            if (result.getData().size() == 0) {
                                showEmpty();
                            } else {
                                showComplete();
                                locations = result.getData();
                                adapter.setLocations(locations);
                            }
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failure ends in the same empty view as an empty level.
                        showEmpty();
                    }
                });
    }

    private void initView() {
        bvLocation = findViewById(R.id.bv_location);
        ivClose = findViewById(R.id.iv_close);
        rvLocation = findViewById(R.id.rv_location);
        slLocation = findViewById(R.id.sl_location);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returning the bound layout lets StatusAction's showEmpty and showComplete act on it, so
        // initView must have run first.
        return slLocation;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_location_select;
    }
}
