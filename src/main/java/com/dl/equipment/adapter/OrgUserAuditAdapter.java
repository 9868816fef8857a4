/*
 * Lists organization users, each with a name, an "ID：" line from the user number, and agree and
 * disagree buttons. Each button reports its row's current adapter position to
 * OnAuditClickListener. The adapter never changes the list after a decision, so the host must
 * update it through setOrgUserBeans.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.OrgUserBean;

import java.util.List;

public class OrgUserAuditAdapter extends RecyclerView.Adapter {

    private List<OrgUserBean> orgUserBeans;
    private OnAuditClickListener onAuditClickListener;

    /**
     * OnAgree and OnDisagree receive the tapped button and its row's adapter position.
     */
    public interface OnAuditClickListener {
        void OnAgree(View view, int pos);

        void OnDisagree(View view, int pos);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrgUserAuditViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_org_user_audit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrgUserAuditViewHolder) {
            OrgUserAuditViewHolder viewHolder = (OrgUserAuditViewHolder) holder;
            viewHolder.tvOrgUserName.setText(orgUserBeans.get(position).getUserName());
            // Example: user_no "88" is shown as "ID：88".
            viewHolder.tvOrgUserNo.setText(String.format("ID：%s", orgUserBeans.get(position).getUser_no()));
        }
    }

    @Override
    public int getItemCount() {
        return orgUserBeans == null ? 0 : orgUserBeans.size();
    }

    class OrgUserAuditViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOrgUserNo;
        private TextView tvOrgUserName;
        private Button btnAgree;
        private Button btnDisagree;

        public OrgUserAuditViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

            // Both buttons are wired once per holder, and the listener field is read at tap time.
            // The position can be NO_POSITION (-1) while a row is being removed, so a handler that
            // indexes the list needs to check it.
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAuditClickListener != null){
                        onAuditClickListener.OnAgree(view, getBindingAdapterPosition());
                    }
                }
            });

            btnDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAuditClickListener != null){
                        onAuditClickListener.OnDisagree(view, getBindingAdapterPosition());
                    }
                }
            });

        }

        private void initView(View itemView) {
            tvOrgUserNo = itemView.findViewById(R.id.tv_org_user_no);
            tvOrgUserName = itemView.findViewById(R.id.tv_org_user_name);
            btnAgree = itemView.findViewById(R.id.btn_agree);
            btnDisagree = itemView.findViewById(R.id.btn_disagree);
        }
    }

    public List<OrgUserBean> getOrgUserBeans() {
        return orgUserBeans;
    }

    public void setOrgUserBeans(List<OrgUserBean> orgUserBeans) {
        this.orgUserBeans = orgUserBeans;
        // Replacing the list rebinds every row, which is how a row disappears after the host acts
        // on a decision.
        notifyDataSetChanged();
    }

    public OnAuditClickListener getOnAuditClickListener() {
        return onAuditClickListener;
    }

    public void setOnAuditClickListener(OnAuditClickListener onAuditClickListener) {
        this.onAuditClickListener = onAuditClickListener;
        // Taps already read the listener field when they happen, so this rebind is not needed for
        // the new listener to take effect.
        notifyDataSetChanged();
    }


}
