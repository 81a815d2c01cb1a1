/*
 * Plays a stored list of videos as background audio from a started service, and shows a media
 * notification while it plays. Each start command reads the item index, the resume position and an
 * album parcelable from the intent. It then loads the video list from JSON kept by Util and builds
 * one media source per entry from the type inferred from its URI. The sources are prepared on a
 * single static player, which seeks to the chosen item and position. A PlayerNotificationManager
 * attached to that player posts the notification, puts the service in the foreground while the
 * notification is ongoing, and stops the service when it is cancelled. The player listener keeps
 * fileOffset equal to the player's current item, and the notification's title and tap intent read
 * it.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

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
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.galrito.musicplayerandhdvideoplayer.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerService extends Service{
    /**
     * Static, so a single player is shared across service instances. init reuses it while it is
     * non-null, and onDestroy releases it and sets it back to null.
     */
    public static SimpleExoPlayer player;
    DefaultDataSourceFactory mediaDataSourceFactory;
    public String TAG = "Audio Service";
    /**
     * Index into videoList of the item being played. It comes from the "key_current" extra and is
     * later overwritten by the listener on track changes. Only values from 0 to size-1 count as
     * valid; any other value skips the seek and blanks the notification title.
     */
    public int fileOffset;
    public static final String IS_BACKGROUND_PLAY = "background_play";
    public static final String NOTIFICATION_CHANNEL_ID = "exo_notification";
    public static final int NOTIFICATION_ID = 2002;

    /**
     * Passed to the application's data source factory only when buildDataSourceFactory is called
     * with true.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = DefaultBandwidthMeter.getSingletonInstance(Main_application.getInstance());

    /**
     * Every call in this file passes false, so the DASH and SmoothStreaming manifest loaders get a
     * factory without a bandwidth meter.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return ((Main_application) getApplication()).buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    PlayerNotificationManager playerNotificationManager;
    public Parcelable albumInfo;
    /**
     * Position in milliseconds within the item at fileOffset where playback resumes; it defaults
     * to 0 when the extra is absent.
     */
    private long recentProgress;
    public static final String RECENT_PROGRESS = "recent_progress";
    List<VideoTemplate> videoList = new ArrayList<>();
    /**
     * Non-null only between onCreate and onDestroy.
     */
    public static Service audioPlayerService;

    /**
     * Runs on every start command. A null intent, as a sticky restart delivers, stops the service
     * before any player work is done.
     */
    private void init(Intent intent) {
        if (intent == null) {
            this.stopSelf();
            return;
        }
        fileOffset = intent.getIntExtra("key_current", 0);
        recentProgress = intent.getLongExtra(RECENT_PROGRESS,0);
        albumInfo = intent.getParcelableExtra("intent_video_album");
        // The list comes from the stored JSON, a serialized ArrayList of VideoTemplate, and not
        // from the intent; playVideo handles a null result by sending an analytics event.
        String jsonData = Util.getVideoFileList(Main_application.getInstance().getApplicationContext());
        videoList = new Gson().fromJson(jsonData, new TypeToken<ArrayList<VideoTemplate>>() {
        }.getType());
        // Extension renderers are preferred over the built-in decoders where they are available.
        // These three objects are built on every call but are used only when no player exists yet.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(this, videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        if(player==null) {
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            // The listener is added once, with the player; a reused player keeps it.
            player.addListener(new DefaultPlayListener());
        }
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, "beats", DefaultBandwidthMeter.getSingletonInstance(this));
        // Preparing and seeking happen before play-when-ready is set, so playback starts at the
        // resume position rather than at the start of the list.
        playVideo(videoList);
        player.setPlayWhenReady(true);
        // The manager is built once; a later start keeps the one already attached to the player.
        if (playerNotificationManager == null)
            playerNotificationManager = new PlayerNotificationManager.Builder(this,
                NOTIFICATION_ID,
                NOTIFICATION_CHANNEL_ID)
                .setChannelNameResourceId(R.string.channel_id)
                .setNotificationListener(new PlayerNotificationManager.NotificationListener() {
                    @Override
                    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                        // While playing, the notification keeps the service in the foreground.
                        if (ongoing) {
                            startForeground(notificationId, notification);
                        }
                    }

                    @Override
                    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                        // Cancelling the notification stops the service, so onDestroy runs and the
                        // player is released.
                        stopSelf();
                    }
                })
                .setMediaDescriptionAdapter(new PlayerNotificationManager.MediaDescriptionAdapter() {
                    private Bitmap notification_artwork;

                    @Override
                    public String getCurrentContentTitle(Player player) {
                        // Falls back to an empty title when fileOffset lies outside the list, for
                        // example -1 or a value equal to the list size.
                        if (fileOffset > -1 && fileOffset < videoList.size()) {
                            return videoList.get(fileOffset).videoName;
                        }
                        return "";
                    }

                    @Nullable
                    @Override
                    public PendingIntent createCurrentContentIntent(Player player) {
                        // Tapping the notification opens VideoPlayActivity on the same item and
                        // album, flagged as a background-play handoff.
                        Intent intent = new Intent(AudioPlayerService.this, VideoPlayActivity.class);
                        intent.putExtra("key_current", fileOffset);
                        intent.putExtra("intent_video_album", albumInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(IS_BACKGROUND_PLAY, true);
                        // Before the intent is returned, the player's current position is written
                        // into the entry and the whole list is saved back to the same store that
                        // init reads. This happens each time the manager asks for a content
                        // intent.
                        if (fileOffset > -1 && fileOffset < videoList.size()) {
                            videoList.get(fileOffset).currentProgressRecentVideo = player.getCurrentPosition();
                        }
                        Util.saveVideoDataInFile(Main_application.getInstance().getApplicationContext(), (new Gson()).toJson(videoList));
                        // Request code 1001 is fixed, and FLAG_UPDATE_CURRENT replaces the extras
                        // of any earlier matching PendingIntent instead of making a new one.
                        // FLAG_IMMUTABLE stops other apps from filling in the intent.
                        return PendingIntent.getActivity(
                                AudioPlayerService.this, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }

                    @Nullable
                    @Override
                    public String getCurrentContentText(Player player) {
                        if (fileOffset > -1 && fileOffset < videoList.size()) {
                            // The text is the name at the player's current window index. The range
                            // check uses fileOffset, which the listener sets to that same index
                            // whenever the tracks change.
                            return videoList.get(player.getCurrentWindowIndex()).videoName;
                        }
                        return "";
                    }

                    @Override
                    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                        // No large icon is supplied, so the notification shows no artwork.
                        return null;}
                    @Nullable
                    @Override
                    public String getCurrentSubText(Player player) {
                        return null;
                    }
                }
        ).build();
        // Once the player is attached, the manager posts and updates the notification from the
        // player's state; onDestroy detaches it again.
        playerNotificationManager.setPlayer(player);
        playerNotificationManager.setPriority(NotificationCompat.PRIORITY_MAX);
        // The manager keeps the notification non-dismissable while playing and lets it be
        // dismissed while paused.
        playerNotificationManager.setColor(Color.WHITE);
        playerNotificationManager.setColorized(true);
        playerNotificationManager.setUseChronometer(true);
        playerNotificationManager.setSmallIcon(R.drawable.logo_only);
        playerNotificationManager.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        playerNotificationManager.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    }


    /**
     * Chooses a source factory by content type. DASH and SmoothStreaming fetch chunks through
     * mediaDataSourceFactory and manifests through the application factory, while HLS and
     * progressive use mediaDataSourceFactory for everything. For example, a path ending in ".m3u8"
     * maps to TYPE_HLS and one ending in ".mp4" maps to TYPE_OTHER, which is progressive. Any
     * other type shows a toast and returns null.
     */
    private MediaSource buildMediaSource(int type, Uri uri) {
        if (type == C.TYPE_DASH) {
            return new DashMediaSource.Factory( new DefaultDashChunkSource.Factory(mediaDataSourceFactory),buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
        } else if (type == C.TYPE_SS) {
            return new SsMediaSource.Factory( new DefaultSsChunkSource.Factory(mediaDataSourceFactory),buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
        } else if (type == C.TYPE_HLS) {
            return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else if (type == C.TYPE_OTHER) {
            return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else {
            Toast.makeText(this, "Unsupported File", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Sources are built in list order, so window index i of the player matches list index i, and
     * fileOffset works both as a list index and as a window index.
     */
    private void playVideo(List<VideoTemplate> videoList) {
        if (videoList != null) {
            int videoCount = videoList.size();
            MediaSource[] mediaDataSource = new MediaSource[videoCount];
            for (int i = 0; i < videoCount; i++) {
                int type = com.google.android.exoplayer2.util.Util.inferContentType(videoList.get(i).videoUri);
                Uri uri = Uri.parse(videoList.get(i).videoUri);
                mediaDataSource[i] = buildMediaSource(type, uri);
            }
            // A single source is used directly; zero sources or two or more are wrapped in a
            // ConcatenatingMediaSource.
            MediaSource mediaSource = mediaDataSource.length == 1 ? mediaDataSource[0]
                    : new ConcatenatingMediaSource(mediaDataSource);

            // mediaSource can be null only when the list has exactly one entry and its type is
            // unsupported. Each failure path sends a BACKGROUND_PLAY analytics event with its
            // reason.
            if (mediaSource != null) {
                player.prepare(mediaSource);
                // Example: fileOffset 2 and recentProgress 45000 start the third item at 45 s.
                // When the index is out of range, no seek is made and playback begins at the
                // player's default position in the first item.
                if (fileOffset > -1 && fileOffset < videoList.size()) {
                    player.seekTo(fileOffset, recentProgress);
                } else {
                        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.BACKGROUND_PLAY,"videoFileOffset is not in range");

                }
            } else {
                Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.BACKGROUND_PLAY,"media source is null");
            }
        } else {
            Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.BACKGROUND_PLAY,"Video list is null");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is driven only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioPlayerService=AudioPlayerService.this;
    }
    @Override
    public void onDestroy() {
        // Detaching the manager from the player removes the notification before the player is
        // released. Both fields are reset so that the next init builds new ones.
        if (playerNotificationManager != null) {
            playerNotificationManager.setPlayer(null);
            player.release();
            player = null;
            playerNotificationManager = null;
        }
        audioPlayerService = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        init(intent);
        // The base Service result is returned, which is START_STICKY under current targets. After
        // a restart the null intent reaches init, which stops the service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Registered once, when the player is created. Only onTracksChanged changes state; the other
     * callbacks log or do nothing.
     */
    private class DefaultPlayListener implements Player.Listener {
        @Override
        public void onTracksChanged(Tracks tracks) {
            // When the concatenated source moves on to another item, this update makes the
            // notification title and the tap intent follow that item.
            fileOffset = player.getCurrentWindowIndex();
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // PlayerNotificationManager keeps the notification ongoing while play is requested,
            // and dismissable when we're not playing.
            Log.e("sssssssssss", "iiiiiiiiiiiiiii::::::::::::"+playbackState);

            // These branches only log the state by name.
            if (playbackState == Player.STATE_IDLE) {
                Log.v(TAG, "Listener-STATE_IDLE..." + playbackState);
            } else if (playbackState == Player.STATE_BUFFERING) {
                Log.v(TAG, "Listener-STATE_BUFFERING..." + playbackState);
            } else if (playbackState == Player.STATE_READY) {
                Log.v(TAG, "Listener-STATE_READY..." + playbackState);

            } else if (playbackState == Player.STATE_ENDED) {
                Log.v(TAG, "Listener-STATE_ENDED..." + playbackState);
            }
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        public void onSeekProcessed() {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.v(TAG, "Listener-onRepeatModeChanged...");
        }

        @Override
        public void onPlayerError(PlaybackException error) {


        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }
    }
}
