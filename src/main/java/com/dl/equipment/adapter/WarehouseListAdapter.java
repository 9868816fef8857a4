/*
 * Lists warehouses as SettingBar rows with the warehouse name on the left. The row whose id equals
 * the stored wareHouseId shows ic_selected, and every other row shows a right arrow. The warehouse
 * list, the click listener and the selected id each have a setter that redraws all rows. A click
 * only reports the row position, so marking a new selection is up to the caller, who calls
 * setWareHouseId.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.WarehouseListBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.SettingBar;

import java.util.List;

public class WarehouseListAdapter extends RecyclerView.Adapter {
    private List<WarehouseListBean> warehouseListBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * Id of the selected warehouse. When it is null or empty, no row is marked.
     */
    private String wareHouseId;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WarehouseListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warehouse_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WarehouseListViewHolder){
            WarehouseListViewHolder warehouseListViewHolder = (WarehouseListViewHolder)holder;

            WarehouseListBean warehouseListBean = warehouseListBeans.get(position);
            warehouseListViewHolder.sbWarehouse.setLeftText(warehouseListBean.getWarehouseName());

            // The empty check comes first, so an empty id never counts as a match. Calling equals
            // on wareHouseId means a warehouse with a null id simply doesn't match. For example,
            // with id "A" and rows A and B, A gets the check icon and B gets the arrow.
            if(!StringUtils.isEmpty(wareHouseId) && wareHouseId.equals(warehouseListBean.getWarehouseId())) {
                warehouseListViewHolder.sbWarehouse.setRightIcon(R.mipmap.ic_selected);
            }else {
                // Both branches set an icon because holders are recycled: without this reset, a
                // reused row would keep an old check mark.
                warehouseListViewHolder.sbWarehouse.setRightIcon(R.mipmap.ic_arrow_right_black);
            }
        }

    }

    @Override
    public int getItemCount() {
        return warehouseListBeans == null ? 0 : warehouseListBeans.size();
    }

    public List<WarehouseListBean> getWarehouseListBeans() {
        return warehouseListBeans;
    }

    public void setWarehouseListBeans(List<WarehouseListBean> warehouseListBeans) {
        this.warehouseListBeans = warehouseListBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public String getWareHouseId() {
        return wareHouseId;
    }

    /**
     * The full redraw moves the check mark to the newly chosen row.
     */
    public void setWareHouseId(String wareHouseId) {
        this.wareHouseId = wareHouseId;
        notifyDataSetChanged();
    }

    class WarehouseListViewHolder extends RecyclerView.ViewHolder{

        private SettingBar sbWarehouse;

        public WarehouseListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);

            // The listener sits on the SettingBar, not on itemView, so only taps on the bar reach
            // onItemClickListener.
            sbWarehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null){

                        onItemClickListener.OnItemClick(view,getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View view){
            sbWarehouse = view.findViewById(R.id.sb_warehouse);
        }
    }
}
