/*
 * Lists the inspection items the server returns for a scheme, keeps only those whose checked_count
 * is zero, and lets the user tick some or all of them. Confirm posts the ticked ids on the
 * "inspection_scheme_item_add" bus tag and closes the screen, so the choice travels by bus rather
 * than as an activity result. The title bar's right button opens a screen for creating a new item.
 * When that screen returns RESULT_OK the list is fetched again, just as on pull-to-refresh. The
 * all-check icon and isAllCheck follow the adapter through its OnAllCheck callback.
 */
package com.dl.equipment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.InspectionSchemeItemAddListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.InspectionItemDetailsBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetInspectionSchemeRelateItemListApi;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InspectionProjectItemAddListActivity extends BaseActivity implements StatusAction {

    private TextView tvCounts;
    private DrawableTextView tvScreen;
    private StatusLayout slInspectionItem;
    private SmartRefreshLayout srlInspectionItem;
    private RecyclerView rvInspectionItem;
    private Button btnConfirm;
    private InspectionSchemeItemAddListAdapter adapter;
    private LinearLayout llAllCheck;
    private ImageView ivAllCheck;
    /**
     * Changed only by OnAllCheck, so it mirrors what the adapter last reported rather than what
     * was last requested.
     */
    private boolean isAllCheck = false;
    /**
     * Overwritten in init by the intent extra, which may be null.
     */
    private String scheme_id = "";
    private ActivityResultLauncher addLauncher;


    @Override
    protected void init() {
        // AndroidX requires launchers to be registered before the activity is started, so this
        // happens in init. Only RESULT_OK reloads the list; a cancelled add screen leaves it as it
        // is.
        addLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    getInspectionSchemeItem();
                }
            }
        });
        scheme_id = getIntent().getStringExtra("scheme_id");
    }

    @Override
    protected void initView() {
        setTitle("添加方案检查项目");
        tvCounts = (TextView) findViewById(R.id.tv_counts);
        tvScreen = (DrawableTextView) findViewById(R.id.tv_screen);
        slInspectionItem = (StatusLayout) findViewById(R.id.sl_inspection_item);
        srlInspectionItem = (SmartRefreshLayout) findViewById(R.id.srl_inspection_item);
        rvInspectionItem = (RecyclerView) findViewById(R.id.rv_inspection_item);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        llAllCheck = (LinearLayout) findViewById(R.id.ll_all_check);
        ivAllCheck = (ImageView) findViewById(R.id.iv_all_check);
        getTitleBar().setRightTitle("新增");
        getTitleBar().setRightIconGravity(Gravity.LEFT);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InspectionProjectItemAddListActivity.this, InspectionItemAddActivity.class);
                // Launching through addLauncher, not startActivity, is what routes the add
                // screen's result to the callback in init.
                addLauncher.launch(intent);
            }
        });

        srlInspectionItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInspectionSchemeItem();
            }
        });

        // An empty id list is still posted and getItem ignores it. The screen finishes even when
        // the adapter is null and nothing was posted.
        btnConfirm.setOnClickListener(v -> {
            if (adapter != null)
                BusUtils.post("inspection_scheme_item_add", adapter.getCheckItemIds());
            finish();
        });

        llAllCheck.setOnClickListener(v -> {
            // Requests the opposite of the last reported state. For example, with isAllCheck false
            // a tap asks for all rows ticked.
            if (adapter != null)
                adapter.setAllCheck(!isAllCheck);
        });


    }

    @Override
    protected void initData() {
        adapter = new InspectionSchemeItemAddListAdapter();
        rvInspectionItem.setAdapter(adapter);
        rvInspectionItem.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChangeListener(new InspectionSchemeItemAddListAdapter.OnItemChangeListener() {
            @Override
            public void OnItemClick(View view, int position) {
                adapter.setCheck(position);
            }

            @Override
            public void OnAllCheck(boolean allCheck) {
                isAllCheck = allCheck;
                // Keeps the icon in step with the flag whenever the adapter reports a change.
                ivAllCheck.setImageResource(allCheck ? R.drawable.checkbox_checked_ic : R.drawable.checkbox_normal_ic);
            }
        });
        getInspectionSchemeItem();
    }

    /**
     * 获取方案下项目检查项项目
     */
    private void getInspectionSchemeItem() {
        // The loading state is shown before every fetch: first load, pull-to-refresh, and return
        // from the add screen.
        showLoading();
        EasyHttp.get(this)
                .api(new GetInspectionSchemeRelateItemListApi()
                        .setScheme_id(scheme_id))
                .request(new HttpCallback<BaseListResponse<InspectionItemDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<InspectionItemDetailsBean> result) {
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            // For example, three returned items with checked_count 0, 2 and 0
                            // leave two rows, and the count text reads "共2条记录".
                            List<InspectionItemDetailsBean> list = getUnSelectInspectionItem(result.getData());
                            if (list.size() == 0) {
                                // The count text keeps its previous value here; the adapter rows
                                // are cleared so no earlier ticks remain.
                                adapter.setInspectionItemDetailsBeans(list);
                                adapter.setAllCheck(false);
                                showEmpty();
                            } else {
                                showComplete();
                                tvCounts.setText(String.format("共%s条记录", list.size()));
                                adapter.setInspectionItemDetailsBeans(list);
                                adapter.setAllCheck(false);
                            }
                            // The icon is reset directly to unticked after either branch, matching
                            // the setAllCheck(false) calls above.
                            ivAllCheck.setImageResource(R.drawable.checkbox_normal_ic);
                        } else {
                            // No data, zero items or an unsuccessful reply all empty the adapter,
                            // so no stale rows can be confirmed.
                            adapter.setInspectionItemDetailsBeans(new ArrayList<>());
                            adapter.setAllCheck(false);
                            showEmpty();
                        }
                        // Ends the pull-to-refresh animation as succeeded on any delivered reply;
                        // onFail ends it as failed.
                        srlInspectionItem.finishRefresh(true);

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showEmpty();
                        srlInspectionItem.finishRefresh(false);
                    }
                });
    }

    /*筛选尚未加入方案的检查项目*/
    private List<InspectionItemDetailsBean> getUnSelectInspectionItem(List<InspectionItemDetailsBean> inspectionItemDetailsBeanList) {
        List<InspectionItemDetailsBean> detailsBeans = new ArrayList<>();
        for (InspectionItemDetailsBean detailsBean : inspectionItemDetailsBeanList) {
            // Only an exact zero is kept; any other count drops the row, and input order is
            // preserved.
            if (detailsBean.getChecked_count() == 0) {
                detailsBeans.add(detailsBean);
            }
        }
        return detailsBeans;
    }


    @Override
    public StatusLayout getStatusLayout() {
        return slInspectionItem;
    }

    @Override
    protected int getLayoutId() {
        // The layout name is spelled as it stands in the resources, so a rename must change both
        // places.
        return R.layout.activity_inspection_shceme_item_add_list;
    }
}
