package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.MotionEvent;
import android.view.View;

public final class videoplayer_ontouch implements View.OnTouchListener {
    private final VideoPlayActivity activity;

    public videoplayer_ontouch(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.onVideoTouch(view, motionEvent);
    }
}
