/*
 * Connects the gesture listener to one ExoPlayer instance and its on-screen widgets. The
 * constructor finds the volume and brightness overlays in the root view by id, creates an
 * AudioReactor for the player and reads the current music stream volume. Seeking, the mute icon,
 * window brightness and controller visibility are all handled here. Delayed hiding is done by
 * posting the small runnables, which call back into this object. The remembered volume field is
 * shared by onVolumeChange and toggleMuteUnmute, and setMaxGestureLength should be called before
 * gestures arrive, because the listener divides progress bar values by that length.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.ThemeStore;

public class PlayerControlImpl implements PlayerControl {
    /**
     * Step for a double-tap seek, in milliseconds: 10000 ms is ten seconds each way.
     */
    protected static final int FAST_FORWARD_REWIND_AMOUNT_MILLIS = 10000;
    protected static final int PLAY_PREV_ACTIVATION_LIMIT_MILLIS = 10000;
    private AudioReactor audioReactor;
    private Context context;
    private View mRootView;
    private PlayerView playerView;
    /**
     * Read once from the AudioReactor at construction; volume gestures scale their fraction by it.
     */
    private final int maxVolume;
    private ImageView volumeImageView;
    private ImageView brightnessImageView;
    private RelativeLayout volumeRelativeLayout;
    private ProgressBar volumeProgressBar;
    private RelativeLayout brightnessRelativeLayout;
    private ProgressBar brightnessProgressBar;
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Stays 0 until setMaxGestureLength is called, and it is the denominator for the brightness
     * and volume fractions.
     */
    private int maxGestureLength;
    private AudioManager audioManager;
    /**
     * Last volume reported through onVolumeChange, seeded from the music stream; unmuting restores
     * it.
     */
    private int volume;
    /**
     * Toolbar mute button, whose icon and tint follow the volume.
     */
    private ImageView ivVolume;
    /**
     * Overlay text showing the seek target during skips and drags.
     */
    private TextView textView;
    private DefaultTimeBar defaultTimeBar;

    public PlayerControlImpl(Context context, View view, TextView textView, SimpleExoPlayer simpleExoPlayer, PlayerView playerView, ImageButton ivVolume, DefaultTimeBar defaultTimeBar) {

        this.context = context;
        audioReactor = new AudioReactor(context, simpleExoPlayer);
        this.mRootView = view;
        this.playerView = playerView;
        // getAudioReactor returns the field assigned above, so this read depends on the reactor
        // being created first.
        maxVolume = getAudioReactor().getMaxVolume();
        volumeImageView = view.findViewById(R.id.volumeImageView);
        brightnessImageView = view.findViewById(R.id.brightnessImageView);
        volumeRelativeLayout = view.findViewById(R.id.volumeRelativeLayout);
        volumeProgressBar = view.findViewById(R.id.volumeProgressBar);
        brightnessRelativeLayout = view.findViewById(R.id.brightnessRelativeLayout);
        brightnessProgressBar = view.findViewById(R.id.brightnessProgressBar);

        this.simpleExoPlayer = simpleExoPlayer;

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Seeds the remembered level so that an unmute before any volume gesture restores the
        // level the stream already had.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.ivVolume = ivVolume;
        this.textView = textView;
        this.defaultTimeBar = defaultTimeBar;
    }

    public void hideController() {
        playerView.hideController();
    }

    public void hideForwardTextView() {
        textView.setVisibility(View.GONE);
    }

    public void hideControllerDelayed() {
        playerView.hideController();
    }

    @Override
    public AudioReactor getAudioReactor() {
        return audioReactor;
    }

    @Override
    public ImageView getBrightnessImageView() {
        return brightnessImageView;
    }

    @Override
    public ProgressBar getBrightnessProgressBar() {
        return brightnessProgressBar;
    }

    @Override
    public View getBrightnessRelativeLayout() {
        return brightnessRelativeLayout;
    }

    /**
     * Returns the playback position in milliseconds, not a duration, and drag seeks are measured
     * from it.
     */
    @Override
    public long getCurrentSeekDuration() {
        return simpleExoPlayer.getCurrentPosition();
    }

    @Override
    public int getMaxGestureLength() {
        return maxGestureLength;
    }

    @Override
    public long getMaxSeekDuration() {
        return simpleExoPlayer.getDuration();
    }

    @Override
    public int getMaxVolume() {
        return maxVolume;
    }

    @Override
    public int getPlayerCurrentState() {
        return simpleExoPlayer.getPlaybackState();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public ImageView getVolumeImageView() {
        return volumeImageView;
    }

    @Override
    public ProgressBar getVolumeProgressBar() {
        return volumeProgressBar;
    }

    @Override
    public View getVolumeRelativeLayout() {
        return volumeRelativeLayout;
    }

    /**
     * Hides the controller after delay milliseconds by posting a HideControllerRunnable on a
     * Handler for the calling thread's Looper. A delay of 0 still hides on a later loop pass.
     */
    @Override
    public void hideControls(long duration, long delay) {
        new Handler().postDelayed(new HideControllerRunnable(this), delay);
    }

    @Override
    public void hideForwardText() {
        // The text disappears one second after the call. Each call posts a new hide and does not
        // remove earlier ones.
        textView.postDelayed(new HideForwardTextRunnable(this), 1000);
    }

    @Override
    public boolean isControlsVisible() {
        return playerView.isControllerVisible();
    }


    /**
     * Example: at 95000 ms in a 100000 ms video, progress is 105000, which is not below the
     * duration, so nothing is seeked and no text is shown.
     */
    @Override
    public void onFastForward() {
        long exoPlayerCurrentPosition = simpleExoPlayer.getCurrentPosition();
        long progress = exoPlayerCurrentPosition + FAST_FORWARD_REWIND_AMOUNT_MILLIS;

        if (progress < simpleExoPlayer.getDuration()) {
            String difference = "[+" + Util.getDurationString(Math.abs(FAST_FORWARD_REWIND_AMOUNT_MILLIS), false) + "]";
            String seekingTime = Util.getDurationString(progress, false) + " " + difference;
            seekTo(progress);
            setForwardText(seekingTime);
        }
    }

    /**
     * Example: at 7000 ms, progress is -3000 and the skip is ignored; at exactly 10000 ms,
     * progress is 0 and the strict check ignores it too.
     */
    @Override
    public void onFastRewind() {
        long exoPlayerCurrentPosition = simpleExoPlayer.getCurrentPosition();
        long progress = exoPlayerCurrentPosition - FAST_FORWARD_REWIND_AMOUNT_MILLIS;

        if (progress > 0) {
            String difference = "[-" + Util.getDurationString(Math.abs(FAST_FORWARD_REWIND_AMOUNT_MILLIS), false) + "]";
            String seekingTime = Util.getDurationString(progress, false) + " " + difference;
            seekTo(progress);
            setForwardText(seekingTime);
        }
    }

    /**
     * Stores the new level for later unmutes, then shows the accent-tinted off icon for zero or
     * less and the white up icon otherwise.
     */
    @Override
    public void onVolumeChange(int volume) {
        this.volume = volume;
        if (volume <= 0) {
            ivVolume.setImageResource(R.drawable.ic_volume_off_toolbar);
            ivVolume.setColorFilter(ThemeStore.accentColor(context), PorterDuff.Mode.SRC_IN);
        } else {
            ivVolume.setImageResource(R.drawable.ic_volume_up_white_24dp);
            ivVolume.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void pauseIfPlaying() {
        simpleExoPlayer.setPlayWhenReady(false);
    }

    /**
     * Also sets playWhenReady, so a drag that paused playback through pauseIfPlaying resumes once
     * the seek is made on release.
     */
    @Override
    public void seekTo(long position) {
        simpleExoPlayer.seekTo(position);
        simpleExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void setForwardText(String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    @Override
    public void setMaxGestureLength(int maxLength) {
        maxGestureLength = maxLength;
    }

    /**
     * The context is cast to Activity, so it must be one. A screenBrightness from 0 to 1 overrides
     * the system level for this window only.
     */
    @Override
    public void setWindowBrightness(float fraction) {
        Window mAppWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = mAppWindow.getAttributes();
        attributes.screenBrightness = fraction;
        Log.d("ScreenBrightness window", "" + fraction);
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    @Override
    public void showController() {
        playerView.showController();
    }

    /**
     * The controller hides 8000 ms after it appears; earlier hides that are still pending are not
     * removed.
     */
    @Override
    public void showControlsThenHide() {
        playerView.showController();
        playerView.postDelayed(new HideControllerDelayedRunnable(this), 8000);
    }

    @Override
    public void showSystemUi() {

    }


    /**
     * With the reactor at 0, this unmutes to the remembered level, or to 5 if that level is 0, and
     * sets both the music stream and the reactor. Otherwise it mutes the reactor and empties the
     * volume bar. Muting does not call onVolumeChange, so the level from before the mute stays
     * remembered for the next toggle.
     */
    @Override
    public void toggleMuteUnmute() {
        if (getAudioReactor().getVolume() == 0) {
            if (volume == 0)
                volume = 5;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            ivVolume.setImageResource(R.drawable.ic_volume_up_white_24dp);
            ivVolume.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

            getAudioReactor().setVolume(volume);
        } else {
            ivVolume.setImageResource(R.drawable.ic_volume_off_toolbar);
            ivVolume.setColorFilter(ThemeStore.accentColor(context), PorterDuff.Mode.SRC_IN);
            getAudioReactor().setVolume(0);
            getVolumeProgressBar().setProgress(0);
        }
    }

    /**
     * Moves only the time bar thumb, without seeking, so a drag can preview its target before
     * release.
     */
    @Override
    public void updatePosition(long position) {
        defaultTimeBar.setPosition(position);
    }
}
