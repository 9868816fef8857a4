/*
 * Lists equipment rows with a name, number, location, a picture loaded by Glide and a checkbox
 * image that mirrors each bean's selected flag. A row tap goes to the shared OnItemClickListener
 * with its position. The caller toggles selection through setSelect, which flips the flag on the
 * bean and rebinds that row. getCheckIds and getUnCheckIds then split the current list's equipment
 * ids by that flag, so the selection state lives in the beans rather than in the adapter.
 */
package com.dl.equipment.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.InspectionRelateEquipmentBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class InspectionPlanApplyEquipmentAdapter extends RecyclerView.Adapter {
    private OnItemClickListener onItemClickListener;
    private List<InspectionRelateEquipmentBean> equipmentBeans;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InspectionPlanApplyEquipmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection_plan_apply_equipment, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InspectionPlanApplyEquipmentViewHolder) {
            InspectionPlanApplyEquipmentViewHolder inspectionPlanApplyEquipmentViewHolder = (InspectionPlanApplyEquipmentViewHolder) holder;
            inspectionPlanApplyEquipmentViewHolder.tvEquipmentName.setText(equipmentBeans.get(position).getEquipment_name());
            // A number or location that StringUtils.isEmpty reports as empty (null included) falls
            // back to a fixed not-set label; otherwise the value follows the same prefix, e.g.
            // number A-01 shows as 设备编号：A-01.
            inspectionPlanApplyEquipmentViewHolder.tvEquipmentId.setText(StringUtils.isEmpty(equipmentBeans.get(position).getEquipment_no()) ? "设备编号：未设置" : String.format("设备编号：%s", equipmentBeans.get(position).getEquipment_no()));
            inspectionPlanApplyEquipmentViewHolder.tvEquipmentLocation.setText(StringUtils.isEmpty(equipmentBeans.get(position).getEquipment_location_name()) ? "设备位置：未设置" : String.format("设备位置：%s", equipmentBeans.get(position).getEquipment_location_name()));
            // Glide ties the request to the row view, so rebinding a recycled view replaces the
            // earlier load; a failed load shows ic_image_error.
            Glide.with(inspectionPlanApplyEquipmentViewHolder.itemView).load(equipmentBeans.get(position).getEquipment_attachment_url()).error(R.mipmap.ic_image_error).into(inspectionPlanApplyEquipmentViewHolder.rivEquipment);
            // Both states set the image explicitly so a recycled row never shows the previous
            // item's checkbox.
            if (equipmentBeans.get(position).isSelected()) {
                inspectionPlanApplyEquipmentViewHolder.ivSelect.setImageResource(R.drawable.checkbox_checked_ic);
            } else {
                inspectionPlanApplyEquipmentViewHolder.ivSelect.setImageResource(R.drawable.checkbox_normal_ic);
            }
        }
    }

    @Override
    public int getItemCount() {
        return equipmentBeans == null ? 0 : equipmentBeans.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public List<InspectionRelateEquipmentBean> getEquipmentBeans() {
        return equipmentBeans;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEquipmentBeans(List<InspectionRelateEquipmentBean> equipmentBeans) {
        this.equipmentBeans = equipmentBeans;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelect(int position) {
        equipmentBeans.get(position).setSelected(!equipmentBeans.get(position).isSelected());
        notifyItemChanged(position);
    }

    /**
     * Collects ids of beans whose flag is false, in list order; with three beans where only the
     * second is selected, it returns the first and third ids.
     */
    public List<String> getUnCheckIds() {
        List<String> list = new ArrayList<>();
        for (InspectionRelateEquipmentBean equipmentBean : equipmentBeans) {
            if(!equipmentBean.isSelected()){
                list.add(equipmentBean.getEquipment_id());
            }
        }
        return list;
    }

    /**
     * Counterpart of getUnCheckIds: for a set list, each bean's id lands in exactly one of the two
     * results. A list that was never set yields an empty list here.
     */
    public List<String> getCheckIds() {
        List<String> list = new ArrayList<>();
        if (equipmentBeans != null) {
            for (InspectionRelateEquipmentBean equipmentBean : equipmentBeans) {
                if (equipmentBean.isSelected()) {
                    list.add(equipmentBean.getEquipment_id());
                }
            }
        }
        return list;
    }

    class InspectionPlanApplyEquipmentViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSelect;
        private RoundedImageView rivEquipment;
        private TextView tvEquipmentName;
        private TextView tvEquipmentId;
        private TextView tvEquipmentLocation;
        private ImageView ivEnter;

        public InspectionPlanApplyEquipmentViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // The whole row is the tap target; the position is resolved at click time, and the
            // click is ignored when no listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            ivSelect = itemView.findViewById(R.id.iv_select);
            rivEquipment = itemView.findViewById(R.id.riv_equipment);
            tvEquipmentName = itemView.findViewById(R.id.tv_equipment_name);
            tvEquipmentId = itemView.findViewById(R.id.tv_equipment_id);
            tvEquipmentLocation = itemView.findViewById(R.id.tv_equipment_location);
            ivEnter = itemView.findViewById(R.id.iv_enter);
        }
    }
}
