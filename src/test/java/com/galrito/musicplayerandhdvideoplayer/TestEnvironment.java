package com.galrito.musicplayerandhdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.media.MediaStoreProvider;
import stubs.media.SampleMedia;
import stubs.server.ReplacementServer;

/**
 * What surrounds the app in a test: the replacement server (one per test JVM, its address in the
 * "server.address" setting), the sample media in the stand-in storage, and the media store
 * replacement.
 */
public final class TestEnvironment {
    private static ReplacementServer server;

    private TestEnvironment() {
    }

    /**
     * Starts the server once and points the app at it; returns its base URL.
     */
    public static synchronized String server() {
        if (server == null) {
            try {
                server = new ReplacementServer();
                System.setProperty("server.address", server.start());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server.baseUrl();
    }

    /**
     * Copies the sample media into the stand-in storage, grants the storage permissions and
     * registers the media store over it.
     */
    public static MediaStoreProvider mediaStore() {
        try {
            SampleMedia.copyToExternalStorage();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStoreProvider.AUTHORITY;
        return Robolectric.buildContentProvider(MediaStoreProvider.class).create(info).get();
    }

    /**
     * Fails unless the overlay window lies wholly on the screen, placed as the window manager
     * places it from its gravity, size and x, y offsets.
     */
    public static void assertOnScreen(View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        Point size = new Point();
        ((WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        Rect screen = new Rect(0, 0, size.x, size.y), placed = new Rect();
        Gravity.apply(params.gravity, params.width, params.height, screen, params.x, params.y, placed);
        assertTrue(placed + " on " + screen, screen.contains(placed));
    }

    /**
     * Runs the main looper until the condition holds, for work that waits on a real socket or
     * thread; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
