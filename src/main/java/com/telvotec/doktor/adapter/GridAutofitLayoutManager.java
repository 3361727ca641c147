package com.telvotec.doktor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid whose span count fits as many columns of columnWidth pixels as the usable width allows, at
 * least one. The count is worked out again in onLayoutChildren whenever the width changes.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {

    private int columnWidth;
    private int lastWidth;

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        // One span until the first layout, when the width is known.
        super(context, 1);
        this.columnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        if (columnWidth > 0 && width > 0 && width != lastWidth) {
            int usableWidth = width - getPaddingRight() - getPaddingLeft();
            setSpanCount(Math.max(1, usableWidth / columnWidth));
            lastWidth = width;
        }
        super.onLayoutChildren(recycler, state);
    }
}
