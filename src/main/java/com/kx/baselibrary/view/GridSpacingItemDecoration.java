/*
 * Computes per-cell offsets for a grid list from each item's adapter position, its column and the
 * span count. The same four values are placed on the sides that match a vertical or horizontal
 * layout.
 */
package com.kx.baselibrary.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid; with includeEdge, also along its outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    /**
     * RecyclerView.VERTICAL puts start and end on left and right; any other value swaps the axes.
     */
    private final int orientation;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, includeEdge, RecyclerView.VERTICAL);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int orientation) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed can report position -1; its offsets are left as they are.
        if (position < 0) {
            return;
        }
        // Assumes every item fills one cell and that cells fill each row in order.
        int column = position % spanCount;
        int start;
        int end;
        int before;
        int after;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, start/end come out 30/10, 20/20 and 10/30, so every
            // gap between cells and at both edges is 30 px, and the first row also gets 30 above
            // it.
            start = spacing - column * spacing / spanCount;
            end = (column + 1) * spacing / spanCount;
            before = position < spanCount ? spacing : 0;
            after = spacing;
        } else {
            // With spanCount 3 and spacing 30, start/end are 0/20, 10/10 and 20/0, so cells are 30
            // px apart with nothing at the edges, and only rows after the first get a gap before
            // them.
            start = column * spacing / spanCount;
            end = spacing - (column + 1) * spacing / spanCount;
            before = position >= spanCount ? spacing : 0;
            after = 0;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(start, before, end, after);
        } else {
            outRect.set(before, start, after, end);
        }
    }
}
