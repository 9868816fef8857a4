/*
 * Shows the inspection items of one piece of equipment in a pull-to-refresh list, with a status
 * layout for the empty state. The equipment id and business type are stored in the fragment
 * arguments by newInstance and read back in init. initView wires the pull gesture, and initData
 * attaches the adapter and makes the first request. Every load, the first one or a pull, goes
 * through getEquipmentItem, which either fills the adapter or switches to the empty state, and
 * then ends the refresh animation.
 */
package com.dl.equipment.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentItemAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.EquipmentItemBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetEquipmentInspectionItemApi;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class EquipmentItemListFragment extends BaseFragment implements StatusAction {

    private SmartRefreshLayout srlEquipmentItem;
    private StatusLayout slEquipmentItem;
    private RecyclerView rvEquipmentItem;

    private EquipmentItemAdapter adapter;

    /**
     * Read from the arguments and sent unchanged in every request; without arguments they stay
     * null and 0.
     */
    private String equipment_id;
    private int biz_type;

    @Override
    protected void init() {
        super.init();
        if (getArguments() != null) {
            equipment_id = getArguments().getString("equipment_id");
            biz_type = getArguments().getInt("biz_type");
        }
    }

    /**
     * The keys must match the ones init reads back. Keeping the values in the arguments bundle
     * rather than only in fields lets Android restore them when it recreates the fragment.
     */
    public static EquipmentItemListFragment newInstance(String equipment_id, int biz_type) {
        EquipmentItemListFragment fragment = new EquipmentItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("equipment_id", equipment_id);
        bundle.putInt("biz_type", biz_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        srlEquipmentItem = findViewById(R.id.srl_equipment_item);
        slEquipmentItem = findViewById(R.id.sl_equipment_item);
        rvEquipmentItem = findViewById(R.id.rv_equipment_item);
        // Each pull repeats the same request with the same id and type, with no paging or offset.
        srlEquipmentItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEquipmentItem();
            }
        });
    }

    @Override
    public void initData() {
        adapter = new EquipmentItemAdapter();
        rvEquipmentItem.setAdapter(adapter);
        // initData uses the list found in initView, so initView must have run before this call.
        rvEquipmentItem.setLayoutManager(new LinearLayoutManager(getMContext()));
        getEquipmentItem();
    }

    /**
     * Builds the request from the current equipment_id and biz_type and binds it to this fragment
     * through EasyHttp.get(this).
     */
    private void getEquipmentItem() {
        EasyHttp.get(this).api(new GetEquipmentInspectionItemApi()
                .setEquipment_id(equipment_id)
                .setBiz_type(biz_type))
                .request(new HttpCallback<BaseListResponse<EquipmentItemBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentItemBean> result) {
                        // Rows are shown only when the server flags success and returns at least
                        // one item. A false flag, null data or zero items all lead to the empty
                        // state.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            adapter.setEquipmentItemBeans(result.getData());
                        } else {
                            showEmpty();
                        }
                        // This is called on both outcomes so the pull indicator always stops.
                        srlEquipmentItem.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The failure is passed on to the fragment's listener so the error is
                        // reported, instead of looking the same as having no items.
                        super.onFail(e);
                        // An error ends the same way as an unsuccessful reply: the empty state is
                        // shown and the refresh is stopped.
                        showEmpty();
                        srlEquipmentItem.finishRefresh();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the layout that showComplete and showEmpty act on in this class.
        return slEquipmentItem;
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_item_list;
    }
}
