/*
 * Shows inspection schemes as SettingBar rows labelled with each scheme's name, with separate
 * callbacks for tapping the bar and tapping its option icon. OnOptionClickListener receives the
 * row position read at click time, and replacing the list or the listener rebinds all rows.
 */
package com.dl.equipment.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.InspectionSchemeDetailsBean;
import com.dl.equipment.widget.SettingBar;

import java.util.List;

public class InspectionProjectAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list by reference; null means no rows.
     */
    private List<InspectionSchemeDetailsBean> schemeDetailsBeans;
    private OnOptionClickListener onOptionClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InspectionProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection_project, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InspectionProjectViewHolder) {
            InspectionProjectViewHolder inspectionProjectViewHolder = (InspectionProjectViewHolder) holder;
            // Only the scheme name is bound; the option icon looks the same on every row.
            inspectionProjectViewHolder.sbProjectTitle.setLeftText(schemeDetailsBeans.get(position).getSchemeName());
        }
    }

    @Override
    public int getItemCount() {
        return schemeDetailsBeans == null ? 0 : schemeDetailsBeans.size();
    }

    public List<InspectionSchemeDetailsBean> getSchemeDetailsBeans() {
        return schemeDetailsBeans;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSchemeDetailsBeans(List<InspectionSchemeDetailsBean> schemeDetailsBeans) {
        this.schemeDetailsBeans = schemeDetailsBeans;
        notifyDataSetChanged();
    }

    public OnOptionClickListener getOnOptionClickListener() {
        return onOptionClickListener;
    }

    /**
     * Handlers created earlier read this field at click time, so they pick up the new listener.
     */
    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
        notifyDataSetChanged();
    }

    class InspectionProjectViewHolder extends RecyclerView.ViewHolder {
        private SettingBar sbProjectTitle;
        private ImageView ivOption;

        public InspectionProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // When no listener is set both taps are dropped; the position can be
            // RecyclerView.NO_POSITION while the row is being removed.
            sbProjectTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOptionClickListener != null) {
                        onOptionClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
            ivOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOptionClickListener != null) {
                        onOptionClickListener.OnOptionClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            sbProjectTitle = itemView.findViewById(R.id.sb_project_title);
            ivOption = itemView.findViewById(R.id.iv_option);
        }


    }

    /**
     * OnItemClick is for the bar and OnOptionClick for the icon beside it, and both receive the
     * row's adapter position.
     */
    public interface OnOptionClickListener {
        void OnItemClick(View v, int position);

        void OnOptionClick(View v, int position);
    }
}
