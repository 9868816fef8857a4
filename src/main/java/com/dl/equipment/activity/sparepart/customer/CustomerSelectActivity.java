/*
 * Shows a refreshable list of customers fetched from the server and lets the user pick one,
 * handing the choice to listeners on the "customer_select" bus tag. The "id" intent extra marks
 * the current selection, and each successful load gives both the list and that id to the adapter.
 * Tapping the row that is already selected clears the selection; tapping any other row selects it.
 * Either way the result is posted and the screen closes. Pull-to-refresh and a "customer_refresh"
 * bus event both rerun the same request.
 */
package com.dl.equipment.activity.sparepart.customer;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.CustomerSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.CustomerListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.CustomerListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Call;

public class CustomerSelectActivity extends BaseActivity implements StatusAction {
    private RecyclerView rvCustomer;
    private ConstraintLayout linearLayout4;
    private SmartRefreshLayout srfCustomer;
    private StatusLayout slCustomer;
    private CustomerSelectAdapter customerSelectAdapter;
    /**
     * Id of the customer selected before this screen opened. It may be null, and it is applied to
     * the adapter again after every successful load.
     */
    private String customerId;

    @Override
    protected void init() {
        super.init();
        customerId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_select;
    }

    @Override
    protected void initView() {
        setTitle("客户管理");
        rvCustomer = findViewById(R.id.rv_customer);
        linearLayout4 = findViewById(R.id.linearLayout4);
        srfCustomer = findViewById(R.id.srf_customer);
        slCustomer = findViewById(R.id.sl_customer);
        // Pull-to-refresh reruns the full request, and onEnd stops the refresh indicator whatever
        // the outcome.
        srfCustomer.setOnRefreshListener(refreshLayout -> getCustomerList());
    }

    @Override
    protected void initData() {
        // The adapter must exist before getCustomerList runs, because onSucceed writes rows into
        // it.
        customerSelectAdapter = new CustomerSelectAdapter();
        rvCustomer.setAdapter(customerSelectAdapter);
        rvCustomer.setLayoutManager(new LinearLayoutManager(this));
        getCustomerList();
        customerSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // A tap on the row whose id equals the current selection resets the adapter's id
                // to an empty string and posts an empty CustomerListBean so listeners can clear
                // their choice. Any other tap stores that row's id and posts its bean.
                if (!StringUtils.isEmpty(customerSelectAdapter.getCustomerId()) &&
                        customerSelectAdapter.getCustomerListBeans().get(position).getCustomerId().equals(customerSelectAdapter.getCustomerId())) {
                    customerSelectAdapter.setCustomerId("");
                    BusUtils.post("customer_select", new CustomerListBean());
                } else {
                    customerSelectAdapter.setCustomerId(customerSelectAdapter.getCustomerListBeans().get(position).getCustomerId());
                    BusUtils.post("customer_select", customerSelectAdapter.getCustomerListBeans().get(position));
                }
                // The screen closes after either branch, so each tap yields exactly one posted
                // result.
                finish();
            }
        });
    }


    private void getCustomerList() {
        EasyHttp.get(this).api(new CustomerListApi()).request(new HttpCallback<BaseListResponse<CustomerListBean>>(this) {
            @Override
            public void onSucceed(BaseListResponse<CustomerListBean> result) {
                if (result.getSuccess()) {
                    // A null or empty list and an unsuccessful response both show the empty state
                    // without clearing rows the adapter already holds.
                    if (result.getData() == null || result.getData().size() == 0) {
                        showEmpty();
                    } else {
                        showComplete();
                        customerSelectAdapter.setCustomerListBeans(result.getData());
                        // Applies the preselected id to the new rows so the current customer stays
                        // marked after each reload.
                        customerSelectAdapter.setCustomerId(customerId);
                    }
                } else {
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
                // Runs after success or failure alike, so the pull-to-refresh spinner never stays
                // open.
                srfCustomer.finishRefresh();
            }
        });
    }




    @Override
    public StatusLayout getStatusLayout() {
        return slCustomer;
    }

    /**
     * Any screen posting "customer_refresh" triggers a reload here, delivered on the main thread.
     */
    @BusUtils.Bus(tag = "customer_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkCustomer() {
        getCustomerList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on each start, and removal happens only when the activity is
        // destroyed.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
