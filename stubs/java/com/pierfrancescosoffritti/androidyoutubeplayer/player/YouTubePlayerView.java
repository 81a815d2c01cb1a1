package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

/**
 * Stand-in for android-youtube-player's old YouTubePlayerView (the served 12.x has other
 * packages and names): a black FrameLayout showing the video id and state, with the plain
 * controls of PlayerUIController at the bottom. initialize hands a StandInYouTubePlayer to the
 * init listener on the main looper, and the player then tells its listeners onReady. The stand-in
 * uses no network, so handleNetworkEvents changes nothing.
 */
public class YouTubePlayerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView screen;
    private final PlayerUIController playerUIController;
    private StandInYouTubePlayer youTubePlayer;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playerUIController = new PlayerUIController(context);
        addView(playerUIController.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playerUIController.setOnPlayPauseClickListener(v -> {
            if (youTubePlayer != null) {
                youTubePlayer.togglePlayback();
            }
        });
    }

    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        final StandInYouTubePlayer player = new StandInYouTubePlayer(screen, playerUIController);
        youTubePlayer = player;
        handler.post(() -> {
            if (youTubePlayer != player) {
                return;
            }
            initListener.onInitSuccess(player);
            player.announceReady();
        });
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    /** Stops the player and drops it with its listeners; the view shows nothing after. */
    public void release() {
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
    }
}
