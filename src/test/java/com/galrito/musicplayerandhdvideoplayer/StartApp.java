/*
 * Launches the app the way the system would. It asks the package manager for this package's
 * launcher activity, starts it, and advances the main looper six seconds so the splash can request
 * its next screen. It then builds that screen from the recorded intent. The screen's visible
 * texts, found by walking the view tree, and a PNG drawn from its decor view are written under
 * target/start. The test fails unless that screen is VideoFolderActivity.
 */
package com.galrito.musicplayerandhdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoFolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the app as Android would, on
 * the replacement server and the media store with the sample media. It launches the manifest's
 * launcher activity, lets the splash finish, opens the screen it leads to, and writes what that
 * screen shows to target/start/screen.txt and target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestEnvironment.server();
        TestEnvironment.mediaStore();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match. An empty result, meaning no launcher activity was declared for
        // this package, throws here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Robolectric only records startActivity calls. Idling advances the paused main looper
        // clock, so the splash's delayed work runs and its start request is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // Null here means the splash started nothing within six seconds, and the next line then
        // throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // With a condition that is already true, waitFor idles the main looper once and returns.
        TestEnvironment.waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        File out = new File("target/start");
        out.mkdirs();
        try (PrintWriter texts = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            texts.println("activity: " + screen.getClass().getName());
            texts.println("title: " + screen.getTitle());
            write(screen.getWindow().getDecorView(), texts);
            Intent onTop = shadowOf(screen).getNextStartedActivity();
            if (onTop != null) texts.println("then opens: " + onTop.getComponent().getClassName());
        }
        View root = screen.getWindow().getDecorView();
        // The size comes from the configured screen: 360x640 dp at xhdpi (2x) gives 720x1280
        // pixels. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Started " + screen.getClass().getSimpleName() + ": see " + out.getAbsolutePath());
        assertEquals(VideoFolderActivity.class, screen.getClass());
    }

    private static void write(View view, PrintWriter texts) {
        // isShown also checks ancestors, so returning here skips a hidden view and its whole
        // subtree.
        if (!view.isShown()) return;
        // The walk is depth first in child order, and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                write(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
