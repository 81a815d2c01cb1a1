/*
 * Contract between the search screen and the list that shows results. The caller supplies the
 * first page with setSearchResults, later pages with appendSearchResults, and the token for the
 * next page. The list asks for more pages through OnLoadNextPageListener and reports taps through
 * OnYoutubeSearchItemClickListener. enableLoadMore, disableLoadMore and loadingMore control
 * whether more pages can be requested.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;

import java.util.List;

public interface YoutubeSearchResultView {
    void setNextPageToken(String pageToken);

    void setOnLoadNextPageListener(OnLoadNextPageListener onLoadNextPageListener);

    void setYoutubeSearchItemClickListener(OnYoutubeSearchItemClickListener onYoutubeSearchItemClickListener);

    void setSearchResults(List<YoutubeSearchItem> youtubeSearchItems);

    void appendSearchResults(List<YoutubeSearchItem> youtubeSearchItems);

    void disableLoadMore();

    void enableLoadMore();

    void loadingMore(boolean loading);

    interface OnLoadNextPageListener {
        /**
         * Receives the token most recently set through setNextPageToken.
         */
        void loadNextPage(String pageToken);

    }

    interface OnYoutubeSearchItemClickListener {
        void onYoutubeSearchItemClicked(YoutubeSearchItem youtubeSearchItem);
    }
}
