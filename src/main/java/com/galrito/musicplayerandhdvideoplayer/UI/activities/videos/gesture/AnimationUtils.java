package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.galrito.musicplayerandhdvideoplayer.R;

/**
 * Shows and hides the gesture overlays (volume, brightness) with an animation.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    public enum Type {
        /**
         * Fades in while growing from 80 % to full size; the exit runs the other way, then the
         * view is GONE.
         */
        SCALE_AND_ALPHA
    }

    public static void animateView(View view, Type type, boolean enterOrExit, long duration) {
        animateView(view, type, enterOrExit, duration, 0);
    }

    /**
     * enterOrExit true shows the view, false hides it. A running animation of the same view is
     * cancelled first, so the last call wins.
     */
    public static void animateView(final View view, Type type, final boolean enterOrExit, long duration, long delay) {
        if (view == null) {
            return;
        }
        Object running = view.getTag(R.id.tag_view_animator);
        if (running instanceof ValueAnimator) {
            ((ValueAnimator) running).cancel();
        }
        ValueAnimator animator = enterOrExit ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ViewAnimationUpdateListener(view));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTag(R.id.tag_view_animator, null);
                if (!enterOrExit) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        view.setTag(R.id.tag_view_animator, animator);
        if (enterOrExit) {
            applyValue(view, 0f);
            view.setVisibility(View.VISIBLE);
        }
        animator.start();
    }

    /**
     * One frame of a SCALE_AND_ALPHA animation: the animated value, 0 to 1, is the alpha, and the
     * scale runs from 0.8 to 1 with it.
     */
    public static void applyAnimatedValue(View view, ValueAnimator animation) {
        applyValue(view, (float) animation.getAnimatedValue());
    }

    private static void applyValue(View view, float value) {
        view.setAlpha(value);
        view.setScaleX(.8f + .2f * value);
        view.setScaleY(.8f + .2f * value);
    }
}
