/*
 * Construction requests focus at once, and later focus changes pause the player or fade its own
 * gain. The volume getters and setter act on the device's music stream instead, in integer steps
 * up to getMaxVolume, while the player's gain is a float from 0 to 1. One animator field ensures
 * that a new fade replaces a running one.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The music stream's volume for the player's gestures, and the player's audio focus: a loss
 * pauses the player, a short loss that allows ducking lowers the player's own volume, and a regain
 * raises it again over a short animation, resuming play when PlayerHelper allows it.
 */
public class AudioReactor implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Each fade takes 1.5 seconds, and ducking lowers the player's gain to 20 %.
     */
    private static final int DUCK_DURATION = 1500;
    private static final float DUCK_AUDIO_TO = .2f;

    private final Context context;
    private final SimpleExoPlayer player;
    private final AudioManager audioManager;
    private ValueAnimator valueAnimator;

    public AudioReactor(Context context, SimpleExoPlayer player) {
        this.context = context;
        this.player = player;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        requestAudioFocus();
    }

    private void requestAudioFocus() {
        // API 26 and later take an AudioFocusRequest, while earlier releases use the stream-based
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();
            audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setWillPauseWhenDucked(false)
                    .setOnAudioFocusChangeListener(this)
                    .build());
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        // Flags 0 means no system volume panel is shown, and the value is expected in stream steps
        // from 0 to getMaxVolume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (PlayerHelper.isResumeAfterAudioFocusGain(context)) {
                    player.setPlayWhenReady(true);
                }
                // The fade always starts from DUCK_AUDIO_TO rather than the current gain, and
                // reaches full gain after 1.5 s.
                animateAudio(DUCK_AUDIO_TO, 1f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking starts from the player's current gain, so an interrupted fade goes on
                // without a jump: at a gain of 0.6 it falls from 0.6 to 0.2.
                animateAudio(player.getVolume(), DUCK_AUDIO_TO);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Both losses only pause and leave the gain as it is, and a later GAIN may resume
                // play depending on the PlayerHelper setting.
                player.setPlayWhenReady(false);
                break;
        }
    }

    private void animateAudio(float from, float to) {
        // Cancelling first keeps a single animator writing the gain, so the latest focus change
        // wins.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(DUCK_DURATION);
        valueAnimator.addUpdateListener(new VolumeAnimationUpdateListener(this));
        valueAnimator.start();
    }

    /**
     * One frame of a volume animation: the player's own volume, 0 to 1, follows the animated value.
     */
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        player.setVolume((float) valueAnimator.getAnimatedValue());
    }
}
