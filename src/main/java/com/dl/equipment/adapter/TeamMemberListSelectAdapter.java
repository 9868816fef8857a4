/*
 * Shows a single-choice list of team members, each row with the member's name and a radio icon
 * that is checked only on the row at selectPos. The selection is one index, with -1 meaning none.
 * It is set directly with setSelectPos or found by user id through selectPos(TeamMemberListBean).
 * Every change redraws all rows, so the old check disappears. A click only reports its position to
 * the optional listener and never changes the selection by itself.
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
import com.dl.equipment.bean.TeamMemberListBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class TeamMemberListSelectAdapter extends RecyclerView.Adapter {
    private List<TeamMemberListBean> memberListBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * Index into memberListBeans of the checked row, or -1 for none. setMemberListBeans does not
     * reset it, so after a list swap the same index checks whichever member now sits there, or no
     * row if the new list is shorter.
     */
    private int selectPos = -1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateListSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_list_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TemplateListSelectViewHolder) {
            TemplateListSelectViewHolder viewHolder = (TemplateListSelectViewHolder) holder;
            TeamMemberListBean teamMemberListBean = memberListBeans.get(position);

            viewHolder.tvTemplateName.setText(teamMemberListBean.getName());
            // Each bind sets one of the two icons, so a recycled holder cannot keep a stale
            // checked state.
            if (selectPos == position) {
                viewHolder.ivSelect.setImageResource(R.drawable.radiobutton_checked_ic);
            } else {
                viewHolder.ivSelect.setImageResource(R.drawable.radiobutton_normal_ic);
            }

        }
    }

    @Override
    public int getItemCount() {
        if (memberListBeans == null) {
            return 0;
        } else {
            return memberListBeans.size();
        }
    }

    public List<TeamMemberListBean> getMemberListBeans() {
        return memberListBeans;
    }

    public void setMemberListBeans(List<TeamMemberListBean> memberListBeans) {
        this.memberListBeans = memberListBeans;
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
     * Matches on user id with StringUtils.equals, which counts two null ids as equal. Nothing
     * happens while the list is null, and a null member clears the selection to -1.
     */
    public void selectPos(TeamMemberListBean teamMemberListBean) {
        if (memberListBeans != null) {
            int tempPos = -1;
            if (teamMemberListBean != null) {
                // The scan runs to the end without breaking, so the last matching index is kept.
                // For example, user ids [x, y, x] searched for x select index 2. If nothing
                // matches, tempPos stays -1 and no row is checked.
                for (int i = 0; i < memberListBeans.size(); i++) {
                    if (StringUtils.equals(memberListBeans.get(i).getUser_id(), teamMemberListBean.getUser_id())) {
                        tempPos = i;
                    }
                }
                setSelectPos(tempPos);
            } else {
                setSelectPos(-1);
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
                    if (onItemClickListener != null) {
                        // The position is read when the click happens, so it matches the row the
                        // recycled holder currently shows. The caller can hand it to setSelectPos
                        // to move the check.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            tvTemplateName = (TextView) itemView.findViewById(R.id.tv_template_name);
        }
    }
}
