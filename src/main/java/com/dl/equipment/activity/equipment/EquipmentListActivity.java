/*
 * Equipment list screen with a type list and an equipment list, each filled by its own GET request
 * through EasyHttp. initData creates both adapters before it issues the requests, so the success
 * callbacks can write into the typeAdapter and listAdapter fields. Adding a type goes from a click
 * on llAddEquipmentType to an InputDialog, then to equipmentTypeAdd. That method POSTs the name
 * and, after the server accepts it, reloads the type list and dismisses the dialog. initData uses
 * the views bound in initView, so initView must run first.
 */
package com.dl.equipment.activity.equipment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentListAdapter;
import com.dl.equipment.adapter.EquipmentTypeAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.bean.EquipmentTypeBean;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.EquipmentTypeAddApi;
import com.dl.equipment.http.api.GetEquipmentListApi;
import com.dl.equipment.http.api.GetEquipmentTypeListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.DrawableTextView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class EquipmentListActivity extends BaseActivity {

    private LinearLayout llAddEquipmentType,linearLayout2;
    private RecyclerView rvEquipmentType,rvEquipmentList;
    private TextView tvEquipmentType;
    private DrawableTextView tvAddEquipment;
    /**
     * Created in initData and then filled only from the network callbacks; selection state for the
     * type list is kept inside this adapter.
     */
    private EquipmentTypeAdapter typeAdapter;
    private EquipmentListAdapter listAdapter;

    @Override
    protected void initView() {
        setTitle("设备列表");
        llAddEquipmentType = findViewById(R.id.ll_add_equipment_type);
        rvEquipmentType = findViewById(R.id.rv_equipment_type);
        linearLayout2 = findViewById(R.id.linearLayout2);
        tvEquipmentType = findViewById(R.id.tv_equipment_type);
        tvAddEquipment = findViewById(R.id.tv_add_equipment);
        rvEquipmentList = findViewById(R.id.rv_equipment_list);
        // The dialog instance itself is passed to equipmentTypeAdd, so it closes only after the
        // add request succeeds; an empty name or a failed request leaves it open with the typed
        // text.
        llAddEquipmentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(
                                new InputDialog(getActivityContext())
                                        .setTitle("添加设备类型")
                                        .setHint("请输入设备类型")
                                        .setListener(new InputDialog.OnListener() {
                                            @Override
                                            public void onConfirm(InputDialog dialog, String content) {
                                                //设备类型添加
                                                equipmentTypeAdd(content,dialog);
                                            }
                                        }))
                        .show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_list;
    }

    @Override
    protected void initData() {
        //设备类型栏
        typeAdapter = new EquipmentTypeAdapter();
        // The adapter is attached before getEquipmentType runs, so the callback always finds a
        // non-null adapter.
        rvEquipmentType.setAdapter(typeAdapter);
        rvEquipmentType.setLayoutManager(new LinearLayoutManager(this));

        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Only the adapter's selected position changes here; the equipment list is not
                // requested again when a type is picked.
                typeAdapter.setSelectPos(position);//这个自定义的方法哦
            }
        });
        getEquipmentType();


        listAdapter = new EquipmentListAdapter();
        rvEquipmentList.setAdapter(listAdapter);
        rvEquipmentList.setLayoutManager(new LinearLayoutManager(this));
        getEquipmentList();
    }

    /**
     * The adapter is replaced only when the response reports success and carries at least one
     * type. A null or empty list keeps whatever was shown before, so after an add the refreshed
     * list, now one entry longer, replaces the old one.
     */
    private void getEquipmentType() {
        EasyHttp.get(EquipmentListActivity.this).api(new GetEquipmentTypeListApi())
                .request(new HttpCallback<BaseListResponse<EquipmentTypeBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentTypeBean> baseBeanBaseBean) {
                        if (baseBeanBaseBean.getSuccess() && baseBeanBaseBean.getData() != null && baseBeanBaseBean.getData().size()!=0)
                            typeAdapter.setTypeBeans(baseBeanBaseBean.getData());
                    }

                    // This override does not call super.onFail, unlike the other callbacks in this
                    // class, so failures of this request produce no handling in this method.
                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * StringUtils.isEmpty is true only for null or zero length, so a name of two spaces passes
     * this check and is sent. The dialog is typed as BasePopupView because only dismiss() is
     * needed.
     */
    private void equipmentTypeAdd(String name, BasePopupView dialog) {
        if (StringUtils.isEmpty(name)){
            ToastUtils.show("请输入设备类型名称");
            return;
        }
        EasyHttp.post(EquipmentListActivity.this).api(new EquipmentTypeAddApi().setName(name))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> baseResponseBaseResponse) {
                        // The order is: base success handling first, then a fresh type request,
                        // then the dialog is closed. The refresh is asynchronous, so the dialog
                        // closes before the new type appears.
                        super.onSucceed(baseResponseBaseResponse);
                        getEquipmentType();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Uses the same guard as the type request: an unsuccessful, null or empty response leaves the
     * current equipment rows unchanged.
     */
    private void getEquipmentList() {
        EasyHttp.get(EquipmentListActivity.this).api(new GetEquipmentListApi())
                .request(new HttpCallback<BaseListResponse<EquipmentDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentDetailsBean> baseResponse) {
                        if (baseResponse.getSuccess() && baseResponse.getData() != null && baseResponse.getData().size()!=0)
                            listAdapter.setEquipmentDetailsBeans(baseResponse.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
