/*
 * Shows a grid of attachment images loaded with Glide. In edit mode it adds a trailing add tile
 * while fewer than maxImages images are held. Item count and view type both derive from
 * imgUrls.size(), canEdit and maxImages, and binding relies on the add tile sitting exactly at
 * index size. Taps on the add tile, an image or a delete icon all go to one OnGridClickListener.
 * The adapter never changes the list on a tap, so changes come back through setImgUrls or
 * setAddImgUrls.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.AttachmentResultBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter {

    /**
     * 图片
     */
    public static final int TYPE_IMAGE = 1;
    /**
     * 添加按钮
     */
    public static final int TYPE_ADD = 2;

    /**
     * 图片集合
     */
    private List<AttachmentResultBean> imgUrls = new ArrayList<>();

    /**
     * 最大显示
     */
    private int maxImages = 4;

    /**
     * 是否可编辑
     */
    private boolean canEdit = true;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Both view types share one layout; onBindViewHolder alone decides whether a holder shows
        // an image tile or the add tile.
        GridImageViewHolder holder;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        holder = new GridImageViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridImageViewHolder) {
            GridImageViewHolder gridImageViewHolder = (GridImageViewHolder) holder;
            if (canEdit) {
                if (getItemViewType(position) == TYPE_ADD) {
                    gridImageViewHolder.rivImage.setImageResource(R.mipmap.ic_image_add);
                    // Every branch sets a new click listener on rivImage, replacing the one from
                    // the constructor, so a recycled holder that moves between the add tile and an
                    // image tile routes taps to the call that matches its current tile.
                    gridImageViewHolder.rivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onGridClickListener != null) {
                                onGridClickListener.onAddPicClick();
                            }
                        }
                    });
                    // INVISIBLE rather than GONE keeps the delete icon's space in the layout.
                    gridImageViewHolder.ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    gridImageViewHolder.ivDelete.setVisibility(View.VISIBLE);
                    // Positions are read at tap time instead of being captured from position, so
                    // they stay correct after rows move; they are NO_POSITION (-1) for a row that
                    // is being removed.
                    gridImageViewHolder.rivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onGridClickListener != null) {
                                onGridClickListener.onItemClick(view, gridImageViewHolder.getBindingAdapterPosition());
                            }
                        }
                    });
                    gridImageViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onGridClickListener != null) {
                                onGridClickListener.onDeleteClick(view, gridImageViewHolder.getBindingAdapterPosition());
                            }
                        }
                    });
                    // This branch only runs for positions below size, because the only position
                    // equal to size is the add tile, so get stays in range.
                    Glide.with(gridImageViewHolder.rivImage)
                            .load(imgUrls.get(position).getFileUrl())
                            .into(gridImageViewHolder.rivImage);
                }
            } else {
                // In read-only mode every position is an image, the delete icon is hidden and taps
                // only open the image.
                gridImageViewHolder.ivDelete.setVisibility(View.INVISIBLE);
                Glide.with(gridImageViewHolder.rivImage)
                        .load(imgUrls.get(position).getFileUrl())
                        .into(gridImageViewHolder.rivImage);
                gridImageViewHolder.rivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onGridClickListener != null) {
                            onGridClickListener.onItemClick(view, gridImageViewHolder.getBindingAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (canEdit) {
            if (isShowAddItem(position)) {
                return TYPE_ADD;
            }
        }
        return TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        if (canEdit) {
            // Example with maxImages 4: 2 images give 3 items, with the add tile at position 2; 4
            // images give 4 items and no add tile. The list is not trimmed, so 5 images added
            // through setAddImgUrls give 5 items and no add tile.
            return imgUrls.size() < maxImages ? (imgUrls.size() + 1) : imgUrls.size();
        } else {
            return imgUrls.size();
        }
    }

    private boolean isShowAddItem(int position) {
        // The add tile is the first position past the last image: position 2 for 2 images,
        // position 0 for an empty list. Once size reaches maxImages, no position equals size, so
        // the tile does not appear.
        int size = imgUrls.size() == 0 ? 0 : imgUrls.size();
        return position == size;
    }

    class GridImageViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView rivImage;
        private ImageView ivDelete;

        public GridImageViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // Each bind replaces these constructor listeners, for rivImage always and for ivDelete
            // on image tiles in edit mode.
            rivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGridClickListener != null) {
                        onGridClickListener.onItemClick(rivImage, getBindingAdapterPosition());
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGridClickListener != null) {
                        onGridClickListener.onDeleteClick(ivDelete, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            rivImage = itemView.findViewById(R.id.riv_image);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public List<AttachmentResultBean> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<AttachmentResultBean> imgUrls) {
        // The list must not be null, since getItemCount and isShowAddItem call size() on it. It
        // must also be mutable if setAddImgUrls is used later, because that method appends to this
        // same object.
        this.imgUrls = imgUrls;
        notifyDataSetChanged();
    }

    public void setAddImgUrls(List<AttachmentResultBean> imgUrls) {
        // Appends to the current list instead of replacing it, with no check against maxImages.
        this.imgUrls.addAll(imgUrls);
        notifyDataSetChanged();
    }

    private OnGridClickListener onGridClickListener;

    public interface OnGridClickListener {
        /**
         * 添加
         */
        void onAddPicClick();

        /**
         * 展示图片
         */
        void onItemClick(View view, int pos);

        /**
         * 删除图片
         */
        void onDeleteClick(View view, int pos);
    }

    public OnGridClickListener getOnGridClickListener() {
        return onGridClickListener;
    }

    public void setOnGridClickListener(OnGridClickListener onGridClickListener) {
        this.onGridClickListener = onGridClickListener;
        notifyDataSetChanged();
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        // Toggling edit mode changes the item count, by adding or removing the add tile, and it
        // changes each position's view type, so every row has to be rebound.
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }
}
