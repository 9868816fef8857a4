/*
 * mTabs is the single list behind both the adapter and the listener calls. addTab and selectAt
 * change it, refresh the whole adapter with notifyDataSetChanged, and then notify the
 * OnTabListener. Each row is bound from its position and styled by whether it is the last crumb;
 * its click leads back into selectAt with the holder's current position. Callers keep their own
 * data in each Tab's map and react to changes in the listener.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Horizontal breadcrumb bar. The last crumb is the current one; tapping an earlier crumb removes
 * every crumb after it and makes it current.
 */
public class BreadCrumbsView extends FrameLayout {

    /**
     * List order is path order: index 0 is the first crumb, and the last index is the current one.
     */
    private final List<Tab> mTabs = new ArrayList<>();
    private final RecyclerView mRecyclerView;
    private final TabAdapter mAdapter = new TabAdapter();
    /**
     * Can stay null; every call site checks it, so crumbs still work without a listener.
     */
    private OnTabListener mListener;

    public BreadCrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout goes inside this FrameLayout and the
        // findViewById below can find the RecyclerView; the layout must contain that id.
        LayoutInflater.from(context).inflate(R.layout.layout_breadcrumbs_container, this, true);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    /**
     * Appends a crumb and makes it the current one (onAdded, then onActivated).
     */
    public void addTab(String content, Map<String, String> value) {
        Tab tab = new Tab(content, value);
        mTabs.add(tab);
        // A full refresh is needed because the previous last crumb also changes colour and gains
        // its arrow, not just the new row.
        mAdapter.notifyDataSetChanged();
        // Scrolls so that the new current crumb at the end is visible.
        mRecyclerView.scrollToPosition(mTabs.size() - 1);
        if (mListener != null) {
            mListener.onAdded(tab);
            mListener.onActivated(tab);
        }
    }

    /**
     * Makes the crumb at the position current, removing the crumbs after it (onRemoved for each,
     * then onActivated). Selecting the current crumb does nothing.
     */
    public void selectAt(int position) {
        // The upper bound excludes the last index. With 4 crumbs, positions 0 to 2 are accepted,
        // while 3 (the current crumb) and -1 (NO_POSITION from a detached holder) return early.
        if (position < 0 || position >= mTabs.size() - 1) {
            return;
        }
        // Removes from the end one at a time, so listeners hear onRemoved deepest first: selecting
        // 1 of 4 removes index 3 and then index 2.
        while (mTabs.size() > position + 1) {
            Tab removed = mTabs.remove(mTabs.size() - 1);
            if (mListener != null) {
                mListener.onRemoved(removed);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            // After the removals, mTabs.get(position) is the last crumb, so onActivated reports
            // the new current one.
            mListener.onActivated(mTabs.get(position));
        }
    }

    public interface OnTabListener {

        void onAdded(Tab tab);

        void onActivated(Tab tab);

        void onRemoved(Tab tab);
    }

    public static class Tab {

        private final String content;
        private final Map<String, String> value;

        /**
         * Private, so tabs are created only by addTab; the map is stored as passed, not copied.
         */
        private Tab(String content, Map<String, String> value) {
            this.content = content;
            this.value = value;
        }

        public String getContent() {
            return content;
        }

        public Map<String, String> getValue() {
            return value;
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_breadcrumbs_tab, parent, false);
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; the child views
            // are looked up by id on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Compared against the live list on every bind, so only the row at size - 1 is styled
            // as current.
            boolean current = position == mTabs.size() - 1;
            TextView nameView = holder.itemView.findViewById(R.id.name);
            nameView.setText(mTabs.get(position).getContent());
            nameView.setTextColor(ContextCompat.getColor(getContext(),
                    current ? R.color.colorPrimary : R.color.font_black));
            // The arrow points on to the next crumb, so the current one has none.
            holder.itemView.findViewById(R.id.iv_arrow).setVisibility(current ? GONE : VISIBLE);
            // getAdapterPosition is read at click time rather than using the bound position, so
            // the click stays correct if the list has changed since binding.
            holder.itemView.setOnClickListener(v -> selectAt(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mTabs.size();
        }
    }
}
