/*
 * Shows a single-choice list of teams, each row with the team name and a radio icon that is
 * checked only on the row at selectPos. The selection is one index, with -1 meaning none. It is
 * set either directly with setSelectPos or by matching a team's id through
 * selectPos(TeamListBean). Every change redraws all rows, so the previously checked row is
 * cleared. A click only reports its position to the optional listener, so the selection changes
 * only when the caller calls one of these methods.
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
import com.dl.equipment.bean.TeamListBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class TeamListSelectAdapter extends RecyclerView.Adapter {
    private List<TeamListBean> teamListBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * Index into teamListBeans of the checked row, or -1 for none. It is not reset when
     * setTeamListBeans replaces the list. A kept index then checks whatever record sits at that
     * position in the new list, or no row if the index is past its end.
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
            TeamListBean teamListBean = teamListBeans.get(position);

            viewHolder.tvTemplateName.setText(teamListBean.getTeam_name());
            // Both icons are set explicitly so a recycled holder never keeps the checked icon from
            // a row it showed before.
            if (selectPos == position) {
                viewHolder.ivSelect.setImageResource(R.drawable.radiobutton_checked_ic);
            } else {
                viewHolder.ivSelect.setImageResource(R.drawable.radiobutton_normal_ic);
            }

        }
    }

    @Override
    public int getItemCount() {
        if (teamListBeans == null) {
            return 0;
        } else {
            return teamListBeans.size();
        }
    }

    public List<TeamListBean> getTeamListBeans() {
        return teamListBeans;
    }

    public void setTeamListBeans(List<TeamListBean> teamListBeans) {
        this.teamListBeans = teamListBeans;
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
     * Finds the row whose team id equals the given team's id, using StringUtils.equals, which
     * treats two nulls as equal. Nothing happens if no list is set, and a null team clears the
     * selection.
     */
    public void selectPos(TeamListBean teamListBean) {
        if (teamListBeans != null) {
            int tempPos = -1;
            if (teamListBean != null) {
                // The loop does not stop at a match, so with duplicate ids the last one wins. For
                // example, ids [a, b, a] searched for a give 2. With no match tempPos stays -1 and
                // the check is cleared.
                for (int i = 0; i < teamListBeans.size(); i++) {
                    if (StringUtils.equals(teamListBeans.get(i).getTeam_id(), teamListBean.getTeam_id())) {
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
                        // The position is read at click time, so a recycled holder reports the row
                        // it now shows. The caller can pass it to setSelectPos to move the check.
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
