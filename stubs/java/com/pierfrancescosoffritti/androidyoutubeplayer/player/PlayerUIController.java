package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for android-youtube-player's old player UI controller, as returned by
 * YouTubePlayerView.getPlayerUIController(). It draws a plain row of controls at the bottom of
 * the player: play/pause (a tap plays or pauses the player), duration, seek bar, full-screen and
 * YouTube buttons; each showXxx(boolean) shows or hides one of them.
 */
public class PlayerUIController {

    private final LinearLayout controls;
    private final TextView playPauseButton;
    private final TextView durationView;
    private final SeekBar seekBar;
    private final TextView fullscreenButton;
    private final TextView youTubeButton;

    PlayerUIController(Context context) {
        controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        playPauseButton = button(context, "\u25B6");
        durationView = button(context, "--:--");
        seekBar = new SeekBar(context);
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        fullscreenButton = button(context, "\u26F6");
        youTubeButton = button(context, "YouTube");
    }

    public void showPlayPauseButton(boolean show) {
        show(playPauseButton, show);
    }

    public void showDuration(boolean show) {
        show(durationView, show);
    }

    public void showSeekBar(boolean show) {
        show(seekBar, show);
    }

    public void showFullscreenButton(boolean show) {
        show(fullscreenButton, show);
    }

    public void showYouTubeButton(boolean show) {
        show(youTubeButton, show);
    }

    View getView() {
        return controls;
    }

    void setOnPlayPauseClickListener(View.OnClickListener listener) {
        playPauseButton.setOnClickListener(listener);
    }

    void showPlaying(boolean playing) {
        playPauseButton.setText(playing ? "\u275A\u275A" : "\u25B6");
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 8, 16, 8);
        controls.addView(view);
        return view;
    }

    private static void show(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
