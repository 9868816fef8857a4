/*
 * Shows the inspection items fetched from the server in a swipeable list with pull-to-refresh,
 * select-all, and add, edit and delete actions. Tapping a row or the swipe menu's edit button
 * opens the edit screen, and the title bar's add action opens the add screen. Both go through one
 * result launcher, and a RESULT_OK from either screen reloads the list. Delete from the swipe menu
 * asks for confirmation, posts the delete and then reloads. Every load goes through
 * getInspectionItem, which switches the status layout between loading, content and empty, and ends
 * any running pull-to-refresh.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.InspectionItemListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.InspectionItemDetailsBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetInspectionItemListApi;
import com.dl.equipment.http.api.InspectionItemDeleteApi;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 检查项目管理界面 展示
 */
public class InspectionItemListActivity extends BaseActivity implements StatusAction {
    private AppCompatCheckBox cbAllSelect;
    private TextView tvCounts;
    private DrawableTextView tvScreen;
    private StatusLayout slInspectionItem;
    private SmartRefreshLayout srlInspectionItem;
    private SwipeRecyclerView rvInspectionItem;
    private Button btnConfirm;
    /**
     * Created in initData and fed the fetched list; the menu and row callbacks use the positions
     * they receive to index its list.
     */
    private InspectionItemListAdapter adapter;
    //注册activity result API
    private ActivityResultLauncher addLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_item_list;
    }

    @Override
    protected void initView() {
        setTitle("检查项目列表");
        cbAllSelect = findViewById(R.id.cb_all_select);
        tvCounts = findViewById(R.id.tv_counts);
        tvScreen = findViewById(R.id.tv_screen);
        slInspectionItem = findViewById(R.id.sl_inspection_item);
        srlInspectionItem = findViewById(R.id.srl_inspection_item);
        rvInspectionItem = findViewById(R.id.rv_inspection_item);
        btnConfirm = findViewById(R.id.btn_confirm);
        getTitleBar().setRightTitle("新增");
        getTitleBar().setRightIconGravity(3);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InspectionItemListActivity.this, InspectionItemAddActivity.class);
                // Launched through addLauncher rather than startActivity, so the add screen's
                // RESULT_OK triggers a reload.
                addLauncher.launch(intent);
            }
        });
        // Pull-to-refresh reloads the whole list; getInspectionItem ends the refresh animation on
        // both its success and failure paths.
        srlInspectionItem.setOnRefreshListener(refreshLayout -> {
            getInspectionItem();
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a sticky event tagged inspection_item_add through BusUtils; this screen
                // neither finishes nor reloads here.
                BusUtils.postSticky("inspection_item_add");
            }
        });
        cbAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The adapter is created only in initData, so the null check covers a toggle that
                // fires before it exists; otherwise the new checked state is passed to
                // setAllCheck.
                if (adapter != null) {
                    LogUtils.e(b);
                    adapter.setAllCheck(b);
                }
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new InspectionItemListAdapter();
        // Every row gets the same right menu of two 65 dp buttons, built by this creator.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivityContext());
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(12);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(ConvertUtils.dp2px(65));
                deleteItem.setBackgroundColor(Color.parseColor("#FFD14444"));
                SwipeMenuItem add = new SwipeMenuItem(getActivityContext());
                add.setText("编辑");
                add.setTextColor(Color.WHITE);
                add.setTextSize(12);
                add.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                add.setWidth(ConvertUtils.dp2px(65));
                add.setBackgroundColor(Color.parseColor("#2C81E4"));
                // The order of insertion fixes the menu indexes: edit is added first as index 0
                // and delete second as index 1, and the click listener relies on this.
                rightMenu.addMenuItem(add);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        rvInspectionItem.setSwipeMenuCreator(swipeMenuCreator);
        rvInspectionItem.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                // getPosition is the index of the tapped menu button, while position is the row.
                // For example, tapping the second button (delete, index 1) on position 3 deletes
                // the item at index 3 of the adapter's list.
                if (menuBridge.getPosition() == 0) {
                    Intent intent = new Intent(InspectionItemListActivity.this, InspectionItemEditActivity.class);
                    // The item id is passed under inspection_item_id, the key the edit screen
                    // reads in its init.
                    intent.putExtra("inspection_item_id", adapter.getInspectionItemDetailsBeans().get(position).getItem_id());
                    addLauncher.launch(intent);
                } else {
                    inspectionItemDelete(adapter.getInspectionItemDetailsBeans().get(position).getItem_id());
                }
            }
        });
        adapter.setOnItemChangeListener(new InspectionItemListAdapter.OnItemChangeListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(InspectionItemListActivity.this, InspectionItemEditActivity.class);
                intent.putExtra("inspection_item_id", adapter.getInspectionItemDetailsBeans().get(position).getItem_id());
                addLauncher.launch(intent);
            }

            @Override
            public void onOptionClick(int position) {
                // The row's option control opens the same swipe menu from code, so the user does
                // not have to swipe.
                rvInspectionItem.smoothOpenRightMenu(position);
            }
        });
        rvInspectionItem.setAdapter(adapter);
        rvInspectionItem.setLayoutManager(new LinearLayoutManager(this));
        getInspectionItem();
    }

    /**
     * 获取检查项目列表
     */
    private void getInspectionItem() {
        // Shows the loading state first; every response path then replaces it with either the
        // content or the empty state.
        showLoading();
        EasyHttp.get(this).api(new GetInspectionItemListApi()).request(new HttpCallback<BaseListResponse<InspectionItemDetailsBean>>(this) {
            @Override
            public void onSucceed(BaseListResponse<InspectionItemDetailsBean> result) {
                // An unsuccessful response, null data and an empty list all show the empty state,
                // and in each of those cases the adapter keeps its previous rows.
                if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                    showComplete();
                    adapter.setInspectionItemDetailsBeans(result.getData());
                } else {
                    showEmpty();
                }
                // Reports success to the refresh layout even when the empty state is shown,
                // because the request itself completed.
                srlInspectionItem.finishRefresh(true);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed request also shows the empty state, and the refresh ends marked as
                // failed.
                showEmpty();
                srlInspectionItem.finishRefresh(false);
            }
        });
    }

    @Override
    protected void init() {
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // so the launcher is created here and reused for both the add and edit screens.
        addLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Any other result code, such as the user backing out, leaves the list as it is.
                if (result.getResultCode() == RESULT_OK) {
                    getInspectionItem();
                }
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // The status layout wrapped around the list, which showLoading, showComplete and showEmpty
        // switch between states.
        return slInspectionItem;
    }

    /**
     * 删除检查项目
     */
    private void inspectionItemDelete(String inspection_item_id) {
        // Asks for confirmation before posting the delete. On success the result is set to
        // RESULT_OK and the list reloads.
        new XPopup.Builder(getActivityContext()).asCustom(new ConfirmDialog(getActivityContext()).setTitle("提示").setMessage("确定要删除该检查项目吗").setListener(new ConfirmDialog.OnListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                // Posts the delete only after the user confirms, using the id captured from the
                // row whose menu was tapped.
                EasyHttp.post(InspectionItemListActivity.this)
                        .api(new InspectionItemDeleteApi()
                                .setItem_id(inspection_item_id))
                        .request(new HttpCallback<BaseResponse<Object>>(InspectionItemListActivity.this) {
                            @Override
                            public void onSucceed(BaseResponse<Object> result) {
                                super.onSucceed(result);
                                setResult(RESULT_OK);
                                getInspectionItem();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                            }
                        });
            }
        })).show();
    }
}
