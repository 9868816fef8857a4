/*
 * Shows the list of inspection schemes and lets the user add, open, edit or delete them. The whole
 * list is fetched with one GET request in getInspectionScheme, which runs on first load, on
 * pull-to-refresh, after a delete succeeds, when the add or details screen returns RESULT_OK, and
 * when the "inspection_scheme_refresh" bus event arrives. Each row has a swipe menu holding edit
 * and delete. The edit item and a tap on the row open the details screen through one shared result
 * launcher. Delete first asks for confirmation in a popup, then posts the scheme id.
 */
package com.dl.equipment.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.InspectionProjectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.InspectionSchemeDetailsBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetInspectionSchemeListApi;
import com.dl.equipment.http.api.InspectionSchemeDeleteApi;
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

/**
 * @Description: 检查方案列表（检查项目列表）
 */
public class InspectionProjectListActivity extends BaseActivity implements StatusAction {
    private DrawableTextView tvScreen;
    private TextView tvCounts;
    private ClearEditText etInput;
    private Button btnSearch;
    private SwipeRecyclerView rvProject;
    private StatusLayout slInspectionScheme;
    private SmartRefreshLayout srlProject;
    private InspectionProjectAdapter adapter;
    /**
     * One launcher serves the add screen, the edit menu item and the row tap, so any of those
     * screens returning RESULT_OK triggers a reload of the list.
     */
    private ActivityResultLauncher launcher;

    @Override
    protected void init() {
        super.init();
        // The result launcher must be registered before the activity reaches STARTED, so it is
        // created here in init rather than inside a click handler.
        launcher =registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled or back-pressed child screen returns a code other than RESULT_OK, so
                // the list is not refetched in that case.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    //创建完成后返回列表界面的时候刷新一遍
                    getInspectionScheme();

                }
            }
        });
    }

    @Override
    protected void initView() {
        setTitle("检查方案列表");
        tvScreen = findViewById(R.id.tv_screen);
        tvCounts = findViewById(R.id.tv_counts);
        etInput = findViewById(R.id.et_input);
        btnSearch = findViewById(R.id.btn_search);
        rvProject = findViewById(R.id.rv_project);
        slInspectionScheme = findViewById(R.id.sl_inspection_scheme);
        srlProject = findViewById(R.id.srl_project);

        // The right side of the title bar acts as the add button. It launches the add screen
        // through the launcher so a successful create can refresh the list.
        getTitleBar().setRightTitle("新增");
        getTitleBar().setRightIconGravity(Gravity.LEFT);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), InspectionProjectAddActivity.class);
                launcher.launch(intent);
            }
        });
        //设置刷新
        srlProject.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh reloads the entire list. The spinner is stopped by finishRefresh,
            // which getInspectionScheme calls in both its success and failure callbacks.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                getInspectionScheme();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter has to exist before the listeners below are attached, because they read
        // adapter.getSchemeDetailsBeans() to map a position to a scheme id.
        adapter = new InspectionProjectAdapter();
        // The same two right-side items are built for every row, whatever its viewType. No left
        // menu is created.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                //右侧增加两个菜单
                //删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivityContext())
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(12)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ConvertUtils.dp2px(65))
                        .setBackgroundColor(Color.parseColor("#FFD14444"));
                //编辑
                SwipeMenuItem editItem = new SwipeMenuItem(getActivityContext())
                        .setText("编辑")
                        .setTextColor(Color.WHITE)
                        .setTextSize(12)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ConvertUtils.dp2px(65))
                        .setBackgroundColor(Color.parseColor("#2C81E4"));

                // The order in which items are added sets their menu positions: edit becomes 0 and
                // delete becomes 1. The click listener below depends on exactly this order.
                rightMenu.addMenuItem(editItem); //按顺序排 比如这里，先编辑 后删除
                rightMenu.addMenuItem(deleteItem);
            }
        };
        rvProject.setSwipeMenuCreator(swipeMenuCreator);

        rvProject.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before acting so the row does not stay swiped open when
                // another screen opens or the list reloads.
                menuBridge.closeMenu(); //收起菜单
                int direction = menuBridge.getDirection();//菜单在屏幕的方向
                // getPosition is the index inside the swipe menu, not the row index. Tapping "编辑"
                // gives 0 and takes this branch. Tapping "删除" gives 1, and any non-zero index
                // falls to the delete branch.
                if (menuBridge.getPosition() == 0) {
                    //编辑按钮
                    Intent intent = new Intent(InspectionProjectListActivity.this, InspectionProjectDetailsActivity.class);
                    // adapterPosition indexes the adapter's current list. The scheme id is passed
                    // as the "scheme_id" extra that the details screen receives.
                    intent.putExtra("scheme_id", adapter.getSchemeDetailsBeans().get(adapterPosition).getSchemeId());
                    launcher.launch(intent);
                } else {
                    //删除
                    deleteInspectionScheme(adapter.getSchemeDetailsBeans().get(adapterPosition).getSchemeId());
                }
            }
        });
        // Tapping a row body opens the same details screen as the edit menu item. The option
        // button opens the row's swipe menu from code instead of waiting for a swipe.
        adapter.setOnOptionClickListener(new InspectionProjectAdapter.OnOptionClickListener() {
            @Override
            public void OnItemClick(View view, int adapterPosition) {
                Intent intent = new Intent(InspectionProjectListActivity.this, InspectionProjectDetailsActivity.class);
                intent.putExtra("scheme_id", adapter.getSchemeDetailsBeans().get(adapterPosition).getSchemeId());
                launcher.launch(intent);
            }

            @Override
            public void OnOptionClick(View view, int adapterPosition) {
                // smoothOpenRightMenu shows the edit and delete items for that row, just as
                // swiping it would.
                rvProject.smoothOpenRightMenu(adapterPosition);
            }
        });
        rvProject.setAdapter(adapter);
        rvProject.setLayoutManager(new LinearLayoutManager(this));

        // This is the initial load. It runs after the adapter and menus are set, so the result has
        // somewhere to be shown.
        getInspectionScheme();
    }

    /**
     * 获取检查方案列表
     */
    private void getInspectionScheme() {
        // The request has no paging or filter parameters. Every result replaces the adapter's
        // whole list rather than appending to it.
        EasyHttp.get(this)
                .api(new GetInspectionSchemeListApi())
                .request(new HttpCallback<BaseListResponse<InspectionSchemeDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<InspectionSchemeDetailsBean> result) {
                        // A failed response, null data and an empty list all show the empty state
                        // and clear the adapter's rows.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {

                            showComplete();
                            adapter.setSchemeDetailsBeans(result.getData());
                        } else {
                            showEmpty();
                            adapter.setSchemeDetailsBeans(null);
                        }
                        // finishRefresh is also called when the load was not started by a pull. It
                        // ends the refresh animation in either case.
                        srlProject.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A network or parse failure switches to the empty status view but does
                        // not change the adapter's list.
                        showEmpty();
                        srlProject.finishRefresh();
                    }
                });
    }

    /**
     * The delete request is only sent once the user confirms. Dismissing the dialog sends nothing.
     */
    private void deleteInspectionScheme(String scheme_id) {
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext()).setMessage("确定要删除该检查方案吗？").setListener(new ConfirmDialog.OnListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        EasyHttp.post(InspectionProjectListActivity.this)
                                .api(new InspectionSchemeDeleteApi().setScheme_id(scheme_id))
                                .request(new HttpCallback<BaseResponse<Object>>(InspectionProjectListActivity.this) {
                                    @Override
                                    public void onSucceed(BaseResponse<Object> result) {
                                        super.onSucceed(result);
                                        // After a successful delete the list is refetched from the
                                        // server rather than the row being removed locally. When
                                        // the success flag is false, the list is left as it is.
                                        if (result.getSuccess()) {
                                            getInspectionScheme();
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        super.onFail(e);
                                    }
                                });
                    }
                })).show();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slInspectionScheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_project_list;
    }

    /**
     * Any code that posts the "inspection_scheme_refresh" tag reloads this list. MAIN thread mode
     * makes the reload and its view updates start on the UI thread.
     */
    @BusUtils.Bus(tag = "inspection_scheme_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getItem(){
        getInspectionScheme();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens in onStart and removal only in onDestroy. Events therefore still
        // reach the activity while it is stopped in the background.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
