/*
 * Holds the loading footer row that TrendingVerticalRvAdapter appends while more rows are fetched,
 * looking up its progress bar once in the constructor so later binds need no view search.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    private final ProgressBar progressBar;

    public FooterViewHolder(View itemView) {
        super(itemView);

        progressBar = itemView.findViewById(R.id.progress_bar);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
