/*
 * Builds a fixed list of five spot-check option rows, each inflated from item_spotcheck_options
 * with a title view and two buttons. The adapter holds no data list. Binding only casts the holder
 * and writes nothing, so each row shows its layout as inflated.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.widget.HorizontalTextview;

public class SpotCheckOptionsAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpotCheckOptionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spotcheck_options, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpotCheckOptionsViewHolder) {
            SpotCheckOptionsViewHolder viewHolder = (SpotCheckOptionsViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is a constant 5, independent of any data.
        return 5;
    }

    class SpotCheckOptionsViewHolder extends RecyclerView.ViewHolder {
        private HorizontalTextview tvInspectionOptionsTitle;
        private Button btnNormal;
        private Button btnAbnormal;

        /**
         * Views are looked up once per holder, and no click listeners are attached to the buttons
         * here.
         */
        public SpotCheckOptionsViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvInspectionOptionsTitle = itemView.findViewById(R.id.tv_inspection_options_title);
            btnNormal = itemView.findViewById(R.id.btn_normal);
            btnAbnormal = itemView.findViewById(R.id.btn_abnormal);
        }
    }
}
