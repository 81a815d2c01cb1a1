/*
 * Shows a floating, draggable window over other apps that plays one YouTube video in an embedded
 * player. Each onStartCommand records the static instance and calls showPlayerWindow, which builds
 * the overlay parameters in initParams, inflates the popup layout, starts the player so it loads
 * the intent's video id once ready, and adds the window. A tap on the controller layer toggles
 * play and pause through the shared isPlaying flag, and dragging the player view moves the window
 * within clamped bounds. onCreate must run first because it picks LAYOUT_FLAG, which initParams
 * reads, and onDestroy removes the window that showPlayerWindow added.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTemplate;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.YouTubePlayerActivity;
import com.galrito.musicplayerandhdvideoplayer.util.ViewUtil;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

import java.util.List;

public class YoutubeMiniPlayerService extends Service implements View.OnClickListener {

    /**
     * Intent extra key for the video id; the details activity puts it on both the service intent
     * and the permission activity intent, and showPlayerWindow reads it.
     */
    public static final String YOUTUBE_VIDEO_ID = "YOUTUBE_VIDEO_ID";

    /**
     * Static and reassigned on every showPlayerWindow call; onDestroy uses it to remove the
     * current window.
     */
    static WindowManager windowManager;
    /**
     * Screen size in pixels from the default display, refreshed on each start and used only by the
     * drag clamp.
     */
    int scrnWidth, scrnHeight;
    int xOnAppear, yOnAppear = 0;
    AppCompatImageView ivClose;
    AppCompatImageView ivFullScreen;
    int xAtHiding, yAtHiding;
    WindowManager.LayoutParams params, parWebView;
    public View playerViewRoot;
    static WindowManager.LayoutParams playerViewParams, servCloseBackParams, servHeadParams, servCloseParams;
    public boolean isPlaying;
    String videoId;
    /**
     * Window type for the overlay, set in onCreate before any window is built.
     */
    int LAYOUT_FLAG;
    static Context mContext;
    /**
     * Set on every onStartCommand, so it holds the most recently started instance and stays null
     * until the first start.
     */
    static YoutubeMiniPlayerService playerService;
    WindowManager.LayoutParams param_close_back;
    WindowManager.LayoutParams param_player;
    WindowManager.LayoutParams param_close;
    YouTubePlayerView youTubePlayerView;
    public YouTubePlayer youTubePlayer;
    /**
     * playerWidth and playerHeight are the measured player size, captured once after the first
     * layout of each window.
     */
    int defaultPlayerWidth, closeImageLayoutSize, playerWidth, playerHeight;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(null).build();

    /**
     * Builds the overlay parameters; the initial WRAP_CONTENT size is replaced at once by a fixed
     * size. FLAG_NOT_FOCUSABLE keeps key focus with the app behind, and FLAG_LAYOUT_NO_LIMITS lets
     * the window sit partly off screen, which the negative drag bounds rely on.
     */
    private void initParams() {

        param_player = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // 300 by 225 dp gives a 4:3 window; at a density of 3 that is 900 by 675 pixels.
        param_player.width = ViewUtil.convertIntDpToPixel(300f, getResources());
        param_player.height = ViewUtil.convertIntDpToPixel(225f, getResources());
        param_player.x = 0;
        param_player.y = 0;
        param_player.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;

    }

    private void showPlayerWindow(Intent intent) {
        // Kept in a final local so onReady loads the id of this start, not whatever videoId holds
        // when the player becomes ready.
        String startVideoId = intent.getStringExtra(YOUTUBE_VIDEO_ID);
        videoId = startVideoId;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // A new start replaces the window of the previous one instead of stacking another.
        if (playerViewRoot != null) {
            youTubePlayerView.release();
            windowManager.removeView(playerViewRoot);
        }
        initParams();

        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        scrnWidth = size.x;
        scrnHeight = size.y;

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because the window manager, not a view group, hosts this root.
        playerViewRoot = layoutInflater.inflate(R.layout.popup_youtube_video_view, null, false);
        youTubePlayerView = playerViewRoot.findViewById(R.id.player);

        // Hides everything but the play/pause control so the small window shows only that control.
        youTubePlayerView.getPlayerUIController().showSeekBar(false);
        youTubePlayerView.getPlayerUIController().showFullscreenButton(false);
        youTubePlayerView.getPlayerUIController().showDuration(false);
        youTubePlayerView.getPlayerUIController().showPlayPauseButton(true);
        youTubePlayerView.getPlayerUIController().showYouTubeButton(false);

        // onInitSuccess stores the player in the field the tap handler checks, and the video is
        // loaded only after the player reports onReady.
        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull YouTubePlayer youTubePlayer) {
                YoutubeMiniPlayerService.this.youTubePlayer = youTubePlayer;
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        youTubePlayer.loadVideo(startVideoId, 0);
                        // loadVideo starts playing, so the first tap pauses.
                        isPlaying = true;
                    }
                });
            }
        }, true);

        // Taps before onInitSuccess are ignored because youTubePlayer is still null. onReady sets
        // isPlaying, so the first tap after the video starts calls pause.
        playerViewRoot.findViewById(R.id.fl_controller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (youTubePlayer != null) {
                    if (isPlaying) {
                        youTubePlayer.pause();
                    } else {
                        youTubePlayer.play();
                    }
                    isPlaying = !isPlaying;
                }
            }
        });

        // The window is added before the layout listener is registered, so the measured size
        // reflects the window's fixed dimensions.
        windowManager.addView(playerViewRoot, param_player);

        youTubePlayerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes this a one-shot: later relayouts do not overwrite
                // the stored size.
                youTubePlayerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                playerWidth = youTubePlayerView.getMeasuredWidth();
                defaultPlayerWidth = playerWidth;
                playerHeight = youTubePlayerView.getMeasuredHeight();
                Log.d("Player W and H ", playerWidth + " " + playerHeight);
            }
        });

        ivClose = playerViewRoot.findViewById(R.id.iv_close);
        ivFullScreen = playerViewRoot.findViewById(R.id.iv_full_screen);

        ivClose.setOnClickListener(new YoutubeMiniPlayerClickListener(YoutubeMiniPlayerService.this));
        ivFullScreen.setOnClickListener(new YoutubeMiniPlayerClickListener(YoutubeMiniPlayerService.this));

        // A one-element array so the anonymous touch listener can write the flag.
        final boolean[] touchActive = {true};

        // Drag handling: ACTION_DOWN records the window origin and the raw finger position, and
        // each ACTION_MOVE sets the origin plus the finger's offset, so the window follows the
        // finger without jumping to it.
        youTubePlayerView.setOnTouchListener(new View.OnTouchListener() {

            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            private float finalTouchX;
            private float finalTouchY;

            private boolean isClicked(float startClickX, float endClickX,
                                      float startClickY, float endClickY) {
                return Math.abs(startClickX - endClickX) < 5f && Math.abs(startClickY - endClickY) < 5f;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) YoutubeMiniPlayerService.this.playerViewRoot.getLayoutParams();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            initialX = layoutParams.x;
                            initialY = layoutParams.y;

                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();

                            touchActive[0] = true;
                            return true;
                        }

                        case MotionEvent.ACTION_UP: {
                            finalTouchX = event.getRawX();
                            finalTouchY = event.getRawY();

                            touchActive[0] = false;

                            return true;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            // Example: window at x = 10, finger down at rawX 500 and now at 560,
                            // so x = 10 + 60 = 70.
                            int x = initialX + ((int) (event.getRawX() - initialTouchX));
                            int y = initialY + ((int) (event.getRawY() - initialTouchY));


                            //To Restrict Draggable View Inside the Screen
                            Log.d("PLAYER SERVICE", "onTouch: " + y + " " + x);
                            // x is kept between width + 160 - scrnWidth and scrnWidth - 160 -
                            // width; with width 900 and scrnWidth 1080 that range is -20 to 20, so
                            // x = 70 becomes 20.
                            if (x < 0) {
                                if (x <= layoutParams.width + 160 - scrnWidth) {
                                    layoutParams.x = layoutParams.width + 160 - scrnWidth;
                                } else {
                                    layoutParams.x = x;
                                }
                            } else if (x > (scrnWidth - 160) - layoutParams.width) {
                                layoutParams.x = (scrnWidth - 160) - layoutParams.width;
                            } else {
                                layoutParams.x = x;
                            }

                            // y is kept between -height and scrnHeight - 2 × height; with height
                            // 675 and scrnHeight 2000, y runs from -675 to 650.
                            if (y + layoutParams.height < 0) {
                                layoutParams.y = -layoutParams.height;
                            } else if (y + layoutParams.height > scrnHeight - layoutParams.height) {
                                layoutParams.y = scrnHeight - layoutParams.height - layoutParams.height;
                            } else {
                                layoutParams.y = y;
                            }


                            // Changing the params object alone does not move the window;
                            // updateViewLayout applies the new position.
                            windowManager.updateViewLayout(playerViewRoot, layoutParams);
                            return true;
                        }
                    }
                    // Other actions, such as ACTION_CANCEL, are reported as not handled.
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;

                }

            }
        });

    }

    public static YoutubeMiniPlayerService getPlayerService() {
        return playerService;
    }

    private void playVideo(List<VideoTemplate> arraylist) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not supported.
        return null;
    }

    /**
     * Both calls target this service: stopSelf directly, and stopService through the application
     * context saved in onCreate.
     */
    public void destroyServiceOnFinish() {
        Log.i("Trying To Destroy ", "...");
        stopSelf();
        stopService(new Intent(mContext, YoutubeMiniPlayerService.class));
    }

    @Override
    public void onClick(View view) {

        // iv_full_screen has no break, so it falls into iv_close after starting the activity.
        switch (view.getId()) {
            // Opens the same video in the full-screen player, then closes as iv_close does.
            case R.id.iv_full_screen:
                // FLAG_ACTIVITY_NEW_TASK is required because a service has no activity task to
                // start from.
                startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra(YouTubePlayerActivity.VIDEO_FILE_NAME, videoId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            case R.id.iv_close:
                if (youTubePlayerView != null) {
                    youTubePlayerView.release();
                }
                destroyServiceOnFinish();
                break;
        }
    }

    @Override
    public void onCreate() {
        // The application context is saved for destroyServiceOnFinish.
        mContext = getApplicationContext();
        super.onCreate();
        // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Status", "Destroyed!");
        // The window is removed only if a start actually created one.
        if (playerViewRoot != null) {
            windowManager.removeView(playerViewRoot);
            destroyServiceOnFinish();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The instance is published before the window is built, so getPlayerService returns this
        // service during showPlayerWindow.
        playerService = this;
        showPlayerWindow(intent);
        // Not sticky: if the process is killed, the service is not recreated, so showPlayerWindow is never
        // handed a null restart intent.
        return START_NOT_STICKY;
    }
}
