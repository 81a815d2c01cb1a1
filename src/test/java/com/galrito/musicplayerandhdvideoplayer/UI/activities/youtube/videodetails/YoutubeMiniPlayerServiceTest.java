/*
 * Drives the mini player service through one run: it starts with a video id, checks that a single
 * overlay window is on screen showing that id as playing, drags the window, taps the controller to
 * pause, restarts with a second id and taps full screen. Every step shares the same
 * ServiceController and service instance, so the order matters and each check depends on the state
 * the step before left behind. Windows are read from the WindowManager's Robolectric shadow, and
 * what the player shows is read through screen().
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.YouTubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The floating mini player opens on the screen, follows a drag, plays the video, pauses on
 * the first tap, keeps one window across starts, and hands the video to the full-screen player.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeMiniPlayerServiceTest {

    /**
     * windows() reads the views added through this WindowManager from its shadow, so these two
     * fields are shared by every check on the window count.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void miniPlayerFloatsPlaysPausesKeepsOneWindowAndGoesFullScreen() {
        // create() and then startCommand(0, 1) deliver the intent with start id 1. The second
        // start below uses start id 2 on the same controller, so one service instance handles
        // both.
        ServiceController<YoutubeMiniPlayerService> controller = Robolectric.buildService(YoutubeMiniPlayerService.class,
                new Intent(app, YoutubeMiniPlayerService.class).putExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID, "dXAGo7n44yS"))
                .create().startCommand(0, 1);
        // Idling the main looper runs the work the service posted on start before the window and
        // its text are checked.
        shadowOf(Looper.getMainLooper()).idle();
        YoutubeMiniPlayerService service = controller.get();
        // Exactly one view is added to the WindowManager, which is the mini player window.
        assertEquals(1, windows().size());
        TestEnvironment.assertOnScreen(service.playerViewRoot);
        // The player text is the video id, a newline and then the state, so this prefix checks the
        // id and that it is playing.
        assertTrue(screen(service).startsWith("dXAGo7n44yS\nplaying"));

        // A 55 px drag down moves the window 55 px, and the first commit's clamp keeps x in range.
        View.OnTouchListener drag = shadowOf(service.youTubePlayerView).getOnTouchListener();
        // Both events share one down time. The move comes 50 ms later at the same x and 55 px
        // lower (300 to 355), so only y should change.
        long down = SystemClock.uptimeMillis();
        drag.onTouch(service.youTubePlayerView, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 300, 0));
        drag.onTouch(service.youTubePlayerView, MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 300, 355, 0));
        // y is read from the window's layout params, which the drag updates. Since the drag moves
        // the window 55 px and y ends at 55, the window began at y 0.
        assertEquals(55, ((WindowManager.LayoutParams) service.playerViewRoot.getLayoutParams()).y);
        TestEnvironment.assertOnScreen(service.playerViewRoot);

        // The first tap on the controller area pauses playback, which the text check after it
        // confirms.
        service.playerViewRoot.findViewById(R.id.fl_controller).performClick();
        assertTrue(screen(service).startsWith("dXAGo7n44yS\npaused"));

        // This is a second start with a new id on the running service. The window count after it
        // shows the service reused its window instead of adding another one.
        controller.withIntent(new Intent(app, YoutubeMiniPlayerService.class)
                .putExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID, "urR3KSWkvZs")).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, windows().size());
        TestEnvironment.assertOnScreen(service.playerViewRoot);
        assertTrue(screen(service).startsWith("urR3KSWkvZs\nplaying"));

        // Full screen plays the same video in the player and closes the mini player.
        service.playerViewRoot.findViewById(R.id.iv_full_screen).performClick();
        // getNextStartedActivity takes the intent that the full-screen tap started.
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("urR3KSWkvZs", player.getStringExtra(YouTubePlayerActivity.VIDEO_FILE_NAME));
        // isStoppedBySelf is true once the service has called stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Returns the views currently added through the application's WindowManager, as its
     * Robolectric shadow records them.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    /**
     * Reads the text of the first child of the player container. That child must be a TextView, or
     * the cast throws.
     */
    private static String screen(YoutubeMiniPlayerService service) {
        ViewGroup player = service.playerViewRoot.findViewById(R.id.player);
        return ((TextView) player.getChildAt(0)).getText().toString();
    }
}
