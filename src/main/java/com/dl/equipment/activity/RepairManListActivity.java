/*
 * Lists the users of the organisation unit whose id is stored in SharedPreferences under
 * "organization_units_id". It keeps only users whose audit state is 1. Tapping a user returns that
 * user to the caller as a Serializable "user" extra with RESULT_OK and closes the screen.
 * RepairTaskAcceptActivity launches it for this result. Arrow icons collapse and expand the two
 * list sections, and a pull-to-refresh reloads the list.
 */
package com.dl.equipment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.RepairManListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.OrgUserBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetOrgUserListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 维修人员列表页
 */
public class RepairManListActivity extends BaseActivity implements StatusAction {

    private SmartRefreshLayout srlManList;
    private StatusLayout slManList;
    private DrawableTextView tvRepairMan;
    private DrawableTextView tvMaintainMan;
    private ImageView ivRepairDetails;
    private ImageView ivMaintainDetails;
    private RecyclerView rvRepairMan;
    private RecyclerView rvMaintainMan;
    private TextView tvRepairManCounts;
    private TextView tvMaintainManCounts;
    /**
     * Adapter for the repair list; its item list is replaced on each successful load.
     */
    private RepairManListAdapter repairManListAdapter;

    @Override
    protected void initView() {
        setTitle("人员列表");
        tvRepairMan = findViewById(R.id.tv_repair_man);
        tvRepairManCounts = findViewById(R.id.tv_repair_man_counts);
        ivRepairDetails = findViewById(R.id.iv_repair_details);
        rvRepairMan = findViewById(R.id.rv_repair_man);
        tvMaintainMan = findViewById(R.id.tv_maintain_man);
        tvMaintainManCounts = findViewById(R.id.tv_maintain_man_counts);
        ivMaintainDetails = findViewById(R.id.iv_maintain_details);
        rvMaintainMan = findViewById(R.id.rv_maintain_man);
        srlManList = findViewById(R.id.srl_man_list);
        slManList = findViewById(R.id.sl_man_list);

        // Each tap flips the section between VISIBLE and GONE and swaps the arrow icon so it
        // matches the new state.
        ivRepairDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rvRepairMan.getVisibility() == View.VISIBLE) {
                    rvRepairMan.setVisibility(View.GONE);
                    ivRepairDetails.setImageResource(R.mipmap.ic_arrow_drop_down);
                } else {
                    rvRepairMan.setVisibility(View.VISIBLE);
                    ivRepairDetails.setImageResource(R.mipmap.ic_arrow_pull_up);
                }
            }
        });
        ivMaintainDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rvMaintainMan.getVisibility() == View.VISIBLE) {
                    rvMaintainMan.setVisibility(View.GONE);
                    ivMaintainDetails.setImageResource(R.mipmap.ic_arrow_drop_down);
                } else {
                    rvMaintainMan.setVisibility(View.VISIBLE);
                    ivMaintainDetails.setImageResource(R.mipmap.ic_arrow_pull_up);
                }
            }
        });
        // A pull reloads from the server. Each load builds its own list, so results replace the
        // earlier ones rather than adding to them.
        srlManList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrgUser();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repairman_list;
    }

    @Override
    protected void initData() {
        repairManListAdapter = new RepairManListAdapter();
        rvRepairMan.setAdapter(repairManListAdapter);
        rvRepairMan.setLayoutManager(new LinearLayoutManager(this));
        // Loads the users once when the screen opens; later loads come only from pull-to-refresh.
        getOrgUser();

        // The position indexes the adapter's current list. The cast requires OrgUserBean to be
        // Serializable, otherwise it throws ClassCastException. The caller reads the bean back
        // under the same "user" key.
        repairManListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("user",(Serializable) repairManListAdapter.getOrgUserBeans().get(position));
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    private void getOrgUser() {
        // A new list per call, captured by this call's callback, so two requests never fill the
        // same list.
        List<OrgUserBean> userBeans = new ArrayList<>();
        EasyHttp.get(this)
                .api(new GetOrgUserListApi().setOrganization_units_id(SPStaticUtils.getString("organization_units_id")))
                .request(new HttpCallback<BaseListResponse<OrgUserBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<OrgUserBean> result) {
                        // Only users with audit state 1 are kept. For example, a reply of 5 users
                        // where 3 have state 1 gives the adapter 3 entries, while 0 matches shows
                        // the empty state. If the success flag is false or the data is null, the
                        // status layout and adapter are left as they were.
                        if (result.getSuccess()) {
                            if (result.getData() != null) {
                                for (OrgUserBean orgUserBean : result.getData()) {
                                    if (orgUserBean.getAuditState() == 1){
                                        userBeans.add(orgUserBean);
                                    }
                                }
                                if (userBeans.size() != 0) {
                                    showComplete();
                                    repairManListAdapter.setOrgUserBeans(userBeans);
                                } else {
                                    showEmpty();
                                }
                            }
                        }
                        // Stops the pull-to-refresh animation whatever the filter produced.
                        srlManList.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failure also stops the refresh animation, so a manual pull does not
                        // spin indefinitely.
                        srlManList.finishRefresh();
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        super.onEnd(call);
                        // onEnd runs when the request finishes, so the refresh animation is
                        // stopped here as well.
                        srlManList.finishRefresh();
                    }
                });
    }

    /**
     * Gives the StatusLayout that showComplete and showEmpty in this screen act on.
     */
    @NonNull
    @Override
    public StatusLayout getStatusLayout() {
        return slManList;
    }
}
