/*
 * Shows a chain of tree node names as a list. Every entry except the last is drawn in the
 * highlight color with a right arrow, and the last entry is plain dark text. setTreeList swaps the
 * list and rebinds all rows. A tap on any row reports its current adapter position to the optional
 * OnItemClickListener.
 */
package com.dl.equipment.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.dl.equipment.R;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.DrawableTextView;

import java.util.List;

public class TreeListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener onItemClickListener;
    private List<String> treeList;
    /**
     * Loaded once when the adapter is created and shared by every non-last row, so bounds set on
     * it apply to all of those rows.
     */
    private Drawable drawable = ResourceUtils.getDrawable(R.mipmap.ic_arrow_right_gray);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TreeListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TreeListViewHolder) {
            TreeListViewHolder viewHolder = (TreeListViewHolder) holder;
            viewHolder.tvTreeName.setText(treeList.get(position));

            // The last index marks the end of the chain. For example, with three names, positions
            // 0 and 1 get the highlight color and arrow, while position 2 gets dark text and no
            // drawable. Clearing the drawables in this branch matters because a recycled holder
            // may still carry the arrow.
            if (position == (treeList.size() - 1)) {
                viewHolder.tvTreeName.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvTreeName.setCompoundDrawables(null, null, null, null);
            } else {
                viewHolder.tvTreeName.setTextColor(Color.parseColor("#2C81E4"));
                // setCompoundDrawables draws the drawable at its current bounds without measuring
                // it, so bounds are first set to its intrinsic size; at zero bounds the arrow
                // would not show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                viewHolder.tvTreeName.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return treeList == null ? 0 : treeList.size();
    }

    class TreeListViewHolder extends RecyclerView.ViewHolder {
        private DrawableTextView tvTreeName;

        public TreeListViewHolder(View itemView) {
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
            tvTreeName = itemView.findViewById(R.id.tv_tree_name);
        }
    }

    public List<String> getTreeList() {
        return treeList;
    }

    public void setTreeList(List<String> treeList) {
        this.treeList = treeList;
        // A full rebind is required because the last-row styling depends on the list size.
        // Appending a name must also restyle the row that used to be last.
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

}
