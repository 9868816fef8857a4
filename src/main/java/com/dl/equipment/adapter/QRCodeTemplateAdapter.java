/*
 * Shows QR code template images in a RecyclerView and tracks one selected template by index. Each
 * row loads its image from the bean's file URL with Glide. A row gets an outline only when its
 * position equals selectPos. Tapping a row stores its current adapter position through
 * setSelectPos, which rebinds all rows so only the tapped one is outlined.
 */
package com.dl.equipment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.QRCodeTemplateBean;
import com.lihang.ShadowLayout;

import java.util.List;

public class QRCodeTemplateAdapter extends RecyclerView.Adapter {
    private List<QRCodeTemplateBean> templateBeans;
    /**
     * -1 means no selection; replacing templateBeans does not reset it.
     */
    private int selectPos = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QRCodeTemplateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qr_code_template, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QRCodeTemplateViewHolder) {
            QRCodeTemplateViewHolder viewHolder = (QRCodeTemplateViewHolder) holder;
            // The request is bound to the row view, and loading into ivTemplate replaces any
            // earlier request on that recycled view. No error image is set here.
            Glide.with(viewHolder.itemView).load(templateBeans.get(position).getQrcodeTemplateFileUrl()).into(viewHolder.ivTemplate);

            // A stroke width of 5 with the highlight color marks the selected row. Width 0 with
            // white resets a recycled row that was outlined before.
            if (selectPos == position) {
                viewHolder.llContent.setStrokeWidth(5);
                viewHolder.llContent.setStrokeColor(Color.parseColor("#2C81E4"));

            } else {
                viewHolder.llContent.setStrokeWidth(0);
                viewHolder.llContent.setStrokeColor(Color.parseColor("#ffffff"));

            }
        }
    }

    @Override
    public int getItemCount() {
        return templateBeans == null ? 0 : templateBeans.size();
    }


    class QRCodeTemplateViewHolder extends RecyclerView.ViewHolder {
        private ShadowLayout llContent;
        private ImageView ivTemplate;

        public QRCodeTemplateViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected keeps it selected; there is no
                    // toggle-off.
                    setSelectPos(getBindingAdapterPosition());
                }
            });
        }

        private void initView(View itemView) {
            llContent = itemView.findViewById(R.id.ll_content);
            ivTemplate = itemView.findViewById(R.id.iv_template);
        }
    }

    public List<QRCodeTemplateBean> getTemplateBeans() {
        return templateBeans;
    }

    public void setTemplateBeans(List<QRCodeTemplateBean> templateBeans) {
        this.templateBeans = templateBeans;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
