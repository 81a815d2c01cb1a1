package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import com.galrito.musicplayerandhdvideoplayer.All_adapters.song.OrderablePlaylistSongAdapter;

public final class onmove_item implements OrderablePlaylistSongAdapter.OnMoveItemListener {
    private final PlaylistDetailActivity activity;

    public onmove_item(PlaylistDetailActivity playlistDetailActivity) {
        this.activity = playlistDetailActivity;
    }

    @Override
    public final void onMoveItem(int i, int i2) {
        this.activity.moveSong(i, i2);
    }
}
