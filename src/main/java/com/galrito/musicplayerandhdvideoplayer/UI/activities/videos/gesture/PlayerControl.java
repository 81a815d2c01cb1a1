/*
 * Declares what a gesture handler needs from the video player: showing and hiding controls,
 * seeking, and changing volume and brightness. Implementers expose the layouts, image views and
 * progress bars that the handler updates, and apply the requested changes themselves.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public interface PlayerControl {
    /**
     * Interface fields are implicitly public static final, so every implementer shares this one
     * float, which is separate from the int returned by getMaxGestureLength.
     */
    float MAX_GESTURE_LENGTH = 0.75f;

    void hideControls(long start, long duration);

    boolean isControlsVisible();

    int getPlayerCurrentState();

    void pauseIfPlaying();

    void showControlsThenHide();

    View getVolumeRelativeLayout();

    View getBrightnessRelativeLayout();

    View getRootView();
    long getMaxSeekDuration();

    void updatePosition(long offsetMillis);

    long getCurrentSeekDuration();

    void onFastForward();

    void onFastRewind();

    void hideForwardText();

    void seekTo(long duration);

    int getMaxGestureLength();

    void setMaxGestureLength(int length);

    int getMaxVolume();

    void onVolumeChange(int percent);

    ImageView getVolumeImageView();

    ProgressBar getVolumeProgressBar();

    void showController();

    void toggleMuteUnmute();

    ImageView getBrightnessImageView();

    ProgressBar getBrightnessProgressBar();

    void setWindowBrightness(float brightness);

    void setForwardText(String text);

    void showSystemUi();

    AudioReactor getAudioReactor();
}
