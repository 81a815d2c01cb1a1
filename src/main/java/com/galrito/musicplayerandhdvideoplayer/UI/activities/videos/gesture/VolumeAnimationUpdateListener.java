/*
 * Passes every ValueAnimator frame on to the held AudioReactor's onAnimationUpdate, so an animator
 * can drive the reactor through this listener.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

import android.animation.ValueAnimator;

public final class VolumeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final AudioReactor audioReactor;

    public VolumeAnimationUpdateListener(AudioReactor audioReactor) {
        this.audioReactor = audioReactor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.audioReactor.onAnimationUpdate(valueAnimator);
    }
}
