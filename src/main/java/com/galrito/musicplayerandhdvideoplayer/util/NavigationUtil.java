/*
 * Builds and starts the intent that opens a playlist's detail screen.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;
import android.content.Intent;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.PlaylistDetailActivity;
import com.galrito.musicplayerandhdvideoplayer.model.Playlist;

public class NavigationUtil {

    /**
     * Opens the playlist's songs (a user or a smart playlist) in PlaylistDetailActivity.
     */
    public static void goToPlaylist(Activity activity, Playlist playlist) {
        Intent intent = new Intent(activity, PlaylistDetailActivity.class);
        // putExtra compiles here only for a Parcelable or Serializable Playlist; the activity
        // reads it back under EXTRA_PLAYLIST.
        intent.putExtra(PlaylistDetailActivity.EXTRA_PLAYLIST, playlist);
        activity.startActivity(intent);
    }
}
