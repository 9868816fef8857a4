/*
 * Shows LocationBean entries as rows of item_location, each with two tap targets: the name text
 * and an expand area. The owner sets the list and an OnLocationClickListener. A tap on the name
 * goes to OnItemClick and a tap on the expand area goes to OnItemOpenClick, each with the row's
 * adapter position. The expand area is shown only for entries whose hasChild is 1.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.LocationBean;

import java.util.List;

//显示位置列表
public class LocationShowAdapter extends RecyclerView.Adapter {

    private OnLocationClickListener onLocationClickListener;

    /**
     * Held by reference; null counts as zero rows.
     */
    private List<LocationBean> locations;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationShowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocationShowViewHolder){
            LocationShowViewHolder viewHolder = (LocationShowViewHolder) holder;
            viewHolder.tvLocationName.setText(this.locations.get(position).getLocationName());
            // Exactly 1 shows the expand area; any other value, such as 0 or 2, hides it. Both
            // branches set visibility so a recycled row does not keep the previous state.
            if (this.locations.get(position).getHasChild() == 1){
                viewHolder.llOpen.setVisibility(View.VISIBLE);
            }else {
                viewHolder.llOpen.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.locations == null ? 0 : this.locations.size();
    }

    class LocationShowViewHolder extends RecyclerView.ViewHolder{

        private TextView tvLocationName;
        private LinearLayout llOpen;
        private TextView tvOpen;

        public LocationShowViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // Only the name text and the expand area take taps; the rest of the row has no
            // listener here.
            tvLocationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onLocationClickListener != null){
                        onLocationClickListener.OnItemClick(view, getBindingAdapterPosition());
                    }
                }
            });
            llOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onLocationClickListener != null){
                        // As with the name tap, the position can be RecyclerView.NO_POSITION (-1)
                        // if the row is no longer bound.
                        onLocationClickListener.OnItemOpenClick(view, getBindingAdapterPosition());
                    }
                }
            });
        }


        private void initView(View view){
            tvLocationName = view.findViewById(R.id.tv_location_name);
            llOpen = view.findViewById(R.id.ll_open);
            tvOpen = view.findViewById(R.id.tv_open);
        }
    }

    public List<LocationBean> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationBean> locations) {
        this.locations = locations;
        notifyDataSetChanged();
    }

    public OnLocationClickListener getOnLocationClickListener() {
        return onLocationClickListener;
    }

    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        this.onLocationClickListener = onLocationClickListener;
        notifyDataSetChanged();
    }

    /**
     * Callback pair for the two tap targets; an implementer must supply both, and each receives
     * the tapped view and the row's adapter position.
     */
    public interface OnLocationClickListener{
        void OnItemOpenClick(View view, int position);
        void OnItemClick(View view, int position);
    }
}
