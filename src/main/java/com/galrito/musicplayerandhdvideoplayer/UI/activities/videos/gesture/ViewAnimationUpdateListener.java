/*
 * Passes each ValueAnimator frame to AnimationUtils.applyAnimatedValue for one view that is fixed
 * at construction, so an animator can drive that view without an inline listener.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View targetView;

    public ViewAnimationUpdateListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        AnimationUtils.applyAnimatedValue(this.targetView, animation);
    }
}
