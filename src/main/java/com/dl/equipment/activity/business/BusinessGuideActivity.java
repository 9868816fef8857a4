/*
 * Lets the user create an organisation from the typed name, or search organisations by keyword and
 * join one of the results. A single input field feeds both searchByKeyword and createOrg. Search
 * results go into a BusinessSearchAdapter inside slOrgList, whose loading, empty and complete
 * states are set through StatusAction. A successful create stores the new tenant as current and as
 * a global request parameter, then moves to MainActivity; a successful join opens
 * BusinessListActivity. Back, from the title bar or from the device, uses a press-twice-to-exit
 * rule when this activity is the root of its task.
 */
package com.dl.equipment.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.MainActivity;
import com.dl.equipment.R;
import com.dl.equipment.adapter.BusinessSearchAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.CreateTenantResBean;
import com.dl.equipment.bean.TenantListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CreateOrgApi;
import com.dl.equipment.http.api.JoinOrgApi;
import com.dl.equipment.http.api.SearchTenantListBykeyWordApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import okhttp3.Call;

public class BusinessGuideActivity extends BaseActivity implements StatusAction {
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvTips;
    private ClearEditText etInput;
    private Button btnSearch;
    private TextView tvTips2;
    private Button btnCreate;
    private RecyclerView rvOrgList;
    /**
     * Holds the results of the last successful search; onJoinClick uses its positions to pick the
     * tenant to join.
     */
    private BusinessSearchAdapter businessSearchAdapter;
    /**
     * Returned by getStatusLayout, so showLoading, showEmpty and showComplete act on this view.
     */
    private StatusLayout slOrgList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_guide;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        tvTips = findViewById(R.id.tv_tips);
        etInput = findViewById(R.id.et_input);
        btnSearch = findViewById(R.id.btn_search);
        tvTips2 = findViewById(R.id.tv_tips_2);
        btnCreate = findViewById(R.id.btn_create);
        rvOrgList = findViewById(R.id.rv_org_list);
        slOrgList = findViewById(R.id.sl_org_list);
        // Asks for confirmation first; createOrg reads the name from etInput only at confirm time.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(new ConfirmDialog(getActivityContext()).
                                setTitle("提示").setMessage("确定要创建该组织吗？").setListener(new ConfirmDialog.OnListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        createOrg(dialog);
                                    }
                                })).
                        show();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchByKeyword(etInput.getEditableText().toString());
            }
        });
        // Gives the title bar's left button the same double-press exit rule as onBackPressed.
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                if (isTaskRoot()) {
                    // 在间隔时间内再按一次退出
                    long currentTime = System.currentTimeMillis();
                    // A press at time t, followed by another at t + d, exits when d is below TIME;
                    // otherwise the second press toasts again and resets lastTime to t + d.
                    if (currentTime - lastTime >= TIME) {
                        ToastUtils.show("再按一次退出程序");
                        lastTime = currentTime;
                    } else {
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                } else {
                    // When other activities sit below this one in the task, back just closes this
                    // screen.
                    finish();
                }
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {
        businessSearchAdapter = new BusinessSearchAdapter();
        rvOrgList.setAdapter(businessSearchAdapter);
        rvOrgList.setLayoutManager(new LinearLayoutManager(this));
        businessSearchAdapter.setOnSearchResultClickListener(new BusinessSearchAdapter.OnSearchResultClickListener() {
            // Tapping a row does nothing; only the join button acts.
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onJoinClick(View view, int position) {
                // position indexes the adapter's current results, which the last successful search
                // set.
                joinOrg(businessSearchAdapter.getOrgListBeans().get(position).getTenantId());
            }
        });
    }

    /**
     * Needs a non-empty etInput; an empty field only shows a toast and leaves the dialog open. The
     * new tenant becomes current only when the response is successful and carries data. Then
     * tenant_id, org_name and is_org_admin true are stored, tenant_id is added as a global
     * EasyConfig parameter, and MainActivity replaces this screen. The dialog is dismissed whether
     * the request succeeds or fails.
     */
    private void createOrg(BasePopupView dialog) {
        if (StringUtils.isEmpty(etInput.getEditableText().toString())) {
            ToastUtils.show("请输入完整的组织名称或者组织编号");
            return;
        }
        EasyHttp.post(this)
                .api(new CreateOrgApi().setTenant_name(etInput.getEditableText().toString()))
                .request(new HttpCallback<BaseResponse<CreateTenantResBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<CreateTenantResBean> result) {
                        if (result.getSuccess() && result.getData() != null) {
                            ToastUtils.show("创建成功");
                            //修改下tenant_id
                            CreateTenantResBean createTenantResBean = result.getData();
                            SPStaticUtils.put("tenant_id", createTenantResBean.getTenantId());
                            SPStaticUtils.put("org_name", createTenantResBean.getTenantName());
                            EasyConfig.getInstance().addParam("tenant_id", SPStaticUtils.getString("tenant_id"));
                            SPStaticUtils.put("is_org_admin", true);
                            ActivityUtils.startActivity(MainActivity.class);
                            finish();
                        }
                        dialog.dismiss();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        dialog.dismiss();

                    }
                });
    }

    /**
     * An empty keyword shows a toast and returns before showLoading, so the status view is left
     * untouched. An unsuccessful response, null or empty data and a failed request all end in
     * showEmpty. Results make the list visible and call showComplete.
     */
    private void searchByKeyword(String keyWord) {
        if (StringUtils.isEmpty(keyWord)) {
            ToastUtils.show("请输入完整的组织名称或者组织编号");
            return;
        }
        showLoading();
        EasyHttp.get(this)
                .api(new SearchTenantListBykeyWordApi().setOrg_name(keyWord))
                .request(new HttpCallback<BaseListResponse<TenantListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TenantListBean> result) {
                        if (!result.getSuccess() || result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                        } else {
                            businessSearchAdapter.setOrgListBeans(result.getData());
                            rvOrgList.setVisibility(View.VISIBLE);
                            showComplete();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Shows the empty state without calling super.onFail.
                        showEmpty();
                    }
                });

    }

    /**
     * Asks for confirmation, then posts a join request for tenant_id. On success the dialog is
     * dismissed first, and only a successful response shows the server's message and opens
     * BusinessListActivity. This activity is not finished.
     */
    private void joinOrg(String tenant_id) {
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext()).
                        setTitle("提示").setMessage("确定要加入该组织吗？").setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(BusinessGuideActivity.this)
                                        .api(new JoinOrgApi().setTenant_id(tenant_id))
                                        .request(new HttpCallback<BaseResponse<Object>>(BusinessGuideActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                dialog.dismiss();
                                                if (result.getSuccess()) {
                                                    //跳转到管理界面
                                                    ToastUtils.show(result.getMessage());
                                                    ActivityUtils.startActivity(BusinessListActivity.class);
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                super.onFail(e);
                                                dialog.dismiss();
                                            }

                                            // Only delegates to the base callback.
                                            @Override
                                            public void onEnd(Call call) {
                                                super.onEnd(call);
                                            }
                                        });
                            }
                        })).
                show();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slOrgList;
    }

    /**
     * Applies the same rule as the title bar's left button. At task root, the first press shows a
     * toast and records lastTime, and a press within TIME ms of it finishes and kills the process.
     * Otherwise back simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            // 在间隔时间内再按一次退出
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTime >= TIME) {
                ToastUtils.show("再按一次退出程序");
                lastTime = currentTime;
            } else {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } else {
            finish();
        }
    }
}
