/*
 * A shared, stateless click listener that ignores which view was clicked and only sends a "Search"
 * event for the video list screen through the application's analytics object.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;

public final class SearchClickListener implements View.OnClickListener {
    public static final SearchClickListener INSTANCE = new SearchClickListener();

    private SearchClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_LIST_SCREEN, "Search");
    }
}
