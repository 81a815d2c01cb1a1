/*
 * Shows a floating, draggable video player over other apps and plays a playlist rebuilt from a
 * JSON video list stored by the app. Each start command closes any popup already shown and opens a
 * new one, seeking to the index and saved position given in the intent. A track-change listener
 * keeps videoFileOffset on the playing item. Clicks on the views with ids iv_close and
 * iv_full_screen stop the service, the second first handing the list and position to the video
 * player screen. onDestroy removes the window and releases the player; static fields expose the
 * last started instance and the application context.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.galrito.musicplayerandhdvideoplayer.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayerService extends Service implements View.OnClickListener {
  /**
   * Shared meter, passed to the application's data source factory only when buildDataSourceFactory
   * is called with true.
   */
  private static final DefaultBandwidthMeter BANDWIDTH_METER =
    DefaultBandwidthMeter.getSingletonInstance(Main_application.getInstance());
  /**
   * Set in onStartCommand, so getPlayerService returns null until the service has been started
   * once.
   */
  static PlayerService playerService;
  /**
   * Set in onCreate; destroyServiceOnFinish builds its stop intent from it.
   */
  static Context mContext;
  static WindowManager windowManager;
  static boolean isVideoPlaying = true;
  static WindowManager.LayoutParams playerViewParams, servCloseParams,
    servCloseBackParams, servHeadParams;
  int yOnAppear = 0;
  int xOnAppear, yAtHiding, xAtHiding;
  SharedPreferences sharedPref;
  PlayerView webPlayer;
  SimpleExoPlayer player;
  public View playerViewRoot;
  WindowManager.LayoutParams params, parWebView, param_player, param_close_back,
    param_close;
  /**
   * Screen size comes from the display in openPopup and bounds dragging; player size is measured
   * after the first layout.
   */
  int scrnWidth, scrnHeight, playerWidth, playerHeight, closeImageLayoutSize;
  /**
   * Window type chosen in onCreate by SDK level; InitParams reads it, so onCreate must run first.
   */
  int LAYOUT_FLAG;
  /**
   * Index of the current video in parcelableArrayList, equal to the player's window index because
   * playVideo adds one source per list item in list order.
   */
  public int videoFileOffset;
  AppCompatImageView ivClose, ivFullScreen;
  int defaultPlayerWidth;
  public ArrayList<VideoTemplate> parcelableArrayList;
  private DefaultDataSourceFactory mediaDataSourceFactory;
  private MediaSource mediaSource;
  private static int currVideoIndex;
  private ArrayList<VideoTemplate> videoTemplatesList;
  private VideoAlbumInfo videoAlbumInfo;

  /**
   * The window is not focusable, so keys and focus stay with the app underneath; no layout limits
   * lets it be moved partly off screen.
   */
  private void InitParams() {
    //Init the Parameters for WindowManger
    param_player = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
      WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG,
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
      PixelFormat.TRANSLUCENT);

    param_player.width =
      ViewUtil.convertIntDpToPixel(250, getResources());
    param_player.height =
      ViewUtil.convertIntDpToPixel(200, getResources());

    param_player.x = 0;
    param_player.y = 0;
    param_player.screenOrientation =
      ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
  }

  public static PlayerService getPlayerService() {
    return playerService;
  }

  private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
    return ((Main_application) getApplication())
      .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
  }

  /**
   * DASH and SmoothStreaming load segments through mediaDataSourceFactory and the manifest through
   * a factory without the bandwidth meter. Any other content type shows a toast and returns null.
   * mediaDataSourceFactory must be set by setVideoPlayerDependencies before this runs.
   */
  private MediaSource buildMediaSource(int type, Uri uri) {
    if (type == C.TYPE_DASH) {
      return new DashMediaSource.Factory(
        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
        buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
    } else if (type == C.TYPE_SS) {
      return new SsMediaSource.Factory(
        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
        buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
    } else if (type == C.TYPE_HLS) {
      return new HlsMediaSource.Factory(mediaDataSourceFactory)
        .createMediaSource(MediaItem.fromUri(uri));
    } else if (type == C.TYPE_OTHER) {
      return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
        .createMediaSource(MediaItem.fromUri(uri));
    } else {
      Toast.makeText(this, "Unsupported File", Toast.LENGTH_SHORT).show();
      return null;
    }
  }

  private void openPopup(Intent intent) {
    // playVideo handles a null result by sending an analytics event instead of playing.
    parcelableArrayList = new Gson().fromJson(Util.getVideoFileList(
      (Main_application.getInstance().getApplicationContext())),
      new TypeToken<ArrayList<VideoTemplate>>() {
      }.getType());
    // Defaults to the first video when the intent has no index.
    videoFileOffset = intent.getIntExtra("key_current", 0);
    videoAlbumInfo = intent.getParcelableExtra("intent_video_album");
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    //Init the Parameters for WindowManger
    InitParams();
    Display display =
      ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

    Point point = new Point();

    display.getSize(point);
    scrnWidth = point.x;
    scrnHeight = point.y;

    //Inflate the View in webPlayer
    LayoutInflater inflater =
      (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent; its window layout comes from param_player when it is added.
    playerViewRoot = inflater.inflate(R.layout.popup_video_view, null, false);
    webPlayer = playerViewRoot.findViewById(R.id.player);

    // Extension renderers are preferred over built-in ones, and track selection adapts to measured
    // bandwidth.
    player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)).setTrackSelector(new DefaultTrackSelector(
      this, new AdaptiveTrackSelection.Factory())).setLoadControl(new DefaultLoadControl()).build();
    player.addListener(new DefaultPlayListener());
    // Must come before playVideo, which builds sources from the factory set here.
    setVideoPlayerDependencies();

    //Show the player popup over other apps
    windowManager.addView(playerViewRoot, param_player);

    webPlayer.setPlayer(player);
    webPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    webPlayer.showController();
    playVideo(parcelableArrayList);
    // The listener removes itself, so the size is read once, after the first layout pass.
    webPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // gets called after layout has been done but before display
        // so we can get the height then
        webPlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        playerWidth = PlayerService.this.webPlayer.getMeasuredWidth();
        defaultPlayerWidth = playerWidth;
        playerHeight = PlayerService.this.webPlayer.getMeasuredHeight();
        Log.d("Player W and H ", playerWidth + " " + playerHeight);
      }
    });
    ivClose = playerViewRoot.findViewById(R.id.iv_close);
    ivFullScreen = playerViewRoot.findViewById(R.id.iv_full_screen);
    // Both buttons share the service as the target of their click listeners.
    ivClose.setOnClickListener(new PlayerServiceClickListener(this));
    ivFullScreen.setOnClickListener(new PlayerServiceClickListener(this));
    // A one-element array so the anonymous touch listener can change it.
    final boolean[] isTouching = {true};
    webPlayer.setOnTouchListener(new View.OnTouchListener() {
      private int initialX;
      private int initialY;
      private float initialTouchX;
      private float initialTouchY;
      private float finalTouchX;
      private float finalTouchY;

      // A touch that moves less than 5 px on both axes counts as a click, e.g. down at (100,100)
      // and up at (103,98).
      private boolean isClicked(float fx, float ix, float fy, float iy) {
        /*if the (initialTouch-finalTouch) amount is less that means
                it is a click and not drag therefore return true*/
        if (Math.abs(fx - ix) < 5 && Math.abs(fy - iy) < 5) return true;
        return false;
      }

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        try {
          WindowManager.LayoutParams layoutParams =
            (WindowManager.LayoutParams) playerViewRoot.getLayoutParams();

          /*Shows Player Coltroller*/
          webPlayer.showController();

          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

              // The drag is measured from the window position and raw screen point at touch down,
              // so the window follows the finger without jumping.
              initialX = layoutParams.x;
              initialY = layoutParams.y;
              initialTouchX = event.getRawX();
              initialTouchY = event.getRawY();
              isTouching[0] = true;
              return true;

            case MotionEvent.ACTION_UP:

              finalTouchX = event.getRawX();
              finalTouchY = event.getRawY();
              isTouching[0] = false;

              return true;

            case MotionEvent.ACTION_MOVE:

              // Example: initialX 0, touch down at raw x 300 and now at 350 gives x = 50.
              int x = initialX + (int) (event.getRawX() - initialTouchX);
              int y = initialY + (int) (event.getRawY() - initialTouchY);
              Log.d("PLAYER SERVICE", "onTouch: " + y + " " + x);
              // The window is kept inside a band 160 px narrower than allowed by its width; with
              // scrnWidth 1080 and width 700, x is clamped to -220..220.
              if (x < 0) {
                if (x <= layoutParams.width + 160 - scrnWidth)
                  layoutParams.x = layoutParams.width + 160 - scrnWidth;
                else layoutParams.x = x;
              } else {
                if (x > scrnWidth - 160 - layoutParams.width)
                  layoutParams.x = scrnWidth - 160 - layoutParams.width;
                else layoutParams.x = x;
              }


              // With scrnHeight 2000 and height 560, y below -560 becomes -560 and y above 880
              // becomes 2000 - 560 - 560 = 880.
              if ((layoutParams.height + y) < 0)
                layoutParams.y = -layoutParams.height;

              else if ((layoutParams.height + y) > (scrnHeight - layoutParams.height)) {
                layoutParams.y = scrnHeight - layoutParams.height - layoutParams.height;

              } else {
                layoutParams.y = y;
              }
              windowManager.updateViewLayout(playerViewRoot, layoutParams);
              return true;
          }
        } catch (Exception ex) {
          // Any failure here is printed and the event falls through as not consumed.
          ex.printStackTrace();
        }
        return false;
      }
    });


  }

  public static Context getAppContext() {
    return mContext;
  }

  /**
   * pos is only bounds-checked; the match is found by equals over the whole list, and its first
   * index is stored in videoFileOffset. A null list or pos out of range returns false even if the
   * item is present.
   */
  private boolean isItemExist(int pos, VideoTemplate parcelable,
                              ArrayList<VideoTemplate> parcels) {
    if (parcels != null && pos > -1 && pos < parcels.size()) {
      for (int i = 0; i < parcels.size(); i++) {
        if (parcels.get(i).equals(parcelable)) {
          videoFileOffset = i;
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Each item's type is inferred from its URI. One item is used as is; more are concatenated, so
   * window index i is list item i. An empty list gives an empty concatenation, which is prepared
   * but not started.
   */
  private void playVideo(List<VideoTemplate> parcels) {

    if (parcels != null) {
      MediaSource[] mediaSources = new MediaSource[parcels.size()];
      for (int i = 0; i < parcels.size(); i++) {
        int type = com.google.android.exoplayer2.util.Util.inferContentType(parcels.get(i).videoUri);
        mediaSources[i] = buildMediaSource(type, Uri.parse(parcels.get(i).videoUri));
      }
      // mediaSource is null only when the list has a single item of unsupported type.
      mediaSource = mediaSources.length == 1 ? mediaSources[0]
        : new ConcatenatingMediaSource(mediaSources);
      if (mediaSource != null) {
        player.prepare(mediaSource);
        // Playback starts at the saved position of the chosen item only when the offset is in
        // range; otherwise the player stays prepared and paused.
        if (videoFileOffset > -1 && videoFileOffset < parcels.size()) {
          player.seekTo(videoFileOffset,
            parcels.get(videoFileOffset).currentProgressRecentVideo);
          player.setPlayWhenReady(true);
        }
      } else
        Main_application
          .getInstance()
          .factory()
          .getFirebaseAnalytics()
          .sendEvent(GAUtils.VIDEO_SCREEN, "media source is null");
    } else
      Main_application
        .getInstance()
        .factory()
        .getFirebaseAnalytics()
        .sendEvent(GAUtils.VIDEO_SCREEN, "Video list is null");
  }

  /**
   * Sets the user agent and bandwidth meter used by the data sources buildMediaSource creates.
   */
  private void setVideoPlayerDependencies() {
    mediaDataSourceFactory =
      new DefaultDataSourceFactory(this, "beats", DefaultBandwidthMeter.getSingletonInstance(this));
  }


  /**
   * Stops the service both through stopSelf and through an explicit stop intent built from
   * mContext.
   */
  public void destroyServiceOnFinish() {
    Log.i("Trying To Destroy ", "...");
    stopSelf();
    Intent popupIntent = new Intent(mContext, PlayerService.class);
    stopService(popupIntent);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close:
        destroyServiceOnFinish();
        break;
      case R.id.iv_full_screen:
        if (parcelableArrayList != null && videoFileOffset > -1 &&
          videoFileOffset < parcelableArrayList.size()) {
          // The current position is written into the list so the player screen resumes where the
          // popup was.
          parcelableArrayList.get(videoFileOffset).currentProgressRecentVideo = player.getCurrentPosition();
        }
        VideoListActivity.navigateToVideoPlayer(this, videoFileOffset,
          parcelableArrayList, videoAlbumInfo);
        destroyServiceOnFinish();
        break;

    }
  }

  @Override
  public void onCreate() {
    // Stored before anything else so getAppContext works as soon as the service exists.
    mContext = getApplicationContext();
    super.onCreate();
    //Checking the android version for adding layout according to it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i("Status", "Destroyed!");
    // playerViewRoot is set only once openPopup has run. A service destroyed before any start command
    // has no window or player to release.
    if (playerViewRoot != null) {
      windowManager.removeView(playerViewRoot);
      player.release();
      if (parcelableArrayList != null) {
        parcelableArrayList.clear();
        // Chained assignment resets both indices to 0.
        currVideoIndex =
          videoFileOffset = 0;
      }
      destroyServiceOnFinish();
    }
  }

  /**
   * START_NOT_STICKY means the system does not recreate the service after killing it until it is
   * started again.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    playerService = this;
    // A popup already shown is closed, with its player, before the new one opens.
    if (playerViewRoot != null) {
      windowManager.removeView(playerViewRoot);
      player.release();
    }
    openPopup(intent);
    return Service.START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * If parcelableCurr is already in the current list and a player exists, playback jumps to its
   * found index from the start without rebuilding. Otherwise pos becomes the offset, the list
   * contents are replaced by parcelables and the playlist is rebuilt; nothing plays when
   * parcelableArrayList is null.
   */
  public void setCurrVideoIndex(int pos, ArrayList<VideoTemplate> parcelables, VideoTemplate parcelableCurr) {
    if (isItemExist(pos, parcelableCurr, parcelableArrayList)) {
      if (player != null) {
        player.seekTo(videoFileOffset, 0);
        return;
      }
    }
    videoFileOffset = pos;
    if (parcelableArrayList != null) {
      parcelableArrayList.clear();
      parcelableArrayList.addAll(parcelables);
      playVideo(parcelableArrayList);
    }
  }

  /**
   * Only the track-change callback acts; the others are empty.
   */
  private class DefaultPlayListener implements Player.Listener{

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
      // Track changes follow playlist transitions, so this keeps videoFileOffset on the item now
      // playing.
      videoFileOffset = player.getCurrentWindowIndex();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    public void onSeekProcessed() {
    }
  }
}
