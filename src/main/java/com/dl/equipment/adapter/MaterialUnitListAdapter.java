/*
 * Lists material units as tappable rows and puts a check mark on the row whose name equals the
 * chosen unit. The host supplies the list, the chosen unit string and a click listener through
 * setters, and each setter redraws all rows. A click reports the view and the row's current
 * adapter position. Matching is by unit name, not by object identity.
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
import com.dl.equipment.R;
import com.dl.equipment.bean.MaterialUnitBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class MaterialUnitListAdapter extends RecyclerView.Adapter {
    private List<MaterialUnitBean> materialUnitBeans;
    /**
     * Name of the chosen unit. The empty default means no row shows the check mark.
     */
    private String unit = "";

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MaterialUnitListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MaterialUnitListViewHolder) {
            MaterialUnitListViewHolder viewHolder = (MaterialUnitListViewHolder) holder;
            viewHolder.tvTitle.setText(materialUnitBeans.get(position).getUnitName());
            // A null or empty unit hides the mark on every row before any equals call, so a null
            // unit cannot throw here.
            if (StringUtils.isEmpty(unit)) {
                viewHolder.ivSelected.setVisibility(View.GONE);
            } else {
                // The comparison is exact and case-sensitive. If two units share a name, both rows
                // show the mark.
                if (unit.equals(materialUnitBeans.get(position).getUnitName())) {
                    viewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    // The mark must be hidden explicitly, because a recycled holder may still show
                    // it from an earlier row.
                    viewHolder.ivSelected.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before
        // setMaterialUnitBeans is called.
        return materialUnitBeans == null ? 0 : materialUnitBeans.size();
    }

    public List<MaterialUnitBean> getMaterialUnitBeans() {
        return materialUnitBeans;
    }

    public void setMaterialUnitBeans(List<MaterialUnitBean> materialUnitBeans) {
        this.materialUnitBeans = materialUnitBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // The click handler reads this field at click time, so existing holders pick up the new
        // listener without rebinding.
        notifyDataSetChanged();
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        notifyDataSetChanged();
    }

    class MaterialUnitListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivSelected;

        public MaterialUnitListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getBindingAdapterPosition can return RecyclerView.NO_POSITION (-1) while
                        // an item is being removed or before layout. That value is passed to the
                        // listener unchanged.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(@NonNull View itemView) {
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
