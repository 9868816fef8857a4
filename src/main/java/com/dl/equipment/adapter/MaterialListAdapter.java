/*
 * Shows MaterialListBean entries as rows with an image, name, part number, spec, quantity and
 * unit. The owner sets the list and a click callback through the setters, and each setter rebinds
 * every row. onBindViewHolder fills the text, using placeholders where the bean leaves values
 * empty, and loads the image through Glide. Row taps report the adapter position to the
 * OnItemClickListener.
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
import com.dl.equipment.bean.MaterialListBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

//物料列表
public class MaterialListAdapter extends RecyclerView.Adapter{

    private OnItemClickListener onItemClickListener;


    /**
     * Held by reference; null counts as zero rows.
     */
    private List<MaterialListBean> materialListBeans;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MaterialListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MaterialListViewHolder){
            MaterialListViewHolder viewHolder = (MaterialListViewHolder) holder;
            MaterialListBean materialItem = this.materialListBeans.get(position);
            viewHolder.tvMaterialName.setText(materialItem.getName());
            // An empty part number and an empty spec both show the 未设置 placeholder; the name is
            // shown as it is.
            viewHolder.tvMaterialCode.setText(StringUtils.isEmpty(materialItem.getSparePartNo()) ? "未设置" : materialItem.getSparePartNo());
            viewHolder.tvMaterialType.setText(!StringUtils.isEmpty(materialItem.getSpec()) ? materialItem.getSpec() : "未设置");
            // If the quantity is an int, passing it straight to setText would be read as a string
            // resource id; String.valueOf turns it into text instead.
            viewHolder.etMaterialCount.setText(String.valueOf(materialItem.getQuantity()));
            // An empty unit falls back to 件.
            viewHolder.etMaterialTips.setText(StringUtils.isEmpty(materialItem.getUnit()) ? "件" : materialItem.getUnit());
            // Glide.with(itemView) ties the request to the view's host lifecycle. Calling into()
            // on the same image view replaces the request left from the row's earlier bind, so a
            // recycled row does not show an older image. Failed loads show ic_image_error.
            Glide.with(viewHolder.itemView).load(materialItem.getMaterial_attachment_url()).error(R.mipmap.ic_image_error).into(viewHolder.rivMaterialImage);
        }
    }

    @Override
    public int getItemCount() {
        return this.materialListBeans == null ? 0 : this.materialListBeans.size();
    }

    /**
     * Holds all row views, found once per inflated row; a bind writes only the name, code, spec,
     * count, unit and image.
     */
    class MaterialListViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView rivMaterialImage;
        private TextView tvMaterialName;
        private TextView tvMaterialCodeTitle;
        private TextView tvMaterialCode;
        private TextView tvMaterialTypeTitle;
        private TextView tvMaterialType;
        private TextView tvMaterialCount;
        private TextView etMaterialCount;
        private TextView etMaterialTips;

        public MaterialListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null){
                        onItemClickListener.OnItemClick(view, getBindingAdapterPosition());
                    }
                }
            });
        }


        private void initView(View view){
            rivMaterialImage = view.findViewById(R.id.riv_material_image);
            tvMaterialName = view.findViewById(R.id.tv_material_name);
            tvMaterialCodeTitle = view.findViewById(R.id.tv_material_code_title);
            tvMaterialCode = view.findViewById(R.id.tv_material_code);
            tvMaterialTypeTitle = view.findViewById(R.id.tv_material_type_title);
            tvMaterialType = view.findViewById(R.id.tv_material_type);
            tvMaterialCount = view.findViewById(R.id.tv_material_count);
            etMaterialCount = view.findViewById(R.id.et_material_count);
            etMaterialTips = view.findViewById(R.id.et_material_tips);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public List<MaterialListBean> getMaterialListBeans() {
        return materialListBeans;
    }

    /**
     * Replaces the list and rebinds every row.
     */
    public void setMaterialListBeans(List<MaterialListBean> materialListBeans) {
        this.materialListBeans = materialListBeans;
        notifyDataSetChanged();
    }
}
