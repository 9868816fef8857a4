/*
 * Renders a list of check-task items as a form, picking a row layout from each item's control type
 * and writing the user's answer back into the item's check result content. getItemViewType maps
 * the control type string to a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row and attaches the callbacks that update the bean. Choice rows nest
 * a TemplateDataRadioCheckAdapter, and text rows save typed text only while the field has focus.
 * Date and image rows hand clicks to the OnOptionSelectListener so the host can supply the value.
 * The list given to setTaskDetailsItemBeans is stored by reference, so the caller reads the
 * answers from the same beans.
 */
package com.dl.equipment.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.TaskDetailsItemBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;

import java.util.List;
import java.util.stream.Collectors;

public class TemplateDataAdapter extends RecyclerView.Adapter {

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder; only their
     * distinctness matters, not their values.
     */
    private int TYPE_TEXT = 1;
    private int TYPE_TEXTAREA = 3;
    private int TYPE_DATE = 5;
    private int TYPE_RADIO = 7;
    private int TYPE_CHECKBOX = 9;
    private int TYPE_IMAGE = 11;
    private int TYPE_CAMERA_IMAGE = 13;

    private List<TaskDetailsItemBean> taskDetailsItemBeans;

    private OnOptionSelectListener onOptionSelectListener;

    /**
     * Callbacks for rows whose value is chosen outside the list; each receives the clicked row
     * view and the item's adapter position.
     */
    public interface OnOptionSelectListener {
        void OnDateSelect(View view, int position);

        void OnImageAdd(View view, int position);

        void OnCameraAdd(View view, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types that share a layout also share a holder class, and onBindViewHolder then switches
        // on the holder class, not on the view type.
        if (viewType == TYPE_RADIO || viewType == TYPE_CHECKBOX) {
            RadioViewHolder viewHolder = new RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_data_radio, parent, false));
            return viewHolder;
        } else if (viewType == TYPE_TEXT || viewType == TYPE_TEXTAREA) {
            TextViewHolder viewHolder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_data_text, parent, false));
            return viewHolder;
        } else if (viewType == TYPE_DATE) {
            DateViewHolder holder = new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_data_date, parent, false));
            return holder;
        } else if (viewType == TYPE_IMAGE || viewType == TYPE_CAMERA_IMAGE) {
            ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_data_camera, parent, false));
            return holder;
        }
        // getItemViewType maps any unknown control type to TYPE_TEXT, so every id it returns is
        // handled by a branch above.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaskDetailsItemBean taskDetailsItemBean = taskDetailsItemBeans.get(position);

        if (holder instanceof RadioViewHolder) {
            RadioViewHolder viewHolder = (RadioViewHolder) holder;

            // Rows are numbered from 1, e.g. position 0 with content "Pressure" shows "1.
            // Pressure".
            viewHolder.tvTitle.setText(String.format("%s. %s", position + 1, taskDetailsItemBean.getItem_content()));
            // A new inner adapter is built on every bind, so its selection is rebuilt from the
            // bean's stored answer each time; its checkbox flag is left at the default
            // single-choice mode.
            TemplateDataRadioCheckAdapter adapter = new TemplateDataRadioCheckAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    List<TaskDetailsItemBean.ItemControlDataSourceList> selectData = adapter.getSelectData();
                    if (selectData != null && selectData.size() != 0) {
                        // The stored answer for a choice item is the id of the first selected
                        // option; an empty selection leaves the previous answer in place.
                        taskDetailsItemBean.setCheck_result_content(selectData.get(0).getCheck_task_item_control_data_source_id());
                    }
                }
            });
            adapter.setDataSourceLists(taskDetailsItemBean.getItem_control_data_source_list());
            //判断当前是否有答案，有就回显
            if (!StringUtils.isEmpty(taskDetailsItemBean.getCheck_result_content())) {
                // Rebuilds the selection by matching the stored id against every option id; if no
                // option matches, the selection is empty and no row shows as checked.
                List<TaskDetailsItemBean.ItemControlDataSourceList> selectData = taskDetailsItemBean.getItem_control_data_source_list().stream().filter(item -> item.getCheck_task_item_control_data_source_id().equals(taskDetailsItemBean.getCheck_result_content())).collect(Collectors.toList());
                adapter.setSelectData(selectData);
            }
            viewHolder.rvContent.setAdapter(adapter);
            viewHolder.rvContent.setLayoutManager(new LinearLayoutManager(viewHolder.rvContent.getContext()));
        } else if (holder instanceof TextViewHolder) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            viewHolder.tvTitle.setText(String.format("%s. %s", position + 1, taskDetailsItemBean.getItem_content()));
            // A recycled holder may still carry the watcher of the item it showed before; removing
            // it before setText keeps this programmatic text out of that other item's bean.
            viewHolder.etContent.removeTextChangedListener(viewHolder.textWatcher);
            viewHolder.etContent.setText(taskDetailsItemBean.getCheck_result_content());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only edits made while the field is focused are saved, which filters out
                    // setText calls made during binding.
                    if (viewHolder.etContent.hasFocus()) {
                        try {
                            if (!StringUtils.isEmpty(editable.toString())) {
                                taskDetailsItemBean.setCheck_result_content(editable.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            viewHolder.textWatcher = textWatcher;
            // A recycled field that already has focus gets no focus-change event, so the watcher
            // has to be attached here directly.
            if (viewHolder.etContent.hasFocus()) {
                viewHolder.etContent.addTextChangedListener(textWatcher);
            }
            // setOnFocusChangeListener replaces the listener from the previous bind, so focus
            // changes always attach or detach this item's watcher.
            viewHolder.etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.etContent.addTextChangedListener(textWatcher);
                    } else {
                        viewHolder.etContent.removeTextChangedListener(textWatcher);
                    }
                }
            });
        } else if (holder instanceof DateViewHolder) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            dateViewHolder.tvTitle.setText(String.format("%s. %s", position + 1, taskDetailsItemBean.getItem_content()));
            // The stored date is shown as is; choosing a new one goes through OnDateSelect from
            // the holder's click handler.
            dateViewHolder.tvDate.setText(taskDetailsItemBean.getCheck_result_content());
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.tvTitle.setText(String.format("%s. %s", position + 1, taskDetailsItemBean.getItem_content()));
            // The stored answer is passed to Glide as the load source; an empty answer shows the
            // add-image placeholder instead.
            if (!StringUtils.isEmpty(taskDetailsItemBean.getCheck_result_content())) {
                //加载图片
                Glide.with(imageViewHolder.ivImage)
                        .load(taskDetailsItemBean.getCheck_result_content())
                        .into(imageViewHolder.ivImage);
            } else {
                // Clearing cancels a load still pending from an item previously bound to this
                // recycled ImageView, which could otherwise replace the placeholder when it
                // finished.
                Glide.with(imageViewHolder.ivImage).clear(imageViewHolder.ivImage);
                imageViewHolder.ivImage.setImageResource(R.mipmap.ic_template_image_add);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before data
        // arrives.
        return taskDetailsItemBeans == null ? 0 : taskDetailsItemBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the control type string exactly; an unrecognised type is shown as a text row.
        switch (taskDetailsItemBeans.get(position).getControl_type()) {
            case "radio":
                return TYPE_RADIO;
            case "checkbox":
                return TYPE_CHECKBOX;
            case "text":
                return TYPE_TEXT;
            case "textarea":
                return TYPE_TEXTAREA;
            case "date":
                return TYPE_DATE;
            case "image":
                return TYPE_IMAGE;
            case "camera_image":
                return TYPE_CAMERA_IMAGE;
            default:
                return TYPE_TEXT;
        }
    }

    public List<TaskDetailsItemBean> getTaskDetailsItemBeans() {
        return taskDetailsItemBeans;
    }

    /**
     * Replaces the whole list and rebinds every row, which rebuilds all inner choice adapters and
     * reloads images.
     */
    public void setTaskDetailsItemBeans(List<TaskDetailsItemBean> TaskDetailsItemBeans) {
        this.taskDetailsItemBeans = TaskDetailsItemBeans;
        notifyDataSetChanged();
    }

    public OnOptionSelectListener getOnOptionSelectListener() {
        return onOptionSelectListener;
    }

    public void setOnOptionSelectListener(OnOptionSelectListener onOptionSelectListener) {
        this.onOptionSelectListener = onOptionSelectListener;
        notifyDataSetChanged();
    }

    /**
     * Holder for text and textarea items.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ClearEditText etContent;
        /**
         * Watcher attached by the last bind, kept so the next bind can remove it before reusing
         * the field.
         */
        private TextWatcher textWatcher;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(@NonNull View itemView) {
            tvTitle = itemView.findViewById(R.id.tv_title);
            etContent = itemView.findViewById(R.id.et_content);
        }
    }

    /**
     * Holder for radio and checkbox items; the option list is a nested RecyclerView filled on each
     * bind.
     */
    class RadioViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private RecyclerView rvContent;

        public RadioViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(@NonNull View itemView) {
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvContent = itemView.findViewById(R.id.rv_content);
        }
    }

    class DateViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvDate;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);

            // The listener and position are read when the click happens, so a listener set after
            // binding is still used and the position follows later list changes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOptionSelectListener != null) {
                        onOptionSelectListener.OnDateSelect(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(@NonNull View itemView) {
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Holder shared by image and camera image items.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView ivImage;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    // A holder that is being removed reports NO_POSITION; returning early avoids
                    // indexing the list with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The control type is read again from the bean because both image types share
                    // this holder; "image" goes to OnImageAdd and every other type bound here goes
                    // to OnCameraAdd.
                    if (taskDetailsItemBeans.get(position).getControl_type().equals("image")) {
                        if (onOptionSelectListener != null) {
                            onOptionSelectListener.OnImageAdd(v, getBindingAdapterPosition());
                        }
                    } else {
                        if (onOptionSelectListener != null) {
                            onOptionSelectListener.OnCameraAdd(v, getBindingAdapterPosition());
                        }
                    }
                }
            });
        }

        private void initView(@NonNull View itemView) {
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
