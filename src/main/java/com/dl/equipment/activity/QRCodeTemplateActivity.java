/*
 * First step of exporting equipment QR codes. It receives the selected equipment ids, loads the QR
 * code templates into a list, and on confirm forwards the ids together with the chosen template id
 * to QRCodeSizeActivity. The list shows only when the reply succeeds with at least one template;
 * otherwise the empty state is shown. This screen stays open, so going back from the size step
 * returns here.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.QRCodeTemplateAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.QRCodeTemplateBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetQRCodeTemplateApi;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class QRCodeTemplateActivity extends BaseActivity implements StatusAction {

    private RecyclerView rvCodeTemplate;
    private Button btnConfirm;
    private SmartRefreshLayout srfTemplate;
    private QRCodeTemplateAdapter adapter;
    private StatusLayout slTemplate;
    /**
     * Overwritten in init by the "equipment_ids" extra, which is null if absent. It is passed on
     * to the size screen without changes.
     */
    private ArrayList<String> ids = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        ids = getIntent().getStringArrayListExtra("equipment_ids");
    }

    @Override
    protected void initView() {
        setTitle("选择模板");
        rvCodeTemplate = findViewById(R.id.rv_code_template);
        btnConfirm = findViewById(R.id.btn_confirm);
        srfTemplate = findViewById(R.id.srf_template);
        slTemplate = findViewById(R.id.sl_template);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 from the adapter means no template is selected, so the user is prompted
                // instead of moving on.
                if (adapter.getSelectPos() == -1) {
                    ToastUtils.show("请选择模板");
                } else {
                    Intent intent = new Intent(getActivityContext(), QRCodeSizeActivity.class);
                    // The "equipment_ids" and "template_id" keys are the ones QRCodeSizeActivity
                    // reads in its init.
                    intent.putStringArrayListExtra("equipment_ids", ids);
                    intent.putExtra("template_id", adapter.getTemplateBeans().get(adapter.getSelectPos()).getQrcodeTemplateId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_template;
    }

    @Override
    protected void initData() {
        // The adapter must exist before the request so the success callback has a target. It is
        // also read by the confirm click.
        adapter = new QRCodeTemplateAdapter();
        rvCodeTemplate.setAdapter(adapter);
        rvCodeTemplate.setLayoutManager(new LinearLayoutManager(this));
        getQRCodeTemplate();
    }

    private void getQRCodeTemplate() {
        EasyHttp.get(this)
                .api(new GetQRCodeTemplateApi())
                .request(new HttpCallback<BaseListResponse<QRCodeTemplateBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<QRCodeTemplateBean> result) {
                        // The reply needs the success flag and a non-empty list. A successful
                        // reply with no templates shows the empty state.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            adapter.setTemplateBeans(result.getData());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Any request failure leaves the screen in the empty state.
                        showEmpty();
                    }
                });
    }

    /**
     * Returns the StatusLayout that the status calls in this screen operate on.
     */
    @NonNull
    @Override
    public StatusLayout getStatusLayout() {
        return slTemplate;
    }
}
