/*
 * Shows one list of trending videos, one row per ItemYoutubeVideo, each drawn by a
 * TrendingTabYoutubeVideoHolder inflated from the full-width tuple layout. The list is held by
 * reference, so a caller that changes it must call refreshAdapter to redraw.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models.ItemYoutubeVideo;

import java.util.List;

public class TrendingTabRvAdapter extends RecyclerView.Adapter<TrendingTabYoutubeVideoHolder> {
    private List<ItemYoutubeVideo> videoList;

    public TrendingTabRvAdapter(List<ItemYoutubeVideo> videoList) {
        this.videoList = videoList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any videos are set.
        if (this.videoList == null) {
            return 0;
        }
        return this.videoList.size();
    }

    public void refreshAdapter() {
        // Redraws every row, since the adapter is not told which entries of the shared list
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TrendingTabYoutubeVideoHolder holder, int position) {
        holder.setData(videoList.get(position), position);
    }

    @Override
    public TrendingTabYoutubeVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrendingTabYoutubeVideoHolder(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.trending_videolist_item_tuple_full, parent, false));
    }
}
