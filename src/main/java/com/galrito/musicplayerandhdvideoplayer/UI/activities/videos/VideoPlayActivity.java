/*
 * A full-screen ExoPlayer video screen that plays a list of videos and lets the user move through
 * it. onCreate builds the list either from the app's saved JSON video list or from the single URI
 * the activity was opened with. It turns each entry into a MediaSource through playVideo and
 * buildMediaSource, then starts at the item index in the "key_current" extra at that item's saved
 * position. The videoFileOffset field is the shared cursor into videoList: the next and previous
 * buttons, event-bus tuple clicks and onTracksChanged all move it, and the title and browse
 * selection read it. Controller visibility drives immersive mode, the subtitle margin and which
 * panels stay open. onBackPressed closes open panels one per press, then saves the current item's
 * progress and may hand playback to AudioPlayerService, or through minimize to PlayerService.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.C;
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
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.RepeatModeUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture.PlayerControl;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture.PlayerControlImpl;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture.PlayerGestureListener;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.ViewUtil;
import com.raltebex.appthemehelper.ThemeStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener, PlayerControlView.VisibilityListener,
        VideoBrowseView.VideoClickListener, SpeedImpl.SpeedCallBackListener, CompoundButton.OnCheckedChangeListener,
        SubtiteDialogFragment.SubtitleClickListener, CaptionsView.CaptionsViewLoadListener {


    @BindView(R.id.iv_close)
    AppCompatImageView ivClose;
    @BindView(R.id.iv_orientation)
    ImageButton ivOrientation;
    @BindView(R.id.iv_pip)
    ImageButton ivPip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.rl_network)
    View networkStreamView;
    @BindView(R.id.linear_settings)
    View settingsView;
    @BindView(R.id.tv_subtitle_online)
    View subTitleOnline;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;


    /**
     * Log tag shared by the lifecycle log calls and the player listener's log calls.
     */
    private static final String TAG = "MainActivity";
    /**
     * Static and shared by every instance, taken from the application object when the class loads;
     * it goes to the application's data-source factory only when buildDataSourceFactory is asked
     * for a metered factory.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = DefaultBandwidthMeter.getSingletonInstance(Main_application.getInstance());
    /**
     * Value of subtitleState that marks a subtitle chosen in the online fragment; onSubtitleLoaded
     * checks for it to dismiss that fragment and show the download toast.
     */
    private static final int ONLINE = 101;
    private SubtiteDialogFragment subtiteDialogFragment;
    /**
     * Static flag set to true on every onResume; because it is static it is shared across
     * instances and keeps its value after the activity is gone.
     */
    public static boolean pausevido = false;
    private SubtitleOnlineFragment subtitleOnlineFragment;
    @BindView(R.id.ed_network_stream)
    EditText edNetworkSource;
    @BindView(R.id.iv_crop_strech)
    ImageButton ivCrop;
    @BindView(R.id.iv_browse)
    ImageButton ivBrowse;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.iv_background_play)
    ImageButton ibBackgroundPlay;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.iv_settings)
    ImageButton ivSettings;
    @BindView(R.id.iv_animate)
    ImageView ivAnimate;
    /**
     * Mirrors the last isInProgress flag from onSpeedProgress; onVisibilityChange leaves the speed
     * panel open while this is true, so hiding the controller does not close the panel while the
     * speed is still being adjusted.
     */
    public boolean isSpeedInProgress;
    public boolean isProgress;

    @BindView(R.id.iv_screen_shot)
    ImageButton ivScreenShot;
    @BindView(R.id.iv_volume)
    ImageButton ivVolume;
    @BindView(R.id.subtitle_view)
    CaptionsView subTitleView;
    @BindView(R.id.cb_loop_one)
    AppCompatCheckBox cbLoopOne;
    @BindView(R.id.exo_next)
    ImageButton exoNext;
    @BindView(R.id.exo_prev)
    ImageButton exoPre;
    @BindView(R.id.exo_rew_new)
    ImageButton exoRewindNew;
    @BindView(R.id.exo_ffwd_new)
    ImageButton exoForwardNew;
    @BindView(R.id.player_toolbar_close)
    ViewGroup close;
    @BindView(R.id.video_player)
    PlayerView playerView;
    @BindView(R.id.player_toolbar_pip_orientation)
    ViewGroup pipOrientaionView;
    /**
     * Found with findViewById right after setContentView rather than by ButterKnife; its click
     * listener opens the audio-track chooser built from audioTracks.
     */
    ImageView menu_audiotrack;
    /**
     * The lock button inside the controller, found and wired in onCreate; toggleLockUnlock sets
     * its icon, while ivLock is the separate button that stays on screen while the player is
     * locked.
     */
    private ImageButton lockUnlock;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rl_speed)
    RelativeLayout rlSpeed;
    private boolean lockUnlockOrientationVisible = false;
    /**
     * Created in onCreate after the player, the player view and the time bar exist; the gesture
     * listener, the fast-forward and rewind buttons, the volume button and onPlayerLayoutChanged
     * all call into it, so it must not be used earlier.
     */
    PlayerControl playerControl;
    private PlayerGestureListener playerGestureListener;
    /**
     * True means unlocked: the controller is usable and gestures reach the player.
     * toggleLockUnlock receives the current value and stores its inverse.
     */
    private boolean lockUnlockVisible = true;
    private AudioManager audioManager;
    @BindView(R.id.iv_lock_visible)
    public ImageButton ivLock;
    @BindView(R.id.tv_per)
    TextView tvPer;

    /**
     * Each instance has its own; onCreate creates it only when absent, and onDestroy
     * releases it.
     */
    public SimpleExoPlayer player;
    private Unbinder unbinder;
    /**
     * isFit is true while the resize mode is FIT, and fitAndStretchVideo flips it on each tap.
     * isFromDeepLinking is set only when the activity was opened with a data URI; then
     * onBackPressed skips saving progress and opens VideoFolderActivity.
     */
    private boolean isFit = true, isFromDeepLinking;
    /**
     * Read by buildMediaSource for every source, so setVideoPlayerDependencies must run before
     * playVideo, as it does in onCreate.
     */
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Extra key under which onBackPressed passes isFromDeepLinking to VideoFolderActivity.
     */
    public static final String IS_FROM_DEEP_LINKING = "is_from_deep";


    @BindView(R.id.progressChar)
    ProgressBar progressBar;
    /**
     * Static mode for the shared network dialog: it is set to FROM_NETWORK or FROM_SUBTITLE before
     * openDialog, and tv_ok branches on it. Any value other than FROM_NETWORK, the initial 0
     * included, takes the subtitle-search path.
     */
    public static int CURRENT_DIALOG_STATE = 0;
    private static final int FROM_NETWORK = 1001, FROM_SUBTITLE = 1002;
    /**
     * Holds ActivityInfo SCREEN_ORIENTATION_* values once onConfigurationChanged has run, but
     * onCreate first stores Configuration.orientation in it. Portrait there is 1, which matches
     * neither landscape constant in playerControllerChange, so the portrait layout is chosen.
     * toggleLockUnlock pins the screen to this value while locked.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;

    // position of video in array list
    public int videoFileOffset;

    // this variable check what type of subtitle add from local storage or from online
    private int subtitleState = -1;
    /**
     * The prepared source: either the single entry's source or a concatenation of all entries.
     */
    private MediaSource mediaSource;

    /**
     * The playlist. Entry i becomes window i of the prepared source, so list positions and player
     * window indexes can be used interchangeably. It may be null when no saved list could be read.
     */
    public ArrayList<VideoTemplate> videoList;
    /**
     * Starts from the "background_play" extra and is toggled by the background-play button.
     * minimize clears it so that its own onBackPressed call does not also start
     * AudioPlayerService.
     */
    private boolean isBackgroundPlayEnabled;

    /**
     * Static flag set to true each time onBackPressed actually leaves the screen.
     */
    public static boolean onbackrateus = false;
    /**
     * Comes from the "intent_video_album" extra and stays null when opened by a data URI. It is
     * passed on to GetPermission, PlayerService, AudioPlayerService and the browse view, and its
     * isFromNetworkStreamOption flag changes how cancel and finish behave.
     */
    private VideoAlbumInfo videoAlbumInfo;
    /**
     * Null until the browse button is first tapped. Each tap replaces it with a new view, so
     * onBackPressed, onTupleClick and setBrowseItemSelection always act on the newest one.
     */
    private VideoBrowseView videoBrowseView;
    /**
     * Starts true, so the first tap on the orientation button requests landscape and the next one
     * requests portrait.
     */
    boolean fullscreen = true;

    /**
     * Accepts only ASCII letters, and an empty string matches because of the *. A display name
     * such as "English" passes, while one with a space or an accented letter fails, and
     * onTracksChanged then labels the track "unknown".
     */
    public static boolean isAlphabetic(String word) {
        return word.matches("^[a-zA-Z]*$");
    }

    /**
     * Plays a push-down and a fade-out together on the screenshot preview and marks the view GONE
     * in the same call; showFadeIn starts this when its own fade-in ends.
     */
    public void animateTopToBottom() {
        Animation animLeftToRight = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
        Animation animFadeOut = AnimationUtils.loadAnimation(this, R.anim.mi_fade_out);

        AnimationSet as = new AnimationSet(true);
        as.addAnimation(animLeftToRight);
        as.addAnimation(animFadeOut);
        ivAnimate.startAnimation(as);

        animLeftToRight.setDuration(2000);
        animFadeOut.setDuration(1500);

        ivAnimate.setVisibility(View.GONE);
    }

    /**
     * Passes the shared meter to the application's factory when asked for a metered factory and
     * null otherwise; the DASH and SmoothStreaming manifest loaders use the unmetered form.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return ((Main_application) getApplication()).buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * type must be one of the four content types DASH, SS, HLS or OTHER from Util.inferContentType;
     * any other value (RTSP) shows a toast and returns null. DASH and SmoothStreaming load their
     * manifest through a factory without the bandwidth meter, while media chunks go through
     * mediaDataSourceFactory.
     */
    private MediaSource buildMediaSource(int type, Uri uri) {
        if (type == C.TYPE_DASH) {
            return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
        } else if (type == C.TYPE_SS) {
            return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory), buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
        } else if (type == C.TYPE_HLS) {
            return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else if (type == C.TYPE_OTHER) {
            return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }
        // For a one-entry list this null becomes mediaSource, and playVideo then reports "media
        // source is null" instead of preparing the player.
        Toast.makeText(this, "Unsupported File", Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Runs at the start of onCreate and again in minimize. If AudioPlayerService is listed as
     * running, it removes all of this app's notifications and stops that service, so the
     * background audio ends before this screen plays.
     */
    private void cancelNotification() {
        // cancel notification when video activity open
        if (isMyServiceRunning(AudioPlayerService.class)) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            stopService(new Intent(this, AudioPlayerService.class));

        }
    }

    /**
     * The view must be the crop ImageButton, because it is cast and its icon is swapped. Example:
     * the first tap goes from FIT to ZOOM with the ic_crop_free icon, and the next tap returns to
     * FIT with ic_crop.
     */
    private void fitAndStretchVideo(View view) {
        ImageButton crop = (ImageButton) view;
        if (isFit) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            crop.setImageResource(R.drawable.ic_crop_free);
            isFit = false;
        } else {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            crop.setImageResource(R.drawable.ic_crop);
            isFit = true;
        }
    }

    /**
     * Immersive-sticky mode: the status and navigation bars are hidden, a swipe brings them back
     * briefly, and the layout flags keep the content full size. Below Lollipop nothing changes.
     */
    private void hideStatusAndNavigation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * The auto-rotate setting is 0 when the user has turned rotation off, which counts as locked.
     * A missing setting is printed and treated as unlocked.
     */
    private boolean isDeviceOrientationLocked() {
        try {
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0)
                return true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * One dialog view serves both the network URL prompt and the subtitle search. The title is
     * parsed as HTML with clickable links, and the field is prefilled and focused. Playback pauses
     * until tv_cancel, tv_ok or a back press closes it; player must already exist.
     */
    private void openDialog(String title, String videoName) {
        AppCompatEditText editText = networkStreamView.findViewById(R.id.ed_network_stream);
        TextView dialogTitle = networkStreamView.findViewById(R.id.tv_dialog_title);
        dialogTitle.setText(Html.fromHtml(title));
        dialogTitle.setMovementMethod(LinkMovementMethod.getInstance());
        editText.setCursorVisible(true);
        editText.requestFocus();
        editText.setText(videoName);
        networkStreamView.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(false);
    }

    /**
     * The file name is the current item's name with '/' replaced, so it cannot point into a
     * subdirectory, plus the HH:mm:ss time; for example "Clip_14:03:09.JPG". Two shots in the same
     * second write to one name. The JPEG at quality 85 is then added to the MediaStore gallery,
     * and the bitmap is shown through showFadeIn.
     */
    private void picTaken(Bitmap bp, File dir) throws IOException {
        String logtime = new SimpleDateFormat("HH:mm:ss")
                .format(new Date(System.currentTimeMillis()));

        String mPath = dir.getAbsolutePath();
        // take video title for saving file in one video folder
        File file = new File(mPath, videoList.get(videoFileOffset).videoName.replace('/', '_') + "_" + logtime + ".JPG");
        FileOutputStream out = new FileOutputStream(file);
        bp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        out.flush();
        out.close();
        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
        showToast("Screenshot successfully saved in " + file.getPath());
        showFadeIn(bp);
    }

    /**
     * Moves to the next window without rebuilding the source. Example: with 3 videos, offset 1
     * moves to 2, while offset 2 stays and shows the "last in your playlist" toast.
     * onTracksChanged later sets the offset from the player again.
     */
    private void playNext() {
        if (videoList != null && !videoList.isEmpty()) {
            if (videoFileOffset >= 0 && videoFileOffset < videoList.size() - 1) {
                videoFileOffset = videoFileOffset + 1;
                player.seekTo(videoFileOffset, 0);
                setToolBarTitle();
            } else {
                Toast.makeText(this, "This song is last in your playlist", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * At the first item, or with an offset outside the list, this does not wrap around: it
     * restarts the current window at position 0.
     */
    private void playPre() {
        if (videoList != null && !videoList.isEmpty()) {
            if (videoFileOffset > 0 && videoFileOffset <= videoList.size() - 1) {
                videoFileOffset = videoFileOffset - 1;
                player.seekTo(videoFileOffset, 0);
                setToolBarTitle();
            } else {
                player.seekTo(0);
            }
        }
    }

    /**
     * Builds one source per entry and seeks to the saved offset at that entry's
     * currentProgressRecentVideo. Example: key_current 2 with 45000 stored starts the third video
     * at 45 s. An out-of-range offset only reports an event, and playback starts at the default
     * position. An empty list gives an empty concatenation that is prepared, and the range check
     * then reports.
     */
    private void playVideo(List<VideoTemplate> videoList) {
        if (videoList != null) {
            MediaSource[] mediaSources = new MediaSource[videoList.size()];
            for (int i = 0; i < videoList.size(); i++) {
                // Util.inferContentType returns C.TYPE_DASH, TYPE_SS, TYPE_HLS, TYPE_RTSP or
                // TYPE_OTHER, matched by the branches of buildMediaSource. The type is guessed from
                // the URI text alone.
                mediaSources[i] = buildMediaSource(Util.inferContentType(videoList.get(i).videoUri), Uri.parse(videoList.get((i)).videoUri));
            }
            // A lone source is used as it is; otherwise ConcatenatingMediaSource turns each list
            // entry into one window in list order, which keeps seekTo(videoFileOffset, ...) and
            // getCurrentWindowIndex aligned with videoList.
            mediaSource = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
            if (mediaSource != null) {
                player.prepare(mediaSource);
                // position 2 state play with recent play time
                if (videoFileOffset > -1 && videoFileOffset < videoList.size()) {
                    player.seekTo(videoFileOffset, videoList.get(videoFileOffset).currentProgressRecentVideo);
                } else {
                    Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN, "videoFileOffset is not in range");
                }
            } else {
                Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN, "media source is null");
            }
        } else {
            Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN, "Video list is null");
        }
    }

    /**
     * Replaces the whole playlist with the typed URL, which also serves as the title. The list is
     * cleared and reused, then written to videolistdata.json before being prepared and played.
     * Blank input only shows a toast, and the dialog stays open.
     */
    private void playVideoFromNetwork() {
        VideoTemplate videoTemplate = new VideoTemplate();
        if (!edNetworkSource.getText().toString().trim().isEmpty()) {
            videoTemplate.videoUri = edNetworkSource.getText().toString().trim();
            if (videoList != null && !videoList.isEmpty()) {
                videoList.clear();
            }
            networkStreamView.setVisibility(View.GONE);
            videoTemplate.videoName = edNetworkSource.getText().toString().trim();
            videoList.add(videoTemplate);
            saveJsonDataIntoFile(new Gson().toJson(videoList));
            // The new one-entry list starts at its only item.
            videoFileOffset = 0;
            playVideo(videoList);
            edNetworkSource.getText().clear();
            player.setPlayWhenReady(true);
        } else {
            Toast.makeText(this, "please enter the video url", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adjusts the controller for the given orientation. Landscape shows the extra rewind and
     * fast-forward buttons, with the weight sum raised from 5 to 7 to give them room. When the
     * device has a navigation bar, landscape also adds right padding and margins so the controls
     * stay clear of it, and portrait resets them to 0 and uses a 50 dp bottom margin.
     */
    private void playerControllerChange(int currentOrientation) {
        LinearLayout linearPlayerAction = playerView.findViewById(R.id.linear_player_action_control);
        // Without a navigation bar only the weight sum and the two extra buttons change, and the
        // method returns before any padding is touched.
        if (!hasNavBar(getResources())) {
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                linearPlayerAction.setWeightSum(7f);
                exoForwardNew.setVisibility(View.VISIBLE);
                exoRewindNew.setVisibility(View.VISIBLE);
            } else {
                linearPlayerAction.setWeightSum(5f);
                exoForwardNew.setVisibility(View.GONE);
                exoRewindNew.setVisibility(View.GONE);
            }

            return;
        }
        LinearLayout linearControl = playerView.findViewById(R.id.linear_player_control);
        LinearLayout linearDuration = playerView.findViewById(R.id.linear_duration);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearPlayerAction.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsSettings = (RelativeLayout.LayoutParams) settingsView.getLayoutParams();
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            linearControl.setBackground(ContextCompat.getDrawable(this, R.drawable.player_controller_bkg_landscape));
            layoutParams.setMargins(0, 0, 0, ViewUtil.convertIntDpToPixel(5, getResources()));
            linearPlayerAction.setLayoutParams(layoutParams);
            linearPlayerAction.setPadding(ViewUtil.convertIntDpToPixel(10, getResources()), 0, ViewUtil.convertIntDpToPixel(20, getResources()), 0);
            linearDuration.setPadding(ViewUtil.convertIntDpToPixel(10, getResources()), 0, ViewUtil.convertIntDpToPixel(40, getResources()), 0);
            close.setPadding(0, 0, ViewUtil.convertIntDpToPixel(40, getResources()), 0);
            layoutParamsSettings.setMargins(0, 0, ViewUtil.convertIntDpToPixel(50, getResources()), 0);
            settingsView.setLayoutParams(layoutParamsSettings);
            linearPlayerAction.setWeightSum(7f);
            exoForwardNew.setVisibility(View.VISIBLE);
            exoRewindNew.setVisibility(View.VISIBLE);
            if (videoBrowseView != null)
                videoBrowseView.setCloseBtnPadding(ViewUtil.convertDpToPixel(50, getResources()));
        } else {
            // in portrait mode
            if (videoBrowseView != null)
                videoBrowseView.setCloseBtnPadding(0);
            linearPlayerAction.setWeightSum(5f);
            linearPlayerAction.setPadding(0, 0, 0, 0);
            linearDuration.setPadding(0, 0, 0, 0);
            close.setPadding(0, 0, 0, 0);
            layoutParams.setMargins(0, 0, 0, ViewUtil.convertIntDpToPixel(50, getResources()));
            layoutParamsSettings.setMargins(0, 0, 0, 0);

            settingsView.setLayoutParams(layoutParamsSettings);
            linearPlayerAction.setLayoutParams(layoutParams);
            exoForwardNew.setVisibility(View.GONE);
            exoRewindNew.setVisibility(View.GONE);
        }
    }

    /**
     * Many buttons call this first, so playback resumes after a panel such as the network dialog
     * has paused it.
     */
    private void resumePlayer() {
        if (!player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Overwrites videolistdata.json in the app's private files directory on each call; a write
     * failure is only printed, and the list in memory is still played.
     */
    private void saveJsonDataIntoFile(String json) {
        try {
            FileOutputStream fos = openFileOutput("videolistdata.json", Context.MODE_PRIVATE);
            fos.write(json.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag, shows a toast and tints the button with the accent color when on or white
     * when off. onCreate calls it only when the extra is true, so no "disabled" toast appears at
     * start-up.
     */
    private void setBackgroundPlayButtonColor(boolean isBackgroundPlay) {
        isBackgroundPlayEnabled = isBackgroundPlay;
        if (isBackgroundPlay) {
            showToast("Background play is enabled");
            ibBackgroundPlay.setColorFilter(ThemeStore.accentColor(this), PorterDuff.Mode.SRC_IN);
        } else {
            showToast("Background play is disabled");
            ibBackgroundPlay.setColorFilter(Color.WHITE);
        }

    }

    /**
     * position must be a valid index into videoList. With a browse view open the view handles the
     * selection; otherwise the isSelected flags in the list are updated so the browse view can
     * show them when it opens.
     */
    public void setBrowseItemSelection(int position) {
        if (videoBrowseView != null) {
            videoBrowseView.resetSelectedView(position);
        } else {
            // Without an open browse view, the flags are set directly: only the new entry is
            // selected.
            for (VideoTemplate videoTemplate : videoList)
                videoTemplate.isSelected = false;
            videoList.get(position).isSelected = true;
        }
    }

    /**
     * Connects the captions view to the player and calls onAttachedToWindow directly to start it.
     * If the offline subtitle dialog was opened, it is dismissed and playback resumes, since
     * tv_subtitle paused the player.
     */
    private void setCaptionView() {
        subTitleView.setPlayer(player);
        subTitleView.setVisibility(View.VISIBLE);
        subTitleView.onAttachedToWindow();
        if (subtiteDialogFragment != null) {
            subtiteDialogFragment.dismiss();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Rebuilds the tint on every call: white when unchecked and the theme accent when checked.
     * Below Lollipop the box keeps its default look.
     */
    private void setCheckedUnCheckedColor(CompoundButton checkBox) {
        int states[][] = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        int colors[] = {
                Color.WHITE,
                ThemeStore.accentColor(this)
        };

        ColorStateList myList = new ColorStateList(states, colors);
        //setting the tint on the checkbox
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            checkBox.setButtonTintList(myList);
    }

    /**
     * Sets the volume bar to current/max of its range; for example, volume 7 of 15 on a bar with
     * max 600 gives 280. Brightness comes from the last saved value with a floor of 0.5, so a
     * saved 0.3 becomes 0.5 and progress 300. If reading it fails, brightness falls back to 0.5
     * and the bar to half its maximum.
     */
    private void setInitialGestureValues(int mMaxGestureLength) {

        if (playerControl.getAudioReactor() != null) {
            float maxVol = playerControl.getAudioReactor().getMaxVolume();
            float currentVolumeL = playerControl.getAudioReactor().getVolume();
            int percentage = (int) ((currentVolumeL / maxVol) * playerControl.getVolumeProgressBar().getMax());
            playerControl.getVolumeProgressBar().setProgress(percentage);
        }
        // resume video with last played brightness
        try {
            float brightness = PreferenceUtil.getInstance(getApplicationContext()).getLastBrightness();
            if (brightness < 0.5)
                brightness = 0.5f;
            playerControl.setWindowBrightness(brightness);
            playerControl.getBrightnessProgressBar().setProgress((int) (brightness * mMaxGestureLength));
        } catch (Exception e) {
            e.printStackTrace();
            playerControl.setWindowBrightness(0.5f);
            playerControl.getBrightnessProgressBar().setProgress(playerControl.getBrightnessProgressBar().getMax() / 2);
        }

    }

    /**
     * Set proper margin to subtitle text view
     */
    private void setLayoutMargin(int visibility) {
        // While the controller shows, captions sit 140 dp above the bottom so
        // the controls do not cover them; otherwise they sit 50 dp above it.
        if (visibility == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) subTitleView.getLayoutParams()).setMargins(0, 0, 0, ViewUtil.convertIntDpToPixel(140, getResources()));
        } else {
            ((RelativeLayout.LayoutParams) subTitleView.getLayoutParams()).setMargins(0, 0, 0, ViewUtil.convertIntDpToPixel(50, getResources()));
        }
    }

    /**
     * An offset outside the list throws inside the try and is only printed, so the previous title
     * stays on screen.
     */
    private void setToolBarTitle() {
        try {
            if (videoList != null && !videoList.isEmpty()) {
                VideoTemplate videoTemplate = videoList.get(videoFileOffset);
                if (videoTemplate != null) {
                    tvTitle.setText(videoTemplate.videoName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setVideoPlayerDependencies() {
        // "beats" is sent as the user agent; this factory reports to the app's bandwidth meter.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, "beats", DefaultBandwidthMeter.getSingletonInstance(this));
    }

    /**
     * Places the screenshot on the preview view with a 10 ms fade-in; the end callback then starts
     * animateTopToBottom, which slides the preview down and hides it.
     */
    private void showFadeIn(Bitmap bp) {
        Animation animFadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        ivAnimate.startAnimation(animFadeIn);
        ivAnimate.setImageBitmap(bp);
        ivAnimate.setVisibility(View.VISIBLE);
        animFadeIn.setDuration(10);
        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateTopToBottom();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Drops the hide-navigation and fullscreen flags so the bars show again, but keeps the layout
     * flags so the video does not resize. Both bars are tinted with video_overlay_color.
     */
    private void showStatusAndNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = ContextCompat.getColor(getApplicationContext(), R.color.video_overlay_color);
            getWindow().setStatusBarColor(color);
            getWindow().setNavigationBarColor(color);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown for playback errors. OK goes through ExitConfirmedCallback with this activity. A tap
     * outside cannot close the dialog, but because it is cancelable the back key can dismiss it
     * and leave the screen open; any exception while building it is only printed.
     */
    public void showUpgradeDialog(String message) {
        try {
            MaterialDialog upgradeDialog = new MaterialDialog.Builder(this)
                    .title("Alert !")
                    .content(message)
                    .canceledOnTouchOutside(false)
                    .positiveText("OK")
                    .positiveColor(ThemeStore.primaryColor(this))
                    .onPositive(new ExitConfirmedCallback(this))
                    .build();
            upgradeDialog.setCancelable(true);
            upgradeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting with zero delay runs CaptureScreenshotRunnable on a later pass of this thread's
     * looper, after the click handler has returned.
     */
    private void takeScreenShot() {
        Handler handler = new Handler();
        handler.postDelayed(new CaptureScreenshotRunnable(this), 0);

    }

    /**
     * The argument is the current lockUnlockVisible, and the stored value becomes its inverse.
     * Locking disables the controller and removes the gesture listener; after 2 s ivLock is set
     * GONE and the gesture listener is attached again. Unlocking shows the controller, restores
     * gestures, and after 2 s makes ivLock INVISIBLE. The icon is set to ic_unlock in both cases.
     */
    private void toggleLockUnlock(boolean lockVisible) {
        final Handler handler = new Handler();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lockUnlock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_unlock));
        } else {
            lockUnlock.setImageDrawable(getResources().getDrawable(R.drawable.ic_unlock));
        }
        this.lockUnlockVisible = !lockVisible;
        playerView.setUseController(this.lockUnlockVisible);
        Log.e("llllllllllll", "lock" + "::::::::::::" + this.lockUnlockVisible);
        if (this.lockUnlockVisible) {
            playerView.showController();
            playerView.setOnTouchListener(playerGestureListener);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("llllllllllll", "lock:::::::333333:::::" + lockUnlockVisible);
                    ivLock.setVisibility(View.INVISIBLE);
                }
            }, 2000);
        } else {
            playerView.setOnTouchListener(null);
            playerView.hideController();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("llllllllllll", "lock::::::::222222::::" + lockUnlockVisible);
                    ivLock.setVisibility(View.GONE);
                    playerView.setOnTouchListener(playerGestureListener);
                }
            }, 2000);
        }
        // Unlocked follows the sensor fully; locked pins the screen to orientation. Example:
        // locking in landscape with auto-rotate on leaves orientation as
        // SCREEN_ORIENTATION_LANDSCAPE from onConfigurationChanged, so the screen stays landscape
        // until unlocked.
        int requestedOrientation = lockUnlockVisible ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR : orientation;

        setRequestedOrientation(requestedOrientation);
        close.setVisibility(this.lockUnlockVisible ? View.VISIBLE : View.GONE);
        ivLock.setVisibility(this.lockUnlockVisible ? View.INVISIBLE : View.VISIBLE);
        // set lock button color accent
        ivLock.setColorFilter(ThemeStore.accentColor(this), PorterDuff.Mode.SRC_IN);//for tinting entire image

    }

    /**
     * isShown also requires every parent to be visible, so a panel that is VISIBLE inside a hidden
     * parent is set VISIBLE again rather than hidden.
     */
    private void toggleSettingsVisibilty() {
        if (settingsView.isShown()) {
            settingsView.setVisibility(View.GONE);
        } else {
            settingsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always returns false so the event goes on to the other touch handlers. A move shows the
     * controller; any other action sets the auto-hide timeout to 5000 ms, up from the 4000 ms set
     * in onCreate.
     */
    public boolean onVideoTouch(View view, MotionEvent event) {
        Log.d(TAG, "onTouch: " + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            playerView.showController();
        } else {
            playerView.setControllerShowTimeoutMs(5000);
        }
        return false;
    }

    /**
     * The surface cast works only when the player view renders to a TextureView; otherwise the
     * ClassCastException is caught and logged, and no screenshot is taken. Files go to
     * Screenshot_videoplayer under the external storage root, which is created on first use.
     */
    public void captureScreenshot() {
        try {
            Log.e("kkkkkkkkkkkkkkk", "captureScreenshot::::::::::");
            TextureView textureView = (TextureView) playerView.getVideoSurfaceView();
            Bitmap bp = textureView.getBitmap();
            File dir = new File(Environment.getExternalStorageDirectory(), "Screenshot_videoplayer");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Log.e("kkkkkkkkkkkkkkk", "captureScreenshot::::bitmap::::::" + bp);
            picTaken(bp, dir);
        } catch (Exception e) {
            Log.e("kkkkkkkkkkkkkkk", "captureScreenshot::::eeeeeeeeeeee::::::" + e);
            e.printStackTrace();
        }
    }

    /**
     * Always sets RESULT_OK with an empty intent before finishing. The slide-down transition is
     * applied only when videoAlbumInfo exists and was not opened from the network stream option.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        super.finish();
        if (videoAlbumInfo != null) {
            if (!videoAlbumInfo.isFromNetworkStreamOption) {
                overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            }
        }
    }

    /**
     * Reads the framework bool resource config_showNavigationBar. getIdentifier returns 0 when the
     * resource is not found, and that counts as no navigation bar.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Matches the service by fully qualified class name against the running services the
     * ActivityManager reports.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    // start service and pass position of video with intent
    public void minimize() {
        if (player != null) {

            cancelNotification();
            // Cleared before the onBackPressed calls below, so leaving the screen here goes to
            // PlayerService or the permission screen and never also starts AudioPlayerService.
            isBackgroundPlayEnabled = false;
            // Open panels are closed first, so the onBackPressed calls below leave the screen.
            rlSpeed.setVisibility(View.GONE);
            settingsView.setVisibility(View.GONE);
            networkStreamView.setVisibility(View.GONE);
            findViewById(R.id.video_browse_layout).setVisibility(View.GONE);
            // The overlay permission check exists only from API 23. Without the permission,
            // GetPermission receives the same index and album extras that PlayerService would;
            // below API 23 the service starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!Settings.canDrawOverlays(this)) {
                    onBackPressed();
                    Intent i = new Intent(VideoPlayActivity.this, GetPermission.class);
                    i.putExtra("key_current", videoFileOffset);
                    i.putExtra("intent_video_album", videoAlbumInfo);
                    startActivity(i);
                } else {
                    onBackPressed();
                    Intent i = new Intent(VideoPlayActivity.this, PlayerService.class);
                    i.putExtra("key_current", videoFileOffset);
                    i.putExtra("intent_video_album", videoAlbumInfo);
                    startService(i);

                }
            } else {
                onBackPressed();
                Intent i = new Intent(VideoPlayActivity.this, PlayerService.class);
                i.putExtra("key_current", videoFileOffset);
                i.putExtra("intent_video_album", videoAlbumInfo);
                startService(i);

            }
        }
    }

    /**
     * From onBackPressed, with background play on: AudioPlayerService takes over the list at the
     * current item and position. From the button: the new choice is shown, and turning it on
     * leaves the player, which hands over through onBackPressed.
     */
    private void playBackground(boolean isBackgroundPlay) {
        if (isBackgroundPlay && isBackgroundPlayEnabled) {
            Intent intent = new Intent(this, AudioPlayerService.class);
            // The current window index and position in milliseconds let AudioPlayerService
            // continue the same item where the video stopped; playback here is paused before the
            // service is started.
            intent.putExtra("key_current", player.getCurrentWindowIndex());
            intent.putExtra(AudioPlayerService.RECENT_PROGRESS, player.getCurrentPosition());
            intent.putExtra("intent_video_album", videoAlbumInfo);
            player.setPlayWhenReady(false);
            startService(intent);
            return;
        }
        // Example from the button with background play off: playBackground(true) fails the first
        // check and sets the flag on with a toast. It then calls onBackPressed, which calls
        // playBackground(true) again; both flags are now true, so the service is started. Turning
        // it off only updates the button.
        setBackgroundPlayButtonColor(isBackgroundPlay);
        if (isBackgroundPlay) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        // Each press closes only the top open panel, checked in this order: the browse list, the
        // speed panel, the play menu, then the network dialog. The screen is left only when none
        // of them is open.
        if (videoBrowseView != null && videoBrowseView.getVideoBrowse() != null && videoBrowseView.getVideoBrowse().isShown()) {
            videoBrowseView.close();
        } else if (rlSpeed.isShown()) {
            rlSpeed.setVisibility(View.GONE);
        } else if (findViewById(R.id.menu_video_play).isShown()) {
            findViewById(R.id.menu_video_play).setVisibility(View.GONE);
        } else if (networkStreamView.isShown()) {
            networkStreamView.setVisibility(View.GONE);
        } else {
            if (videoList != null && !videoList.isEmpty() && !isFromDeepLinking) {
                // save video with current time
                VideoTemplate videoModel = videoList.get(player.getCurrentWindowIndex());
                // Takes the player's current window, not videoFileOffset. getDuration is
                // C.TIME_UNSET while the duration is still unknown, and that value is what gets
                // stored.
                videoModel.durationLong = player.getDuration();
                videoModel.currentProgressRecentVideo = player.getCurrentPosition();
                PreferenceUtil.getInstance(this).saveRecentVideo(videoModel);
                // save new video arrayList into file because video progress update any time
                com.galrito.musicplayerandhdvideoplayer.util.Util.saveVideoDataInFile(Main_application.getInstance().getApplicationContext(), new Gson().toJson(videoList));
            }
            if (isFromDeepLinking) {
                // A deep-linked video is not kept as the recent video: the recent entry is cleared
                // and the app's video folder screen is opened before this one closes.
                PreferenceUtil.getInstance(this).saveRecentVideo(null);
                // open videos home screen
                Intent intent = new Intent(VideoPlayActivity.this, VideoFolderActivity.class);
                intent.putExtra(IS_FROM_DEEP_LINKING, isFromDeepLinking);
                startActivity(intent);
            }
            if (isBackgroundPlayEnabled) {
                playBackground(isBackgroundPlayEnabled);
            }
            // Set just before the activity is popped, on every path that actually leaves the
            // screen.
            onbackrateus = true;

            super.onBackPressed();
        }
    }

    // If subtitle is not received at a time this method will be called
    @Override
    public void onCaptionLoadFailed(Throwable error, String language, int renderer) {
        // runOnUiThread runs the runnable at once on the main thread and posts it there otherwise,
        // so the failure is handled on the UI thread.
        runOnUiThread(new SubtitleLoadFailedRunnable(this, error));
    }

    // If subtitle is received at a time this method will be called
    @Override
    public void onCaptionLoadSuccess(String language, int renderer) {
        runOnUiThread(new SubtitleLoadedRunnable(this));
    }

    /**
     * Only the loop-one box changes the repeat mode, between one and off, but any box routed here
     * has its tint refreshed.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton.getId() == R.id.cb_loop_one) {
            player.setRepeatMode(checked ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }

        setCheckedUnCheckedColor(compoundButton);
    }

    @Override
    public void onClick(View view) {


        // Central click dispatcher keyed by view id; views set up in onCreate with either this or
        // VideoPlayClickListener(this) can end up here, and unknown ids fall to the empty default.
        switch (view.getId()) {
            case R.id.exo_ffwd_new:
                playerControl.onFastForward();
                playerControl.hideForwardText();
                break;
            case R.id.exo_rew_new:
                playerControl.onFastRewind();
                playerControl.hideForwardText();
                break;
            case R.id.iv_lock_unlock:
            // Both the in-controller lock button and the on-screen ivLock call the same toggle, so
            // either one locks or unlocks the player.
            case R.id.iv_lock_visible:
                toggleLockUnlock(this.lockUnlockVisible);
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_pip:
                minimize();
                break;
            case R.id.tv_speed:
                toggleSettingsVisibilty();
                // Each tap creates a new SpeedImpl on the rl_speed panel with this activity as its
                // callback, so speed changes come back through onSpeedProgress.
                new SpeedImpl(findViewById(R.id.rl_speed), this).init();
                break;
            case R.id.iv_screen_shot:
                takeScreenShot();
                break;
            case R.id.iv_crop_strech:
                resumePlayer();
                fitAndStretchVideo(view);
                networkStreamView.setVisibility(View.GONE);
                rlSpeed.setVisibility(View.GONE);
                break;
            case R.id.iv_background_play:
                playBackground(!isBackgroundPlayEnabled);
                break;
            case R.id.exo_next:
                resumePlayer();
                playNext();
                break;
            case R.id.exo_prev:
                resumePlayer();
                playPre();
                break;
            case R.id.iv_settings:
                resumePlayer();
                settingsView.setVisibility(View.VISIBLE);
                rlSpeed.setVisibility(View.GONE);
                networkStreamView.setVisibility(View.GONE);
                findViewById(R.id.video_browse_layout).setVisibility(View.GONE);
                break;
            case R.id.tv_network:
                Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN, GAUtils.VIDEO_NETWORK);
                // The mode is set before the dialog opens, so tv_ok later plays the URL. The field
                // is prefilled with the current item's name, or left empty when there is no list.
                CURRENT_DIALOG_STATE = FROM_NETWORK;
                toggleSettingsVisibilty();
                // set title on dialog
                if (videoList != null && !videoList.isEmpty()) {
                    VideoTemplate videoTemplate = videoList.get(videoFileOffset);
                    if (videoTemplate != null) {
                        openDialog("Please enter the video url", videoTemplate.videoName);
                    }
                } else {
                    openDialog("Please enter the video url", "");
                }
                break;
            case R.id.iv_orientation:
                // Example: the first tap requests landscape and clears fullscreen, and the second
                // requests portrait and sets it again. Either request stays until something else
                // changes the requested orientation.
                if (fullscreen) {
                    fullscreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    fullscreen = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.tv_subtitle_online:
                Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN, "Subtitle From Online");
                toggleSettingsVisibilty();
                CURRENT_DIALOG_STATE = FROM_SUBTITLE;

                // set title on dialog
                if (videoList != null && !videoList.isEmpty()) {
                    VideoTemplate videoTemplate = videoList.get(videoFileOffset);
                    if (videoTemplate != null) {
                        openDialog(getResources().getString(R.string.subtitle_dialog_title), videoTemplate.videoName);
                    }
                }
                break;
            case R.id.iv_browse:
                resumePlayer();
                // Each tap builds a new browse view from the current list, offset and album info,
                // and hides the speed, settings, network and pip/orientation panels before init
                // shows it.
                videoBrowseView = new VideoBrowseView(this, videoList, this, videoFileOffset, videoAlbumInfo);
                rlSpeed.setVisibility(View.GONE);
                settingsView.setVisibility(View.GONE);
                networkStreamView.setVisibility(View.GONE);
                pipOrientaionView.setVisibility(View.GONE);
                videoBrowseView.init();
                break;
            case R.id.tv_subtitle:
                if (settingsView != null)
                    settingsView.setVisibility(View.GONE);
                Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN, "Subtitle From Storage");
                // Playback pauses while the file picker is open; setCaptionView resumes it once a
                // file is chosen and the dialog is dismissed.
                player.setPlayWhenReady(false);
                subtiteDialogFragment = new SubtiteDialogFragment();
                subtiteDialogFragment.setOnSubtitleListener(this);
                subtiteDialogFragment.show(getSupportFragmentManager(), "fragment_subtitle_offline");
                break;
            case R.id.iv_volume:
                resumePlayer();
                playerControl.toggleMuteUnmute();
                break;

            case R.id.rl_speed:
                // Asks the parent not to intercept the rest of this touch, so taps on the speed
                // panel are not treated as player gestures.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case R.id.menu_video_play:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case R.id.rl_network:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // on touch of network view we should not allow this event or touch to player means play pause and slideable
                break;
            case R.id.tv_cancel:
                // Opened only to enter a URL, the screen has nothing else to play, so cancel
                // closes it instead of resuming.
                if (videoAlbumInfo != null && videoAlbumInfo.isFromNetworkStreamOption) {
                    finish();
                    return;
                }
                player.setPlayWhenReady(true);
                networkStreamView.setVisibility(View.GONE);
                break;
            case R.id.tv_ok:
                // if dialog modes to enter network path
                if (CURRENT_DIALOG_STATE == FROM_NETWORK) {
                    Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN, GAUtils.VIDEO_NETWORK_PlAY);
                    playVideoFromNetwork();
                }
                // if dialog mode subtitle
                else {
                    Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN, "Subtitle Download From Online");
                    subtitleOnlineFragment = new SubtitleOnlineFragment();
                    Bundle bundle = new Bundle();
                    // The typed title goes to SubtitleOnlineFragment under "intent_data_key";
                    // blank input shows a toast and keeps the dialog open.
                    if (!edNetworkSource.getText().toString().trim().isEmpty()) {
                        bundle.putString("intent_data_key", edNetworkSource.getText().toString().trim());
                        networkStreamView.setVisibility(View.GONE);
                        edNetworkSource.getText().clear();
                        subtitleOnlineFragment.setArguments(bundle);
                        subtitleOnlineFragment.setOnSubtitleListener(this);
                        subtitleOnlineFragment.show(getSupportFragmentManager(), "fragment_subtitle_online");
                    } else {
                        Toast.makeText(this, "Please enter the video title", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // With auto-rotate off, the SENSOR_ variants are stored; with it on, the fixed ones are.
        // Either way playerControllerChange redraws the controller, and the stored value is what
        // locking pins.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isDeviceOrientationLocked())
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            else
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            playerControllerChange(orientation);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isDeviceOrientationLocked())
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            else
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            playerControllerChange(orientation);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The running background audio service is stopped before the activity is even set up.
        cancelNotification();
        super.onCreate(savedInstanceState);
        hideStatusAndNavigation();
        setContentView(R.layout.activity_video_play);
        menu_audiotrack = findViewById(R.id.menu_audiotrack);
        unbinder = ButterKnife.bind(this);
        setStatusbarColorAuto();

        // opened from inside the app
        if (getIntent().getData() == null) {
            // read the saved video list
            String jsonData = com.galrito.musicplayerandhdvideoplayer.util.Util.getVideoFileList(Main_application.getInstance().getApplicationContext());
            // Gson returns null for a null or empty string, and playVideo then reports "Video list
            // is null" instead of preparing the player.
            videoList = new Gson().fromJson(jsonData, new TypeToken<ArrayList<VideoTemplate>>() {
            }.getType());
            videoAlbumInfo = getIntent().getParcelableExtra("intent_video_album");
            ivBrowse.setVisibility(View.VISIBLE);
        } else {
            Uri uri = getIntent().getData();
            VideoTemplate videoTemplate = new VideoTemplate();
            // The deep-linked entry has only a URI, so its title stays unset.
            videoTemplate.videoUri = uri.toString();
            videoList = new ArrayList<>();
            videoList.add(videoTemplate);
            saveJsonDataIntoFile(new Gson().toJson(videoList));
            isFromDeepLinking = true;
            ivBrowse.setVisibility(View.GONE);
        }
        // Configuration.orientation is stored here; only the landscape case is replaced by
        // Util.getOrientation further down.
        orientation = getResources().getConfiguration().orientation;
        // Defaults to the first item when the extra is absent, as it is for a deep link.
        videoFileOffset = getIntent().getIntExtra("key_current", 0);
        // PREFER puts any available extension renderers ahead of the built-in ones.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        // Kept in a field because the audio-track dialog later changes its parameters to switch
        // language or disable audio.
        defaultTrackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // Each instance builds its own player on the selector above, and onDestroy releases it
        // and sets it to null.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(defaultTrackSelector).setLoadControl(loadControl).build();
        }

        lockUnlock = findViewById(R.id.iv_lock_unlock);
        lockUnlock.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        close.setOnClickListener(this);
        ivPip.setOnClickListener(new VideoPlayClickListener(this));
        ivLock.setOnClickListener(new VideoPlayClickListener(this));
        exoForwardNew.setOnClickListener(new VideoPlayClickListener(this));
        exoRewindNew.setOnClickListener(new VideoPlayClickListener(this));
        ivOrientation.setOnClickListener(new VideoPlayClickListener(this));
        subTitleOnline.setOnClickListener(new VideoPlayClickListener(this));
        exoForwardNew.setOnClickListener(new VideoPlayClickListener(this));
        exoRewindNew.setOnClickListener(new VideoPlayClickListener(this));
        ivScreenShot.setOnClickListener(new VideoPlayClickListener(this));
        ibBackgroundPlay.setOnClickListener(new VideoPlayClickListener(this));
        // The controller is enabled but starts hidden and hides itself 4 s after being shown.
        playerView.setUseController(true);
        playerView.hideController();
        playerView.setControllerShowTimeoutMs(4000);
        DefaultTimeBar defaultTimeBar = findViewById(R.id.exo_progress);
        defaultTimeBar.setOnTouchListener(new VideoTouchListener(this));
        defaultTimeBar.setScrubberColor(ThemeStore.accentColor(this));
        defaultTimeBar.setPlayedColor(ThemeStore.accentColor(this));
        playerView.setOnClickListener(new VideoPlayClickListener(this));
        cbLoopOne.setOnCheckedChangeListener(this);
        exoPre.setOnClickListener(new VideoPlayClickListener(this));
        exoNext.setOnClickListener(new VideoPlayClickListener(this));
        playerView.requestFocus();
        networkStreamView.setOnClickListener(new VideoPlayClickListener(this));
        // allow repeating the current video
        playerView.setRepeatToggleModes(RepeatModeUtil.REPEAT_TOGGLE_MODE_ONE);
        playerView.setPlayer(player);
        // The extra only sets the flag; the button is tinted and the toast shown further down,
        // after the player is prepared.
        isBackgroundPlayEnabled = getIntent().getBooleanExtra("background_play", false);
        tvSpeed.setOnClickListener(new VideoPlayClickListener(this));
        tvNetwork.setOnClickListener(new VideoPlayClickListener(this));
        tvSubtitle.setOnClickListener(new VideoPlayClickListener(this));
        playerView.setControllerVisibilityListener(this);
        // The data source factory must exist before playVideo builds the sources on the next line.
        setVideoPlayerDependencies();
        playVideo(videoList);
        ivCrop.setOnClickListener(new VideoPlayClickListener(this));
        ivBrowse.setOnClickListener(new VideoPlayClickListener(this));
        ivSettings.setOnClickListener(new VideoPlayClickListener(this));
        findViewById(R.id.menu_video_play).setOnClickListener(new VideoPlayClickListener(this));
        rlSpeed.setOnClickListener(new VideoPlayClickListener(this));
        ivVolume.setOnClickListener(new VideoPlayClickListener(this));
        if (isBackgroundPlayEnabled) {
            setBackgroundPlayButtonColor(isBackgroundPlayEnabled);
        }
        ivVolume.setColorFilter(Color.WHITE);

        // below Lollipop remove the top margin of the close button
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
            layoutParams.topMargin = 0;
            close.setLayoutParams(layoutParams);

        }


        tvCancel.setOnClickListener(new VideoPlayClickListener(this));
        tvOk.setOnClickListener(new VideoPlayClickListener(this));

        setToolBarTitle();
        // The listener is added after prepare, so it receives the track and error callbacks for
        // the list prepared above.
        player.addListener(new DefaultPlayListener());
        player.setPlayWhenReady(true);
        // Created only after the player exists and its views are bound; the gesture listener is
        // built on it and then installed as the player view's touch listener.
        playerControl = new PlayerControlImpl(this, findViewById(R.id.rl_root),
                findViewById(R.id.forward_backward_text),
                player, playerView, ivVolume, defaultTimeBar);

        playerGestureListener = new PlayerGestureListener(this, playerControl);
        playerView.setOnTouchListener(playerGestureListener);
        // Once the view is laid out, onPlayerLayoutChanged sizes the gesture bars from its
        // dimensions.
        playerView.addOnLayoutChangeListener(new PlayerLayoutChangeListener(this));

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = com.galrito.musicplayerandhdvideoplayer.util.Util.getOrientation(this);
        }
        playerControllerChange(orientation);

        // if user select network stream option
        if (videoAlbumInfo != null && videoAlbumInfo.isFromNetworkStreamOption) {
            // The URL prompt opens immediately, and browsing is hidden, because this entry exists
            // only to play a typed stream.
            CURRENT_DIALOG_STATE = FROM_NETWORK;
            ivBrowse.setVisibility(View.GONE);
            if (videoList != null && !videoList.isEmpty()) {
                VideoTemplate videoTemplate = videoList.get(videoFileOffset);
                if (videoTemplate != null) {
                    openDialog("Please enter the video url", videoTemplate.videoName);
                }
            } else {
                openDialog("Please enter the video url", "");
            }
        }
        // Counts this screen as an app action for the rating prompt, then records the screen view.
        Main_application.getInstance().factory().appRatingManager().incrementOnAppAction();

        Main_application.getInstance().factory().getFirebaseAnalytics().sendScreenName(GAUtils.VIDEO_SCREEN);
        setCheckedUnCheckedColor(cbLoopOne);

        if (isMyServiceRunning(AudioPlayerService.class)) {
            Snackbar.make(findViewById(R.id.rl_root), "Background play is enabled on screen", Snackbar.LENGTH_LONG).show();
        }

        menu_audiotrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items are the labels in audioTracks in insertion order, and selectedAudioIndex
                // preselects the last choice. Example: "Audio track #1 - English" to "en", "Audio
                // track #2 - French" to "fr", and "Disabled". Picking index 1 maps by position to
                // "fr" in the values list.
                if (audioTracks != null) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(VideoPlayActivity.this);
                    builder.cancelable(true);

                    Log.e("sssssssssssss", "audioTracks::::::::::::::::::::" + audioTracks.keySet());

                    builder.title(R.string.audio).items(audioTracks.keySet())
                            .itemsCallbackSingleChoice(selectedAudioIndex, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    return true;
                                }
                            }).positiveText(R.string.ok).negativeText(R.string.cancel);
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            selectedAudioIndex = materialDialog.getSelectedIndex();
                            if (audioTracks.values().size() > 0) {
                                String selectedAudioTrack = new ArrayList<String>(audioTracks.values()).get(selectedAudioIndex);
                                VideoPlayActivity activity = VideoPlayActivity.this;
                                // The value is null when a track had no language code; choosing
                                // such a track leaves the selector unchanged.
                                if (activity.audioTracks.size() <= 0 || selectedAudioTrack == null || !activity.audioTracks.containsValue(selectedAudioTrack)) {
                                    return;
                                }
                                // renderer 1 is the audio renderer
                                if (selectedAudioTrack.equalsIgnoreCase("Disabled")) {
                                    activity.defaultTrackSelector.setParameters(activity.defaultTrackSelector.buildUponParameters().setRendererDisabled(1, true));
                                } else {
                                    activity.defaultTrackSelector.setParameters(activity.defaultTrackSelector.buildUponParameters().setRendererDisabled(1, false));
                                    DefaultTrackSelector trackSelector = activity.defaultTrackSelector;
                                    DefaultTrackSelector.Parameters parameters = activity.defaultTrackSelector.getParameters();
                                    String normalizeLanguageCode = Util.normalizeLanguageCode(selectedAudioTrack);
                                    // The preferred language is replaced only when it differs from
                                    // the first one already set, but the parameters are applied in
                                    // both cases, after the audio renderer has been enabled again.
                                    if (!TextUtils.equals(normalizeLanguageCode, parameters.preferredAudioLanguages.isEmpty() ? null : parameters.preferredAudioLanguages.get(0))) {
                                        parameters = parameters.buildUpon().setPreferredAudioLanguage(normalizeLanguageCode).build();
                                        Log.e("sssssssssssss", "::::::parameters:::::::::" + parameters);
                                    }
                                    trackSelector.setParameters(parameters);
                                }
                            }
                        }
                    });
                    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            materialDialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Initialized when the player is created in onCreate and used by the audio-track dialog.
     */
    DefaultTrackSelector defaultTrackSelector;
    /**
     * Label to language code, rebuilt by onTracksChanged each time the player's tracks change; it
     * stays null until the first such callback, and the audio menu does nothing until then.
     */
    public LinkedHashMap<String, String> audioTracks;
    public LinkedHashMap<String, Integer> trackIndexes;
    /**
     * Kept between dialogs and not reset when the track list changes.
     */
    int selectedAudioIndex = 0;

    @Override
    public void onDestroy() {
        // Releases this instance's player and clears it.
        player.release();
        player = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
        // Resumes playback when a dialog reports that it was dismissed; the null check covers a
        // call after onDestroy.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (player != null) {
            // Pausing here also stops playback when another screen covers this one.
            player.setPlayWhenReady(false);
            player.getPlaybackState();

        }
        Log.v(TAG, "onPause()...");
    }

    @Override
    public void onResume() {
        super.onResume();
        pausevido = true;
        try {

            Log.v(TAG, "onResume()...");
            // Asks MusicService to pause through its action string every time the screen comes to
            // the foreground; a failure to start the service is only printed.
            Intent i = new Intent(this, MusicService.class);
            i.setAction("com.beatsplayer.android.pause");
            startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSpeedProgress(float currentSpeed, boolean isInProgress) {
        try {
            isSpeedInProgress = isInProgress;
            // Pitch stays at 1, so a speed of 1.5 plays 50% faster at normal pitch; any error is
            // only printed.
            player.setPlaybackParameters(new PlaybackParameters(currentSpeed, 1f));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(TAG, "onStart()...");
        // Registered from onStart to onStop, so onTupleClick events arrive only while the screen
        // is visible.
        AppEventBus.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppEventBus.getInstance().getEventBus().unregister(this);
    }


    /**
     * Player callbacks for this activity: only onPlayerError and onTracksChanged act; the rest log
     * or do nothing.
     */
    private class DefaultPlayListener implements Player.Listener {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.v(TAG, "Listener-onLoadingChanged...isLoading:" + isLoading);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.v(TAG, "Listener-onPlaybackParametersChanged...");
        }

        // error in video playing added a error message into dialog
        @Override
        public void onPlayerError(PlaybackException playbackException) {
            // ExoPlayer reports its errors as ExoPlaybackException, so this cast works for its
            // errors. Each type branch logs its cause with the current file's URI; whatever the
            // type, the error dialog opens whenever a list exists.
            ExoPlaybackException error = (ExoPlaybackException) playbackException;
            if (videoList != null) {
                Uri uri = Uri.parse(videoList.get(player.getCurrentWindowIndex()).videoUri);
                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    Log.e(TAG, "TYPE_SOURCE: " + error.getSourceException().getMessage());
                    Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN,
                            error.getSourceException().getMessage() + " FILE Name " + uri);
                }
                if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                    Log.e(TAG, "TYPE_RENDERER: " + error.getRendererException().getMessage());
                    Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN,
                            error.getRendererException().getMessage() + " FILE Name " + uri);
                }
                if (error.type == ExoPlaybackException.TYPE_UNEXPECTED) {
                    Log.e(TAG, "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                    Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_SCREEN,
                            error.getUnexpectedException().getMessage() + " FILE Name " + uri);
                }
                showUpgradeDialog("Some problem with media file please try another one");
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            if (state == Player.STATE_IDLE) {
                Log.v(TAG, "Listener-STATE_IDLE..." + state);
            } else if (state == Player.STATE_BUFFERING) {
                Log.v(TAG, "Listener-STATE_BUFFERING..." + state);
            } else if (state == Player.STATE_READY) {
                Log.v(TAG, "Listener-STATE_READY..." + state);
            } else if (state == Player.STATE_ENDED) {
                Log.v(TAG, "Listener-STATE_ENDED..." + state);
            }
        }

        @Override
        public void onRepeatModeChanged(int mode) {
            Log.v(TAG, "Listener-onRepeatModeChanged...");
        }

        /**
         * Moving to the next window of a concatenated source changes the tracks, so this is where
         * videoFileOffset, the browse selection and the title follow the player. After rebuilding
         * the audio list, the captions view is detached with onDetachedFromWindow, the counterpart
         * of the call in setCaptionView.
         */
        @Override
        public void onTracksChanged(Tracks tracks) {
            TrackGroupArray trackGroups = player.getCurrentTrackGroups();

            Log.v(TAG, "Listener-onTracksChanged..");
            audioTracks = new LinkedHashMap<String, String>();
            int cnt = 0;
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroup trackGroup = trackGroups.get(i);
                // Only the first format of each group decides whether it is audio and what its
                // language is; cnt numbers the audio groups from 1.
                String name = trackGroup.getFormat(0).sampleMimeType;
                if (name.contains("audio")) {
                    cnt++;
                    String trackName = "unknown";
                    try {
                        if (trackGroup.getFormat(0).language != null) {
                            Log.d("VideoPlayActivity", "Track :- Audio : " + trackGroup.getFormat(0).language);
                            // The language code becomes a display name in the device locale, such
                            // as "en" to "English"; "und" and names failing isAlphabetic become
                            // "unknown".
                            trackName = new Locale(trackGroup.getFormat(0).language).getDisplayLanguage();
                            trackName = trackGroup.getFormat(0).language.equalsIgnoreCase("und") ? "unknown" : trackName;

                            if (!isAlphabetic(trackName))
                                trackName = "unknown";
                        }
                    } catch (Exception e) {
                        trackName = "unknown";
                    }
                    audioTracks.put("Audio track #" + cnt + " - " + trackName, trackGroup.getFormat(0).language);
                }

            }
            if (audioTracks.size() > 0) {
                // Added last and only when at least one audio track exists; the dialog treats this
                // shared label and value as a request to turn off the audio renderer.
                audioTracks.put("Disabled", "Disabled");
            }
            videoFileOffset = player.getCurrentWindowIndex();
            setBrowseItemSelection(videoFileOffset);
            setToolBarTitle();
            if (subTitleView != null)
                subTitleView.onDetachedFromWindow();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        public void onSeekProcessed() {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }


    }

    @Override
    public void onSubtitleProcess(String filePath) {
        // Resetting to -1 makes onSubtitleLoaded skip the online-fragment dismissal for a file
        // taken from storage.
        subtitleState = -1;
        subTitleView.setCaptionsViewLoadListener(this);
        String type = SubtiteDialogFragment.getFileExtension(filePath);
        // A "vtt" extension in any case is read as WebVTT, and any other extension as SubRip.
        if ("vtt".equalsIgnoreCase(type)) {
            subTitleView.setCaptionsSource(Uri.parse(filePath), CaptionsView.CMime.WEBVTT, null);

        } else {
            subTitleView.setCaptionsSource(Uri.parse(filePath), CaptionsView.CMime.SUBRIP, null);

        }
        // The offline path shows the captions view at once rather than waiting for the load
        // callbacks.
        setCaptionView();
    }

    // When user select subtitle apis
    @Override
    public void onSubtitleProcessInCaseOnline(String filePath, String label) {
        // The online path waits: the progress bar shows, and the captions view appears only when
        // onSubtitleLoaded runs.
        subtitleState = ONLINE;
        subTitleView.setCaptionsViewLoadListener(this);
        progressBar.setVisibility(View.VISIBLE);
        String type = SubtiteDialogFragment.getFileExtension(filePath);
        if ("vtt".equalsIgnoreCase(type)) {
            subTitleView.setCaptionsSource(Uri.parse(filePath), CaptionsView.CMime.WEBVTT, label);
        } else {
            subTitleView.setCaptionsSource(Uri.parse(filePath), CaptionsView.CMime.SUBRIP, label);
        }
    }

    /**
     * Delivered on the main thread by the event bus; it relies on videoBrowseView being non-null,
     * which holds only after the browse view has been opened at least once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTupleClick(VideoFileOffset videoFileOffset) {
        // update video postion
        this.videoFileOffset = videoFileOffset.pos;
        // select video position and update on recyclerview
        player.seekTo(this.videoFileOffset, 0);
        videoBrowseView.resetSelectedView(this.videoFileOffset);
        setToolBarTitle();
    }

    /**
     * Called when the controller shows or hides. With the play menu open and the controller
     * hidden, only the close button stays; otherwise the menu and an idle speed panel are closed.
     * The bars and buttons then follow the controller, except while browsing.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        Log.d(TAG, "onVisibilityChange: " + visibility);
        setLayoutMargin(visibility);
        // when resolution or speed visible then hide close button normally not
        if (findViewById(R.id.menu_video_play).isShown() && visibility == View.GONE) {
            close.setVisibility(View.VISIBLE);
            pipOrientaionView.setVisibility(View.GONE);
        } else {
            if (findViewById(R.id.menu_video_play).isShown() && visibility == View.VISIBLE) {
                findViewById(R.id.menu_video_play).setVisibility(View.GONE);
            }

            if (rlSpeed.isShown() && !isSpeedInProgress) {
                rlSpeed.setVisibility(View.GONE);
            }
            if (videoBrowseView != null && videoBrowseView.getVideoBrowse() != null && videoBrowseView.getVideoBrowse().isShown()) {
                this.close.setVisibility(View.VISIBLE);
            } else {
                // Showing the controller also shows the system bars,
                // and hiding it returns to immersive mode.
                if (visibility == View.VISIBLE) {
                    this.close.setVisibility(View.VISIBLE);
                    this.pipOrientaionView.setVisibility(View.VISIBLE);
                    this.lockUnlock.setVisibility(View.VISIBLE);
                    showStatusAndNavigationBar();
                } else {
                    hideStatusAndNavigation();
                    this.pipOrientaionView.setVisibility(View.GONE);
                    this.close.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The screen stays on while this window has focus, and the controller is hidden each
            // time focus returns.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            playerView.hideController();
        }
    }


    public void setStatusbarColorAuto() {
    }

    /**
     * Runs on every layout change but acts only when the bounds actually moved. The gesture length
     * is 75% of the shorter side; a 1080 by 1920 view gives 810. The volume and brightness bars
     * take that as their maximum and their values are set again, so a rotation rescales them.
     */
    public void onPlayerLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            int length = (int) (Math.min(right - left, bottom - top) * 0.75f);
            playerControl.setMaxGestureLength(length);
            playerControl.getVolumeProgressBar().setMax(length);
            playerControl.getBrightnessProgressBar().setMax(length);
            setInitialGestureValues(length);
        }
    }


    @Override
    public void onVideoClick(int videoFileOffset) {
    }

    /**
     * Exit method
     *
     * @param materialDialog MaterialDialog
     * @param dialogAction   DialogAction
     */
    public void onExitConfirmed(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Stops playback and finishes the screen; the dialog is dismissed first.
        materialDialog.dismiss();
        player.stop();
        finish();
    }

    // subtitle loaded successfully
    public void onSubtitleLoaded() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // Only an online subtitle has a fragment to dismiss and a downloaded file to report;
        // either way the captions view is then shown.
        if (subtitleState == ONLINE) {
            subtitleOnlineFragment.dismiss();
            showToast("Subtitle file is available in download folder");
        }
        setCaptionView();
    }

    // load subtitle failed
    public void onSubtitleLoadFailed(Throwable e) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (subtitleOnlineFragment != null)
            subtitleOnlineFragment.dismiss();
        // UnknownHostException shows the connectivity message, and any other failure shows a
        // generic retry toast, after the progress bar and any online fragment are closed.
        if (e instanceof UnknownHostException) {
            showToast("\"Internet is not working please check your connection settings\"");
        } else {
            showToast("Something went wrong please try again after sometime");
        }

    }


}
