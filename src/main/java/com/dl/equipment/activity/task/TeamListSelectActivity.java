/*
 * Shows a pull-to-refresh list of teams from the server and returns the one the user picks to the
 * calling screen. A team passed in under the "team" extra is read in init and, after each
 * successful load, handed to the adapter's selectPos so the list can reflect the caller's current
 * choice. Row taps and this preselection both go through selectPos, and the confirm button reads
 * the adapter's selected position to build the result. Every load, first or pulled, runs through
 * getTeamList, which switches the status layout between the content and empty views.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.TeamListSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.TeamListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.v2.GetTeamListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

// 团队
public class TeamListSelectActivity extends BaseActivity implements StatusAction {
    private SmartRefreshLayout srfTemplate;
    private StatusLayout slTemplate;
    private RecyclerView rvTemplate;
    private Button btnConfirm;
    private TeamListSelectAdapter adapter;
    /**
     * Team handed in by the caller; it is null when the intent has no "team" extra, and it is
     * passed to selectPos as is after each load.
     */
    private TeamListBean teamListBean;

    @Override
    protected void init() {
        super.init();
        Intent it = getIntent();
        teamListBean = (TeamListBean) it.getSerializableExtra("team");
    }

    @Override
    protected void initView() {
        setTitle("团队");
        srfTemplate = findViewById(R.id.srf_template);
        slTemplate = findViewById(R.id.sl_template);
        rvTemplate = findViewById(R.id.rv_template);
        btnConfirm = findViewById(R.id.btn_confirm);
        // Pulling down reruns the same request; a non-empty response replaces the list and
        // reapplies the caller's team.
        srfTemplate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTeamList();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A getSelectPos of -1 means nothing is selected; the screen then closes without
                // setting a result, so the caller gets the default canceled result.
                if (adapter.getSelectPos() != -1){
                    Intent it = new Intent();
                    it.putExtra("team",adapter.getTeamListBeans().get(adapter.getSelectPos()));
                    // -1 is Activity.RESULT_OK; the chosen bean goes back under the same "team"
                    // key the caller used to pass it in.
                    setResult(-1,it);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new TeamListSelectAdapter();
        rvTemplate.setAdapter(adapter);
        rvTemplate.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Taps select by bean rather than by index, through the same call the preselection
                // uses after loading.
                adapter.selectPos(adapter.getTeamListBeans().get(position));
            }
        });
        getTeamList();
    }

    private void getTeamList() {
        EasyHttp.get(this)
                .api(new GetTeamListApi())
                .request(new HttpCallback<BaseListResponse<TeamListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TeamListBean> result) {
                        // A false success flag, null data and an empty list all end in the empty
                        // view, and the adapter keeps whatever list it already held.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            adapter.setTeamListBeans(result.getData());
                            // Called after setTeamListBeans so the passed-in team is looked up in
                            // the list that was just loaded.
                            adapter.selectPos(teamListBean);
                        }else{
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Stopping the refresh in onEnd covers both the success and the failure
                        // paths.
                        srfTemplate.finishRefresh();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slTemplate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_list_select;
    }
}
