/*
 * Outer list of the trending screen: each content row is a VerticalItemYoutubeVideo drawn as a
 * vertical RecyclerView of its videos through a nested TrendingTabRvAdapter, with page snapping.
 * There are no header rows, and the footer row is a progress bar added by showLoaderFooter and
 * removed by hideLoader. addMoreVerticalList removes that footer before appending, so the loader
 * shows only while a new group is awaited.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.views.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;

public class TrendingVerticalRvAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Either 0 or 1; it is the footer row count reported to HeaderFooterRecyclerAdapter.
     */
    private int footerCount;
    ArrayList<VerticalItemYoutubeVideo> youtubeVideoArrayList = new ArrayList<>();

    public void addMoreVerticalList(VerticalItemYoutubeVideo verticalItemYoutubeVideo) {
        // Removing the footer first keeps the insert notice below aligned with a list that has no
        // loader row in it.
        hideLoader();
        // The old size is the content position of the new row: with two groups present, the third
        // is announced at position 2 with a count of 1.
        int oldItemCount = youtubeVideoArrayList.size();
        youtubeVideoArrayList.add(verticalItemYoutubeVideo);
        notifyContentItemRangeInserted(oldItemCount, 1);
    }

    @Override
    public int getContentItemCount() {
        return youtubeVideoArrayList.size();
    }

    @Override
    public int getFooterItemCount() {
        return this.footerCount;
    }


    public void hideLoader() {
        // Guarded so calls when no loader is shown send no removal notice for a row that is
        // absent.
        if (footerCount != 0) {
            footerCount = 0;
            notifyFooterItemRemoved(0);
        }
    }


    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        YoutubeTrendingVerticalViewHolder verticalViewHolder = (YoutubeTrendingVerticalViewHolder) holder;
        // A new layout manager and a new nested adapter are set on every bind, so a recycled
        // holder shows the list of its new position and not the one it held before.
        verticalViewHolder.getVerticalRecyclerView().
                setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        verticalViewHolder.getVerticalRecyclerView().
                setAdapter(new TrendingTabRvAdapter(youtubeVideoArrayList.get(position).getItemYoutubeVideoList()));
        // A holder bound again keeps the snap helper of its first bind.
        if (verticalViewHolder.getVerticalRecyclerView().getOnFlingListener() == null)
            new PagerSnapHelper().attachToRecyclerView(verticalViewHolder.getVerticalRecyclerView());
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getHeaderItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new YoutubeTrendingVerticalViewHolder(((LayoutInflater) viewGroup.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_rv_trending_vertical, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int type) {
        // With a null parent, the layout parameters of the progress bar layout's root are not
        // built from the XML when it is inflated.
        return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_bar, null));
    }

    public void showLoaderFooter() {
        // Set before the notice so the adapter already reports the footer when the insert at
        // footer position 0 is handled.
        this.footerCount = 1;
        this.notifyFooterItemInserted(0);
    }
}
