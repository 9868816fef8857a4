/*
 * Loads the spare-part list, groups it by category into a flat collapsible list, lets the user
 * check parts, and returns the checked ones through a BusUtils event. initData starts
 * getMaterialList, and a non-empty response goes to convertData. convertData builds header rows of
 * item type 1, each followed by its part rows of item type 2, and creates the adapter. Check
 * changes reported by the cart listener run calculate, which refreshes the summary text. The
 * confirm button runs checkSelectMaterial, which turns each checked part into a
 * WarehouseWmsMaterialListBean, posts the list as "material_select" and closes.
 */
package com.dl.equipment.activity.sparepart;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.MaterialSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.MaterialChildBean;
import com.dl.equipment.bean.MaterialGroupBean;
import com.dl.equipment.bean.WarehouseWmsMaterialListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.MaterialListApi;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * 选择备件页面
 */
public class MaterialSelectActivity extends BaseActivity implements StatusAction {

    private RecyclerView rvMaterial;
    private TextView tvTotalPrice;
    private Button btnConfirm;
    private MaterialSelectAdapter materialSelectAdapter;
    private StatusLayout slMaterial;
    private List<ICartItem> materialGroupBeans = new ArrayList<>();
    /**
     * Filled only by checkSelectMaterial and posted as the result; each checked part row adds one
     * entry.
     */
    private List<WarehouseWmsMaterialListBean> warehouseWmsMaterialListBeans = new ArrayList<>();
    /**
     * Totals are rebuilt from zero by calculate each time. totalCheckedCount sums the chosen
     * counts, not the number of checked rows.
     */
    private int totalCheckedCount;
    private int totalCount;
    private double totalPrice;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_select;
    }

    @Override
    protected void initView() {
        setTitle("选择备件");
        rvMaterial = (RecyclerView) findViewById(R.id.rv_material);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        btnConfirm = (Button) findViewById(R.id.btn_go_to_pay);
        slMaterial = (StatusLayout) findViewById(R.id.sl_material);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSelectMaterial();
            }
        });


    }

    @Override
    protected void initData() {
        getMaterialList();
    }

    /**
     * 获取备件列表
     */
    private void getMaterialList() {
        EasyHttp.get(this)
                .api(new MaterialListApi())
                .request(new HttpCallback<BaseListResponse<WarehouseWmsMaterialListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<WarehouseWmsMaterialListBean> result) {
                        // Returning here means convertData never runs, so materialSelectAdapter
                        // stays null; checkSelectMaterial guards for that.
                        if (result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                            return;
                        }
                        showComplete();
                        convertData(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed request also ends in the empty state with no adapter created.
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });

    }

    /**
     * 数据转换
     *
     * @param data
     */
    private void convertData(List<WarehouseWmsMaterialListBean> data) {
        //存放分组信息（去重）
        Set<MaterialGroupBean> materialGroupBeanSet = new HashSet<>();
        // This local list is the one handed to the adapter, built in display order: each header,
        // then its parts.
        List<ICartItem> materialGroupBeans = new ArrayList<>();
        List<MaterialGroupBean> materialGroupBeanList = new ArrayList<>();
        for (WarehouseWmsMaterialListBean material : data) {
            MaterialGroupBean materialGroupBean = new MaterialGroupBean();
            materialGroupBean.setMaterialCategoryId(material.getSpare_part_category_id());
            materialGroupBean.setMaterialCategoryName(material.getSpare_part_category_name());
            materialGroupBean.setItemType(1);
            // Set.add returns false for a group already seen, so whether two categories merge
            // depends on MaterialGroupBean's equals and hashCode. The list keeps first-seen order,
            // which the HashSet alone would not give.
            if (materialGroupBeanSet.add(materialGroupBean)) {
                materialGroupBeanList.add(materialGroupBean);
            }
        }
        //遍历去重后的分组信息
        for (int i = 0; i < materialGroupBeanList.size(); i++) {
            //添加分组信息
            materialGroupBeans.add(materialGroupBeanList.get(i));
            //遍历备件数据
            for (WarehouseWmsMaterialListBean materialListBean : data) {
                //如果列表材料信息的所属分类Id不为空并且同当前分类信息的id一致的情况下才把该材料添加到对应分类数据中
                if (!StringUtils.isEmpty(materialListBean.getSpare_part_category_id()) && materialListBean.getSpare_part_category_id().equals(materialGroupBeanList.get(i).getMaterialCategoryId())) {
                    // Reached once for each part that matches the current header, so every part is
                    // compared against every header. Input with categories A, B, A gives A, part1,
                    // part3, B, part2. A part whose category id is empty still adds a header in
                    // the first loop but never passes this check, so that header has no rows under
                    // it.
                    MaterialChildBean materialChildBean = new MaterialChildBean();
                    // Type 2 marks a part row. calculate and checkSelectMaterial count only these
                    // rows and cast them to MaterialChildBean.
                    materialChildBean.setItemType(2);
                    materialChildBean.setMaterialId(materialListBean.getSpare_part_id());
                    materialChildBean.setMaterialCategoryId(materialListBean.getSpare_part_category_id());
                    materialChildBean.setAttachmentId(materialListBean.getAttachmentId());
                    materialChildBean.setDescription(materialListBean.getDescription());
                    materialChildBean.setIsOpenStockWarn(materialListBean.getIsOpenStockWarn());
                    materialChildBean.setMaterialCategoryName(materialListBean.getSpare_part_category_name());
                    materialChildBean.setMaterialName(materialListBean.getName());
                    materialChildBean.setMatnr(materialListBean.getSpare_part_no());
                    materialChildBean.setMaxQuantity(materialListBean.getMaxQuantity());
                    materialChildBean.setMinQuantity(materialListBean.getMinQuantity());
                    materialChildBean.setPurchasePrice(materialListBean.getPurchasePrice());
                    materialChildBean.setState(materialListBean.getState());
                    materialChildBean.setSpec(materialListBean.getSpec());
                    materialChildBean.setUnit(materialListBean.getUnit());
                    // This is the quantity from the server; the amount later summed and returned
                    // is read through getCounts, a separate value.
                    materialChildBean.setQuantity(materialListBean.getQuantity());
                    materialChildBean.setMaterial_attachment_url(materialListBean.getMaterial_attachment_url());
                    materialGroupBeans.add(materialChildBean);
                }
            }
        }

        // The adapter is created only here, and so only after a non-empty response.
        materialSelectAdapter = new MaterialSelectAdapter(getActivityContext(), materialGroupBeans);
        //设置可折叠
        materialSelectAdapter.setCanCollapsing(true);
        rvMaterial.setAdapter(materialSelectAdapter);
        // The listener is given the RecyclerView and the adapter; this override only recomputes
        // the totals when it reports a change.
        materialSelectAdapter.setOnCheckChangeListener(new CartOnCheckChangeListener(rvMaterial, materialSelectAdapter) {
            @Override
            public void onCalculateChanged(ICartItem item) {
                calculate();
            }
        });

        rvMaterial.setLayoutManager(new LinearLayoutManager(this));
    }

    private void calculate() {
        totalCheckedCount = 0;
        totalCount = 0;
        totalPrice = 0;
        // Walks the adapter's current rows, headers included; the type check skips the headers.
        List<ICartItem> cartItems = materialSelectAdapter.getData();
        if (cartItems != null) {
            for (ICartItem cartItem : cartItems) {
                if (cartItem.getItemType() == 2) {
                    totalCount++;
                    if (cartItem.isChecked()) {
                        // Example: checked parts with counts 2 and 3 at prices 10.5 and 4 give
                        // totalCheckedCount 5 and totalPrice 2×10.5 + 3×4 = 33.0.
                        totalCheckedCount += ((MaterialChildBean) cartItem).getCounts();
                        totalPrice += ((MaterialChildBean) cartItem).getPurchasePrice() * ((MaterialChildBean) cartItem).getCounts();
                    }
                }
            }
        }
        // The view named for the price shows the summed checked count.
        tvTotalPrice.setText(String.valueOf(totalCheckedCount));
    }

    private void checkSelectMaterial() {
        // 列表未加载时适配器为空
        List<ICartItem> cartItems = materialSelectAdapter == null ? null : materialSelectAdapter.getData();
        // With no adapter, or no rows, nothing is added and an empty list is still posted.
        if (cartItems != null) {
            for (ICartItem cartItem : cartItems) {
                if (cartItem.getItemType() == 2) {
                    if (cartItem.isChecked()) {
                        // Only the name, count, part number, unit, id, purchase price and
                        // attachment url are carried over to the returned bean.
                        WarehouseWmsMaterialListBean warehouseWmsMaterialListBean = new WarehouseWmsMaterialListBean();
                        warehouseWmsMaterialListBean.setName(((MaterialChildBean) cartItem).getMaterialName());
                        // The chosen count, not the stock quantity, becomes the quantity on the
                        // returned bean.
                        warehouseWmsMaterialListBean.setQuantity(((MaterialChildBean) cartItem).getCounts());
                        warehouseWmsMaterialListBean.setSpare_part_no(((MaterialChildBean) cartItem).getMatnr());
                        warehouseWmsMaterialListBean.setUnit(((MaterialChildBean) cartItem).getUnit());
                        warehouseWmsMaterialListBean.setSpare_part_id(((MaterialChildBean) cartItem).getMaterialId());
                        warehouseWmsMaterialListBean.setPurchasePrice(((MaterialChildBean) cartItem).getPurchasePrice());
                        warehouseWmsMaterialListBean.setMaterial_attachment_url(((MaterialChildBean) cartItem).getMaterial_attachment_url());
                        warehouseWmsMaterialListBeans.add(warehouseWmsMaterialListBean);
                    }
                }
            }
        }
        // Posted whether or not anything was checked, then the page closes.
        BusUtils.post("material_select", warehouseWmsMaterialListBeans);
        finish();
    }


    /**
     * Supplies the container that showEmpty and showComplete act on in getMaterialList.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slMaterial;
    }
}
