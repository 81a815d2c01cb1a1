/*
 * Exercises Images_snapactivity, the image browser over Screenshot_videoplayer on external
 * storage, together with VideoPlayActivity's screenshot button and Image_Screen's share button.
 * setUp puts an 8 by 8 beach.jpg dated a minute back and an empty notes.txt in the folder. The
 * tests expect images only, newest first, read through the static image_adapter.mWAStatusesList.
 * The shadowed TextureView gives the player a frame to save. Each activity started through start
 * is recorded so tearDown can destroy it.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.TextureView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoListActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoPlayActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTemplate;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTestSupport;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The screenshot browser over files put in Screenshot_videoplayer/ and a shot the
 * player took.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenshotBrowserTest.ShadowVideoFrame.class)
public class ScreenshotBrowserTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity built through start, destroyed after each test so none stays alive into the
     * next one.
     */
    private final ArrayList<ActivityController<?>> controllers = new ArrayList<>();
    private File shots;

    /** The host draws no video, so the player's texture gives a plain frame. */
    @Implements(TextureView.class)
    public static class ShadowVideoFrame extends ShadowView {
        /**
         * Returns a new 64 by 36 solid blue bitmap on every call in place of the texture's
         * contents, so a screenshot always has pixels to write.
         */
        @Implementation
        protected Bitmap getBitmap() {
            Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLUE);
            return frame;
        }
    }

    @Before
    public void setUp() throws Exception {
        VideoTestSupport.clearFileProviderCache();
        TestEnvironment.mediaStore();
        // The folder the browser lists and the player's screenshot is written into.
        shots = new File(Environment.getExternalStorageDirectory(), "Screenshot_videoplayer");
        shots.mkdirs();
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(shots, "beach.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        new File(shots, "notes.txt").createNewFile();
        // Dated one minute back so a shot taken during the test is newer and sorts above it.
        new File(shots, "beach.jpg").setLastModified(System.currentTimeMillis() - 60_000);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds and sets up an activity from the intent and records its controller for tearDown.
     */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Opens VideoPlayActivity on city_lights.mp4 through the same navigateToVideoPlayer call the
     * list screen uses. It waits until the player is ready so a frame exists, then presses the
     * screenshot button and idles the looper before returning.
     */
    private void takeScreenshot() {
        ArrayList<VideoTemplate> list = new ArrayList<>();
        VideoTemplate video = VideoTestSupport.video(new File(Environment.getExternalStorageDirectory(), "Movies/city_lights.mp4"));
        // The saved file's name starts with this video name; the test matches it as city_lights_
        // followed by anything and ending in .JPG.
        video.videoName = "city_lights";
        list.add(video);
        VideoListActivity.navigateToVideoPlayer(app, 0, list, null);
        VideoPlayActivity player = start(VideoPlayActivity.class, shadowOf(app).getNextStartedActivity());
        TestEnvironment.waitFor(() -> player.player.getPlaybackState() == Player.STATE_READY);
        player.findViewById(R.id.iv_screen_shot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the browser and polls until its list has an adapter, so the file list has been read
     * before the test looks at mWAStatusesList.
     */
    private Images_snapactivity browser() {
        Images_snapactivity activity = start(Images_snapactivity.class, new Intent(app, Images_snapactivity.class));
        RecyclerView list = activity.findViewById(R.id.recycleviewwp);
        TestEnvironment.waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    /**
     * The row view at the given position in the browser's recycleviewwp list, found through
     * VideoTestSupport.
     */
    private static View row(Images_snapactivity activity, int position) {
        return VideoTestSupport.row(activity.findViewById(R.id.recycleviewwp), position);
    }

    @Test
    public void listsThePlayersShotFirstAndOpensSharesIt() {
        takeScreenshot();
        // Exactly one file matches, so one shot was written, named with the video name as prefix
        // and an upper-case .JPG extension.
        File[] taken = shots.listFiles((dir, name) -> name.startsWith("city_lights_") && name.endsWith(".JPG"));
        assertEquals(1, taken.length);

        Images_snapactivity activity = browser();
        // Two entries: the new shot first as the newer file, then beach.jpg; notes.txt is not
        // listed.
        assertEquals(2, image_adapter.mWAStatusesList.size());
        assertEquals(taken[0].getName(), image_adapter.mWAStatusesList.get(0).getFileName());
        assertEquals("beach.jpg", image_adapter.mWAStatusesList.get(1).getFileName());

        row(activity, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Image_Screen.class.getName(), open.getComponent().getClassName());
        Image_Screen screen = start(Image_Screen.class, open);
        screen.findViewById(R.id.imgIcShareFullScreenActivity).performClick();
        // Share goes through a chooser, so the actual send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        // The shared stream's last path segment is the shot's file name.
        assertEquals(taken[0].getName(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void menuRenamesShowsPropertiesAndDeletes() {
        Images_snapactivity activity = browser();
        // Only beach.jpg is an image here, so the list has one entry.
        assertEquals(1, image_adapter.mWAStatusesList.size());

        // The row's delete_btn view opens the row's popup menu, and the item is then picked by its
        // visible label.
        row(activity, 0).findViewById(R.id.delete_btn).performClick();
        VideoTestSupport.clickPopupItem(app.getString(R.string.video_properties));
        Dialog properties = ShadowDialog.getLatestDialog();
        assertEquals("beach.jpg", ((TextView) properties.findViewById(R.id.filename)).getText().toString());
        // The properties dialog shows the MIME type in the view with id time.
        assertEquals("image/jpeg", ((TextView) properties.findViewById(R.id.time)).getText().toString());

        // Rename keeps the .jpg extension: typing sunset yields sunset.jpg, and beach.jpg no
        // longer exists.
        rename(activity, "sunset");
        assertTrue(new File(shots, "sunset.jpg").exists());
        assertFalse(new File(shots, "beach.jpg").exists());
        assertEquals("sunset.jpg", image_adapter.mWAStatusesList.get(0).getFileName());

        row(activity, 0).findViewById(R.id.delete_btn).performClick();
        VideoTestSupport.clickPopupItem(app.getString(R.string.delete_action));
        // Deletion asks first through an AppCompat AlertDialog; confirming removes the file and
        // empties the list.
        androidx.appcompat.app.AlertDialog delete = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(shots, "sunset.jpg").exists());
        assertEquals(0, image_adapter.mWAStatusesList.size());
    }

    @Test
    public void pngIsSharedAsPngAndKeepsItsExtensionOnRename() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(shots, "frame.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Images_snapactivity activity = browser();
        assertEquals("frame.png", image_adapter.mWAStatusesList.get(0).getFileName());

        row(activity, 0).findViewById(R.id.delete_btn).performClick();
        VideoTestSupport.clickPopupItem(app.getString(R.string.video_share));
        // Sharing from the row menu also goes through a chooser, so the type is read from its
        // EXTRA_INTENT.
        assertEquals("image/png", ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        row(activity, 0).performClick();
        Image_Screen screen = start(Image_Screen.class, shadowOf(activity).getNextStartedActivity());
        screen.findViewById(R.id.imgIcShareFullScreenActivity).performClick();
        assertEquals("image/png", ((Intent) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        rename(activity, "still");
        assertTrue(new File(shots, "still.png").exists());
    }

    /** Renames the first row to name through its menu's rename dialog. */
    private void rename(Images_snapactivity activity, String name) {
        row(activity, 0).findViewById(R.id.delete_btn).performClick();
        VideoTestSupport.clickPopupItem(app.getString(R.string.video_rename));
        // The rename dialog's view is the EditText itself, so the cast fails if the dialog is
        // given another view. After the new base name is typed and confirmed, idling lets the
        // rename's updates run before the caller asserts.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(rename).getView()).setText(name);
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
