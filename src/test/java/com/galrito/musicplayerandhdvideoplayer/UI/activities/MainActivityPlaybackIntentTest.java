/*
 * Robolectric tests that send playback intents to MainActivity, each after checking that the
 * manifest resolves the intent to it. Before each test the sample media is registered, a
 * MusicService is started and all songs are loaded in library order. The tests then read the
 * service's queue titles, current song and playing state. They cover play-from-search with a
 * query, with an artist focus and with an empty query under shuffle. They also cover file and
 * media store audio URIs, and the playlist, album and artist types with their extras.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicTestSupport;
import com.galrito.musicplayerandhdvideoplayer.util.PlaylistsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * MainActivity plays what a playback intent asks for once the music service connects: a media
 * search, an audio file, a playlist, an album or an artist.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPlaybackIntentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MusicService service;
    private ArrayList<Song> songs;

    @Before
    public void setUp() {
        TestEnvironment.mediaStore();
        service = MusicTestSupport.startService().get();
        songs = SongLoader.getAllSongs(app); // Night Walk, Paper Planes, Sunrise Drive
    }

    /** Sends the intent as another app would: the manifest must route it to MainActivity. */
    private MainActivity start(Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only filters with the DEFAULT category, as startActivity does
        // for implicit intents, so a filter without that category fails here.
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (Song song : service.getPlayingQueue()) titles.add(song.title);
        return titles;
    }

    @Test
    public void playFromSearchPlaysTheMatchingSongsOnce() {
        MainActivity activity = start(new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                .putExtra(SearchManager.QUERY, "night walk"));
        assertEquals(Arrays.asList("Night Walk"), queue());
        assertTrue(service.isPlaying());
        assertNull(activity.getIntent().getAction());
    }

    @Test
    public void searchNamesTheArtistOrNothing() {
        start(new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                .putExtra(MediaStore.EXTRA_MEDIA_FOCUS, MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE)
                .putExtra(MediaStore.EXTRA_MEDIA_ARTIST, "the low tides").putExtra(SearchManager.QUERY, "the low tides"));
        // With the artist focus, only that artist's two songs are queued, in library order.
        assertEquals(Arrays.asList("Night Walk", "Sunrise Drive"), queue());

        // With shuffle on, an empty query queues every song in some order. The set comparison
        // ignores that order, and the current song must be the queue's first.
        service.setShuffleMode(MusicService.SHUFFLE_MODE_SHUFFLE);
        start(new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH).putExtra(SearchManager.QUERY, ""));
        assertEquals(new HashSet<>(Arrays.asList("Night Walk", "Paper Planes", "Sunrise Drive")), new HashSet<>(queue()));
        assertEquals(service.getPlayingQueue().get(0), service.getCurrentSong());
    }

    @Test
    public void audioUriPlaysThatFile() {
        // mediaStore copies the samples to external storage, including Download/paper_planes.mp3;
        // a file URI is matched by its path.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/paper_planes.mp3");
        start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/mpeg"));
        assertEquals(file.getAbsolutePath(), service.getCurrentSong().data);
        assertTrue(service.isPlaying());

        // Index 2 is Sunrise Drive in load order; here the song is named by its media store id
        // appended to the content URI.
        Song song = songs.get(2);
        start(new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(song.id)), "audio/mpeg"));
        assertEquals(song, service.getCurrentSong());
    }

    @Test
    public void playlistAlbumAndArtistTypesOpenTheirSongs() {
        // The playlist holds Sunrise Drive, then Night Walk, so position 1 starts on Night Walk.
        int playlistId = PlaylistsUtil.createPlaylist(app, "Road");
        PlaylistsUtil.addToPlaylist(app, new ArrayList<>(Arrays.asList(songs.get(2), songs.get(0))), playlistId, false);
        start(new Intent(Intent.ACTION_VIEW).setType(MediaStore.Audio.Playlists.CONTENT_TYPE)
                .putExtra("playlistId", (long) playlistId).putExtra("position", 1));
        assertEquals(Arrays.asList("Sunrise Drive", "Night Walk"), queue());
        assertEquals("Night Walk", service.getCurrentSong().title);

        // Uses Night Walk's album id; that album queues Sunrise Drive, then Night Walk, and starts
        // at the first.
        start(new Intent(Intent.ACTION_VIEW).setType(MediaStore.Audio.Albums.CONTENT_TYPE)
                .putExtra("album", String.valueOf(songs.get(0).albumId)));
        assertEquals(Arrays.asList("Sunrise Drive", "Night Walk"), queue());
        assertEquals("Sunrise Drive", service.getCurrentSong().title);

        // Uses Paper Planes' artist id, which queues only that song.
        start(new Intent(Intent.ACTION_VIEW).setType(MediaStore.Audio.Artists.CONTENT_TYPE)
                .putExtra("artistId", (long) songs.get(1).artistId));
        assertEquals(Arrays.asList(songs.get(1).title), queue());

        // Paused first, so an artist name that matches nothing shows that no playback starts.
        service.pause();
        start(new Intent(Intent.ACTION_VIEW).setType(MediaStore.Audio.Artists.CONTENT_TYPE).putExtra("artist", "abc"));
        assertFalse(service.isPlaying());
    }
}
