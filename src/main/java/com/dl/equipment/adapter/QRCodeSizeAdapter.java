/*
 * Lists QR code label sizes, with each row showing pixel and paper dimensions, and tracks one
 * selected row. selectPos holds the chosen index, with -1 meaning none. Tapping a row calls
 * setSelectPos with its current adapter position, which rebinds every row so the old row loses its
 * outline and the new one gains it. Callers read the choice with getSelectPos and look it up in
 * getSizeBeans.
 */
package com.dl.equipment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.QRCodeSizeBean;
import com.dl.equipment.widget.SettingBar;
import com.lihang.ShadowLayout;

import java.util.List;

public class QRCodeSizeAdapter extends RecyclerView.Adapter {
    private List<QRCodeSizeBean> sizeBeans;
    /**
     * Index into sizeBeans, or -1 when nothing is picked. setSizeBeans does not reset it, so after
     * the list changes it still points at the same index.
     */
    private int selectPos = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QRCodeSizeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qrcode_size, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QRCodeSizeViewHolder) {
            QRCodeSizeViewHolder viewHolder = (QRCodeSizeViewHolder) holder;
            QRCodeSizeBean bean = sizeBeans.get(position);

            // Width and height are joined with an uppercase X; for example, 300 and 200 give
            // 300X200px.
            viewHolder.pxSize.setRightText(String.format("%sX%spx", bean.getPixelSizeWidth(), bean.getPixelSizeHeight()));
            viewHolder.mmSize.setRightText(String.format("%sX%smm", bean.getPaperSizeWidth(), bean.getPaperSizeHeight()));

            // Both branches set stroke width and color explicitly, because recycled holders would
            // otherwise keep a stale outline from another row.
            if (selectPos == position) {
                viewHolder.slContent.setStrokeWidth(5);
                viewHolder.slContent.setStrokeColor(Color.parseColor("#2C81E4"));
            } else {
                viewHolder.slContent.setStrokeWidth(0);
                viewHolder.slContent.setStrokeColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return sizeBeans == null ? 0 : sizeBeans.size();
    }


    class QRCodeSizeViewHolder extends RecyclerView.ViewHolder {
        private ShadowLayout slContent;
        private SettingBar pxSize;
        private SettingBar mmSize;

        public QRCodeSizeViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A NO_POSITION result (-1) here would clear the selection, since -1 matches
                    // no row.
                    setSelectPos(getBindingAdapterPosition());
                }
            });
        }

        private void initView(View itemView) {
            slContent = itemView.findViewById(R.id.sl_content);
            pxSize = itemView.findViewById(R.id.px_size);
            mmSize = itemView.findViewById(R.id.mm_size);
        }
    }

    public List<QRCodeSizeBean> getSizeBeans() {
        return sizeBeans;
    }

    public void setSizeBeans(List<QRCodeSizeBean> sizeBeans) {
        this.sizeBeans = sizeBeans;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        // A full rebind is needed because both the previously selected row and the new one must be
        // redrawn.
        notifyDataSetChanged();
    }
}
