/*
 * Forwards each item move reported by the orderable playlist song adapter to
 * PlaylistDetailActivity.moveSong, passing the from and to positions through unchanged.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import com.galrito.musicplayerandhdvideoplayer.All_adapters.song.OrderablePlaylistSongAdapter;

public final class PlaylistSongMoveListener implements OrderablePlaylistSongAdapter.OnMoveItemListener {
    private final PlaylistDetailActivity activity;

    public PlaylistSongMoveListener(PlaylistDetailActivity playlistDetailActivity) {
        this.activity = playlistDetailActivity;
    }

    @Override
    public final void onMoveItem(int from, int to) {
        this.activity.moveSong(from, to);
    }
}
