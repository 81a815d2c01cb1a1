/*
 * Binds the YouTube search screen's views to its activity: the constructor looks up each required
 * view in the source and stores it in the matching activity field, then routes taps on the search
 * button to onSearchYoutubeButtonClicked. The one-argument constructor uses the window's decor
 * view as the source. unbind clears the same fields and the click listener, then calls the base
 * unbind. The two calls must pair up, because a second unbind finds target already null and
 * throws.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.Bottombar.BaseActivity_ViewBinding;

public class YoutubeSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private YoutubeSearchActivity target;
    private View viewFabSearchYoutube;

    public YoutubeSearchActivity_ViewBinding(YoutubeSearchActivity youtubeSearchActivity) {
        this(youtubeSearchActivity, youtubeSearchActivity.getWindow().getDecorView());
    }

    public YoutubeSearchActivity_ViewBinding(final YoutubeSearchActivity target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.youtubeSearchResultView = Utils.findRequiredViewAsType(source, R.id.search_results_recycler_view, "field 'youtubeSearchResultView'", YoutubeSearchResultView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_progress_bar, "field 'loadingView'");
        target.suggestionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_suggestions, "field 'suggestionsRecyclerView'", RecyclerView.class);
        target.searchResultsContainer = Utils.findRequiredView(source, R.id.rl_search_results, "field 'searchResultsContainer'");
        // The description string is only used in the error message raised when the view is missing
        // from the layout.
        View fabSearchYoutubeView = Utils.findRequiredView(source, R.id.fab_search_youtube, "method 'onSearchYoutubeButtonClicked'");
        this.viewFabSearchYoutube = fabSearchYoutubeView;
        // The debounced listener drops repeat taps that arrive before the previous click has been
        // handled, so one burst of taps starts at most one search.
        fabSearchYoutubeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchYoutubeButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        YoutubeSearchActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.toolbar = null;
            target.youtubeSearchResultView = null;
            target.loadingView = null;
            target.suggestionsRecyclerView = null;
            target.searchResultsContainer = null;
            // Removing the listener stops the button from keeping the anonymous listener, and
            // through it the activity, reachable after unbind.
            this.viewFabSearchYoutube.setOnClickListener(null);
            this.viewFabSearchYoutube = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
