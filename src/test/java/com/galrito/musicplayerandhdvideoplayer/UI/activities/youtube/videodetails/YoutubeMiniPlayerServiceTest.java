package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrito.musicplayerandhdvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * O5: the floating mini player opens half way down, plays the video, pauses on the first tap,
 * keeps one window across starts and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeMiniPlayerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

    @Test
    public void miniPlayerFloatsPlaysPausesKeepsOneWindowAndCloses() {
        ServiceController<YoutubeMiniPlayerService> controller = Robolectric.buildService(YoutubeMiniPlayerService.class,
                new Intent(app, YoutubeMiniPlayerService.class).putExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID, "dXAGo7n44yS"))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        YoutubeMiniPlayerService service = controller.get();
        assertEquals(1, windows().size());
        Point screen = new Point();
        windowManager.getDefaultDisplay().getSize(screen);
        assertEquals(screen.y / 2, ((WindowManager.LayoutParams) service.playerViewRoot.getLayoutParams()).y);
        assertTrue(screen(service).startsWith("dXAGo7n44yS\nplaying"));

        service.playerViewRoot.findViewById(R.id.fl_controller).performClick();
        assertTrue(screen(service).startsWith("dXAGo7n44yS\npaused"));

        controller.withIntent(new Intent(app, YoutubeMiniPlayerService.class)
                .putExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID, "urR3KSWkvZs")).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, windows().size());
        assertTrue(screen(service).startsWith("urR3KSWkvZs\nplaying"));

        service.playerViewRoot.findViewById(R.id.iv_close).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private static String screen(YoutubeMiniPlayerService service) {
        ViewGroup player = service.playerViewRoot.findViewById(R.id.player);
        return ((TextView) player.getChildAt(0)).getText().toString();
    }
}
