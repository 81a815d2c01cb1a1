/*
 * Holds one outer row of the trending list and exposes its nested RecyclerView, so
 * TrendingVerticalRvAdapter can give it a layout manager, an adapter and a snap helper on bind.
 * Views are bound with ButterKnife in the constructor, and setData adds nothing beyond the base
 * class.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.BaseViewHolder;

public class YoutubeTrendingVerticalViewHolder extends BaseViewHolder<VerticalItemYoutubeVideo> implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView verticalRecyclerView;
    private String theme;

    public YoutubeTrendingVerticalViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Returns the same view on every call for this holder, so a snap helper attached on a first
     * bind is still there on later binds.
     */
    public RecyclerView getVerticalRecyclerView() {
        return verticalRecyclerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                return;
        }
    }

    @Override
    public void setData(VerticalItemYoutubeVideo data, int position) {
        super.setData(data, position);

    }
}
