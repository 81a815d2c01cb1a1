package com.galrito.musicplayerandhdvideoplayer.music_Service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.galrito.musicplayerandhdvideoplayer.Helpes.MusicPlayerRemote;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test support: the music service as the system runs it for the screens that bind to it, with a
 * MediaPlayer that prepares every file as a 3 s track.
 */
public final class MusicTestSupport {
    public static final int TRACK_MILLIS = 3000;

    private MusicTestSupport() {
    }

    public static ServiceController<MusicService> startService() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                controller.get().onBind(new Intent()));
        MusicPlayerRemote.musicService = null;
        return controller;
    }
}
