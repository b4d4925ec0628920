/*
 * Spaces grid cells so that every column loses the same width. The gap between rows is the full
 * space, and the first row gets no top gap.
 */
package com.fenrenix.blaze.common.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等宽间距（px）：列之间、行之间
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With space 30 and 3 columns, left and right are 0 and 20, then 10 and 10, then 20 and 0,
        // so each column loses 20px and the gaps between columns are 30px.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Positions below spanCount form the first row, which gets no top offset.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
