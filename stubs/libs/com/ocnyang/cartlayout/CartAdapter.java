package com.ocnyang.cartlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.listener.OnCheckChangeListener;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for CartLayout's CartAdapter (com.ocnyang.cartlayout): rows of ICartItem, each
 * inflated from the layout of its item type and held by the matching holder. Binding sets the
 * holder's item and check box; a tap on the check box sets the item and is reported to the
 * OnCheckChangeListener. With setCanCollapsing(true) a tap on a group row hides or shows the
 * child rows after it (they stay in the data).
 */
public abstract class CartAdapter<VH extends CartViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<ICartItem> mData;
    protected OnCheckChangeListener onCheckChangeListener;

    private boolean canCollapsing;
    private final Set<ICartItem> collapsedGroups = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<View, Integer> rowHeights = new WeakHashMap<>();

    public CartAdapter(Context context, List<ICartItem> data) {
        mContext = context;
        mData = data;
    }

    protected abstract int getNormalItemLayout();

    protected abstract int getGroupItemLayout();

    protected abstract int getChildItemLayout();

    protected abstract VH getNormalViewHolder(View itemView);

    protected abstract VH getGroupViewHolder(View itemView);

    protected abstract VH getChildViewHolder(View itemView);

    public List<ICartItem> getData() {
        return mData;
    }

    public void setCanCollapsing(boolean canCollapsing) {
        this.canCollapsing = canCollapsing;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == ICartItem.TYPE_GROUP ? getGroupItemLayout()
                : viewType == ICartItem.TYPE_CHILD ? getChildItemLayout() : getNormalItemLayout();
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        VH holder = viewType == ICartItem.TYPE_GROUP ? getGroupViewHolder(view)
                : viewType == ICartItem.TYPE_CHILD ? getChildViewHolder(view) : getNormalViewHolder(view);
        if (holder.mCheckBox != null) {
            holder.mCheckBox.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ICartItem item = mData.get(position);
                item.setChecked(holder.mCheckBox.isChecked());
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckedChanged(mData, position, item.isChecked(), item.getItemType());
                }
            });
        }
        if (viewType == ICartItem.TYPE_GROUP) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (!canCollapsing || position == RecyclerView.NO_POSITION) {
                    return;
                }
                ICartItem group = mData.get(position);
                if (!collapsedGroups.remove(group)) {
                    collapsedGroups.add(group);
                }
                notifyDataSetChanged();
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ICartItem item = mData.get(position);
        holder.mICartItem = item;
        if (holder.mCheckBox != null) {
            holder.mCheckBox.setChecked(item.isChecked());
        }
        // A child row of a collapsed group is bound with no height.
        boolean hidden = false;
        if (item.getItemType() == ICartItem.TYPE_CHILD) {
            int group = position;
            while (group >= 0 && mData.get(group).getItemType() != ICartItem.TYPE_GROUP) {
                group--;
            }
            hidden = group >= 0 && collapsedGroups.contains(mData.get(group));
        }
        View row = holder.itemView;
        ViewGroup.LayoutParams params = row.getLayoutParams();
        if (!rowHeights.containsKey(row)) {
            rowHeights.put(row, params.height);
        }
        params.height = hidden ? 0 : rowHeights.get(row);
        row.setLayoutParams(params);
        row.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
