package com.telvotec.doktor.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvotec.doktor.R;

/**
 * Draws a section header above the first row of each section, in the headerHeight pixels that
 * getItemOffsets reserves there. With sticky set, the header of the section at the top of the list
 * stays pinned to the top edge while its rows scroll under it.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final boolean sticky;
    private final SectionCallback sectionCallback;

    /**
     * Inflated from row_section_header on the first draw and reused for every header.
     */
    private TextView headerView;

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (headerView == null) {
            headerView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section_header, parent, false);
        }
        // Sized to the list width on every draw, so a width change is followed.
        fixLayoutSize(headerView, parent);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The first row of a section gets its header in the space above it; when sticky, the
            // top row's header is also drawn at the top edge even if that row does not start a
            // section.
            if (sectionCallback.isSection(position) || (sticky && i == 0)) {
                headerView.setText(sectionCallback.getSectionHeader(position));
                int top = child.getTop() - headerHeight;
                if (sticky && i == 0) {
                    top = Math.max(0, top);
                }
                c.save();
                c.translate(0, top);
                headerView.draw(c);
                c.restore();
            }
        }
    }

    private void fixLayoutSize(View view, RecyclerView parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Supplied by the list owner: which adapter positions start a section and the header text of
     * the section a position belongs to.
     */
    public interface SectionCallback {

        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}
