/*
 * Adapter for YouTube search results built on HeaderFooterRecyclerAdapter. It has no header and at
 * most one footer, which shows a progress bar while the next page loads. refresh replaces the
 * whole list and append adds to it. Both calls remove the footer first, so it disappears once
 * results arrive. Content rows get a video, channel or playlist holder depending on the view type.
 * The click listener reaches only the video holders, and only those created after the listener is
 * set.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItemType;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.viewholders.YoutubeChannelViewHolder;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.viewholders.YoutubePlaylistViewHolder;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.viewholders.YoutubeSearchResultItemViewHolder;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.viewholders.YoutubeVideoViewHolder;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.FooterViewHolder;
import com.galrito.musicplayerandhdvideoplayer.views.HeaderFooterRecyclerAdapter;

import java.util.List;

public class YoutubeVideosSearchResultAdapter extends HeaderFooterRecyclerAdapter {
    /**
     * Stays null until the first refresh or append, and getContentItemCount reports 0 while it is
     * null.
     */
    private List<YoutubeSearchItem> youtubeSearchItems;

    /**
     * Either 0 or 1: showLoaderFooter sets it to 1, and hideLoader sets it back to 0.
     */
    private int footerCount;

    private YoutubeSearchResultView.OnYoutubeSearchItemClickListener youtubeSearchItemClickListener;

    public YoutubeVideosSearchResultAdapter(List<YoutubeSearchItem> youtubeSearchItems, YoutubeSearchResultView.OnYoutubeSearchItemClickListener youtubeSearchItemClickListener) {
        this.youtubeSearchItems = youtubeSearchItems;
        this.youtubeSearchItemClickListener = youtubeSearchItemClickListener;
    }


    public YoutubeVideosSearchResultAdapter(YoutubeSearchResultView.OnYoutubeSearchItemClickListener youtubeSearchItemClickListener) {
        this.youtubeSearchItemClickListener = youtubeSearchItemClickListener;
    }

    /**
     * Removes the footer before changing content, so the loader disappears and the new rows show
     * in one step.
     */
    public void append(List<YoutubeSearchItem> youtubeSearchItems) {
        hideLoader();
        if (this.youtubeSearchItems == null) {
            // The adapter keeps the caller's list itself rather than a copy, so later appends
            // write into that list.
            this.youtubeSearchItems = youtubeSearchItems;
            notifyDataSetChanged();
        } else {
            // Adds to the list given to the last refresh or first append, so that list's owner
            // also sees the added items.
            this.youtubeSearchItems.addAll(youtubeSearchItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getContentItemCount() {
        return youtubeSearchItems == null ? 0 : youtubeSearchItems.size();
    }

    @Override
    public int getFooterItemCount() {
        return footerCount;
    }

    @Override
    public int getHeaderItemCount() {
        return 0;
    }

    /**
     * The guard ensures a footer removal is only reported when a footer is actually showing.
     */
    public void hideLoader() {
        if (footerCount != 0) {
            footerCount = 0;
            notifyFooterItemRemoved(0);
        }
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((YoutubeSearchResultItemViewHolder) holder).setData(youtubeSearchItems.get(position));
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only video holders get the click listener; channel and playlist rows are built without
        // one.
        if (viewType == YoutubeSearchItemType.VIDEO.getType())
            viewHolder = new YoutubeVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_youtube_search_video, parent, false), youtubeSearchItemClickListener);
        else if (viewType == YoutubeSearchItemType.CHANNEL.getType()) {
            viewHolder = new YoutubeChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_youtube_search_channel, parent, false));
        } else if (viewType == YoutubeSearchItemType.PLAYLIST.getType()) {
            viewHolder = new YoutubePlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_youtube_search_playlist, parent, false));
        } else
            viewHolder = null;
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // The footer row is only a progress bar, so onBindFooterItemViewHolder has nothing to
        // bind.
        return new FooterViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.progress_bar, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // getHeaderItemCount is always 0, so no header holder is ever asked for.
        return null;
    }

    /**
     * Replaces the list outright; passing null leaves the adapter empty.
     */
    public void refresh(List<YoutubeSearchItem> youtubeSearchItems) {
        hideLoader();
        this.youtubeSearchItems = youtubeSearchItems;
        this.notifyDataSetChanged();
    }

    /**
     * Holders that already exist keep the listener they were created with; only holders created
     * afterwards get the new one.
     */
    public void setYoutubeSearchItemClickListener(YoutubeSearchResultView.OnYoutubeSearchItemClickListener youtubeSearchItemClickListener) {
        this.youtubeSearchItemClickListener = youtubeSearchItemClickListener;
    }

    /**
     * Sets the footer count to 1 and reports one inserted footer row; hideLoader reports its
     * removal.
     */
    public void showLoaderFooter() {
        footerCount = 1;
        notifyFooterItemInserted(0);
    }
}
