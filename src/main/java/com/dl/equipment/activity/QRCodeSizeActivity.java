/*
 * Second step of exporting equipment QR codes. It receives the equipment ids and the template id
 * chosen on the previous screen, then loads the available QR code sizes into a list. On confirm it
 * posts the ids, the template id and the chosen size id to get a download URL, and opens that URL
 * in BrowserActivity. A successful, non-empty size reply shows the list; any other outcome shows
 * the empty state.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.QRCodeSizeAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.DownloadUrlBean;
import com.dl.equipment.bean.QRCodeSizeBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetQRCodeDownloadUrlApi;
import com.dl.equipment.http.api.GetQRCodeSizeApi;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class QRCodeSizeActivity extends BaseActivity implements StatusAction {

    private Button btnConfirm;
    private SmartRefreshLayout srfCodeSize;
    private QRCodeSizeAdapter adapter;
    private RecyclerView rvCodeSize;
    private StatusLayout slCodeSize;
    /**
     * Replaced in init by the intent extra, so it is null if the caller did not put
     * "equipment_ids". It is then sent unchanged as the equipment id list of the download request.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Id of the template the user picked in QRCodeTemplateActivity; it becomes the template id of
     * the download request.
     */
    private String template_id;

    @Override
    protected void init() {
        super.init();
        // These keys must match the ones QRCodeTemplateActivity puts into its intent.
        ids = getIntent().getStringArrayListExtra("equipment_ids");
        template_id = getIntent().getStringExtra("template_id");
    }

    @Override
    protected void initView() {
        setTitle("选择尺寸");
        btnConfirm = findViewById(R.id.btn_confirm);
        srfCodeSize = findViewById(R.id.srf_code_size);
        slCodeSize = findViewById(R.id.sl_code_size);
        rvCodeSize = findViewById(R.id.rv_code_size);
        btnConfirm = findViewById(R.id.btn_confirm);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected position of -1 is treated as no choice yet. Any other value indexes
                // the adapter's size list to get the size id to request.
                if (adapter.getSelectPos() == -1) {
                    ToastUtils.show("请选择尺寸");
                } else {
                    getDownloadUrl(adapter.getSizeBeans().get(adapter.getSelectPos()).getQrcodeSizeId());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_size;
    }

    @Override
    protected void initData() {
        // The adapter is created here, and the confirm button reads it, so a click assumes
        // initData has already run.
        adapter = new QRCodeSizeAdapter();
        rvCodeSize.setAdapter(adapter);
        rvCodeSize.setLayoutManager(new LinearLayoutManager(this));
        getQRCodeSize();
    }

    private void getQRCodeSize() {
        EasyHttp.get(this)
                .api(new GetQRCodeSizeApi())
                .request(new HttpCallback<BaseListResponse<QRCodeSizeBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<QRCodeSizeBean> result) {
                        // The list is shown only when the success flag is set and the data is
                        // non-null and non-empty. For example, a successful reply with zero sizes
                        // falls to the empty state, just as a failed reply does.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            adapter.setSizeBeans(result.getData());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A request failure ends in the same empty state as an empty reply.
                        showEmpty();
                    }
                });
    }

    /**
     * Posts the three ids collected on this screen and the previous one. On success it opens
     * BrowserActivity with the returned URL and a download title. This screen is not finished, so
     * going back returns to the size list.
     */
    private void getDownloadUrl(String size_id) {
        EasyHttp.post(this)
                .api(new GetQRCodeDownloadUrlApi()
                        .setEquipment_id_list(ids)
                        .setQrcode_template_id(template_id)
                        .setQrcode_size_id(size_id))
                .request(new HttpCallback<BaseResponse<DownloadUrlBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<DownloadUrlBean> result) {
                        super.onSucceed(result);
                        Intent intent = new Intent(getActivityContext(), BrowserActivity.class);
                        intent.putExtra("url",result.getData().getDownloadUrl());
                        intent.putExtra("title","下载");
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Supplies the StatusLayout that this screen's StatusAction calls work with.
     */
    @NonNull
    @Override
    public StatusLayout getStatusLayout() {
        return slCodeSize;
    }
}
