package com.galrito.musicplayerandhdvideoplayer.UI.activities;

/**
 * Runnable that refreshes the search on the given SearchActivity when run.
 */
public final class search_runna implements Runnable {
    private final SearchActivity activity;

    public search_runna(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        this.activity.refreshSearch();
    }
}
