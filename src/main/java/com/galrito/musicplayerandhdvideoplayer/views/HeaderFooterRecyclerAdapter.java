package com.galrito.musicplayerandhdvideoplayer.views;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows are headers, then content, then footers. Subclasses give each part's
 * count and holders, with positions counted within the part; content holders are created with
 * view type 0. The notify helpers take positions within their part too.
 */
public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    public abstract int getHeaderItemCount();

    public abstract int getContentItemCount();

    public abstract int getFooterItemCount();

    public abstract RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        int headers = getHeaderItemCount();
        if (position < headers) {
            return VIEW_TYPE_HEADER;
        }
        if (position < headers + getContentItemCount()) {
            return VIEW_TYPE_CONTENT;
        }
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderItemViewHolder(parent, viewType);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return onCreateFooterItemViewHolder(parent, viewType);
        }
        return onCreateContentItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderItemCount();
        int contents = getContentItemCount();
        if (position < headers) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (position < headers + contents) {
            onBindContentItemViewHolder(holder, position - headers);
        } else {
            onBindFooterItemViewHolder(holder, position - headers - contents);
        }
    }

    /**
     * Call after the content count has grown by itemCount at positionStart.
     */
    public final void notifyContentItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(getHeaderItemCount() + positionStart, itemCount);
    }

    /**
     * Call after the footer count has grown by one at position.
     */
    public final void notifyFooterItemInserted(int position) {
        notifyItemInserted(getHeaderItemCount() + getContentItemCount() + position);
    }

    /**
     * Call after the footer count has shrunk by one at position.
     */
    public final void notifyFooterItemRemoved(int position) {
        notifyItemRemoved(getHeaderItemCount() + getContentItemCount() + position);
    }
}
