/*
 * A bottom popup that lists equipment statuses and hands the tapped one to the caller. The list
 * comes from a JSON copy kept by SPStaticUtils under "equipment_state_list" when one is stored.
 * Otherwise it is fetched through AppInitApi, and a successful fetch both stores that copy and
 * fills the adapter. Later openings then skip the network. The popup never dismisses itself on
 * selection; the caller gets the popup so it can decide.
 */
package com.dl.equipment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentStatusAdapter;
import com.dl.equipment.bean.EquipmentStatusBean;
import com.dl.equipment.bean.InitBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AppInitApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.lang.reflect.Type;
import java.util.List;

public class EquipmentStatusSelectDialog extends BottomPopupView {

    private RecyclerView rvEquipmentStatus;
    private EquipmentStatusAdapter statusAdapter;
    private StatusLayout slStatus;
    private ImageView ivClose;

    /**
     * The popup is passed along so the caller can dismiss it after handling the choice.
     */
    public interface OnSelectClickListener {
        void OnSelect(BasePopupView popupView, EquipmentStatusBean equipmentStatusBean);
    }

    private OnSelectClickListener onSelectClickListener;

    public EquipmentStatusSelectDialog(@NonNull Context context, OnSelectClickListener onSelectClickListener) {
        super(context);
        this.onSelectClickListener = onSelectClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        String equipmentStatusStr = SPStaticUtils.getString("equipment_state_list");
        statusAdapter = new EquipmentStatusAdapter();
        rvEquipmentStatus.setAdapter(statusAdapter);
        rvEquipmentStatus.setLayoutManager(new LinearLayoutManager(getContext()));

        // StringUtils.isEmpty is true for both a missing key (null) and an empty string, and
        // either case falls back to the network request.
        if (StringUtils.isEmpty(equipmentStatusStr)) {
            getEquipmentStatus();
        } else {
            // The anonymous TypeToken subclass keeps the generic type List<EquipmentStatusBean>,
            // so Gson builds a list of beans rather than untyped maps.
            Type type = new TypeToken<List<EquipmentStatusBean>>() {
            }.getType();
            List<EquipmentStatusBean> equipmentStatusBeans = new Gson().fromJson(equipmentStatusStr, type);
            statusAdapter.setStatusBeans(equipmentStatusBeans);
        }

        statusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // With no listener given, taps on rows do nothing.
                if (onSelectClickListener != null) {
                    // The position indexes the adapter's current list, so it matches the row that
                    // was shown.
                    onSelectClickListener.OnSelect(EquipmentStatusSelectDialog.this, statusAdapter.getStatusBeans().get(position));
                }
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EquipmentStatusSelectDialog.this.dismiss();
            }
        });
    }

    private void initView() {
        slStatus = findViewById(R.id.sl_status);
        rvEquipmentStatus = findViewById(R.id.rv_equipment_status);
        ivClose = findViewById(R.id.iv_close);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_equipment_status_select;
    }

    private void getEquipmentStatus() {
        EasyHttp.get(this)
                .api(new AppInitApi())
                .request(new HttpCallback<BaseResponse<InitBean>>(new OnHttpListener<BaseResponse<InitBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<InitBean> result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseResponse<InitBean> result) {
                        // Only a successful response with data updates the cache and the list;
                        // otherwise nothing is stored, the list stays blank, and the next opening
                        // tries the request again.
                        if (result.getSuccess() && result.getData() != null) {
                            // Stored as JSON so the cache branch in onCreate can parse it with the
                            // same TypeToken on later openings.
                            SPStaticUtils.put("equipment_state_list", new Gson().toJson(result.getData().getEquipment_state_list()));
                            statusAdapter.setStatusBeans(result.getData().getEquipment_state_list());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // This override does call super, unlike onSucceed, so HttpCallback's own
                        // failure handling still runs.
                        super.onFail(e);
                    }
                });
    }
}
