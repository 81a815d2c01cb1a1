/*
 * Covers how VideoPlayActivity hands playback to a service. The pop-up PlayerService is reached
 * through GetPermission when overlays are not allowed. AudioPlayerService provides background
 * audio with a notification. GetPermission with a video id extra starts YoutubeMiniPlayerService
 * instead. The player helper opens the two Movies clips at index 1, waits until ExoPlayer is ready
 * and parks it paused at 700 ms. Tests then check that the index and position reach the services
 * through the key_current extra and the saved list. Every controller and player a test creates
 * registers a cleanup Runnable that tearDown runs.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import static com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTestSupport.savedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails.YoutubeMiniPlayerService;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;

/**
 * The pop-up player through the overlay permission, and background audio with
 * its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PopUpAndBackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Cleanup actions added as activities, services and players are created; tearDown runs them in
     * the order they were added.
     */
    private final ArrayList<Runnable> cleanUp = new ArrayList<>();
    private File movies;

    @Before
    public void setUp() {
        TestEnvironment.mediaStore();
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
    }

    @After
    public void tearDown() {
        for (Runnable runnable : cleanUp) {
            runnable.run();
        }
    }

    /** The two Movies clips, in order. */
    private ArrayList<VideoTemplate> twoClips() {
        ArrayList<VideoTemplate> list = new ArrayList<>();
        list.add(VideoTestSupport.video(new File(movies, "city_lights.mp4")));
        list.add(VideoTestSupport.video(new File(movies, "ocean_waves.mp4")));
        return list;
    }

    /** The player on the Movies clips at the second one, 700 ms in. */
    private VideoPlayActivity player() {
        ArrayList<VideoTemplate> list = twoClips();
        // Index 1 selects ocean_waves.mp4, the second clip.
        VideoListActivity.navigateToVideoPlayer(app, 1, list, null);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        cleanUp.add(() -> controller.pause().stop().destroy());
        TestEnvironment.waitFor(() -> controller.get().player.getPlaybackState() == Player.STATE_READY);
        // Paused before seeking, so the position stays at exactly 700 ms for the assertions that
        // follow.
        controller.get().player.setPlayWhenReady(false);
        controller.get().player.seekTo(1, 700);
        return controller.get();
    }

    /** The next service started of that class (the player also asks the music service to pause). */
    private Intent nextService(Class<?> type) {
        // Drains the started-service queue until an intent for the given class appears. Each
        // skipped intent is consumed, so a later call cannot see it; if none matches, the test
        // fails with an AssertionError.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        cleanUp.add(() -> controller.pause().stop().destroy());
        return controller.get();
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void popUpAsksOverlayPermissionThenPlaysDragsAndGoesBackFullScreen() {
        // With overlays refused, the pop-up button finishes the player and starts GetPermission
        // with the current index, after saving the 700 ms position into the saved list.
        ShadowSettings.setCanDrawOverlays(false);
        VideoPlayActivity activity = player();
        activity.findViewById(R.id.iv_pip).performClick();
        assertTrue(activity.isFinishing());
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetPermission.class.getName(), ask.getComponent().getClassName());
        assertEquals(1, ask.getIntExtra("key_current", -1));
        assertEquals(700, savedList().get(1).currentProgressRecentVideo);

        GetPermission permission = start(GetPermission.class, ask);
        permission.findViewById(R.id.get_permission).performClick();
        // GetPermission asks for overlay access through the system settings screen for a result.
        // Overlays are allowed before the result is delivered, and it starts PlayerService even
        // though the result code is RESULT_CANCELED.
        Intent settings = shadowOf(permission).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(permission).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent popUp = nextService(PlayerService.class);
        assertEquals(PlayerService.class.getName(), popUp.getComponent().getClassName());
        assertTrue(permission.isFinishing());

        // One start command with start id 1; the pop-up then resumes on the second clip at 700 ms
        // with its window on screen.
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class, popUp).create().startCommand(0, 1);
        cleanUp.add(controller::destroy);
        PlayerService service = controller.get();
        assertEquals(1, service.player.getCurrentWindowIndex());
        assertEquals(700, service.player.getCurrentPosition());
        TestEnvironment.assertOnScreen(service.playerViewRoot);

        // The drag moves the pointer by +30 in x and -40 in y (100,100 to 130,60). The window's
        // layout params must shift by the same amounts and stay on screen, checked against this
        // test's 800 by 1280 dp qualifier.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.playerViewRoot.getLayoutParams();
        int x = params.x, y = params.y;
        long down = SystemClock.uptimeMillis();
        drag(service, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        drag(service, MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 130, 60, 0));
        drag(service, MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 130, 60, 0));
        params = (WindowManager.LayoutParams) service.playerViewRoot.getLayoutParams();
        assertEquals(x + 30, params.x);
        assertEquals(y - 40, params.y);
        TestEnvironment.assertOnScreen(service.playerViewRoot);

        // Seeking to 1200 ms before going full screen checks that the latest position, not the
        // starting one, is saved. It also checks that VideoPlayActivity is reopened in a new task
        // at index 1 and that the service stops itself.
        service.player.seekTo(1, 1200);
        service.playerViewRoot.findViewById(R.id.iv_full_screen).performClick();
        Intent fullScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals(1, fullScreen.getIntExtra("key_current", -1));
        assertTrue((fullScreen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1200, savedList().get(1).currentProgressRecentVideo);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aSecondPopUpStartReplacesTheShownWindowAndItsPlayer() {
        ArrayList<VideoTemplate> list = twoClips();
        VideoListActivity.navigateToVideoPlayer(app, 1, list, null);
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class,
                new Intent(app, PlayerService.class).putExtra("key_current", 1)).create().startCommand(0, 1);
        cleanUp.add(controller::destroy);
        Player first = controller.get().player;
        TestEnvironment.waitFor(() -> first.getPlaybackState() == Player.STATE_READY);
        // A second start command, with start id 2, while the first window is showing. Only one
        // window stays attached and the first player is back in STATE_IDLE, so the old window and
        // player are replaced rather than stacked.
        controller.startCommand(0, 2);
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().size());
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
    }

    /**
     * Feeds one touch event to the touch listener set on webPlayer, then recycles it because each
     * event comes from MotionEvent.obtain.
     */
    private static void drag(PlayerService service, MotionEvent event) {
        shadowOf(service.webPlayer).getOnTouchListener().onTouch(service.webPlayer, event);
        event.recycle();
    }

    @Test
    public void permissionForYoutubeVideoStartsTheMiniPlayer() {
        // GetPermission gets only a YouTube video id extra; the same string must arrive unchanged
        // on the mini player service's intent.
        GetPermission permission = start(GetPermission.class, new Intent(app, GetPermission.class)
                .putExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID, "dXAGo7n44yS"));
        ShadowSettings.setCanDrawOverlays(false);
        permission.findViewById(R.id.get_permission).performClick();
        ShadowSettings.setCanDrawOverlays(true);
        // As in the pop-up test, overlays are allowed again before the settings result is
        // delivered, here with RESULT_OK.
        shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent started = nextService(YoutubeMiniPlayerService.class);
        assertEquals(YoutubeMiniPlayerService.class.getName(), started.getComponent().getClassName());
        assertEquals("dXAGo7n44yS", started.getStringExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID));
    }

    @Test
    public void backgroundButtonHandsTheListToTheAudioServiceWithItsNotification() throws Exception {
        VideoPlayActivity activity = player();
        // Background play shows a toast, finishes the player and starts AudioPlayerService with
        // the current index.
        activity.findViewById(R.id.iv_background_play).performClick();
        assertEquals("Background play is enabled", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent intent = nextService(AudioPlayerService.class);
        assertEquals(AudioPlayerService.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("key_current", -1));

        ServiceController<AudioPlayerService> controller = Robolectric.buildService(AudioPlayerService.class, intent).create().startCommand(0, 1);
        cleanUp.add(controller::destroy);
        AudioPlayerService service = controller.get();
        // AudioPlayerService keeps its player in a static field, read here through the class.
        assertEquals(1, AudioPlayerService.player.getCurrentWindowIndex());
        assertEquals(700, AudioPlayerService.player.getCurrentPosition());
        // The foreground notification appears asynchronously, so the test polls for it before
        // reading it from NotificationManager.
        TestEnvironment.waitFor(() -> shadowOf(service).getLastForegroundNotification() != null);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(AudioPlayerService.NOTIFICATION_ID);
        assertEquals(AudioPlayerService.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
        // The title is the clip's file name. Tapping the notification reopens VideoPlayActivity at
        // index 1, flagged with IS_BACKGROUND_PLAY.
        assertEquals("ocean_waves.mp4", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(VideoPlayActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("key_current", -1));
        assertTrue(tap.getBooleanExtra(AudioPlayerService.IS_BACKGROUND_PLAY, false));
    }

    @Test
    public void notificationTapFromTheDescriptorAdapterOpensTheItemNowPlaying() {
        ArrayList<VideoTemplate> list = twoClips();
        // A real ExoPlayer holding both clips and no view, so the adapter's content intent can be
        // checked directly.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(app).build();
        cleanUp.add(player::release);
        player.setMediaItems(java.util.Arrays.asList(MediaItem.fromUri(list.get(0).videoUri), MediaItem.fromUri(list.get(1).videoUri)));
        MediaDescriptorAdapter adapter = new MediaDescriptorAdapter(list, app, null);
        // The first call is made at index 0. The second, after seeking to index 1, must carry
        // key_current 1, so the intent follows the window playing at each call rather than reusing
        // the first result.
        adapter.createCurrentContentIntent(player);
        player.seekTo(1, 0);
        assertEquals(1, shadowOf(adapter.createCurrentContentIntent(player)).getSavedIntent().getIntExtra("key_current", -1));
    }
}
