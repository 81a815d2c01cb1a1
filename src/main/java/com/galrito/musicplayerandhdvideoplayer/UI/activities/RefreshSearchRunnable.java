/*
 * Lets SearchActivity.refreshSearch be queued and run later, such as from a handler or a posted
 * view callback.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

public final class RefreshSearchRunnable implements Runnable {
    private final SearchActivity activity;

    public RefreshSearchRunnable(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        this.activity.refreshSearch();
    }
}
