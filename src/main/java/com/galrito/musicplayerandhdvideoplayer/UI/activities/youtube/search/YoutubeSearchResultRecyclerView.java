/*
 * RecyclerView that shows YouTube search results with a linear layout and loads later pages as the
 * user scrolls. Callers fill it through setSearchResults and appendSearchResults and give it the
 * next-page token. Each scroll event calls preLoadAndCheckScrolling. That method asks the
 * OnLoadNextPageListener for the next page when the device is online and the last visible row is
 * near the end of the list. The shouldLoadMore and isLoadingMore flags gate those requests: the
 * first turns paging on or off, and the second blocks repeat requests until results arrive.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;

import java.util.List;

public class YoutubeSearchResultRecyclerView extends RecyclerView implements YoutubeSearchResultView {
    public String mNextPageToken;
    int firstVisibleItem;
    int totalItemCount;
    int visibleItemCount;
    /**
     * Set when a page request starts and cleared when results are set or appended, so at most one
     * page request is pending at a time.
     */
    boolean isLoadingMore = false;
    int limit = 15;
    /**
     * Counts the page requests made; it goes up each time a request starts.
     */
    int page = 1;
    private LinearLayoutManager mLayoutManager;
    private int lastInScreen;
    private OnLoadNextPageListener onLoadNextPageListener;
    private OnYoutubeSearchItemClickListener youtubeSearchItemClickListener;
    /**
     * Starts false, so no page is requested until enableLoadMore is called.
     */
    private boolean shouldLoadMore;
    private YoutubeVideosSearchResultAdapter searchResultAdapter;
    int previousFirstVisibleItem;

    public YoutubeSearchResultRecyclerView(Context context) {
        super(context);
        init();
    }

    public YoutubeSearchResultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YoutubeSearchResultRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(mLayoutManager);

        // The click listener field is still null here; setYoutubeSearchItemClickListener passes
        // the real listener to the adapter later.
        searchResultAdapter = new YoutubeVideosSearchResultAdapter(youtubeSearchItemClickListener);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Integer division: with limit 15 the threshold is 3 rows.
                int threshold = limit / 4; // Start loading a quarter of a page before the end
                preLoadAndCheckScrolling(threshold, false);
            }
        });
        setAdapter(searchResultAdapter);
    }

    @Override
    public void setSearchResults(List<YoutubeSearchItem> youtubeSearchItems) {
        // A fresh result set ends any pending load, so scrolling can request pages again.
        isLoadingMore = false;
        searchResultAdapter.refresh(youtubeSearchItems);
    }

    @Override
    public void appendSearchResults(List<YoutubeSearchItem> youtubeSearchItems) {
        isLoadingMore = false;
        searchResultAdapter.append(youtubeSearchItems);
    }

    @Override
    public void disableLoadMore() {
        shouldLoadMore = false;
    }

    @Override
    public void enableLoadMore() {
        shouldLoadMore = true;
    }

    @Override
    public void loadingMore(boolean loading) {
        isLoadingMore = loading;
    }

    /**
     * force skips the position check, but the loading flag, the paging flag, the token and
     * connectivity still apply.
     */
    public void preLoadAndCheckScrolling(int threshold, boolean force) {
        if (!isLoadingMore && shouldLoadMore) {
            visibleItemCount = mLayoutManager.getChildCount();
            totalItemCount = mLayoutManager.getItemCount();

            firstVisibleItem =
                    mLayoutManager.findFirstVisibleItemPosition();

            if (previousFirstVisibleItem != firstVisibleItem) {
                previousFirstVisibleItem = firstVisibleItem;
            }

            // Example: first visible 10, visible 5, total 18, threshold 3 gives 15 >= 15, so a
            // page is requested.
            lastInScreen = firstVisibleItem + visibleItemCount;
            if (force || (lastInScreen >= totalItemCount - threshold)) {
                // A null token means there is no next page, so nothing is requested.
                if (mNextPageToken != null) {
                    if (Main_application.getInstance()
                            .factory()
                            .appConnectivityHelper()
                            .isOnline()) {
                        // When online, the footer is shown and isLoadingMore blocks repeat calls
                        // until results arrive; offline, no page is asked for.
                        searchResultAdapter.showLoaderFooter();
                        page++;
                        isLoadingMore = true;
                    }
                    // isLoadingMore is only true here if it was set just above, so the listener is
                    // called only when online.
                    if (onLoadNextPageListener != null && isLoadingMore) {
                        onLoadNextPageListener.loadNextPage(
                                mNextPageToken);
                    }
                }
            }
        }
    }

    @Override
    public void setNextPageToken(String nextPageToken) {
        mNextPageToken = nextPageToken;
    }

    @Override
    public void setOnLoadNextPageListener(
            OnLoadNextPageListener onLoadNextPageListener) {
        this.onLoadNextPageListener = onLoadNextPageListener;
    }

    @Override
    public void setYoutubeSearchItemClickListener(OnYoutubeSearchItemClickListener youtubeSearchItemClickListener) {
        this.youtubeSearchItemClickListener = youtubeSearchItemClickListener;
        searchResultAdapter.setYoutubeSearchItemClickListener(youtubeSearchItemClickListener);
    }
}
