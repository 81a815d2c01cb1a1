/*
 * A music playback service that holds two copies of the queue: the order as opened and the order
 * being played, which differ only while shuffle is on. Media session callbacks and notification
 * intents lead into the same play, pause, skip and back methods. Opening a track sets the player's
 * data source and preloads the following song as its next source. Each change of song or play
 * state is pushed to the media session, the notification and a local broadcast through
 * notifyChange.
 */
package com.galrito.musicplayerandhdvideoplayer.music_Service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.music_Service.notification.PlayingNotificationImpl24;
import com.galrito.musicplayerandhdvideoplayer.music_Service.playback.MultiPlayer;
import com.galrito.musicplayerandhdvideoplayer.music_Service.playback.Playback;
import com.galrito.musicplayerandhdvideoplayer.util.MusicUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays the queue of songs, keeps its position, records what played (HistoryStore), shows the
 * playing notification and answers its actions. Screens bind to it through MusicPlayerRemote and
 * hear of changes through local broadcasts META_CHANGED and PLAY_STATE_CHANGED.
 */
public class MusicService extends Service implements Playback.PlaybackCallbacks {
    /**
     * The prefix shared by every action and broadcast string below.
     */
    public static final String BEATS_PACKAGE_NAME = "com.beatsplayer.android";

    public static final String ACTION_TOGGLE_PAUSE = BEATS_PACKAGE_NAME + ".togglepause";
    public static final String ACTION_PAUSE = BEATS_PACKAGE_NAME + ".pause";
    public static final String ACTION_REWIND = BEATS_PACKAGE_NAME + ".rewind";
    public static final String ACTION_SKIP = BEATS_PACKAGE_NAME + ".skip";
    public static final String ACTION_FAVO = BEATS_PACKAGE_NAME + ".favo";
    public static final String ACTION_QUIT = BEATS_PACKAGE_NAME + ".quitservice";

    public static final String META_CHANGED = BEATS_PACKAGE_NAME + ".metachanged";
    public static final String PLAY_STATE_CHANGED = BEATS_PACKAGE_NAME + ".playstatechanged";

    /**
     * setShuffleMode treats any value other than SHUFFLE_MODE_SHUFFLE as no shuffle.
     */
    public static final int SHUFFLE_MODE_NONE = 0;
    public static final int SHUFFLE_MODE_SHUFFLE = 1;

    /**
     * The rewind action goes back to the start of the song after this much of it played, else
     * to the previous song.
     */
    private static final int REWIND_TO_START_AFTER_MILLIS = 2000;

    private final IBinder musicBind = new MusicBinder();
    private Playback playback;
    private ArrayList<Song> playingQueue = new ArrayList<>();
    /**
     * The queue in the order it was opened. setShuffleMode restores playingQueue from it when
     * shuffle is turned off.
     */
    private ArrayList<Song> originalPlayingQueue = new ArrayList<>();
    /**
     * The index of the current song in playingQueue. It is -1 until a queue is opened, and
     * getSongAt returns EMPTY_SONG for that value.
     */
    private int position = -1;
    /**
     * The index of the song preloaded as the player's next source, or -1 when the current song is
     * the last one.
     */
    private int nextPosition = -1;
    private int shuffleMode = SHUFFLE_MODE_NONE;
    private PlayingNotificationImpl24 playingNotification;
    private MediaSessionCompat mediaSession;
    private Handler uiThreadHandler;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A handler on the main looper that backs runOnUiThread, so callers on other threads can
        // post work to the main thread.
        uiThreadHandler = new Handler(Looper.getMainLooper());
        playback = new MultiPlayer(this);
        // The service receives the player's track-change and track-end callbacks.
        playback.setCallbacks(this);
        setupMediaSession();
        playingNotification = new PlayingNotificationImpl24();
        playingNotification.init(this);
    }

    private void setupMediaSession() {
        mediaSession = new MediaSessionCompat(this, "BeatsPlayer");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                play();
            }

            @Override
            public void onPause() {
                pause();
            }

            @Override
            public void onSkipToNext() {
                playNextSong();
            }

            @Override
            public void onSkipToPrevious() {
                back();
            }

            @Override
            public void onStop() {
                quit();
            }

            @Override
            public void onSeekTo(long pos) {
                seek((int) pos);
            }
        });
        // The session is made active so media buttons and system controls reach the callback
        // above.
        mediaSession.setActive(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            // Intent actions map to the same methods as the media session callbacks; unknown
            // actions are ignored.
            switch (intent.getAction()) {
                case ACTION_TOGGLE_PAUSE:
                    if (isPlaying()) pause();
                    else play();
                    break;
                case ACTION_PAUSE:
                    pause();
                    break;
                case ACTION_REWIND:
                    back();
                    break;
                case ACTION_SKIP:
                    playNextSong();
                    break;
                case ACTION_FAVO:
                    toggleFavorite();
                    break;
                case ACTION_QUIT:
                    quit();
                    break;
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // new start intents arrive.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    /**
     * When the last screen unbinds while nothing plays, the service ends.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        if (!isPlaying()) {
            stopSelf();
        }
        // Returning true asks the system to call onRebind when a client binds again.
        return true;
    }

    @Override
    public void onDestroy() {
        mediaSession.setActive(false);
        mediaSession.release();
        playingNotification.stop();
        playback.release();
        super.onDestroy();
    }

    public void runOnUiThread(Runnable runnable) {
        // Posts to the main looper, so the runnable runs later, not before this method returns.
        uiThreadHandler.post(runnable);
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public Song getCurrentSong() {
        return getSongAt(position);
    }

    public Song getSongAt(int position) {
        if (position >= 0 && position < playingQueue.size()) {
            return playingQueue.get(position);
        }
        return Song.EMPTY_SONG;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<Song> getPlayingQueue() {
        return playingQueue;
    }

    public int getShuffleMode() {
        return shuffleMode;
    }

    public boolean isPlaying() {
        // The null check covers calls made before onCreate has built the player.
        return playback != null && playback.isPlaying();
    }

    public int getSongProgressMillis() {
        return playback.position();
    }

    /**
     * Replaces the queue. In shuffle mode the queue is shuffled with the start song first.
     */
    public boolean openQueue(List<Song> queue, int startPosition, boolean startPlaying) {
        // Rejects a missing or empty queue and an out-of-range start position, leaving the current
        // queue untouched.
        if (queue == null || queue.isEmpty() || startPosition < 0 || startPosition >= queue.size()) {
            return false;
        }
        // Both lists are copies, so later changes to the caller's list do not reach the service.
        originalPlayingQueue = new ArrayList<>(queue);
        playingQueue = new ArrayList<>(originalPlayingQueue);
        int newPosition = startPosition;
        if (shuffleMode == SHUFFLE_MODE_SHUFFLE) {
            // The start song moves to index 0 and the rest are shuffled, so playback begins at 0.
            // For example, queue [A, B, C] with start 2 becomes C followed by A and B in random
            // order.
            shuffleWithFirst(playingQueue, startPosition);
            newPosition = 0;
        }
        if (startPlaying) {
            playSongAt(newPosition);
        } else {
            openTrackAndPrepareNextAt(newPosition);
        }
        return true;
    }

    public void setShuffleMode(int shuffleMode) {
        // Setting the current mode again does nothing, so the queue is not reshuffled.
        if (this.shuffleMode == shuffleMode) return;
        this.shuffleMode = shuffleMode;
        // With an empty queue only the mode is stored; the next openQueue applies it.
        if (playingQueue.isEmpty()) return;
        Song current = getCurrentSong();
        if (shuffleMode == SHUFFLE_MODE_SHUFFLE) {
            shuffleWithFirst(playingQueue, position);
            position = 0;
        } else {
            playingQueue = new ArrayList<>(originalPlayingQueue);
            // Finds the current song again using Song.equals. If it is not in the original queue,
            // the position falls back to 0.
            position = Math.max(0, playingQueue.indexOf(current));
        }
        // The song after the current one changed along with the order, so the preloaded next
        // source is replaced.
        prepareNext();
    }

    private static void shuffleWithFirst(ArrayList<Song> queue, int first) {
        // Removes the chosen song, shuffles the rest in place and puts the chosen song back at the
        // front. first must be a valid index.
        Song song = queue.remove(first);
        Collections.shuffle(queue);
        queue.add(0, song);
    }

    public void playSongAt(int position) {
        if (openTrackAndPrepareNextAt(position)) {
            play();
        } else {
            // Shown when the file could not be set as the data source; position still points at
            // that song.
            Toast.makeText(this, getResources().getString(R.string.unplayable_file), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean openTrackAndPrepareNextAt(int position) {
        // The position is set before loading, so META_CHANGED is sent for the new song even when
        // loading fails.
        this.position = position;
        boolean prepared = playback.setDataSource(getCurrentSong().data);
        if (prepared) {
            prepareNext();
        }
        notifyChange(META_CHANGED);
        return prepared;
    }

    private void prepareNext() {
        // The last song gets -1 and a null next source, so playback does not continue past the
        // end. With 5 songs at position 4, nextPosition becomes -1.
        nextPosition = position + 1 < playingQueue.size() ? position + 1 : -1;
        playback.setNextDataSource(nextPosition == -1 ? null : playingQueue.get(nextPosition).data);
    }

    public void play() {
        // Returns without a broadcast when there is nothing to play or the player is already
        // playing.
        if (position < 0 || playingQueue.isEmpty() || playback.isPlaying()) return;
        if (!playback.isInitialized()) {
            // A player without a source first opens the current song; playSongAt calls play again
            // once the song loads.
            playSongAt(position);
            return;
        }
        if (playback.start()) {
            // History is written only when the player reports that playback started.
            HistoryStore.getInstance(this).addSongId(getCurrentSong().id);
        }
        notifyChange(PLAY_STATE_CHANGED);
    }

    public void pause() {
        if (playback.isPlaying()) {
            playback.pause();
            notifyChange(PLAY_STATE_CHANGED);
        }
    }

    /**
     * The next song of the queue, or its first after the last.
     */
    public void playNextSong() {
        if (playingQueue.isEmpty()) return;
        // Wraps around: at position 4 of 5 songs this plays position 0.
        playSongAt(position + 1 < playingQueue.size() ? position + 1 : 0);
    }

    /**
     * Back to the start of the song, or to the previous song (the last one before the first)
     * when the song has just begun.
     */
    public void back() {
        if (playingQueue.isEmpty()) return;
        // At 2500 ms into a song this seeks to the song's start. At 1500 ms at position 0 of 5
        // songs it plays position 4.
        if (playback.position() > REWIND_TO_START_AFTER_MILLIS) {
            seek(0);
        } else {
            playSongAt(position > 0 ? position - 1 : playingQueue.size() - 1);
        }
    }

    public void seek(int millis) {
        playback.seek(millis);
        // The session's position is refreshed right away; no broadcast is sent for a seek.
        updateMediaSessionPlaybackState();
    }

    private void toggleFavorite() {
        Song song = getCurrentSong();
        // Skips EMPTY_SONG and any other song with a negative id.
        if (song.id < 0) return;
        MusicUtil.toggleFavorite(this, song);
        playingNotification.toggleFavourite();
    }

    /**
     * Pauses, takes the notification away and ends the service once no screen is bound.
     */
    public void quit() {
        pause();
        playingNotification.stop();
        stopSelf();
    }

    @Override
    public void onTrackWentToNext() {
        // Takes nextPosition, as set by prepareNext, as the current song. It then records that
        // song in history and preloads the song after it.
        position = nextPosition;
        HistoryStore.getInstance(this).addSongId(getCurrentSong().id);
        prepareNext();
        notifyChange(META_CHANGED);
    }

    /**
     * At the end of the queue playback stops at its last song.
     */
    @Override
    public void onTrackEnded() {
        // At position 2 of 5 songs this plays position 3; at position 4 it only broadcasts the
        // play state.
        if (position + 1 < playingQueue.size()) {
            playSongAt(position + 1);
        } else {
            notifyChange(PLAY_STATE_CHANGED);
        }
    }

    private void notifyChange(String what) {
        // Song metadata is rebuilt only on META_CHANGED. EMPTY_SONG yields empty strings and a
        // duration of zero.
        if (META_CHANGED.equals(what)) {
            Song song = getCurrentSong();
            mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artistName)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.albumName)
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.duration)
                    .build());
        }
        updateMediaSessionPlaybackState();
        // No notification is posted before a song has been opened, while position is still -1.
        if (position >= 0) {
            playingNotification.update();
        }
        // The broadcast stays within the app. The intent's action is the event name, and the
        // intent carries no extras.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(what));
    }

    private void updateMediaSessionPlaybackState() {
        // Advertises every transport action, with the player position clamped to at least 0 and a
        // playback speed of 1.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        Math.max(0, playback.position()), 1)
                .build());
    }
}
