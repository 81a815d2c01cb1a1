/*
 * Plays one track at a time through a MediaPlayer, with an optional second, already prepared
 * MediaPlayer chained behind it. setDataSource resets and prepares the current player, then drops
 * any queued track. setNextDataSource prepares a fresh player on the same audio session and links
 * it. On completion, onCompletion promotes the linked player to current and reports
 * onTrackWentToNext, or reports onTrackEnded when nothing was linked; isInitialized gates the
 * getters that would otherwise query an unprepared player.
 */
package com.galrito.musicplayerandhdvideoplayer.music_Service.playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;

/**
 * Plays through android.media.MediaPlayer. The next track is prepared in a second player and
 * handed to the first with setNextMediaPlayer, so it starts without a gap.
 */
public class MultiPlayer implements Playback, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    private final Context context;
    private MediaPlayer currentMediaPlayer;
    /**
     * Prepared and linked through setNextMediaPlayer, or null; owned here until it is promoted or
     * released.
     */
    private MediaPlayer nextMediaPlayer;
    private PlaybackCallbacks callbacks;
    /**
     * True only while currentMediaPlayer holds a prepared track; duration and position return -1
     * while it is false.
     */
    private boolean isInitialized = false;

    public MultiPlayer(Context context) {
        this.context = context;
        currentMediaPlayer = newPlayer();
    }

    private MediaPlayer newPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        return player;
    }

    @Override
    public boolean setDataSource(String path) {
        isInitialized = false;
        isInitialized = setDataSourceImpl(currentMediaPlayer, path);
        if (isInitialized) {
            // A new current track makes anything chained to the old one stale, so the next player
            // is dropped and the caller must queue the following track again.
            setNextDataSource(null);
        }
        return isInitialized;
    }

    private boolean setDataSourceImpl(MediaPlayer player, String path) {
        if (path == null || path.isEmpty()) return false;
        try {
            // reset returns the player to the idle state from any state, which setDataSource
            // requires.
            player.reset();
            if (path.startsWith("content://")) {
                player.setDataSource(context, Uri.parse(path));
            } else {
                player.setDataSource(path);
            }
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            // prepare is synchronous, so this blocks until the source is ready; any exception,
            // including a bad path, makes the method return false.
            player.prepare();
        } catch (Exception e) {
            return false;
        }
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        return true;
    }

    @Override
    public void setNextDataSource(String path) {
        try {
            // The old link is cut first; if the current player's state rejects that, the method
            // returns at once and leaves nextMediaPlayer as it was.
            currentMediaPlayer.setNextMediaPlayer(null);
        } catch (IllegalArgumentException | IllegalStateException e) {
            return;
        }
        if (nextMediaPlayer != null) {
            nextMediaPlayer.release();
            nextMediaPlayer = null;
        }
        if (path == null) return;
        nextMediaPlayer = newPlayer();
        nextMediaPlayer.setAudioSessionId(getAudioSessionId());
        boolean prepared = setDataSourceImpl(nextMediaPlayer, path);
        if (prepared) {
            try {
                currentMediaPlayer.setNextMediaPlayer(nextMediaPlayer);
                return;
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }
        }
        // Reached when preparing or linking failed, so an unlinked next player is not kept.
        nextMediaPlayer.release();
        nextMediaPlayer = null;
    }

    @Override
    public void setCallbacks(PlaybackCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public boolean start() {
        try {
            currentMediaPlayer.start();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void stop() {
        // After reset the player is idle, so start and pause return false until setDataSource
        // prepares a track again.
        currentMediaPlayer.reset();
        isInitialized = false;
    }

    @Override
    public void release() {
        stop();
        currentMediaPlayer.release();
        if (nextMediaPlayer != null) {
            nextMediaPlayer.release();
            nextMediaPlayer = null;
        }
    }

    @Override
    public boolean pause() {
        try {
            currentMediaPlayer.pause();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInitialized && currentMediaPlayer.isPlaying();
    }

    @Override
    public int duration() {
        if (!isInitialized) return -1;
        try {
            return currentMediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    @Override
    public int position() {
        if (!isInitialized) return -1;
        try {
            return currentMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    @Override
    public int seek(int whereto) {
        try {
            currentMediaPlayer.seekTo(whereto);
            return whereto;
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    @Override
    public boolean setVolume(float vol) {
        try {
            currentMediaPlayer.setVolume(vol, vol);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public boolean setAudioSessionId(int sessionId) {
        try {
            currentMediaPlayer.setAudioSessionId(sessionId);
            return true;
        } catch (IllegalArgumentException | IllegalStateException e) {
            return false;
        }
    }

    @Override
    public int getAudioSessionId() {
        return currentMediaPlayer.getAudioSessionId();
    }

    /**
     * The player is replaced by a fresh one; the service then treats the track as ended.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isInitialized = false;
        if (mp == currentMediaPlayer) {
            currentMediaPlayer.release();
            currentMediaPlayer = newPlayer();
        }
        // Returning false asks MediaPlayer to follow the error with a completion callback; by then
        // mp no longer equals currentMediaPlayer, so onCompletion reports onTrackEnded.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // MediaPlayer has already started the linked player, so it becomes current without a
        // restart and the finished one is released.
        if (mp == currentMediaPlayer && nextMediaPlayer != null) {
            isInitialized = false;
            currentMediaPlayer.release();
            currentMediaPlayer = nextMediaPlayer;
            isInitialized = true;
            nextMediaPlayer = null;
            if (callbacks != null) callbacks.onTrackWentToNext();
        } else if (callbacks != null) {
            callbacks.onTrackEnded();
        }
    }
}
