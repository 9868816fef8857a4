/*
 * Lists material categories by name and marks the one whose id equals selectCategory with a check
 * image. The owner supplies the list, a click callback and the selected id. The adapter does not
 * change the selection itself when a row is tapped. Taps report the row's adapter position to the
 * OnItemClickListener.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.MaterialClassifyListBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

//选择物料分类列表
public class MaterialClassifyListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener onItemClickListener;
    private List<MaterialClassifyListBean> materialClassifyListBeans;
    /**
     * Compared with each row's getMaterialCategoryId(); a null or empty value means no row is
     * marked.
     */
    private String selectCategory;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MaterialClassifyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MaterialClassifyViewHolder){
            MaterialClassifyViewHolder viewHolder = (MaterialClassifyViewHolder) holder;
            viewHolder.tvTitle.setText(this.materialClassifyListBeans.get(position).getMaterialCategoryName());
            // If several categories share the selected id, each of them is marked. Both branches
            // set visibility, so a recycled row drops an old mark.
            if (!StringUtils.isEmpty(selectCategory) && selectCategory.equals(this.materialClassifyListBeans.get(position).getMaterialCategoryId())){
                viewHolder.ivSelected.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ivSelected.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.materialClassifyListBeans == null ? 0 : this.materialClassifyListBeans.size();
    }

    class MaterialClassifyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTitle;
        private ImageView ivSelected;

        public MaterialClassifyViewHolder(@NonNull View itemView) {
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
            tvTitle = view.findViewById(R.id.tv_title);
            ivSelected = view.findViewById(R.id.iv_selected);
        }
    }


    public List<MaterialClassifyListBean> getMaterialClassifyListBeans() {
        return materialClassifyListBeans;
    }

    public void setMaterialClassifyListBeans(List<MaterialClassifyListBean> materialClassifyListBeans) {
        this.materialClassifyListBeans = materialClassifyListBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public String getSelectCategory() {
        return selectCategory;
    }

    /**
     * Does not call notifyDataSetChanged, so the marks change only on the next bind. Set it before
     * setMaterialClassifyListBeans, or notify afterwards.
     */
    public void setSelectCategory(String selectCategory) {
        this.selectCategory = selectCategory;
    }
}
