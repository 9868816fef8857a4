/*
 * Binds a list of WMSBillOutInListBean bills to rows of item_in_repertory_list, one row per list
 * entry. The owner passes in the list with setWmsBillOutInListBeans and a click callback with
 * setOnItemClickListener, and each of these setters rebinds every row. onBindViewHolder turns the
 * numeric bizType into a type label, then fills the number, date, warehouse, note, applicant and
 * creation time, using placeholders for some empty values. Row taps go back to the owner with the
 * row's adapter position.
 */
package com.dl.equipment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.WMSBillOutInListBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.lihang.ShadowLayout;

import java.util.List;

//入库单列表
public class InRepertoryListAdapter extends RecyclerView.Adapter {

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows exist still gets
     * their taps; null means taps are ignored.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference, not copied, so changes made to this list outside the adapter show only
     * after a notify call. Null counts as an empty list in getItemCount.
     */
    private List<WMSBillOutInListBean> wmsBillOutInListBeans;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InRepertoryListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_repertory_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InRepertoryListViewHolder){
            InRepertoryListViewHolder viewHolder = (InRepertoryListViewHolder) holder;
            // get(position) needs a non-null list; that holds because getItemCount reports 0 rows
            // for a null list, so no bind happens then.
            WMSBillOutInListBean wmsBillOutInListBean = this.wmsBillOutInListBeans.get(position);
            int bizType = wmsBillOutInListBean.getBizType();
            // Every branch, default included, sets tvType, so a recycled row never keeps the
            // previous bill's label. A code not listed here, for example 999, falls to default and
            // shows the same text as 504.
            switch (bizType){
                case 101: //采购入库
                    viewHolder.tvType.setText("采购入库");
                    break;
                case 102: //领用归还
                    viewHolder.tvType.setText("领用归还");
                    break;
                case 103: //其他入库
                    viewHolder.tvType.setText("其他入库");
                    break;
                case 501: //维修出库
                    viewHolder.tvType.setText("维修");
                    break;
                case 502: //保养出库
                    viewHolder.tvType.setText("保养");
                    break;
                case 503: //工具出库
                    viewHolder.tvType.setText("工具");
                    break;
                case 504: //其他出库
                    viewHolder.tvType.setText("其他");
                    break;
                case 301: //领用出库
                    viewHolder.tvType.setText("领用出库");
                    break;
                case 302: //其他出库
                    viewHolder.tvType.setText("其他出库");
                    break;
                default:  //其他类型
                    viewHolder.tvType.setText("其他");
                    break;
            }
            // No placeholder here: the number, applicant and creation time are shown exactly as
            // the bean returns them.
            viewHolder.tvNo.setText(wmsBillOutInListBean.getBillOutInNo());
            // In SpanUtils a setter styles the most recent append, so only the label is grey
            // (#666666) and the value keeps the view's default colour; create() writes the result
            // into the view.
            SpanUtils.with(viewHolder.tvBillDate)
                    .append("单据日期：")
                    .setForegroundColor(Color.parseColor("#666666"))
                    .append(StringUtils.isEmpty(wmsBillOutInListBean.getBillDate()) ? "" :wmsBillOutInListBean.getBillDate())
                    .create();
            SpanUtils.with(viewHolder.tvWarehouseName)
                    .append("仓库：")
                    .setForegroundColor(Color.parseColor("#666666"))
                    .append(StringUtils.isEmpty(wmsBillOutInListBean.getWarehouseName()) ? "未设置" : wmsBillOutInListBean.getWarehouseName())
                    .create();
            SpanUtils.with(viewHolder.tvSpareInfo)
                    .append("备注：")
                    .setForegroundColor(Color.parseColor("#666666"))
                    .append(StringUtils.isEmpty(wmsBillOutInListBean.getDescription()) ? "未备注" : wmsBillOutInListBean.getDescription())
                    .create();
            viewHolder.tvApplyUserName.setText(wmsBillOutInListBean.getApplyUserName());
            viewHolder.tvCreateTime.setText(wmsBillOutInListBean.getCreated_date_time());
        }
    }

    @Override
    public int getItemCount() {
        return this.wmsBillOutInListBeans == null ? 0 : this.wmsBillOutInListBeans.size();
    }

    /**
     * Finds the row's views once per inflated row and wires the row tap; onBindViewHolder only
     * refills the text.
     */
    class InRepertoryListViewHolder extends RecyclerView.ViewHolder{

        private TextView tvNo;
        private ShadowLayout slType;
        private TextView tvType;
        private TextView tvBillDate;
        private TextView tvWarehouseName;
        private TextView tvSpareInfo;
        private TextView tvApplyUserName;
        private TextView tvCreateTime;

        public InRepertoryListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null){
                        // The position is read at tap time and can be RecyclerView.NO_POSITION
                        // (-1) while the row is being removed or a layout is pending; it is passed
                        // on unchanged.
                        onItemClickListener.OnItemClick(view, getBindingAdapterPosition());
                    }
                }
            });
        }


        private void initView(View view){
            tvNo = view.findViewById(R.id.tv_no);
            slType = view.findViewById(R.id.sl_type);
            tvType = view.findViewById(R.id.tv_type);
            tvBillDate = view.findViewById(R.id.tv_bill_date);
            tvWarehouseName = view.findViewById(R.id.tv_warehouse_name);
            tvSpareInfo = view.findViewById(R.id.tv_spare_info);
            tvApplyUserName = view.findViewById(R.id.tv_apply_user_name);
            tvCreateTime = view.findViewById(R.id.tv_create_time);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public List<WMSBillOutInListBean> getWmsBillOutInListBeans() {
        return wmsBillOutInListBeans;
    }

    /**
     * Replaces the whole list and redraws all rows with notifyDataSetChanged; rows are not
     * compared one by one.
     */
    public void setWmsBillOutInListBeans(List<WMSBillOutInListBean> wmsBillOutInListBeans) {
        this.wmsBillOutInListBeans = wmsBillOutInListBeans;
        notifyDataSetChanged();
    }
}
