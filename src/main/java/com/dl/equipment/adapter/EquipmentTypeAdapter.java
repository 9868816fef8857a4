/*
 * Shows equipment type names with one row highlighted. The row at index selectPos is drawn in bold
 * with a visible marker view and a white background; all others get plain text, a hidden marker
 * and a transparent background. Taps report the position to the OnItemClickListener, and the
 * highlight moves only when the caller passes a position to setSelectPos.
 */
package com.dl.equipment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.EquipmentTypeBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class EquipmentTypeAdapter extends RecyclerView.Adapter {

    private List<EquipmentTypeBean> typeBeans;
    /**
     * Index into typeBeans. It starts at 0, so the first row is highlighted before any selection
     * is made; a value outside the list, such as -1, leaves every row unhighlighted.
     */
    private int selectPos = 0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_type, parent, false);
        holder = new EquipmentTypeViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentTypeViewHolder) {
            EquipmentTypeViewHolder viewHolder = (EquipmentTypeViewHolder) holder;
            // Example: with selectPos 2 and five types, row 2 is bold, marked and white, while
            // rows 0, 1, 3 and 4 are plain and transparent.
            if (selectPos == position) {
                SpanUtils.with(viewHolder.tvEquTypeName)
                        .append(typeBeans.get(position).getName())
                        .setBold()
                        .create();
                viewHolder.vSelect.setVisibility(View.VISIBLE);
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                // The plain branch rebuilds the text without bold, so a recycled holder that last
                // showed the selected row loses its bold span.
                SpanUtils.with(viewHolder.tvEquTypeName)
                        .append(typeBeans.get(position).getName())
                        .create();
                // Each branch sets every visual property the other one changes, which recycled
                // holders need to show the right state.
                viewHolder.vSelect.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }

    @Override
    public int getItemCount() {
        return typeBeans == null ? 0 : typeBeans.size();
    }

    public List<EquipmentTypeBean> getTypeBeans() {
        return typeBeans;
    }

    public void setTypeBeans(List<EquipmentTypeBean> typeBeans) {
        this.typeBeans = typeBeans;
        notifyDataSetChanged();
    }

    class EquipmentTypeViewHolder extends RecyclerView.ViewHolder {

        private View vSelect;
        private TextView tvEquTypeName;

        public EquipmentTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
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
            vSelect = itemView.findViewById(R.id.v_select);
            tvEquTypeName = itemView.findViewById(R.id.tv_equ_type_name);
        }
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        // The full rebind redraws both the previously selected row and the newly selected one.
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
