/*
 * Shows spare-part bill items as rows of item_wms_in_material_list, each with the item's name,
 * applied quantity, part number, unit and image. The adapter holds the item list and one click
 * listener, and replaces them only through setters that redraw every row. Each holder looks up the
 * listener when it is clicked and passes along its current adapter position, so swapping the
 * listener affects rows that already exist.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.http.api.WMSBillOutInCreateApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Holders are created as WMSItemViewHolder, so the instanceof check in onBindViewHolder always
 * passes for views this adapter inflates.
 */
public class WMSItemAdapter extends RecyclerView.Adapter {
    /**
     * May stay null until the setter runs; getItemCount then reports zero rows, so
     * onBindViewHolder never indexes into it.
     */
    private List<WMSBillOutInCreateApi.SparePartBillOutInItemList> wmsBillOutInItemDataLists;
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WMSItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wms_in_material_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof WMSItemViewHolder){

            WMSItemViewHolder wmsItemViewHolder = (WMSItemViewHolder) holder;

            // The list is stored by reference from the setter, so a caller who changes it must
            // call the setter again (or notify) before positions here match the data.
            WMSBillOutInCreateApi.SparePartBillOutInItemList item = wmsBillOutInItemDataLists.get(position);
            //设置数据
            wmsItemViewHolder.tvWmsInProductTitle.setText(item.getName());
            wmsItemViewHolder.tvWmsInCount.setText(String.valueOf(item.getApply_quantity()));
            // A null or empty part number shows placeholder text rather than a blank field.
            wmsItemViewHolder.tvWmsInProductNo.setText(StringUtils.isEmpty(item.getSpare_part_no()) ? "未填写" : item.getSpare_part_no());
            // Likewise, a missing unit falls back to a default unit label.
            wmsItemViewHolder.tvWmsInMaterialUnit.setText(StringUtils.isEmpty(item.getUnit()) ? "件" : item.getUnit());
            // If the attachment URL cannot be loaded, Glide shows ic_org_default in the image view
            // instead.
            Glide.with(wmsItemViewHolder.itemView).load(item.getSparepart_attachment_url()).error(R.mipmap.ic_org_default).into(wmsItemViewHolder.rivProductImage);
        }

    }

    @Override
    public int getItemCount() {
        return wmsBillOutInItemDataLists == null ? 0 : wmsBillOutInItemDataLists.size();
    }

    public List<WMSBillOutInCreateApi.SparePartBillOutInItemList> getWmsBillOutInItemDataLists() {
        return wmsBillOutInItemDataLists;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, even when only a few items changed.
     */
    public void setWmsBillOutInItemDataLists(List<WMSBillOutInCreateApi.SparePartBillOutInItemList> wmsBillOutInItemDataLists) {
        this.wmsBillOutInItemDataLists = wmsBillOutInItemDataLists;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner class so the click handler reads the adapter's current
     * onItemClickListener field.
     */
    class WMSItemViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView rivProductImage;
        private TextView tvWmsInProductTitle;
        private TextView tvWmsInProductNo;
        private TextView tvProductWmsInPrice;
        private TextView tvWmsInCount;
        private TextView tvWmsInMaterialUnit;

        public WMSItemViewHolder(@NonNull View itemView) {
            super(itemView);

            initView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener makes row clicks do nothing. getBindingAdapterPosition can
                    // return NO_POSITION (-1) when the row is being removed, so a listener should
                    // check the position before using it.
                    if (onItemClickListener != null){
                        onItemClickListener.OnItemClick(view,getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(@NonNull View itemView) {
            rivProductImage = itemView.findViewById(R.id.riv_product_image);
            tvWmsInProductTitle = itemView.findViewById(R.id.tv_wms_in_product_title);
            tvWmsInProductNo = itemView.findViewById(R.id.tv_wms_in_product_no);
            tvProductWmsInPrice = itemView.findViewById(R.id.tv_product_wms_in_price);
            tvWmsInCount = itemView.findViewById(R.id.tv_wms_in_count);
            tvWmsInMaterialUnit = itemView.findViewById(R.id.tv_wms_in_material_unit);
        }
    }
}
