/*
 * Drives MainActivity and PlaylistDetailActivity under Robolectric against the test media store
 * and a started MusicService, checking that drawer items open the detail screen and that playing,
 * reordering, clearing and deleting change the stored playlists. Before each test, setUp seeds the
 * media store, then loads the three songs and builds MainActivity, so the loaded list and the
 * library rows see the same data. Steps that go through a dialog use dialog, confirm and
 * clickItem. These idle the main looper so that queued UI work finishes before the test reads the
 * latest dialog or the stores.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import static com.galrito.musicplayerandhdvideoplayer.UI.activities.MainActivityMusicTest.row;
import static com.galrito.musicplayerandhdvideoplayer.UI.activities.MainActivityMusicTest.rowTitle;
import static com.galrito.musicplayerandhdvideoplayer.UI.activities.MainActivityMusicTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistLoader;
import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistSongLoader;
import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicTestSupport;
import com.galrito.musicplayerandhdvideoplayer.util.MusicUtil;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The drawer's smart playlists and favourites open in PlaylistDetailActivity, which plays,
 * reorders, clears and deletes them; a song's row adds it to a new or existing playlist, which the
 * library lists and opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The running MusicService from MusicTestSupport, so tests can fill the queue and read the
     * current song directly instead of through the UI.
     */
    private MusicService service;
    private ArrayList<Song> songs;
    /**
     * Kept so the playlist test can pause and resume MainActivity, which makes the library reload
     * its rows.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Must run before SongLoader and MainActivity, since both read the media store it sets up.
        TestEnvironment.mediaStore();
        service = MusicTestSupport.startService().get();
        songs = SongLoader.getAllSongs(app); // Night Walk, Paper Planes, Sunrise Drive
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Clicks the drawer item with the given menu id and checks that the started intent targets
     * PlaylistDetailActivity. It then builds that activity from the same intent, so it receives
     * whatever extras MainActivity put on it, and returns it created, started and resumed.
     */
    private PlaylistDetailActivity openFromDrawer(int itemId) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaylistDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PlaylistDetailActivity.class, next).setup().get();
    }

    /**
     * Idles the main looper first so a dialog shown by queued work exists, then returns the latest
     * dialog cast to MaterialDialog; any other dialog type fails the cast.
     */
    private static MaterialDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the positive button of the latest dialog and idles again, so the work that button
     * triggers has run before the caller asserts.
     */
    private static void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Row count of the adapter on the activity's recycler_view; it serves both MainActivity and
     * PlaylistDetailActivity because both use that id.
     */
    private static int rows(Activity activity) {
        return ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void historyListsWhatPlayedAndClears() {
        // Starts at index 2 (Sunrise Drive) and then moves on; the history rows below are expected
        // as Night Walk above Sunrise Drive.
        service.openQueue(songs, 2, true);
        service.playNextSong();
        PlaylistDetailActivity detail = openFromDrawer(R.id.nav_history);
        assertEquals(app.getString(R.string.history), detail.getSupportActionBar().getTitle());
        assertEquals("Night Walk", rowTitle(detail, 0));
        assertEquals("Sunrise Drive", rowTitle(detail, 1));

        // Tapping a history row plays that song with the history as the queue, which has two
        // entries rather than the three library songs.
        tapRow(detail, 1);
        assertEquals("Sunrise Drive", service.getCurrentSong().title);
        assertEquals(2, service.getPlayingQueue().size());

        // Clearing only takes effect after the confirmation dialog is accepted; once the list is
        // empty, the empty view becomes visible.
        shadowOf(detail).clickMenuItem(R.id.action_clear_playlist);
        confirm();
        assertEquals(0, rows(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void lastAddedListsTheSongsUntilCleared() {
        // No plays are needed here: Last added shows all three seeded songs until it is cleared.
        PlaylistDetailActivity detail = openFromDrawer(R.id.nav_last_added);
        assertEquals(3, rows(detail));
        shadowOf(detail).clickMenuItem(R.id.action_clear_playlist);
        confirm();
        assertEquals(0, rows(detail));
    }

    @Test
    public void favouritesReorderAndDelete() {
        // Marks Night Walk and Sunrise Drive as favourites; the favourites playlist is then looked
        // up by its localized name to get its id.
        MusicUtil.toggleFavorite(app, songs.get(0));
        MusicUtil.toggleFavorite(app, songs.get(2));
        PlaylistDetailActivity detail = openFromDrawer(R.id.nav_favourite);
        int playlistId = PlaylistLoader.getPlaylist(app, app.getString(R.string.favorites)).id;
        assertEquals("Night Walk", rowTitle(detail, 0));

        // Moving row 0 to position 1 swaps the two favourites. The PlaylistSongLoader check shows
        // the new order is written to the stored playlist, not only to the adapter.
        detail.moveSong(0, 1);
        assertEquals("Sunrise Drive", rowTitle(detail, 0));
        assertEquals(songs.get(2), PlaylistSongLoader.getPlaylistSongList(app, playlistId).get(0));

        shadowOf(detail).clickMenuItem(R.id.action_delete_playlist);
        confirm();
        // After the confirmed delete, a lookup by the old id yields id -1 and the detail screen is
        // finishing.
        assertEquals(-1, PlaylistLoader.getPlaylist(app, playlistId).id);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void songRowAddsToANewThenAnExistingPlaylistThatTheLibraryOpensAndDeletes() {
        // Opens the first song's row menu and picks item 0 of the dialog list, which leads to a
        // second dialog where the new playlist's name is typed.
        row(main, 0).findViewById(R.id.menu).performClick();
        clickItem(0);
        MaterialDialog create = dialog();
        create.getInputEditText().setText("Road Trip");
        confirm();
        // Looked up by name to get its id; the new playlist holds only the song whose menu was
        // used.
        int playlistId = PlaylistLoader.getPlaylist(app, "Road Trip").id;
        assertEquals(1, PlaylistSongLoader.getPlaylistSongList(app, playlistId).size());

        // Row 2's menu, item 1, adds Sunrise Drive to the existing Road Trip playlist, appended
        // after Night Walk.
        row(main, 2).findViewById(R.id.menu).performClick();
        clickItem(1);
        ArrayList<Song> added = PlaylistSongLoader.getPlaylistSongList(app, playlistId);
        assertEquals(songs.get(0), added.get(0));
        assertEquals(songs.get(2), added.get(1));

        // Shown again, the library lists the playlist above the songs; a tap opens it.
        controller.pause().resume();
        // Four rows: the Road Trip playlist plus the three songs.
        assertEquals(4, rows(main));
        assertEquals("Road Trip", rowTitle(main, 0));
        tapRow(main, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        // Built from the intent the tap started, so the title and the two rows come from the
        // playlist that intent names.
        PlaylistDetailActivity detail = Robolectric.buildActivity(PlaylistDetailActivity.class, open).setup().get();
        assertEquals("Road Trip", detail.getSupportActionBar().getTitle());
        assertEquals(2, rows(detail));

        shadowOf(detail).clickMenuItem(R.id.action_delete_playlist);
        confirm();
        assertTrue(detail.isFinishing());
        // Resuming again reloads the library; with the playlist deleted, only the three songs
        // remain and Night Walk is back in row 0.
        controller.pause().resume();
        assertEquals(3, rows(main));
        assertEquals("Night Walk", rowTitle(main, 0));
    }

    /**
     * Taps an item in the latest dialog's list. The list is first measured and laid out at a fixed
     * 480 by 800, because without a layout pass no view holders exist and
     * findViewHolderForAdapterPosition returns null. Idling afterwards lets the click's effects
     * land before the caller asserts.
     */
    private static void clickItem(int position) {
        android.support.v7.widget.RecyclerView list = dialog().getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
