/*
 * YouTubePlayerView subclass that keeps the base constructors unchanged and changes only touch
 * routing, so the player's child views never get touch input.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public class MyYoutubeView extends YouTubePlayerView {

    public MyYoutubeView(Context context) {
        super(context);
    }

    public MyYoutubeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyYoutubeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Swallow all touches so the embedded player cannot be interacted with directly
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event, including the first ACTION_DOWN, sends each gesture to
        // this view's own onTouchEvent instead of to its children.
        return true;
    }
}
