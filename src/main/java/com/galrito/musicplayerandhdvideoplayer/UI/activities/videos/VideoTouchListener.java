package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.MotionEvent;
import android.view.View;

public final class VideoTouchListener implements View.OnTouchListener {
    private final VideoPlayActivity activity;

    public VideoTouchListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the activity's answer as is, so the activity decides whether the event is
        // consumed and later events of the gesture reach it.
        return this.activity.onVideoTouch(view, motionEvent);
    }
}
