/*
 * Shows the server's inspection plans in a swipeable list with pull-to-refresh, and lets the user
 * add, edit or delete a plan. initView binds views and wires the title-bar add action and the
 * refresh listener. initData builds the adapter and the swipe menu, then runs the first load.
 * getInspectionPlan is the one reload path: it runs on first load, on pull-to-refresh, on the
 * "repair_plan_refresh" bus event and after a successful delete. It switches the status layout
 * between complete and empty and stops the refresh spinner once the request ends.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.InspectionPlanAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.InspectionPlanDetailsBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetInspectionPlanListApi;
import com.dl.equipment.http.api.InspectionPlanDeleteApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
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
 * @desc ：检查计划列表
 */
public class InspectionPlanListActivity extends BaseActivity implements StatusAction {

    private DrawableTextView tvScreen;//筛选
    private TextView tvCounts;//计数
    private ClearEditText etInput;//搜索栏
    private Button btnSearch;//搜索按钮
    private SwipeRecyclerView rvPlan;//列表
    private StatusLayout slInspectionPlan;
    /**
     * Holds the rows last set by getInspectionPlan; swipe-menu and item-click positions index into
     * its getInspectionPlanDetailsBeans() list, so those positions only make sense against that
     * list.
     */
    private InspectionPlanAdapter adapter;
    /**
     * Its spinner is stopped in getInspectionPlan's onEnd, after either a successful or a failed
     * request.
     */
    private SmartRefreshLayout srlInspectionPlan;


    @Override
    protected void initView() {
        setTitle("检查计划列表");
        tvScreen = (DrawableTextView) findViewById(R.id.tv_screen);
        tvCounts = (TextView) findViewById(R.id.tv_counts);
        etInput = (ClearEditText) findViewById(R.id.et_input);
        btnSearch = (Button) findViewById(R.id.btn_search);
        rvPlan = (SwipeRecyclerView) findViewById(R.id.rv_plan);
        srlInspectionPlan = (SmartRefreshLayout) findViewById(R.id.srl_inspection_plan);
        slInspectionPlan = (StatusLayout) findViewById(R.id.sl_inspection_plan);
        getTitleBar().setRightTitle("新增");
        getTitleBar().setRightIconGravity(3);
        // The add action opens the editor with no "plan_id" extra, while both edit paths pass one;
        // that extra is how the editor is told which plan to load.
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(InspectionPlanAddAndEditActivity.class);
            }
        });
        //刷新
        srlInspectionPlan.setOnRefreshListener(new OnRefreshListener() {
            // A pull reloads the whole list, because getInspectionPlan sends no paging parameters.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInspectionPlan();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new InspectionPlanAdapter();
        //创建菜单
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(InspectionPlanListActivity.this.getActivityContext());
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(12);
                deleteItem.setHeight(-1);
                deleteItem.setWidth(ConvertUtils.dp2px(65));
                deleteItem.setBackgroundColor(Color.parseColor("#FFD14444"));
                SwipeMenuItem editItem = new SwipeMenuItem(InspectionPlanListActivity.this.getActivityContext());
                editItem.setText("编辑");
                editItem.setTextColor(Color.WHITE);
                editItem.setTextSize(12);
                editItem.setHeight(-1);
                editItem.setWidth(ConvertUtils.dp2px(65));
                editItem.setBackgroundColor(Color.parseColor("#2C81E4"));
                // Edit must stay first, because the click listener treats position 0 as edit and
                // any other position as delete.
                rightMenu.addMenuItem(editItem);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        rvPlan.setSwipeMenuCreator(swipeMenuCreator);
        rvPlan.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before acting, so the row is not left open behind the editor
                // or after the list reloads.
                menuBridge.closeMenu();
                menuBridge.getDirection();// 左侧还是右侧菜单。
                // Position 0 is the edit item and opens the editor. Any other position, which with
                // this menu can only be 1 (delete), asks for confirmation and deletes. If items
                // are added or reordered in onCreateMenu, this mapping must change with them.
                if (menuBridge.getPosition() == 0) {
                    Intent intent = new Intent(getActivityContext(), InspectionPlanAddAndEditActivity.class);
                    // adapterPosition picks the bean from the adapter's current list, and its plan
                    // id goes to the editor as "plan_id".
                    intent.putExtra("plan_id", adapter.getInspectionPlanDetailsBeans().get(adapterPosition).getPlanId());
                    startActivity(intent);
                } else {
                    deleteInspectionPlan(adapter.getInspectionPlanDetailsBeans().get(adapterPosition).getPlanId());
                }

            }
        });

        rvPlan.setLayoutManager(new LinearLayoutManager(this));
        rvPlan.setAdapter(adapter);
        adapter.setOnOptionClickListener(new InspectionPlanAdapter.OnOptionClickListener() {
            @Override
            public void OnItemClick(View item, int pos) {
                Intent intent = new Intent(getActivityContext(), InspectionPlanAddAndEditActivity.class);
                intent.putExtra("plan_id", adapter.getInspectionPlanDetailsBeans().get(pos).getPlanId());
                startActivity(intent);
            }

            @Override
            public void OnOptionClick(View item, int pos) {
                // The row's option control opens the right swipe menu from code, so the user does
                // not have to swipe.
                rvPlan.smoothOpenRightMenu(pos);
            }
        });
        // The first load runs after the adapter is attached, so the result has a list to fill.
        getInspectionPlan();
    }

    /**
     * The bus matches on the tag, not the method name: any post of "repair_plan_refresh" reloads
     * the list on the main thread.
     */
    @BusUtils.Bus(tag = "repair_plan_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getEquipment() {
        getInspectionPlan();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscriber stays registered from onStart until onDestroy, so it also gets events
        // while the activity is stopped behind the editor. The list is then already refreshed when
        // the user returns.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * 获取检查计划列表
     */
    private void getInspectionPlan() {
        // EasyHttp.get(this) ties the request to this activity, and the API object is sent with no
        // filter or search values set.
        EasyHttp.get(this)
                .api(new GetInspectionPlanListApi())
                .request(new HttpCallback<BaseListResponse<InspectionPlanDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<InspectionPlanDetailsBean> result) {
                        // A false success flag, null data and an empty list all show the empty
                        // state and clear the adapter's rows.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            InspectionPlanListActivity.this.showComplete();
                            adapter.setInspectionPlanDetailsBeans(result.getData());
                        } else {
                            InspectionPlanListActivity.this.showEmpty();
                            adapter.setInspectionPlanDetailsBeans(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // On failure the status layout shows empty, but the adapter keeps its
                        // previous rows.
                        InspectionPlanListActivity.this.showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after success or failure, so every load, including a
                        // pull-to-refresh, stops the spinner here.
                        srlInspectionPlan.finishRefresh();
                    }
                });
    }

    /**
     * Nothing is sent until the user confirms in the dialog. A successful delete triggers a full
     * reload rather than removing the row locally, so the rows and the empty state follow the
     * server.
     */
    private void deleteInspectionPlan(String plan_id) {
        new XPopup.Builder(this.getActivityContext()).asCustom(new ConfirmDialog(this.getActivityContext())
                .setMessage("确定要删除该检查计划吗？")
                .setListener(new ConfirmDialog.OnListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        EasyHttp.post(InspectionPlanListActivity.this)
                                .api(new InspectionPlanDeleteApi()
                                        .setPlan_id(plan_id))
                                .request(new HttpCallback<BaseListResponse<InspectionPlanDetailsBean>>(InspectionPlanListActivity.this) {
                                    @Override
                                    public void onSucceed(BaseListResponse<InspectionPlanDetailsBean> result) {
                                        // The response body and its success flag are not checked
                                        // here; any successful callback reloads the list.
                                        getInspectionPlan();
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        super.onFail(e);
                                        // A failed delete puts the status layout back to complete,
                                        // so the current rows stay visible.
                                        InspectionPlanListActivity.this.showComplete();
                                    }
                                });
                    }
                })).show();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // StatusAction draws showComplete and showEmpty into this layout.
        return slInspectionPlan;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_plan_list;
    }
}
