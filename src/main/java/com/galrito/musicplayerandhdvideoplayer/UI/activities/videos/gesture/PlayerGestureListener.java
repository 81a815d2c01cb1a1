/*
 * Turns touches on the video surface into player actions through PlayerControl. onTouch passes
 * every event to a GestureDetector and then handles the finger lifting itself. A horizontal drag
 * previews a seek target and commits it on release. A vertical drag changes brightness when it
 * starts on the left half and volume when it starts on the right half. A double tap on the outer
 * thirds skips, and a single tap toggles the controls and flashes the lock icon. The axis flags,
 * isMoving and finalTime carry state across the onScroll calls of one drag and are reset on
 * ACTION_UP.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoPlayActivity;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.ThemeStore;

public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    /**
     * Duration and delay, in milliseconds, passed to hideControls when a drag ends.
     */
    private static final int DEFAULT_CONTROLS_DURATION = 300;
    private static final int DEFAULT_CONTROLS_HIDE_TIME = 2000; // 2 seconds
    private static final String TAG = "PlayerGestureListener";
    private static final int STATE_BLOCKED = 1;
    private static final int STATE_PLAYING = 2;
    private final boolean isPlayerGestureEnabled;
    Context context;
    PlayerControl playerImpl;
    /**
     * Lock a drag to the axis it chose first; both are cleared on ACTION_UP.
     */
    boolean horizontalScroll, verticalScroll;
    /**
     * Signed offset, in milliseconds, between the clamped drag target and the current position.
     */
    float diffTime = -1;
    /**
     * Clamped seek target for the current horizontal drag, committed through seekTo on release.
     */
    float finalTime = -1;
    private GestureDetector gestureDetector;
    /**
     * Set by any scroll so that ACTION_UP knows a drag has just ended.
     */
    private boolean isMoving;

    public PlayerGestureListener(Context context, PlayerControl playerImpl) {
        isPlayerGestureEnabled = true;
        this.context = context;
        gestureDetector = new GestureDetector(context, this);
        // With long press off, a finger held still before it starts dragging still produces
        // onScroll calls.
        gestureDetector.setIsLongpressEnabled(false);
        this.playerImpl = playerImpl;
    }

    /**
     * distance is the absolute pixel distance from the drag's start point. Playback is paused and
     * no seek happens until release, so the current position stays at the drag's start and each
     * call maps the whole drag onto it.
     */
    private void onMove(Direction direction, float distance) {
        playerImpl.pauseIfPlaying();
        if (direction == Direction.LEFT || direction == Direction.RIGHT) {

            if (playerImpl.getMaxSeekDuration() <= 60 * 1000) {
                // With a duration of 60 s or less, a full-width drag spans the whole duration.
                // Otherwise a full width is 60000 ms, so 270 px on a 1080 px view gives 15000 ms.
                diffTime = playerImpl.getMaxSeekDuration() * distance / playerImpl.getRootView().getWidth();
            } else {
                int seekRatio = 60 * 1000; // 60 secs
                diffTime = seekRatio * distance / playerImpl.getRootView().getWidth();
            }

            if (direction == Direction.LEFT) {
                diffTime *= -1;
            }

            // Example: at 5000 ms with diffTime -15000, the target -10000 clamps to 0, and
            // diffTime is then recomputed as -5000 so the label shows the offset that can actually
            // be reached.
            this.finalTime = playerImpl.getCurrentSeekDuration() + diffTime;
            if (this.finalTime < 0) {
                this.finalTime = 0;
            } else if (this.finalTime > playerImpl.getMaxSeekDuration()) {
                this.finalTime = playerImpl.getMaxSeekDuration();
            }
            diffTime = this.finalTime - playerImpl.getCurrentSeekDuration();
            String seekTime = Util.getDurationString((long) this.finalTime, false);
            String difference = " [" + (direction == Direction.LEFT ? "-" : "+") + Util.getDurationString((long) Math.abs(diffTime), false) + "]";

            seekTime += difference;


            playerImpl.setForwardText(seekTime);
            playerImpl.updatePosition((long) this.finalTime);
        }
    }

    /**
     * Fades out whichever overlay is showing, then asks for the controller to hide after
     * DEFAULT_CONTROLS_HIDE_TIME milliseconds.
     */
    private void onScrollEnd() {
        if (playerImpl.getVolumeRelativeLayout().getVisibility() == View.VISIBLE) {
            AnimationUtils.animateView(playerImpl.getVolumeRelativeLayout(), AnimationUtils.Type.SCALE_AND_ALPHA, false, 200, 200);
        }
        if (playerImpl.getBrightnessRelativeLayout().getVisibility() == View.VISIBLE) {
            AnimationUtils.animateView(playerImpl.getBrightnessRelativeLayout(), AnimationUtils.Type.SCALE_AND_ALPHA, false, 200, 200);
        }
        playerImpl.hideControls(DEFAULT_CONTROLS_DURATION, DEFAULT_CONTROLS_HIDE_TIME);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Integer thirds of the width: on a 1080 px view, a tap beyond 720 skips forward, one
        // before 360 skips back, and one in between shows the controls.
        if (e.getX() > playerImpl.getRootView().getWidth() * 2 / 3) {
            playerImpl.onFastForward();
            playerImpl.hideForwardText(); // delayed
        } else if (e.getX() < playerImpl.getRootView().getWidth() / 3) {
            playerImpl.onFastRewind();
            playerImpl.hideForwardText(); // delayed
        } else {
            playerImpl.showControlsThenHide();
            playerImpl.showSystemUi();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 is the drag's down event, so diffX and diffY are totals from the start of the drag,
        // while distanceX and distanceY cover only the step since the last call.
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();

        // Horizontal is chosen only if no vertical lock exists and X dominates both the total
        // movement and this step. A more vertical step in a horizontal drag falls through and is
        // ignored below.
        if (!verticalScroll && !(Math.abs(diffX) <= Math.abs(diffY)) && !(Math.abs(distanceX) <= Math.abs(distanceY))) {
            horizontalScroll = true;
            isMoving = true;
            if (diffX > 0) {
                onMove(Direction.RIGHT, diffX);
            } else {
                onMove(Direction.LEFT, -diffX);
            }
            return true;
        }

        // left half controls brightness, right half controls volume
        if (horizontalScroll || (e1.getX() <= playerImpl.getRootView().getWidth() / 2)) {
            if (!horizontalScroll) {

                verticalScroll = true;
                isMoving = true;
                // distanceY is positive when the finger moves up, so dragging up adds that many
                // pixels. ProgressBar clamps the result to its range.
                playerImpl.getBrightnessProgressBar().incrementProgressBy((int) distanceY);


                // Example: progress 300 with a gesture length of 600 gives 0.5, which selects the
                // medium icon. The fraction is saved on every step so the brightness can be
                // restored later.
                float fraction = playerImpl.getBrightnessProgressBar().getProgress() / (float) playerImpl.getMaxGestureLength();
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(Main_application.getInstance().getApplicationContext());
                preferenceUtil.saveLastBrightness(fraction);

                playerImpl.setWindowBrightness(fraction);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    playerImpl.getBrightnessProgressBar().setProgressTintList(android.content.res.ColorStateList.valueOf(ThemeStore.accentColor(context)));
                }

                int resId;
                if (fraction < 0.25) {
                    resId = R.drawable.ic_brightness_low_white_72dp;
                } else if (fraction < 0.75) {
                    resId = R.drawable.ic_brightness_medium_white_72dp;
                } else {
                    resId = R.drawable.ic_brightness_high_white_72dp;
                }
                playerImpl.getBrightnessImageView().setImageDrawable(AppCompatResources.getDrawable(context, resId));

                if (playerImpl.getBrightnessRelativeLayout().getVisibility() != View.VISIBLE) {
                    AnimationUtils.animateView(playerImpl.getBrightnessRelativeLayout(), AnimationUtils.Type.SCALE_AND_ALPHA, true, 200);
                }
                if (playerImpl.getVolumeRelativeLayout().getVisibility() == View.VISIBLE) {
                    playerImpl.getVolumeRelativeLayout().setVisibility(View.GONE);
                }
            }
        } else {
            verticalScroll = true;
            isMoving = true;
            // Example: progress 450 of 600 gives 0.75; with maxVolume 15, (int) 11.25 gives level
            // 11, and 0.75 selects the up icon.
            playerImpl.getVolumeProgressBar().incrementProgressBy((int) distanceY);
            int currentVolume;
            int maxVolume = playerImpl.getMaxVolume();
            float volumePercent = playerImpl.getVolumeProgressBar().getProgress() / (float) playerImpl.getMaxGestureLength();
            currentVolume = (int) (volumePercent * maxVolume);
            playerImpl.getAudioReactor().setVolume(currentVolume);

            int resId;
            if (volumePercent <= 0) {
                resId = R.drawable.ic_volume_off_white_72dp;
            } else if (volumePercent < 0.25) {
                resId = R.drawable.ic_volume_mute_white_72dp;
            } else if (volumePercent < 0.75) {
                resId = R.drawable.ic_volume_down_white_72dp;
            } else {
                resId = R.drawable.ic_volume_up_white_72dp;
            }
            playerImpl.getVolumeImageView().setImageDrawable(AppCompatResources.getDrawable(context, resId));

            // Keeps the toolbar icon and the remembered unmute level in step with the gesture.
            playerImpl.onVolumeChange(currentVolume);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                playerImpl.getVolumeProgressBar().setProgressTintList(android.content.res.ColorStateList.valueOf(ThemeStore.accentColor(context)));
            }
            if (playerImpl.getVolumeRelativeLayout().getVisibility() != View.VISIBLE) {
                AnimationUtils.animateView(playerImpl.getVolumeRelativeLayout(), AnimationUtils.Type.SCALE_AND_ALPHA, true, 200);
            }

            if (playerImpl.getBrightnessRelativeLayout().getVisibility() == View.VISIBLE) {
                playerImpl.getBrightnessRelativeLayout().setVisibility(View.GONE);
            }
        }

        return true;
    }


    /**
     * Called only after the double-tap timeout passes with no second tap, so a double tap never
     * toggles the controls here. The context must be a VideoPlayActivity.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.e("llllllllllll", "onSingleTapConfirmed::::::::::::" + ((VideoPlayActivity) context).ivLock.getVisibility());
        // Flashes the lock icon for 2000 ms, and only when it is hidden.
        if (((VideoPlayActivity) context).ivLock.getVisibility() == View.GONE) {
            ((VideoPlayActivity) context).ivLock.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((VideoPlayActivity) context).ivLock.setVisibility(View.GONE);

                }
            }, 2000);
        }
        if (playerImpl.isControlsVisible()) {
            // A delay of 0 hides the controls on the next loop pass; hidden controls are shown
            // instead and then hidden after eight seconds.
            playerImpl.hideControls(150, 0);
        } else {
            playerImpl.showControlsThenHide();
            playerImpl.showSystemUi();
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The detector sees each event first, so the last onScroll of a drag has already updated
        // finalTime before the release is handled below.
        gestureDetector.onTouchEvent(event);
        Log.e("llllllllllll", "onTouch::::::::::::" + playerImpl.isControlsVisible());


        if (event.getAction() == MotionEvent.ACTION_UP && isMoving) {
            isMoving = false;
            if (horizontalScroll) {
                // Commits the last clamped preview, and seekTo also resumes the playback that
                // onMove paused.
                playerImpl.seekTo((long) finalTime);
            }
            horizontalScroll = false;
            verticalScroll = false;
            playerImpl.hideForwardText(); // delayed
            onScrollEnd();
        }
        // Consuming every event keeps the whole touch stream coming to this listener and the
        // detector.
        return true;
    }

    /**
     * Direction of a horizontal drag; onMove always receives a positive distance with it.
     */
    enum Direction {
        LEFT, RIGHT
    }
}
