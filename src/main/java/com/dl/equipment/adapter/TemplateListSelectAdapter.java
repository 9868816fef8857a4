/*
 * Lists templates by name with a radio icon, where the row at selectPos shows as checked and every
 * other row as unchecked. A row click only forwards its position to the OnItemClickListener and
 * doesn't move the selection. The host changes the selection through setSelectPos, or through
 * selectPos, which looks a template up by id so a selection can be restored after the list is
 * reloaded; both rebind every row.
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
import com.dl.equipment.bean.TemplateListBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class TemplateListSelectAdapter extends RecyclerView.Adapter {

    private List<TemplateListBean> templateListBeans;

    private OnItemClickListener onItemClickListener;

    /**
     * -1 means no row is selected, since no bound position equals it.
     */
    private int selectPos = -1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TemplateListSelectViewHolder viewHolder = new TemplateListSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_list_select, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TemplateListSelectViewHolder) {
            TemplateListSelectViewHolder viewHolder = (TemplateListSelectViewHolder) holder;
            TemplateListBean templateListBean = templateListBeans.get(position);
            viewHolder.tvTemplateName.setText(templateListBean.getTemplate_name());
            // Every bound row gets one of the two icons, so a recycled row never keeps a stale
            // check.
            if (selectPos == position) {
                viewHolder.ivSelect.setImageResource(R.drawable.radiobutton_checked_ic);
            } else {
                viewHolder.ivSelect.setImageResource(R.drawable.radiobutton_normal_ic);
            }
        }
    }

    @Override
    public int getItemCount() {
        return templateListBeans == null ? 0 : templateListBeans.size();
    }

    public List<TemplateListBean> getTemplateListBeans() {
        return templateListBeans;
    }

    public void setTemplateListBeans(List<TemplateListBean> templateListBeans) {
        this.templateListBeans = templateListBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    /**
     * Selects the template with the same template id; a null template or an id not in the list
     * gives -1 and clears the selection. The loop doesn't stop at a match, so with ids [a, b, a]
     * and template a the selected position is 2. If the list itself is null, the selection is left
     * unchanged.
     */
    public void selectPos(TemplateListBean templateListBean) {
        if (templateListBeans != null) {
            int index = -1;
            if (templateListBean != null) {
                for (int i = 0; i < templateListBeans.size(); i++) {
                    if (StringUtils.equals(templateListBeans.get(i).getTemplate_id(), templateListBean.getTemplate_id())) {
                        index = i;
                    }
                }
                setSelectPos(index);
            } else {
                setSelectPos(index);
            }
        }
    }

    class TemplateListSelectViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelect;
        private TextView tvTemplateName;

        public TemplateListSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is resolved at click time; the checked row stays the same until
                    // the host calls setSelectPos or selectPos.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(@NonNull View itemView) {
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvTemplateName = itemView.findViewById(R.id.tv_template_name);
        }
    }
}
