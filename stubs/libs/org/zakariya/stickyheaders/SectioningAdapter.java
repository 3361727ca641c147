// Stand-in for sticky-headers' org.zakariya.stickyheaders.SectioningAdapter (not served here).
// A sectioned RecyclerView.Adapter for a plain LinearLayoutManager: each section is laid out as
// its header row (if it has one) followed by its item rows. Headers do not stick, ghost headers
// are never placed in the list, and footers are not supported.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GhostHeaderViewHolder extends RecyclerView.ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    /** Footers are not supported by this stand-in: a section that has one is an error. */
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        throw new IllegalStateException("a section has a header, but onCreateHeaderViewHolder is not overridden");
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    /** Kept for subclasses; this stand-in never puts a ghost header in the list. */
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        return new GhostHeaderViewHolder(new View(parent.getContext()));
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType);

    @Override
    public int getItemCount() {
        int count = 0;
        int sections = getNumberOfSections();
        for (int s = 0; s < sections; s++) {
            count += rowsInSection(s);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        return place[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, 0);
        }
        return onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, place[0], 0);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, place[0], place[1], 0);
        }
    }

    private int rowsInSection(int sectionIndex) {
        if (doesSectionHaveFooter(sectionIndex)) {
            throw new IllegalStateException("section " + sectionIndex + " has a footer; this stand-in has no footers");
        }
        return (doesSectionHaveHeader(sectionIndex) ? 1 : 0) + getNumberOfItemsInSection(sectionIndex);
    }

    /** Returns {section, item index} for an adapter position; the item index is -1 for a header row. */
    private int[] locate(int position) {
        int start = 0;
        int sections = getNumberOfSections();
        for (int s = 0; s < sections; s++) {
            int rows = rowsInSection(s);
            if (position < start + rows) {
                int offset = position - start;
                if (doesSectionHaveHeader(s)) {
                    return new int[]{s, offset - 1};
                }
                return new int[]{s, offset};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position + " is past the last row (" + start + ")");
    }
}
