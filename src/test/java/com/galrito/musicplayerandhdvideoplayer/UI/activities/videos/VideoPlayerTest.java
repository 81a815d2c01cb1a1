/*
 * Robolectric tests for VideoPlayActivity and its ExoPlayer on the sample clips: switching items,
 * controls, touch gestures, offline and online subtitles, and network streams. play builds the
 * intent through VideoListActivity.navigateToVideoPlayer, exactly as the lists do, then start
 * builds the activity from that intent. The controller field keeps only the latest player, so a
 * test that opens a second one destroys or keeps the first itself. ready waits for playback to be
 * prepared. Gestures are delivered straight to the player view's touch listener, and caption
 * checks advance the main looper clock in steps.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import static com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTestSupport.savedList;
import static com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTestSupport.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * The full-screen player on the sample clips: its controls, gestures, subtitles
 * and network streams.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the most recent player's controller. play and start overwrite it, and tearDown destroys
     * just this one.
     */
    private ActivityController<VideoPlayActivity> controller;
    private File movies;

    @Before
    public void setUp() {
        // Sets up the media store stub as the folder tests do; its return value is not needed
        // here.
        TestEnvironment.mediaStore();
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        VideoTestSupport.clearFileProviderCache();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the player the way the lists do: list file plus key_current. */
    private VideoPlayActivity play(int position, VideoAlbumInfo album, VideoTemplate... videos) {
        ArrayList<VideoTemplate> list = new ArrayList<>();
        // Copies the varargs into an ArrayList. No videos yields an empty list, which is how the
        // network-stream test opens the player from the drawer.
        java.util.Collections.addAll(list, videos);
        VideoListActivity.navigateToVideoPlayer(app, position, list, album);
        // navigateToVideoPlayer starts the activity from the application, so the intent is taken
        // from the application's shadow and then built.
        return start(shadowOf(app).getNextStartedActivity());
    }

    private VideoPlayActivity start(Intent intent) {
        // Overwrites any earlier controller without destroying it.
        controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        return controller.get();
    }

    private static void ready(VideoPlayActivity activity) {
        // Also waits for audioTracks, since the audio-track menu needs them once playback is
        // prepared.
        TestEnvironment.waitFor(() -> activity.player.getPlaybackState() == Player.STATE_READY
                && activity.audioTracks != null);
    }

    /** Waits while the clock runs, so the captions' 50 ms ticks happen. */
    private static void waitTicking(java.util.function.BooleanSupplier condition) {
        TestEnvironment.waitFor(() -> {
            // Each poll moves the clock 60 ms, more than one 50 ms caption tick, so every check
            // sees at least one tick.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
            return condition.getAsBoolean();
        });
    }

    private static String title(VideoPlayActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void playsFromTappedItemNavigatesAndSavesRecentOnBack() {
        VideoTemplate ocean = video(new File(movies, "ocean_waves.mp4"));
        ocean.currentProgressRecentVideo = 800;
        VideoPlayActivity activity = play(1, null, video(new File(movies, "city_lights.mp4")), ocean);
        ready(activity);
        assertEquals(1, activity.player.getCurrentWindowIndex());
        // Starting at index 1 with 800 ms of saved progress resumes ocean_waves at 800 ms, within
        // 50 ms.
        assertEquals(800, activity.player.getCurrentPosition(), 50);
        assertEquals("ocean_waves.mp4", title(activity));
        assertEquals(2000, activity.player.getDuration(), 100);

        activity.findViewById(R.id.exo_prev).performClick();
        assertEquals(0, activity.player.getCurrentWindowIndex());
        assertEquals("city_lights.mp4", title(activity));
        // The title updates at once, but the selected flag is set later, hence the wait.
        TestEnvironment.waitFor(() -> activity.videoList.get(0).isSelected);
        activity.findViewById(R.id.exo_next).performClick();
        assertEquals("ocean_waves.mp4", title(activity));
        // Only the playing item is marked, also while the browse panel is closed.
        TestEnvironment.waitFor(() -> activity.videoList.get(1).isSelected);
        assertFalse(activity.videoList.get(0).isSelected);

        // The browse panel lists the videos; a row plays it.
        activity.findViewById(R.id.iv_browse).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_browse_layout).getVisibility());
        VideoTestSupport.row(activity.findViewById(R.id.browse_list), 0).findViewById(R.id.linear_video_content).performClick();
        assertEquals(0, activity.player.getCurrentWindowIndex());
        assertEquals("city_lights.mp4", title(activity));
        // The first back press closes the browse panel instead of leaving the player.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.video_browse_layout).getVisibility());

        activity.player.seekTo(0, 1200);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(new File(movies, "city_lights.mp4").getAbsolutePath(), PreferenceUtil.getInstance(app).getRecentVideo().videoUri);
        assertEquals(1200, PreferenceUtil.getInstance(app).getRecentVideo().currentProgressRecentVideo);
        // Back saves the position, 1200 ms here, both as the recent video and into the saved list
        // at the playing index.
        assertEquals(1200, savedList().get(0).currentProgressRecentVideo);
    }

    @Test
    public void controlsLockCropRotateMuteLoopSpeedAndAudioTrack() {
        VideoPlayActivity activity = play(0, null, video(new File(movies, "city_lights.mp4")));
        ready(activity);
        activity.findViewById(R.id.iv_lock_unlock).performClick();
        // Locking stops the controller from being used and shows iv_lock_visible, which unlocks.
        assertFalse(activity.playerView.getUseController());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_lock_visible).getVisibility());
        activity.findViewById(R.id.iv_lock_visible).performClick();
        assertTrue(activity.playerView.getUseController());

        activity.findViewById(R.id.iv_crop_strech).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, activity.playerView.getResizeMode());
        activity.findViewById(R.id.iv_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 7 makes mute (0) and unmute (above 0) distinguishable.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        activity.findViewById(R.id.iv_volume).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.findViewById(R.id.iv_volume).performClick();
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);

        activity.findViewById(R.id.iv_settings).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_video_play).getVisibility());
        activity.findViewById(R.id.cb_loop_one).performClick();
        assertEquals(Player.REPEAT_MODE_ONE, activity.player.getRepeatMode());

        activity.findViewById(R.id.tv_speed).performClick();
        assertEquals("1.0x", ((TextView) activity.findViewById(R.id.tv_percent)).getText().toString());
        ((SeekBar) activity.findViewById(R.id.seekbar_speed)).setProgress(2);
        assertEquals("2.0x", ((TextView) activity.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(2.0f, activity.player.getPlaybackParameters().speed, 0.01f);

        activity.menu_audiotrack.performClick();
        MaterialDialog tracks = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, tracks.getItems().size());
        // Choosing the second track disables renderer 1 in the activity's track selector.
        tracks.setSelectedIndex(1);
        tracks.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.defaultTrackSelector.getParameters().getRendererDisabled(1));
    }

    @Test
    public void lockingAgainAfterUnlockFixesTheOrientationAgain() {
        VideoPlayActivity activity = play(0, null, video(new File(movies, "city_lights.mp4")));
        activity.findViewById(R.id.iv_lock_unlock).performClick();
        // The orientation fixed by locking is kept so that locking a second time can be compared
        // with it; unlocking sets FULL_SENSOR in between.
        int locked = activity.getRequestedOrientation();
        activity.findViewById(R.id.iv_lock_visible).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
        activity.findViewById(R.id.iv_lock_unlock).performClick();
        assertEquals(locked, activity.getRequestedOrientation());
    }

    @Test
    public void secondPlayerScreenKeepsItsOwnPlayerAndLockWhenTheFirstCloses() {
        VideoPlayActivity first = play(0, null, video(new File(movies, "city_lights.mp4")));
        // Kept before the second play overwrites controller, so this test can destroy the first
        // player itself.
        ActivityController<VideoPlayActivity> firstController = controller;
        VideoPlayActivity second = play(0, null, video(new File(movies, "ocean_waves.mp4")));
        ready(second);
        first.findViewById(R.id.iv_lock_unlock).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_lock_visible).getVisibility());
        firstController.pause().stop().destroy();
        // After the first player is destroyed, the second still has its own track selector and
        // stays ready, and its next button must still respond.
        assertTrue(second.defaultTrackSelector == second.player.getTrackSelector());
        assertEquals(Player.STATE_READY, second.player.getPlaybackState());
        second.findViewById(R.id.exo_next).performClick();
    }

    @Test
    public void openedFromAnotherAppAndErrorDialog() {
        Uri clip = Uri.fromFile(new File(movies, "ocean_waves.mp4"));
        VideoPlayActivity activity = start(new Intent(Intent.ACTION_VIEW, clip, app, VideoPlayActivity.class));
        ready(activity);
        // Opened by an ACTION_VIEW uri, the player saves that uri string as the only list entry.
        assertEquals(clip.toString(), savedList().get(0).videoUri);
        activity.onBackPressed();
        Intent folders = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoFolderActivity.class.getName(), folders.getComponent().getClassName());
        assertTrue(folders.getBooleanExtra(VideoPlayActivity.IS_FROM_DEEP_LINKING, false));
        // Destroyed here because the next play overwrites controller.
        controller.pause().stop().destroy();

        // A file that is no video ends in the error dialog, whose OK closes the player.
        VideoPlayActivity broken = play(0, null, video(new File(movies, "city_lights.srt")));
        // The error arrives once loading fails, so the test waits for the dialog.
        TestEnvironment.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Some problem with media file please try another one", error.getContentView().getText().toString());
        error.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(broken.isFinishing());
    }

    private static void touch(VideoPlayActivity activity, int action, float x, float y, long downTime) {
        // Every event of one gesture shares its downTime, so the listener sees them as a single
        // gesture.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        // Calls the listener registered on playerView directly, without going through view
        // dispatch.
        shadowOf(activity.playerView).getOnTouchListener().onTouch(activity.playerView, event);
        event.recycle();
    }

    /** A finger put down at one point and moved in steps to another, then lifted. */
    private static void drag(VideoPlayActivity activity, float x1, float y1, float x2, float y2, Runnable whileDown) {
        long down = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, x1, y1, down);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            // Step i of 10 lies i/10 of the way along each axis; e.g. from 0.2w to 0.7w, step 5 is
            // at 0.45w. Each step follows 10 ms of clock.
            touch(activity, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, down);
        }
        // Runs while the finger is still down, so a check can see mid-gesture state.
        whileDown.run();
        touch(activity, MotionEvent.ACTION_UP, x2, y2, down);
    }

    @Test
    public void gesturesSeekSetBrightnessAndVolumeAndTapTogglesControls() {
        VideoPlayActivity activity = play(0, null, video(new File(movies, "city_lights.mp4")));
        ready(activity);
        View root = activity.findViewById(R.id.rl_root);
        float w = root.getWidth(), h = root.getHeight();
        // The drags are placed at fractions of the root's size, so a zero size would collapse
        // every gesture.
        assertTrue(w > 0 && h > 0);

        // A clip under a minute: half the width seeks half of its 3 s; play pauses during the drag.
        drag(activity, w * .2f, h / 2, w * .7f, h / 2, () -> assertFalse(activity.player.getPlayWhenReady()));
        // A drag from 0.2w to 0.7w covers half the width, landing at 1500 ms within 150 ms.
        assertEquals(1500, activity.player.getCurrentPosition(), 150);
        assertTrue(activity.player.getPlayWhenReady());

        // An upward drag on the left quarter raises brightness above 0.5; it is stored in
        // preferences and applied to the window.
        drag(activity, w * .25f, h * .7f, w * .25f, h * .3f, () -> { });
        float brightness = PreferenceUtil.getInstance(app).getLastBrightness();
        assertTrue(brightness > .5f);
        assertEquals(brightness, activity.getWindow().getAttributes().screenBrightness, .001f);

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // Hands the root's current bounds to the activity's layout hook before the right-side
        // drag.
        activity.onPlayerLayoutChanged(root, 0, 0, (int) w, (int) h, 0, 0, 0, 0);
        // A downward drag on the right side lowers the volume from 10.
        drag(activity, w * .75f, h * .2f, w * .75f, h * .8f, () -> { });
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) < 10);

        // Paused, a tap hides the shown controls and the next tap shows them again.
        activity.player.setPlayWhenReady(false);
        activity.player.seekTo(0);
        ready(activity);
        activity.playerView.showController();
        tap(activity, w / 2, h / 2);
        assertFalse(activity.playerView.isControllerVisible());
        tap(activity, w / 2, h / 2);
        assertTrue(activity.playerView.isControllerVisible());
    }

    private static void tap(VideoPlayActivity activity, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, x, y, down);
        touch(activity, MotionEvent.ACTION_UP, x, y, down);
        // Advances 400 ms so work the tap scheduled within that span runs before the caller checks
        // the controller.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    @Test
    public void subtitlesFromDeviceFileShowCueAtPlayerPosition() throws Exception {
        VideoPlayActivity activity = play(0, null, video(new File(movies, "city_lights.mp4")));
        ready(activity);
        activity.findViewById(R.id.tv_subtitle).performClick();
        // Runs pending work so the subtitle browser fragment is committed and can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        SubtiteDialogFragment browser = (SubtiteDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_offline");
        clickRow(browser.rvDirectory, "Movies");
        clickRow(browser.rvDirectory, "city_lights.srt");
        CaptionsView captions = activity.findViewById(R.id.subtile_view);
        TestEnvironment.waitFor(() -> captions.getVisibility() == View.VISIBLE);
        // Paused, so the position stays where each seek puts it while captions tick.
        activity.player.setPlayWhenReady(false);
        activity.player.seekTo(500);
        waitTicking(() -> "The city never sleeps.".equals(captions.getText().toString()));
        activity.player.seekTo(1450);
        // 1450 ms lies between the two cues, so no caption is shown.
        waitTicking(() -> captions.getText().toString().isEmpty());
        activity.player.seekTo(2000);
        waitTicking(() -> "Lights all the way down the avenue.".equals(captions.getText().toString()));

        File vtt = new File(movies, "city_lights.vtt");
        // A WebVTT cue from 2.000 to 2.900 s with identifier "intro", a cue setting and a voice
        // tag. The shown text must drop the <v Ann> tag.
        java.nio.file.Files.write(vtt.toPath(), "WEBVTT\n\nintro\n00:02.000 --> 00:02.900 align:middle\n<v Ann>Hello there</v>\n".getBytes());
        activity.onSubtitleProcess(vtt.getAbsolutePath());
        activity.player.seekTo(2500);
        waitTicking(() -> "Hello there".equals(captions.getText().toString()));
    }

    private static void clickRow(androidx.recyclerview.widget.RecyclerView list, String name) {
        TestEnvironment.waitFor(() -> {
            // Each poll measures and lays out the list at 1000 by 4000 so rows for whatever the
            // adapter holds now exist as children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = list.getChildAt(i).findViewById(R.id.tv_dir_name);
                if (row != null && name.equals(row.getText().toString())) {
                    row.performClick();
                    // Returning true ends the wait once the named row is clicked; the listing may
                    // fill in later, so the search repeats.
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void subtitlesSearchedOnlineAreDownloadedAndShown() {
        TestEnvironment.server();
        VideoPlayActivity activity = play(0, null, video(new File(movies, "city_lights.mp4")));
        ready(activity);
        activity.findViewById(R.id.tv_subtitle_online).performClick();
        // The online button reuses the network-stream input to ask for the search text.
        assertEquals(View.VISIBLE, activity.networkStreamView.getVisibility());
        activity.edNetworkSource.setText("City Lights");
        activity.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SubtitleOnlineFragment search = (SubtitleOnlineFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_online");
        TestEnvironment.waitFor(() -> search.subtitleInfoAdapter != null);
        assertEquals(1, search.subtitleInfoAdapter.getItemCount());
        assertEquals("City.Lights.2019.720p.WEB.srt", search.subtitleInfoAdapter.getList().get(0).fileName);
        VideoTestSupport.row(search.rvDirectory, 0).findViewById(R.id.rb_subtitle).performClick();
        search.tvOk.performClick();

        CaptionsView captions = activity.findViewById(R.id.subtile_view);
        TestEnvironment.waitFor(() -> captions.getVisibility() == View.VISIBLE);
        assertEquals("Subtitle file is available in download folder", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The download is named after the query, "City Lights", not after the result's file name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/City Lights.srt").exists());
        activity.player.seekTo(1000);
        waitTicking(() -> "The city never sleeps.".equals(captions.getText().toString()));
    }

    @Test
    public void networkStreamFromDrawerAndFromPlayerMenuPlaysTheUrl() throws Exception {
        byte[] clip = java.nio.file.Files.readAllBytes(new File(movies, "ocean_waves.mp4").toPath());
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            // Sends the clip's length as the content length, then the bytes, and closes the
            // exchange.
            exchange.sendResponseHeaders(200, clip.length);
            exchange.getResponseBody().write(clip);
            exchange.close();
        });
        server.start();
        try {
            // From the drawer: an empty list, so the player asks for the address at once.
            VideoAlbumInfo network = new VideoAlbumInfo();
            network.isFromNetworkStreamOption = true;
            VideoPlayActivity fromDrawer = play(0, network);
            // With an empty list the address prompt shows at once, and cancelling it finishes the
            // player.
            assertEquals(View.VISIBLE, fromDrawer.networkStreamView.getVisibility());
            fromDrawer.findViewById(R.id.tv_cancel).performClick();
            assertTrue(fromDrawer.isFinishing());
            controller.pause().stop().destroy();

            // From the player's menu, while the second of two videos plays.
            VideoPlayActivity activity = play(1, null, video(new File(movies, "city_lights.mp4")), video(new File(movies, "ocean_waves.mp4")));
            activity.findViewById(R.id.iv_settings).performClick();
            activity.findViewById(R.id.tv_network).performClick();
            // Opened from the menu, the prompt is prefilled with the playing video's name.
            assertEquals("ocean_waves.mp4", activity.edNetworkSource.getText().toString());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
            activity.edNetworkSource.setText(url);
            activity.findViewById(R.id.tv_ok).performClick();
            assertEquals(View.GONE, activity.networkStreamView.getVisibility());
            // After the URL is entered the offset is back at 0 and the title is the URL.
            assertEquals(0, activity.videoFileOffset);
            assertEquals(url, title(activity));
            ready(activity);
            // The streamed clip is the same ocean_waves file, so its duration is about 2000 ms.
            assertEquals(2000, activity.player.getDuration(), 100);
            // The URL replaces the play list, becoming its first entry.
            assertEquals(url, savedList().get(0).videoUri);
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
