/*
 * Renders inspection task items as rows, each with a title and a pair of NG and OK choices whose
 * highlighting comes from the item's check result. The adapter only reports taps: the NG and OK
 * layouts pass the tapped row position to an OnOptionClickListener. The caller records a result
 * through setCheck, which writes it into that bean and rebinds just that row. A shared canEdit
 * flag enables or disables both choice layouts on every bound row, and changing the flag or the
 * list rebinds all rows.
 */
package com.dl.equipment.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.TaskItemListBean;

import java.util.List;

public class InspectionOptionsAdapter extends RecyclerView.Adapter {
    /**
     * Starts true, so rows accept taps until setCanEdit(false) is called.
     */
    private boolean canEdit = true;
    /**
     * Keeps the reference passed to setItemLists as is; setCheck writes results into these same
     * bean objects.
     */
    private List<TaskItemListBean> itemLists;//项目名称集合
    private OnOptionClickListener onOptionClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InspectionOptionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection_options, parent, false));
    }

    @SuppressLint({"RecyclerView", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InspectionOptionsViewHolder) {
            InspectionOptionsViewHolder inspectionOptionsViewHolder = (InspectionOptionsViewHolder) holder;
            inspectionOptionsViewHolder.tvInspectionOptionsTitle.setText(itemLists.get(position).getItem_content());
            TaskItemListBean taskItemListBean = itemLists.get(position);
            // A null result resets both choices to the unselected background and dark text,
            // because a recycled holder may still carry the styling of another row.
            if (taskItemListBean.getCheck_result() == null) {
                inspectionOptionsViewHolder.tvNg.setBackgroundResource(R.drawable.bg_unselect);
                inspectionOptionsViewHolder.tvOk.setBackgroundResource(R.drawable.bg_unselect);
                inspectionOptionsViewHolder.tvNg.setTextColor(Color.parseColor("#333333"));
                inspectionOptionsViewHolder.tvOk.setTextColor(Color.parseColor("#333333"));
            } else {
                // Result 3 highlights NG with bg_ng and white text and resets OK; result 1 mirrors
                // this for OK; any other value, e.g. 2, leaves both unselected. Every branch sets
                // both views, so a recycled holder never keeps the other choice highlighted.
                if (taskItemListBean.getCheck_result() == 3) {
                    inspectionOptionsViewHolder.tvNg.setBackgroundResource(R.drawable.bg_ng);
                    inspectionOptionsViewHolder.tvNg.setTextColor(Color.parseColor("#ffffff"));
                    inspectionOptionsViewHolder.tvOk.setTextColor(Color.parseColor("#333333"));
                    inspectionOptionsViewHolder.tvOk.setBackgroundResource(R.drawable.bg_unselect);
                } else if (taskItemListBean.getCheck_result() == 1) {
                    inspectionOptionsViewHolder.tvNg.setBackgroundResource(R.drawable.bg_unselect);
                    inspectionOptionsViewHolder.tvOk.setBackgroundResource(R.drawable.bg_ok);
                    inspectionOptionsViewHolder.tvOk.setTextColor(Color.parseColor("#ffffff"));
                    inspectionOptionsViewHolder.tvNg.setTextColor(Color.parseColor("#333333"));
                } else {
                    inspectionOptionsViewHolder.tvNg.setBackgroundResource(R.drawable.bg_unselect);
                    inspectionOptionsViewHolder.tvOk.setBackgroundResource(R.drawable.bg_unselect);
                    inspectionOptionsViewHolder.tvNg.setTextColor(Color.parseColor("#333333"));
                    inspectionOptionsViewHolder.tvOk.setTextColor(Color.parseColor("#333333"));
                }
            }
            // Only the two click layouts are toggled; the listener stays attached, so disabled
            // rows simply stop delivering clicks.
            if (canEdit) {
                inspectionOptionsViewHolder.llNg.setEnabled(true);
                inspectionOptionsViewHolder.llOk.setEnabled(true);
            } else {
                inspectionOptionsViewHolder.llNg.setEnabled(false);
                inspectionOptionsViewHolder.llOk.setEnabled(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so the adapter can be attached before
        // data arrives.
        return itemLists == null ? 0 : itemLists.size();
    }

    public List<TaskItemListBean> getItemLists() {
        return itemLists;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItemLists(List<TaskItemListBean> itemLists) {
        this.itemLists = itemLists;
        notifyDataSetChanged();
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    /**
     * Every visible row must rebind because each one reads canEdit in onBindViewHolder.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCheck(int position, int result) {
        itemLists.get(position).setCheck_result(result);
        notifyItemChanged(position);
    }

    public OnOptionClickListener getOnOptionClickListener() {
        return onOptionClickListener;
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
        notifyDataSetChanged();
    }

    class InspectionOptionsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvInspectionOptionsTitle;//标题
        private LinearLayout llNg;//NG层
        private TextView tvNg;
        private LinearLayout llOk;//OK层
        private TextView tvOk;

        public InspectionOptionsViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // The position is read when the click happens, not when the holder is created, so it
            // stays right after recycling or moves; it can be RecyclerView.NO_POSITION while an
            // update is pending.
            llNg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOptionClickListener != null) {
                        onOptionClickListener.OnNGClick(v, getBindingAdapterPosition());
                    }
                }
            });
            llOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOptionClickListener != null) {
                        onOptionClickListener.OnOKClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            tvInspectionOptionsTitle = itemView.findViewById(R.id.tv_inspection_options_title);
            llNg = itemView.findViewById(R.id.ll_ng);
            tvNg = itemView.findViewById(R.id.tv_ng);
            llOk = itemView.findViewById(R.id.ll_ok);
            tvOk = itemView.findViewById(R.id.tv_ok);
        }
    }

    /**
     * Callback for a row's two choices; the adapter never changes a result on its own, so the
     * implementation decides which value to pass to setCheck.
     */
    public interface OnOptionClickListener {
        void OnNGClick(View v, int position);

        void OnOKClick(View v, int position);
    }
}
