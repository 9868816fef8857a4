/*
 * Shows inspection items as a checkbox list whose state lives in each bean's selected flag. A row
 * tap only reports its position through OnItemChangeListener.OnItemClick; setCheck flips one bean
 * and setAllCheck sets every bean. Both then call OnAllCheck, with true only when every row is
 * selected, so a "select all" control can follow the list. getCheckCounts and getCheckItemIds read
 * the same flags back. setCheck and setAllCheck call the listener without a null check, so it must
 * be set before either is used.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.InspectionItemDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class InspectionSchemeItemAddListAdapter extends RecyclerView.Adapter {

    private List<InspectionItemDetailsBean> inspectionItemDetailsBeans;
    private OnItemChangeListener onItemChangeListener;

    /**
     * OnItemClick reports a row tap by adapter position, and OnAllCheck reports whether all rows
     * are now selected.
     */
    public interface OnItemChangeListener {
        void OnItemClick(View view, int pos);
        void OnAllCheck(boolean isChecked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InspectionSchemeItemAddListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection_scheme_item_add_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InspectionSchemeItemAddListViewHolder) {
            InspectionSchemeItemAddListViewHolder viewHolder = (InspectionSchemeItemAddListViewHolder) holder;
            viewHolder.tvItemName.setText(inspectionItemDetailsBeans.get(position).getItem_content());
            // Both branches set an icon, so a recycled holder never keeps the previous row's
            // checkbox image.
            if (inspectionItemDetailsBeans.get(position).isSelected()) {
                viewHolder.ivSelected.setImageResource(R.drawable.checkbox_checked_ic);
            } else {
                viewHolder.ivSelected.setImageResource(R.drawable.checkbox_normal_ic);
            }

        }
    }

    @Override
    public int getItemCount() {
        return inspectionItemDetailsBeans == null ? 0 : inspectionItemDetailsBeans.size();
    }

    class InspectionSchemeItemAddListViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelected;
        private TextView tvItemName;



        public InspectionSchemeItemAddListViewHolder(@NonNull View itemView) {
            super(itemView);

            initView(itemView);

            // The whole row is the tap target. The tap does not toggle anything here, because
            // selection changes only when the host calls setCheck.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemChangeListener != null) {
                        onItemChangeListener.OnItemClick(view, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(@NonNull View itemView) {

            ivSelected = itemView.findViewById(R.id.iv_selected);
            tvItemName = itemView.findViewById(R.id.tv_item_name);

        }
    }

    public List<InspectionItemDetailsBean> getInspectionItemDetailsBeans() {
        return inspectionItemDetailsBeans;
    }

    public void setInspectionItemDetailsBeans(List<InspectionItemDetailsBean> inspectionItemDetailsBeans) {
        this.inspectionItemDetailsBeans = inspectionItemDetailsBeans;
        notifyDataSetChanged();
    }

    /**
     * With a null list the loop is skipped, but the rows are still refreshed and OnAllCheck still
     * receives the requested value. For example, setAllCheck(true) on a null list reports true.
     */
    public void setAllCheck(boolean isChecked) {

        if (null != inspectionItemDetailsBeans) {
            for (InspectionItemDetailsBean bean : inspectionItemDetailsBeans) {
                bean.setSelected(isChecked);
            }
        }
        notifyDataSetChanged();

        onItemChangeListener.OnAllCheck(isChecked);
    }

    /**
     * The count is rebuilt by scanning every bean. The list must not be null here, since there is
     * no guard as there is in getCheckItemIds. Example: three beans with two selected gives 2.
     */
    public int getCheckCounts() {
        int checkCounts = 0;
        for (InspectionItemDetailsBean bean : inspectionItemDetailsBeans) {
            if (bean.isSelected()) checkCounts++;
        }
        return checkCounts;
    }

    /**
     * A new list is always returned, empty when the data is null or nothing is selected. The ids
     * keep the order of the rows.
     */
    public List<String> getCheckItemIds() {
        List<String> ids = new ArrayList<>();
        if (null != inspectionItemDetailsBeans) {
            for (InspectionItemDetailsBean bean : inspectionItemDetailsBeans) {
                if (bean.isSelected()) ids.add(bean.getItem_id());
            }
        }
        return ids;
    }

    /**
     * pos must be a valid index into the list, so a NO_POSITION (-1) from a tap would throw.
     * Example: three rows with two selected; toggling the third makes the count 3, which equals
     * getItemCount, so OnAllCheck(true) fires. Toggling it back gives 2 against 3, which fires
     * OnAllCheck(false).
     */
    public void setCheck(int pos) {
        InspectionItemDetailsBean bean = inspectionItemDetailsBeans.get(pos);
        bean.setSelected(!bean.isSelected());
        // Only the changed row is rebound, which is enough because no other row's icon depends on
        // this bean.
        notifyItemChanged(pos);

        // report whether every item is now selected
        if (getCheckCounts() == getItemCount()) {
            onItemChangeListener.OnAllCheck(true);
        } else {
            onItemChangeListener.OnAllCheck(false);
        }

    }

    public OnItemChangeListener getOnItemChangeListener() {
        return onItemChangeListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
        notifyDataSetChanged();
    }
}
