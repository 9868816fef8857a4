/*
 * Shows a pull-to-refresh list of templates from the server and returns the one the user picks to
 * the calling screen. A template passed in under the "template" extra is read in init and, after
 * each non-empty load, given to the adapter's selectPos so the caller's current choice can be
 * reflected. Taps on rows use the same selectPos call, and the confirm button reads the adapter's
 * selected position to build the result. getTemplateList serves both the first load and every pull
 * refresh, switching the status layout between the content and empty views.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.TemplateListSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.TemplateListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.v2.GetTemplateListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

// 模板
public class TemplateListSelectActivity extends BaseActivity implements StatusAction {
    private SmartRefreshLayout srfTemplate;
    private StatusLayout slTemplate;
    private RecyclerView rvTemplate;
    private Button btnConfirm;
    private TemplateListSelectAdapter adapter;
    /**
     * Template handed in by the caller; it is null when the intent lacks a "template" extra and is
     * passed to selectPos unchanged.
     */
    private TemplateListBean templateListBean;

    @Override
    protected void init() {
        super.init();
        Intent it = getIntent();
        templateListBean = (TemplateListBean) it.getSerializableExtra("template");
    }

    @Override
    protected void initView() {
        setTitle("模板");
        srfTemplate = findViewById(R.id.srf_template);
        slTemplate = findViewById(R.id.sl_template);
        rvTemplate = findViewById(R.id.rv_template);
        btnConfirm = findViewById(R.id.btn_confirm);
        // A pull reruns the full request; a non-empty result replaces the list and reapplies the
        // caller's template.
        srfTemplate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTemplateList();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 from getSelectPos means no selection; finish then runs with no result set, so
                // the caller sees a canceled result.
                if (adapter.getSelectPos() != -1){
                    Intent it = new Intent();
                    it.putExtra("template",adapter.getTemplateListBeans().get(adapter.getSelectPos()));
                    // -1 is Activity.RESULT_OK, and the picked bean returns under the same
                    // "template" key that init reads.
                    setResult(-1,it);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new TemplateListSelectAdapter();
        rvTemplate.setAdapter(adapter);
        rvTemplate.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Selection is made by bean, matching the call used for the preselection after
                // each load.
                adapter.selectPos(adapter.getTemplateListBeans().get(position));
            }
        });
        getTemplateList();
    }

    private void getTemplateList() {
        EasyHttp.get(this)
                .api(new GetTemplateListApi())
                .request(new HttpCallback<BaseListResponse<TemplateListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TemplateListBean> result) {
                        // Only a successful, non-null, non-empty list replaces the adapter's data;
                        // every other outcome shows the empty view.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            adapter.setTemplateListBeans(result.getData());
                            // Ordered after setTemplateListBeans so the caller's template is
                            // looked up in the freshly loaded list.
                            adapter.selectPos(templateListBean);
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
                        // Placed in onEnd so the refresh animation stops after both success and
                        // failure.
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
