/*
 * Lists maintenance task items, each with a title and one status button that stands for the bean's
 * check_result. A tap writes the new result straight into the bean and repaints that button, so
 * the host reads the outcome back from getItemLists without any callback. The canEdit flag enables
 * or disables every button on the next bind.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.TaskItemListBean;
import com.dl.equipment.widget.HorizontalTextview;

import java.util.List;

public class MaintainOptionsAdapter extends RecyclerView.Adapter {

    private List<TaskItemListBean> itemLists;
    /**
     * Defaults to true, so buttons accept taps until setCheck... until setCanEdit(false) is
     * called.
     */
    private boolean canEdit = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaintainOptionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintain_options, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MaintainOptionsViewHolder) {
            MaintainOptionsViewHolder viewHolder = (MaintainOptionsViewHolder) holder;
            viewHolder.tvMaintainOptionsTitle.setText(itemLists.get(position).getItem_content());

            // check_result is compared with null before == 1 unboxes it, because unboxing a null
            // would throw. Only a result of 1 shows the completed state; null, 3, 0 and any other
            // value all show not completed.
            if(itemLists.get(position).getCheck_result() == null){
                viewHolder.btnNormal.setBackgroundResource(R.drawable.unable_4dp);
                viewHolder.btnNormal.setText("未完成");
            } else {
                if (itemLists.get(position).getCheck_result() == 1) {
                    viewHolder.btnNormal.setText("已完成");
                    viewHolder.btnNormal.setBackgroundResource(R.drawable.blue_4dp);
                } else if (itemLists.get(position).getCheck_result() == 3) {
                    viewHolder.btnNormal.setBackgroundResource(R.drawable.unable_4dp);
                    viewHolder.btnNormal.setText("未完成");
                }else {
                    viewHolder.btnNormal.setBackgroundResource(R.drawable.unable_4dp);
                    viewHolder.btnNormal.setText("未完成");
                }
            }

            // The bean is captured for the click handler, and the handler is replaced on every
            // bind so a recycled button always edits its current row's bean.
            TaskItemListBean itemList = itemLists.get(position);
            // toggle the item between done (1) and not done (3)
            viewHolder.btnNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: null, 0 or 3 becomes 1; a 1 becomes 3, and so does any other value
                    // such as 2. The button is repainted in place instead of through
                    // notifyItemChanged.
                    if(itemList.getCheck_result() == null || itemList.getCheck_result() == 0 || itemList.getCheck_result() == 3){
                        itemList.setCheck_result(1);
                        viewHolder.btnNormal.setBackgroundResource(R.drawable.blue_4dp);
                        viewHolder.btnNormal.setText("已完成");
                    }else{
                        itemList.setCheck_result(3);
                        viewHolder.btnNormal.setBackgroundResource(R.drawable.unable_4dp);
                        viewHolder.btnNormal.setText("未完成");
                    }
                }
            });

            // The enabled state is set on every bind because a recycled holder keeps whatever
            // state the last row left. A disabled button takes no taps, so results cannot change.
            if(canEdit){
                viewHolder.btnNormal.setEnabled(true);
            }else {
                viewHolder.btnNormal.setEnabled(false);
            }

        }

    }

    @Override
    public int getItemCount() {
        return itemLists == null ? 0 : itemLists.size();
    }

    class MaintainOptionsViewHolder extends RecyclerView.ViewHolder {

        private HorizontalTextview tvMaintainOptionsTitle;
        private Button btnNormal;

        public MaintainOptionsViewHolder(@NonNull View itemView) {
            super(itemView);

            initView(itemView);

        }

        private void initView(@NonNull View itemView) {
            tvMaintainOptionsTitle = itemView.findViewById(R.id.tv_maintain_options_title);
            btnNormal = itemView.findViewById(R.id.btn_normal);
        }
    }

    public List<TaskItemListBean> getItemLists() {
        return itemLists;
    }

    public void setItemLists(List<TaskItemListBean> itemLists) {
        this.itemLists = itemLists;
        notifyDataSetChanged();
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        // A full rebind pushes the new enabled state to every visible button.
        notifyDataSetChanged();
    }
}
