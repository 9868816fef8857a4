/*
 * Shows a list of inspection scheme details as one SettingBar row per entry, with the scheme name
 * as the bar's left text. The host supplies the rows through setSchemeDetailsBeans and a tap
 * callback through setOnItemClickListener. Each holder wires its bar click once, when the holder
 * is created, and passes the row's current adapter position to the callback. A null list simply
 * shows no rows.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.InspectionSchemeDetailsBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.SettingBar;

import java.util.List;

public class InspectionProjectSelectAdapter extends RecyclerView.Adapter {

    private List<InspectionSchemeDetailsBean> schemeDetailsBeans;
    private OnItemClickListener onItemClickListener;

    public interface OnOptionClickListener {
        void OnItemClick(View view, int pos);
        void OnOptionClick(View view, int pos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InspectionProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection_project_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InspectionProjectViewHolder) {
            InspectionProjectViewHolder schemeViewHolder = (InspectionProjectViewHolder) holder;
            // Only the scheme name is bound, and the bean is looked up by position on every bind,
            // so a recycled holder always shows its new row's name.
            schemeViewHolder.sbProjectTitle.setLeftText(schemeDetailsBeans.get(position).getSchemeName());

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached to the RecyclerView
        // before any data arrives.
        return schemeDetailsBeans == null ? 0 : schemeDetailsBeans.size();
    }

    class InspectionProjectViewHolder extends RecyclerView.ViewHolder {

        private SettingBar sbProjectTitle;

        public InspectionProjectViewHolder(@NonNull View itemView) {
            super(itemView);

            initView(itemView);

            // The listener field is read at tap time, not when the holder is built, so a listener
            // set later still takes effect for existing rows. The position is also read at tap
            // time and can be NO_POSITION (-1) while the row is being removed.
            sbProjectTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(view, getBindingAdapterPosition());
                    }
                }
            });

        }

        private void initView(@NonNull View itemView) {

            sbProjectTitle = itemView.findViewById(R.id.sb_project_title);

        }
    }

    public List<InspectionSchemeDetailsBean> getSchemeDetailsBeans() {
        return schemeDetailsBeans;
    }

    public void setSchemeDetailsBeans(List<InspectionSchemeDetailsBean> schemeDetailsBeans) {
        // The adapter keeps the caller's list itself rather than a copy, so later edits to that
        // list show only after another notify call.
        this.schemeDetailsBeans = schemeDetailsBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // A full rebind is not needed for the new listener to work, because clicks read the field
        // when they happen.
        notifyDataSetChanged();
    }
}
