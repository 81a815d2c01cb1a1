/*
 * Robolectric tests of MainActivity as the music home, over the three sample songs, with a
 * MusicService started before each test. Rows are reached by measuring and laying out the list at
 * a fixed size so that its view holders exist, then clicked, with the main looper idled so
 * playback starts. The tests check the service's current song, queue and playing state, the mini
 * player, and how the sliding panel hides the bottom bar and locks the drawer. They also check
 * browsing by folder and going back out of it.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicTestSupport;
import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The music home lists the songs and the folders holding them, and plays what is tapped,
 * shown by the sliding panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMusicTest {
    private MusicService service;

    @Before
    public void setUp() {
        TestEnvironment.mediaStore();
        // This instance is kept so each test can check the state the activity leaves in it.
        service = MusicTestSupport.startService().get();
    }

    /** The list's row at position, laid out as on a phone screen. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Exact 480x1600 pixel specs give the list a size. Without a layout no view holders exist,
        // and the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // A position not laid out within the 1600 pixel height has no holder, and this throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(Activity activity, int position) {
        row(activity, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String rowTitle(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void libraryPlaysTappedSongAndPanelShowsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 2 is Sunrise Drive, the third song, and the whole three-song list becomes the queue.
        tapRow(activity, 2);
        assertTrue(service.isPlaying());
        assertEquals("Sunrise Drive", service.getCurrentSong().title);
        assertEquals(3, service.getPlayingQueue().size());
        TextView title = activity.findViewById(R.id.mini_player_title);
        assertEquals("Sunrise Drive", title.getText().toString());

        activity.findViewById(R.id.mini_player_play_pause_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());

        // The panel slides in an animation, so frames are drawn before its state and the bars are
        // checked.
        activity.findViewById(R.id.mini_player).performClick();
        drawFrames(activity);
        // While the panel is expanded, the bottom bar is gone and the drawer is locked closed;
        // collapsing it below restores both.
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, activity.getPanelState());
        assertEquals(View.GONE, activity.findViewById(R.id.navigation_bottom_view).getVisibility());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        ((SlidingUpPanelLayout) activity.findViewById(R.id.sliding_layout)).setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        drawFrames(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation_bottom_view).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    /** A song goes on playing when the user leaves the music home, and when it closes. */
    @Test
    public void songKeepsPlayingWhenTheMusicHomeIsLeft() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tapRow(controller.get(), 2);
        // Pausing, stopping and destroying the activity must leave the service alone: no stop is
        // recorded and the song keeps playing.
        controller.pause().stop().destroy();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertTrue(service.isPlaying());
    }

    /** Draws the screen frame by frame for 1.6 s, as the display does while the panel slides. */
    private static void drawFrames(MainActivity activity) {
        // One 480x800 bitmap is reused. 100 steps of 16 ms advance 1.6 s of looper time, each
        // followed by a draw, so the animation gets its frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void foldersBrowseMusicFoldersAndPlayFromThere() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // Runs the drawer item's action as a menu click would, then allows 300 ms for the folder
        // list to load.
        drawer.getMenu().performIdentifierAction(R.id.nav_folders, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Folders are listed Download, then Music. Music opens with Night Walk first, and its
        // second row plays Sunrise Drive with the folder's two songs as the queue.
        assertEquals("Download", rowTitle(activity, 0));
        assertEquals("Music", rowTitle(activity, 1));
        tapRow(activity, 1);
        assertEquals("Night Walk", rowTitle(activity, 0));
        tapRow(activity, 1);
        assertEquals("Sunrise Drive", service.getCurrentSong().title);
        assertEquals(2, service.getPlayingQueue().size());

        // The first back goes from the folder's songs to the folder list; the second leaves
        // folders for the three-song library.
        activity.onBackPressed();
        assertEquals("Download", rowTitle(activity, 0));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
