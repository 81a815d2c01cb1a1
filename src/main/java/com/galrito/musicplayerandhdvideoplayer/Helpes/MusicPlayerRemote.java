/*
 * Keeps the bound MusicService in one static field that all screens share. bindToService starts
 * and binds the service and records each context with its ServiceBinder, so unbindFromService can
 * undo that binding. The field is cleared once the last recorded context unbinds. ServiceBinder
 * fills the field when the connection is made and then forwards to the caller's callback. The
 * static playback helpers check the field and delegate to the service, returning false, EMPTY_SONG
 * or SHUFFLE_MODE_NONE when no service is bound.
 */
package com.galrito.musicplayerandhdvideoplayer.Helpes;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;

import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * The screens' handle on MusicService: binds to it and forwards the playback calls. Every call
 * does nothing while no screen is bound.
 */
public class MusicPlayerRemote {
    /**
     * Set in ServiceBinder.onServiceConnected; cleared on disconnect or when connectionMap becomes
     * empty.
     */
    public static MusicService musicService;

    /**
     * One binder per context. The keys are weak, so the entry for a context that is garbage
     * collected drops out of the map.
     */
    private static final WeakHashMap<Context, ServiceBinder> connectionMap = new WeakHashMap<>();

    /**
     * Starts the service (so it outlives the screen) and binds the context to it; callback hears
     * when the connection is made. Returns whether the binding was accepted.
     */
    public static boolean bindToService(Context context, ServiceConnection callback) {
        context.startService(new Intent(context, MusicService.class));
        ServiceBinder binder = new ServiceBinder(callback);
        if (context.bindService(new Intent(context, MusicService.class), binder, Context.BIND_AUTO_CREATE)) {
            // A context is recorded only when bindService accepted the binding, so
            // unbindFromService never unbinds a binding that was refused.
            connectionMap.put(context, binder);
            return true;
        }
        return false;
    }

    public static void unbindFromService(Context context) {
        // The entry is removed first; a context that was never recorded returns here without
        // calling unbindService.
        ServiceBinder binder = connectionMap.remove(context);
        if (binder == null) return;
        context.unbindService(binder);
        // Other screens may still be bound, so the shared field is cleared only when none remain.
        if (connectionMap.isEmpty()) {
            musicService = null;
        }
    }

    static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection callback;

        ServiceBinder(ServiceConnection callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // A connection without the service's binder leaves no service to call.
            musicService = service instanceof MusicService.MusicBinder ? ((MusicService.MusicBinder) service).getService() : null;
            // The caller's callback hears about the connection only when a service was actually
            // obtained.
            if (musicService != null && callback != null) callback.onServiceConnected(className, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The callback runs before the field is cleared, so it can still reach the service.
            if (callback != null) callback.onServiceDisconnected(className);
            musicService = null;
        }
    }

    public static boolean openQueue(List<Song> queue, int startPosition, boolean startPlaying) {
        // Returns false with no service bound; otherwise it returns whatever the service reports.
        return musicService != null && musicService.openQueue(queue, startPosition, startPlaying);
    }

    /**
     * Turns shuffle on and plays the queue from a random song.
     */
    public static boolean openAndShuffleQueue(List<Song> queue, boolean startPlaying) {
        // Returns false on an empty queue before Random.nextInt, which throws for a bound of 0.
        if (musicService == null || queue.isEmpty()) return false;
        // Shuffle is set before the queue opens. With 5 songs the start index is a random value
        // from 0 to 4.
        musicService.setShuffleMode(MusicService.SHUFFLE_MODE_SHUFFLE);
        return musicService.openQueue(queue, new Random().nextInt(queue.size()), startPlaying);
    }

    /**
     * Plays one file: a media store song (by its content URI or its path) or, failing that, the
     * file or content the URI names.
     */
    public static void playFromUri(Uri uri) {
        if (musicService == null) return;
        // Each later step runs only while no song with a real id has been found, that is, while
        // song.id is still -1.
        Song song = Song.EMPTY_SONG;
        // For media store content URIs the last path segment is taken as the song id; a
        // non-numeric segment is skipped.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            try {
                song = SongLoader.getSong(musicService, Integer.parseInt(uri.getLastPathSegment()));
            } catch (NumberFormatException ignored) {
            }
        }
        // A file URI is looked up by its path. If it is not in the media store but the file
        // exists, a bare Song is made with id -1, the file name as the title and the path as its
        // data.
        if (song.id == -1 && uri.getPath() != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            song = SongLoader.getSongByPath(musicService, uri.getPath());
            if (song.id == -1 && new File(uri.getPath()).isFile()) {
                song = new Song(-1, new File(uri.getPath()).getName(), 0, uri.getPath(), -1, "", -1, "");
            }
        }
        // Any content URI still unresolved, including one outside the media store, is played from
        // the URI string itself, with its last segment as the title.
        if (song.id == -1 && song.data.isEmpty() && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            song = new Song(-1, uri.getLastPathSegment(), 0, uri.toString(), -1, "", -1, "");
        }
        // Nothing is played when no step produced a data path, for example a file URI that names a
        // missing file.
        if (!song.data.isEmpty()) {
            ArrayList<Song> queue = new ArrayList<>();
            queue.add(song);
            openQueue(queue, 0, true);
        }
    }

    public static int getShuffleMode() {
        // Reports no shuffle while no service is bound.
        return musicService != null ? musicService.getShuffleMode() : MusicService.SHUFFLE_MODE_NONE;
    }

    public static Song getCurrentSong() {
        return musicService != null ? musicService.getCurrentSong() : Song.EMPTY_SONG;
    }

    public static boolean isPlaying() {
        return musicService != null && musicService.isPlaying();
    }

    public static void togglePlayPause() {
        if (musicService == null) return;
        // The choice between pause and play follows the service's current state, so each call
        // reverses it.
        if (musicService.isPlaying()) {
            musicService.pause();
        } else {
            musicService.play();
        }
    }

    public static void playNextSong() {
        if (musicService != null) musicService.playNextSong();
    }

    public static void back() {
        if (musicService != null) musicService.back();
    }
}
