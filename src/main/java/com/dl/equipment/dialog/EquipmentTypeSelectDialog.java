/*
 * A bottom popup that loads equipment types from GetEquipmentTypeListApi each time it is created
 * and hands the tapped one to the caller. Nothing is cached between openings. Selection does not
 * dismiss the popup; the listener receives it for that.
 */
package com.dl.equipment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentTypeSelectAdapter;
import com.dl.equipment.bean.EquipmentTypeBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetEquipmentTypeListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class EquipmentTypeSelectDialog extends BottomPopupView {

    private StatusLayout slLocation;
    private RecyclerView rvEquipmentType;
    private EquipmentTypeSelectAdapter adapter;
    private ImageView ivClose;

    /**
     * Null until the first fetch that returns a non-empty list; after that it is the same list the
     * adapter shows.
     */
    private List<EquipmentTypeBean> equipmentTypeBeans;

    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void OnSelected(BasePopupView popupView, EquipmentTypeBean type);
    }

    public EquipmentTypeSelectDialog(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        adapter = new EquipmentTypeSelectAdapter();
        rvEquipmentType.setAdapter(adapter);
        rvEquipmentType.setLayoutManager(new LinearLayoutManager(getContext()));
        // The request runs asynchronously, so its result arrives after onCreate has set up the
        // adapter and the click listener below.
        getEquipmentType();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The constructor's listener is called here without a null check, so it must be
                // non-null.
                onSelectListener.OnSelected(EquipmentTypeSelectDialog.this, adapter.getEquipmentTypeBeans().get(position));
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EquipmentTypeSelectDialog.this.dismiss();
            }
        });
    }

    private void initView() {
        slLocation = findViewById(R.id.sl_location);
        rvEquipmentType = findViewById(R.id.rv_equipment_type);
        ivClose = findViewById(R.id.iv_close);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_equipment_type_select;
    }

    private void getEquipmentType() {
        EasyHttp.get(this)
                .api(new GetEquipmentTypeListApi())
                .request(new HttpCallback<BaseListResponse<EquipmentTypeBean>>(new OnHttpListener<BaseListResponse<EquipmentTypeBean>>() {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentTypeBean> result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentTypeBean> result) {
                        // Unsuccessful, null or zero-length responses leave the adapter as it was,
                        // so the list stays blank and no empty state is shown.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            equipmentTypeBeans = result.getData();
                            adapter.setEquipmentTypeBeans(equipmentTypeBeans);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Calling super keeps HttpCallback's default failure handling.
                        super.onFail(e);
                    }
                });
    }
}
