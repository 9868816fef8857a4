/*
 * A bottom popup for browsing the location tree one level at a time and picking a location. Each
 * level comes from GetLocationListApi filtered by a parent id, starting from the root id in
 * mParent_id. The BreadCrumbsView keeps the path: opening a row loads its children and adds a tab,
 * and activating a tab reloads the level under that tab's parent_id. Tapping a row asks for
 * confirmation in a ConfirmDialog before the location goes to the listener. The locations field
 * and the adapter hold the same list after each load.
 */
package com.dl.equipment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.LocationShowAdapter;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.LocationBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetLocationListApi;
import com.dl.equipment.widget.BreadCrumbsView;
import com.dl.equipment.widget.StatusLayout;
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

    /**
     * Replaced by each successful non-empty load; OnItemOpenClick reads tab names from it.
     */
    private List<LocationBean> locations = new ArrayList<>();
    private StatusLayout slLocation;
    private BreadCrumbsView bvLocation;
    private RecyclerView rvLocation;
    private ImageView ivClose;
    private OnSelectClickListener onSelectClickListener;

    /**
     * Parent id of the top level, used for the first load.
     */
    private String mParent_id = "00000000-0000-0000-0000-000000000000";

    private LocationShowAdapter adapter;

    @Override
    public StatusLayout getStatusLayout() {
        return slLocation;
    }

    public interface OnSelectClickListener {
        void OnSelect(BasePopupView popupView, LocationBean locationBean);
    }

    /**
     * With this constructor there is no listener, so confirming a location only closes the
     * confirmation dialog.
     */
    public LocationSelectDialog(@NonNull Context context) {
        super(context);
    }

    public LocationSelectDialog(@NonNull Context context, OnSelectClickListener onSelectClickListener) {
        super(context);
        this.onSelectClickListener = onSelectClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        adapter = new LocationShowAdapter();
        rvLocation.setAdapter(adapter);
        rvLocation.setLayoutManager(new LinearLayoutManager(getContext()));

        Map<String, String> map = new HashMap<>();
        // The root tab carries the same root parent id, so activating it reloads the top level.
        map.put("parent_id", "00000000-0000-0000-0000-000000000000");
        bvLocation.addTab("全部", map);
        bvLocation.setOnTabListener(new BreadCrumbsView.OnTabListener() {
            @Override
            public void onAdded(BreadCrumbsView.Tab tab) {
                LogUtils.e(tab.getContent(), tab.getValue());
            }

            @Override
            public void onActivated(BreadCrumbsView.Tab tab) {
                LogUtils.e(tab.getContent(), tab.getValue());
                // Going back through the path reloads that level from the server rather than from
                // a stored copy.
                getLocation(tab.getValue().get("parent_id"));
            }

            @Override
            public void onRemoved(BreadCrumbsView.Tab tab) {
                LogUtils.e(tab.getContent(), tab.getValue());
            }
        });

        adapter.setOnLocationClickListener(new LocationShowAdapter.OnLocationClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Confirming passes the row to the listener and closes only the confirmation
                // dialog; this popup stays open unless the listener dismisses it.
                XPopup.Builder builder = new XPopup.Builder(getContext());
                builder.asCustom(new ConfirmDialog(getContext())
                        .setMessage("确定要选择该位置嘛？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                if (onSelectClickListener != null) {
                                    // The position is taken at tap time and looked up in the
                                    // adapter's list when confirm is pressed.
                                    onSelectClickListener.OnSelect(LocationSelectDialog.this, adapter.getLocations().get(position));
                                }
                                dialog.dismiss();
                            }
                        })).show();
            }

            @Override
            public void OnItemOpenClick(View view, int position) {
                // The request is asynchronous, so while this handler runs, locations still holds
                // the level that was tapped, and the tab name at the end matches the row whose id
                // is used.
                getLocation(adapter.getLocations().get(position).getEquipmentLocationId());
                Map<String, String> mapx = new HashMap<>();
                mapx.put("parent_id", adapter.getLocations().get(position).getEquipmentLocationId());
                bvLocation.addTab(locations.get(position).getLocationName(), mapx);
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        getLocation(mParent_id);
    }

    private void initView() {
        bvLocation = findViewById(R.id.bv_location);
        ivClose = findViewById(R.id.iv_close);
        rvLocation = findViewById(R.id.rv_location);
        slLocation = findViewById(R.id.sl_location);
    }

    /**
     * 获取位置
     *
     * @param parent_id 父id
     */
    private void getLocation(String parent_id) {
        EasyHttp.get(this)
                .api(new GetLocationListApi().setParent_id(parent_id))
                .request(new HttpCallback<BaseListResponse<LocationBean>>(new OnHttpListener<BaseListResponse<LocationBean>>() {
                    @Override
                    public void onSucceed(BaseListResponse<LocationBean> result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseListResponse<LocationBean> result) {
                        if (result.getSuccess() && result.getData() != null) {
                            // A zero-length level shows the empty state, but the adapter keeps the
                            // previous level's rows because it is not given the empty list.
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
                        // A failed request shows the empty state and leaves locations and the
                        // adapter unchanged.
                        showEmpty();
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_location_select;
    }

}
