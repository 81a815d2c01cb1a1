/*
 * Robolectric tests that drive the folder screen and the video list screen over sample files on
 * external storage, backed by the stub media store. Each test starts its activities through start,
 * which records the controller so that tearDown takes each one through pause, stop and destroy.
 * Folders and lists load asynchronously, so folders() and list() poll until the loaded data is
 * visible before any assertion runs. Copying a file is always followed by a rescan so the stub
 * store reports it. The recent-video tests share state with the screens through PreferenceUtil,
 * and the player tests read the saved play list through savedList.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import static com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTestSupport.clickPopupItem;
import static com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTestSupport.row;
import static com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTestSupport.savedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.media.MediaStoreProvider;

/**
 * The video folders, a folder's list, all videos, duplicates, a hidden folder,
 * and the recent video, on the sample media.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFoldersTest {
    /**
     * Robolectric's application, used to build intents, look up strings and reach preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller opened through start, so tearDown can shut each one down even when
     * its test fails partway.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Kept so copy() can rescan after it adds a file.
     */
    private MediaStoreProvider mediaStore;
    /**
     * Root of the sample media; paths such as "Movies/ocean_waves.mp4" are resolved against it.
     */
    private File storage;

    @Before
    public void setUp() {
        mediaStore = TestEnvironment.mediaStore();
        storage = Environment.getExternalStorageDirectory();
        // Cleared before each test, so no cached file-provider state from an earlier test is
        // reused.
        VideoTestSupport.clearFileProviderCache();
        PreferenceUtil.getInstance(app).setIntroShown();
        // This is a static field, so it is reset here rather than carried over from whatever an
        // earlier test left in it.
        VideoPlayActivity.onbackrateus = false;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the caller uses them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private VideoFolderActivity folders() {
        VideoFolderActivity activity = start(VideoFolderActivity.class, new Intent(app, VideoFolderActivity.class));
        // The first entry is the filter row, or the recent row when a recent video is saved. A
        // size above 1 therefore means at least one real folder has loaded.
        TestEnvironment.waitFor(() -> activity.videoAlbumInfo.size() > 1);
        return activity;
    }

    /**
     * Linear search by display name that returns the first match. Throwing AssertionError makes a
     * missing folder fail the test with its name.
     */
    private static VideoAlbumInfo folder(VideoFolderActivity activity, String name) {
        for (VideoAlbumInfo info : activity.videoAlbumInfo) {
            if (name.equals(info.getBucketDisplayName())) {
                return info;
            }
        }
        throw new AssertionError("no folder " + name);
    }

    private VideoListActivity list(Intent intent) {
        VideoListActivity activity = start(VideoListActivity.class, intent);
        // Requires at least one item, so a list that opens empty never satisfies this wait. The
        // duplicates test only reaches an empty list after its deletions.
        TestEnvironment.waitFor(() -> activity.progressBar.getVisibility() == View.GONE && activity.videoList.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static VideoTemplate shown(VideoListActivity activity, int position) {
        // Reads the adapter's backing list, not its views, so a position indexes the data even for
        // a row that is not laid out.
        return ((VideoListAdapter) activity.videoList.getAdapter()).getVideoTemplateList().get(position);
    }

    private void copy(String from, String to) throws Exception {
        // Files.copy without REPLACE_EXISTING fails if the target exists, so each test uses each
        // target name only once.
        Files.copy(new File(storage, from).toPath(), new File(storage, to).toPath());
        mediaStore.rescan();
    }

    @Test
    public void foldersShowCountsHiddenFolderRefreshShareAndOpen() throws Exception {
        VideoFolderActivity activity = folders();
        // No recent video is saved in this test, so the duplicate filter takes the first slot.
        assertEquals(VideoAlbumInfo.FILTER_DUPLICATE, activity.videoAlbumInfo.get(0).getType());
        assertEquals(2, folder(activity, "Movies").getVideoCount());
        assertEquals(1, folder(activity, "Camera").getVideoCount());
        // The hidden folder is Private, the one holding the .nomedia file that the cursor test
        // later deletes.
        VideoAlbumInfo hidden = folder(activity, "Private");
        assertTrue(hidden.isHiddenFolder);
        assertEquals(1, hidden.getVideoCount());

        // Sharing a hidden folder shares its directory (it had no uri, so it threw).
        row(activity.rvVideoFolder, activity.videoAlbumInfo.indexOf(hidden)).findViewById(R.id.iv_video_folder_dot).performClick();
        clickPopupItem(app.getString(R.string.video_share));
        // The started activity is the share chooser; the send intent it wraps is carried in
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Private", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        copy("Movies/ocean_waves.mp4", "Movies/ocean_copy.mp4");
        activity.onRefresh();
        // Moves the paused main looper's clock forward 700 ms, so main-thread work the refresh
        // schedules within that span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Movies grows from 2 to 3 once the copy is rescanned and the screen reloads.
        TestEnvironment.waitFor(() -> activity.videoAlbumInfo.size() > 1 && folder(activity, "Movies").getVideoCount() == 3);

        row(activity.rvVideoFolder, activity.videoAlbumInfo.indexOf(folder(activity, "Camera"))).findViewById(R.id.linear_video_folder).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        // The whole VideoAlbumInfo travels as a parcelable under "intent_data_key", and
        // VideoListActivity reads it from there.
        assertEquals("Camera", ((VideoAlbumInfo) next.getParcelableExtra("intent_data_key")).getBucketDisplayName());
    }

    /** The media store, keeping each cursor it hands out. */
    public static class CursorKeepingStore extends MediaStoreProvider {
        /**
         * Queries append to this list, and the test iterates over it afterwards. A copy-on-write
         * list lets adds and iteration overlap without ConcurrentModificationException.
         */
        final List<Cursor> cursors = new CopyOnWriteArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    /** Each cursor is closed, or managed by the activity (which a device closes at destroy, the host never). */
    private void assertFoldersCloseTheirCursors() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStoreProvider.AUTHORITY;
        // Registered under the media store's authority, so the activity's queries reach this
        // recording store instead.
        CursorKeepingStore store = Robolectric.buildContentProvider(CursorKeepingStore.class).create(info).get();
        ActivityController<VideoFolderActivity> controller = Robolectric.buildActivity(VideoFolderActivity.class,
                new Intent(app, VideoFolderActivity.class)).setup();
        TestEnvironment.waitFor(() -> controller.get().videoAlbumInfo.size() > 1);
        // Read before destroy, while the shadow still reports the cursors the activity manages.
        List<Cursor> managed = shadowOf(controller.get()).getManagedCursors();
        controller.pause().stop().destroy();
        // A recorded cursor passes only if it is closed or is one of the managed ones.
        for (Cursor cursor : store.cursors) {
            assertTrue(cursor.isClosed() || managed.contains(cursor));
        }
    }

    @Test
    public void foldersCloseEveryCursorWithAndWithoutHiddenFolders() {
        assertFoldersCloseTheirCursors();
        // The second pass runs with Private no longer hidden. assertTrue fails if .nomedia was
        // already missing, so both code paths really run.
        assertTrue(new File(storage, "Private/.nomedia").delete());
        assertFoldersCloseTheirCursors();
    }

    @Test
    public void folderListPlaysRenamesDeletesAndShares() {
        VideoAlbumInfo movies = folder(folders(), "Movies");
        VideoListActivity activity = list(new Intent(app, VideoListActivity.class).putExtra("intent_data_key", movies));
        assertEquals(2, activity.videoList.getAdapter().getItemCount());

        row(activity.videoList, 1).findViewById(R.id.linear_video_content).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // Tapping row 1 passes index 1 as "key_current", and the saved list holds the same video
        // at that index.
        assertEquals(1, player.getIntExtra("key_current", -1));
        assertEquals(shown(activity, 1).videoUri, savedList().get(1).videoUri);

        VideoTemplate first = shown(activity, 0);
        // Captured before the rename because the same template object is updated in place. Its
        // name becomes "holiday.mp4", keeping the extension, and its path changes.
        File old = new File(first.videoUri);
        row(activity.videoList, 0).findViewById(R.id.iv_settings).performClick();
        clickPopupItem(app.getString(R.string.video_rename));
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("holiday");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(old.exists());
        assertEquals("holiday.mp4", first.videoName);
        assertTrue(new File(first.videoUri).exists());

        row(activity.videoList, 0).findViewById(R.id.iv_settings).performClick();
        clickPopupItem(app.getString(R.string.delete_action));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.btn_delete).performClick();
        assertFalse(new File(first.videoUri).exists());
        // Deleting confirms through the dialog's custom btn_delete view, and Movies drops from 2
        // rows to 1.
        assertEquals(1, activity.videoList.getAdapter().getItemCount());

        row(activity.videoList, 0).findViewById(R.id.iv_settings).performClick();
        clickPopupItem(app.getString(R.string.video_share));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // A FileProvider uri under the app's ".provider" authority, not a plain file uri.
        assertEquals(app.getPackageName() + ".provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void rowOfAVideoWithoutUriBinds() {
        VideoListActivity activity = list(new Intent(app, VideoListActivity.class).putExtra("intent_data_key", folder(folders(), "Movies")));
        // Clears the uri on the adapter's own object, then rebinds, so the row must show the name
        // without a path.
        shown(activity, 0).videoUri = null;
        activity.videoList.getAdapter().notifyItemChanged(0);
        assertEquals(shown(activity, 0).videoName, ((TextView) row(activity.videoList, 0).findViewById(R.id.tv_video_title)).getText().toString());
    }

    @Test
    public void allVideosSearchAndDuplicatesKeepOneDeleteTheCopy() throws Exception {
        copy("Movies/ocean_waves.mp4", "DCIM/Camera/ocean_copy.mp4");
        VideoListActivity all = list(new Intent(app, VideoListActivity.class).putExtra("from_all_videos", true));
        // The copy into DCIM/Camera is counted among these 4 rows.
        assertEquals(4, all.videoList.getAdapter().getItemCount());
        // Runs pending main-thread work before the toolbar menu and its search view are read.
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) all.toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("city", false);
        assertEquals(1, all.videoList.getAdapter().getItemCount());
        assertEquals("city_lights.mp4", shown(all, 0).videoName);

        // With this second copy ocean_waves exists three times, so the duplicate list shows 3
        // rows, each with a count of 3.
        copy("Movies/ocean_waves.mp4", "DCIM/Camera/ocean_copy2.mp4");
        VideoListActivity duplicates = list(new Intent(app, VideoListActivity.class)
                .putExtra("from_all_videos", true).putExtra("filter_duplicate", true));
        assertEquals(3, duplicates.videoList.getAdapter().getItemCount());
        assertEquals(3, shown(duplicates, 0).duplicateCount);
        // One copy deleted from its row: the two left show a count of 2.
        row(duplicates.videoList, 2).findViewById(R.id.iv_settings).performClick();
        clickPopupItem(app.getString(R.string.delete_action));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.btn_delete).performClick();
        assertEquals(2, duplicates.videoList.getAdapter().getItemCount());
        VideoTemplate kept = shown(duplicates, 0), copy = shown(duplicates, 1);
        assertEquals(2, kept.duplicateCount);
        assertEquals(2, copy.duplicateCount);
        // Keep-videos selects every copy except the first of the group: after it, kept is
        // unselected and copy is selected.
        duplicates.findViewById(R.id.cb_keep_videos).performClick();
        assertFalse(kept.isBackgroundSelected);
        assertTrue(copy.isBackgroundSelected);
        // Lets the menu settle before the delete action is looked up from the decor view.
        shadowOf(Looper.getMainLooper()).idle();
        duplicates.getWindow().getDecorView().findViewById(R.id.action_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(new File(kept.videoUri).exists());
        assertFalse(new File(copy.videoUri).exists());
        // The kept video has no copy left, so the list is empty, as when the screen opens again.
        assertEquals(0, duplicates.videoList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, duplicates.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void hiddenFolderListsItsVideosFromDisk() {
        // The absolute path is the key the metadata reader is looked up by, so it must match the
        // file the list reads.
        String clip = new File(storage, "Private/secret_clip.mp4").getAbsolutePath();
        // What the device's metadata reader reports for the clip (the host decodes nothing).
        ShadowMediaMetadataRetriever.addMetadata(clip, 9, "2000");
        ShadowMediaMetadataRetriever.addMetadata(clip, 18, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip, 19, "240");
        // Private is passed with "isHiddenFolder" true, so the list reads the directory on disk
        // rather than the media store.
        VideoAlbumInfo hidden = folder(folders(), "Private");
        VideoListActivity activity = list(new Intent(app, VideoListActivity.class)
                .putExtra("intent_data_key", hidden).putExtra("isHiddenFolder", true));
        assertEquals("secret_clip.mp4", shown(activity, 0).videoName);
        // The duration text comes from the metadata registered above, since the host decodes
        // nothing itself.
        assertEquals("0:02", shown(activity, 0).duration);
    }

    @Test
    public void recentRowPlaysSharesAndDeletes() {
        VideoTemplate recent = VideoTestSupport.video(new File(storage, "Movies/city_lights.mp4"));
        recent.durationLong = 3000;
        // Progress is 750 of 3000 ms, so the row shows 750 / 3000 = 25%.
        recent.currentProgressRecentVideo = 750;
        PreferenceUtil.getInstance(app).saveRecentVideo(recent);
        VideoFolderActivity activity = folders();
        assertEquals(VideoAlbumInfo.VIDEO_RECENT, activity.videoAlbumInfo.get(0).getType());
        // Row 0 is the recent row, row 1 the duplicate filter and row 2 the first folder.
        View recentRow = row(activity.rvVideoFolder, 0);
        assertEquals("25%", ((TextView) recentRow.findViewById(R.id.tv_per)).getText().toString());
        // The "Videos" heading shows over the first folder, below the recent and filter rows.
        assertEquals(View.VISIBLE, row(activity.rvVideoFolder, 2).findViewById(R.id.tv_folder).getVisibility());

        recentRow.findViewById(R.id.linear_video_content).performClick();
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Playing from the recent row carries its 750 ms progress into the saved list.
        assertEquals(750, savedList().get(0).currentProgressRecentVideo);

        row(activity.rvVideoFolder, 0).findViewById(R.id.iv_settings).performClick();
        clickPopupItem(app.getString(R.string.video_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        row(activity.rvVideoFolder, 0).findViewById(R.id.iv_settings).performClick();
        clickPopupItem(app.getString(R.string.delete_action));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting the recent row clears the preference and brings the filter row back to the top,
        // while the file itself stays on disk.
        assertNull(PreferenceUtil.getInstance(app).getRecentVideo());
        assertEquals(VideoAlbumInfo.FILTER_DUPLICATE, activity.videoAlbumInfo.get(0).getType());
        assertTrue(new File(recent.videoUri).exists());
    }

    @Test
    public void recentRowShowsTheProgressOfEachVideoItHolds() {
        VideoTemplate recent = VideoTestSupport.video(new File(storage, "Movies/city_lights.mp4"));
        PreferenceUtil.getInstance(app).saveRecentVideo(recent);
        VideoFolderActivity activity = folders();
        // Saved with no progress set, the row hides its progress bar.
        assertEquals(View.GONE, row(activity.rvVideoFolder, 0).findViewById(R.id.progress_bar).getVisibility());

        recent.durationLong = 3000;
        recent.currentProgressRecentVideo = 750;
        PreferenceUtil.getInstance(app).saveRecentVideo(recent);
        activity.reloadVideoFolders();
        // reloadVideoFolders rereads the preference asynchronously, so the wait is on the model's
        // value before the row is checked.
        TestEnvironment.waitFor(() -> ((VideoRecentTemplate) activity.videoAlbumInfo.get(0)).currentProgressRecentVideo == 750);
        View recentRow = row(activity.rvVideoFolder, 0);
        assertEquals(View.VISIBLE, recentRow.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("25%", ((TextView) recentRow.findViewById(R.id.tv_per)).getText().toString());

        recent.currentProgressRecentVideo = 0;
        PreferenceUtil.getInstance(app).saveRecentVideo(recent);
        activity.reloadVideoFolders();
        TestEnvironment.waitFor(() -> ((VideoRecentTemplate) activity.videoAlbumInfo.get(0)).currentProgressRecentVideo == 0);
        // With progress back at 0 the percentage text is empty, not "0%".
        assertEquals("", ((TextView) row(activity.rvVideoFolder, 0).findViewById(R.id.tv_per)).getText().toString());
    }
}
