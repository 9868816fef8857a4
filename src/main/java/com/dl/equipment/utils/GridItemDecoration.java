/*
 * getItemOffsets reserves space on the right and bottom of each cell, and onDraw paints rectangles
 * into that same space. Both use the same last-column and last-row tests, so the lines fill
 * exactly the gaps. Sizes come from the Builder, which converts dp to pixels once when each setter
 * is called; a layout manager other than GridLayoutManager counts as a single column.
 */
package com.dl.equipment.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the cells of a grid (GridLayoutManager): a vertical line after every cell
 * but the last of its row, a horizontal line under every row, except the last one unless
 * showLastLine.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;

    /**
     * The colour goes into the one shared Paint and the spans are copied, so later Builder calls
     * do not change an already built decoration.
     */
    private GridItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example with spanCount 3: positions 2, 5 and 8 have (position + 1) % 3 == 0, so they get
        // no right gap.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // The last row holds (count - 1) % spanCount + 1 items. With count 7 and 3 columns that is
        // 1, so only position 6 is in it; with count 6 it is 3, so positions 3 to 5 are.
        boolean lastRow = position >= count - ((count - 1) % spanCount + 1);
        // Left and top stay 0, so each cell's lines sit only on its right and bottom.
        outRect.set(0, 0, lastColumn ? 0 : verticalSpan, lastRow && !showLastLine ? 0 : horizontalSpan);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The adapter position is used, not the child index, because only on-screen children
            // are attached and index 0 is not item 0.
            int position = parent.getChildAdapterPosition(child);
            boolean lastRow = position >= count - ((count - 1) % spanCount + 1);
            if (!lastRow || showLastLine) {
                // The horizontal line spans the cell plus its vertical gap, so it also fills the
                // corner where two lines cross.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + verticalSpan, child.getBottom() + horizontalSpan, paint);
            }
            if ((position + 1) % spanCount != 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + verticalSpan, child.getBottom(), paint);
            }
        }
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other manager, such as LinearLayoutManager, gives 1, so (position + 1) % 1 is always
        // 0: every cell is then in the last column and gets no vertical line.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    public static class Builder {
        private final Context context;
        private int color = Color.LTGRAY;
        /**
         * Both spans default to 0 px, so no line shows unless the matching setter is called.
         */
        private int horizontalSpan;
        private int verticalSpan;
        /**
         * The default is true, so the last row gets a bottom line unless setShowLastLine(false) is
         * called.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** The line colour, e.g. "#1d5D5B4A". */
        public Builder setColor(String color) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read; the
            // #AARRGGBB form carries alpha.
            this.color = Color.parseColor(color);
            return this;
        }

        /** Thickness of the horizontal lines, in dp. */
        public Builder setHorizontalSpan(float dp) {
            horizontalSpan = px(dp);
            return this;
        }

        /** Thickness of the vertical lines, in dp. */
        public Builder setVerticalSpan(float dp) {
            verticalSpan = px(dp);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }

        private int px(float dp) {
            // Rounds dp to pixels with a floor of 1 px. For example, 2 dp at density 3 gives 6 px,
            // and 0.3 dp at density 1 rounds to 0 and is raised to 1, so even 0 dp still draws a 1
            // px line.
            return Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics())));
        }
    }
}
