/*
 * Shows equipment detail beans as selectable rows with name, number, location, a Glide-loaded
 * image and a checkbox icon. Empty number or location fields fall back to placeholder text. The
 * selected state lives in each bean rather than in the adapter: setChecked flips one bean and
 * rebinds only that row. Row taps go to an OnItemClickListener with the position, so the caller
 * decides what a tap does, for example calling setChecked.
 */
package com.dl.equipment.adapter;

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
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class EquipmentTagAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so setChecked changes the caller's own bean objects.
     */
    private List<EquipmentDetailsBean> equipmentListBeans;
    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EquipmentTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentTagViewHolder) {
            EquipmentTagViewHolder equipmentTagViewHolder = (EquipmentTagViewHolder) holder;
            EquipmentDetailsBean equipmentListBean = equipmentListBeans.get(position);
            equipmentTagViewHolder.tvEquipmentName.setText(equipmentListBean.getEquipmentName());
            // StringUtils.isEmpty treats both null and "" as empty and picks the "未设置" text. For
            // example, an equipment number "A01" gives "设备编号：A01".
            equipmentTagViewHolder.tvEquipmentId.setText(StringUtils.isEmpty(equipmentListBean.getEquipmentNo()) ? "设备编号：未设置" : String.format("设备编号：%s", equipmentListBean.getEquipmentNo()));
            // The location uses the same empty check, so a null or "" location name shows
            // "设备位置：未设置".
            equipmentTagViewHolder.tvEquipmentLocation.setText(StringUtils.isEmpty(equipmentListBean.getEquipment_location_name()) ? "设备位置：未设置" : String.format("设备位置：%s", equipmentListBean.getEquipment_location_name()));
            Glide.with(equipmentTagViewHolder.itemView).load(equipmentListBean.getEquipment_attachment_url()).error(R.mipmap.ic_image_error).into(equipmentTagViewHolder.rivEquipment);
            // The icon is set in both branches so a recycled holder never keeps the checkbox state
            // of the row it showed before.
            if (equipmentListBean.isSelected()) {
                equipmentTagViewHolder.ivSelect.setImageResource(R.drawable.checkbox_checked_ic);
            } else {
                equipmentTagViewHolder.ivSelect.setImageResource(R.drawable.checkbox_normal_ic);
            }
        }
    }

    @Override
    public int getItemCount() {
        return equipmentListBeans == null ? 0 : equipmentListBeans.size();
    }

    public List<EquipmentDetailsBean> getEquipmentListBeans() {
        return equipmentListBeans;
    }

    public void setEquipmentListBeans(List<EquipmentDetailsBean> equipmentListBeans) {
        this.equipmentListBeans = equipmentListBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }


    /**
     * Flips the bean's selected flag and rebinds only that row through notifyItemChanged. The
     * position must be between 0 and size-1, or List.get throws. A NO_POSITION (-1) passed on from
     * a click throws too, and a null list throws NullPointerException.
     */
    public void setChecked(int position) {
        EquipmentDetailsBean equipmentListBean = equipmentListBeans.get(position);
        equipmentListBean.setSelected(!equipmentListBean.isSelected());
        notifyItemChanged(position);
    }

    class EquipmentTagViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView rivEquipment;
        private TextView tvEquipmentName;
        private TextView tvEquipmentId;
        private TextView tvEquipmentLocation;
        private TextView tvEquipmentMaintainInterval;
        private ImageView ivEnter;
        private ImageView ivSelect;

        public EquipmentTagViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // The listener is attached once per holder. The position is read when the row is
            // tapped and may be NO_POSITION if the row is no longer bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        /**
         * Resolves the child views once per holder. Binding reads only rivEquipment,
         * tvEquipmentName, tvEquipmentId, tvEquipmentLocation and ivSelect.
         */
        private void initView(View itemView) {
            rivEquipment = itemView.findViewById(R.id.riv_equipment);
            tvEquipmentName = itemView.findViewById(R.id.tv_equipment_name);
            tvEquipmentId = itemView.findViewById(R.id.tv_equipment_id);
            tvEquipmentLocation = itemView.findViewById(R.id.tv_equipment_location);
            tvEquipmentMaintainInterval = itemView.findViewById(R.id.tv_equipment_maintain_interval);
            ivEnter = itemView.findViewById(R.id.iv_enter);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
