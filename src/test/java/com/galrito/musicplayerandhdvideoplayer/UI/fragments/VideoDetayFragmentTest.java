/*
 * Opens the video details screen the way a caller does, through
 * YoutubeVideoDetailsActivity.launch. It waits for the title, description, counts and related list
 * to fill, then checks that the player shows the video playing. It then shares, taps a related row
 * and turns autoplay on. After three minutes of looper time, the next related video must be loaded
 * into the same fragment and the related list refreshed. A second test checks
 * GenelMetodlar.VideoSuresi on ISO 8601 durations that leave out hours, minutes or seconds.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails.YoutubeVideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The video details fragment shows the watch page, the related videos and the embedded
 * player, shares, opens a tapped related video, and plays the next related video when autoplay
 * is on.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetayFragmentTest {

    /**
     * The details page should show this title once it has loaded.
     */
    private static final String TITLE = "Ocean Waves at Sunrise - 4K Relaxing Beach Footage";

    @Test
    public void detailsShowThePageRelatedVideosAndPlayerAndAutoplayTheNext() {
        TestEnvironment.server();
        YoutubeSearchItem item = new YoutubeSearchItem();
        item.itemId = "dXAGo7n44yS";
        item.title = TITLE;
        // A plain Activity is the caller. launch records its intent on that activity's shadow, and
        // that intent builds the details activity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        YoutubeVideoDetailsActivity.launch(caller, item);
        YoutubeVideoDetailsActivity activity =
                Robolectric.buildActivity(YoutubeVideoDetailsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        VideoDetayFragment details = (VideoDetayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        View root = details.getView();
        // Waits until both the title and the description are filled, since they arrive after setup
        // returns.
        TestEnvironment.waitFor(() -> TITLE.equals(text(root, R.id.detail_video_title_view))
                && text(root, R.id.detail_description_view).startsWith("Slow waves rolling"));
        assertEquals("2,841,120 views", text(root, R.id.detail_view_count_view));
        assertEquals("Coastline Travel", text(root, R.id.detail_uploader_text_view));
        assertTrue(text(root, R.id.detail_upload_date_view).startsWith("Published on "));
        // Tapping the title row makes the description section visible.
        root.findViewById(R.id.detail_title_root_layout).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.detail_description_root_layout).getVisibility());
        ViewGroup related = root.findViewById(R.id.benzer_vipdeolar_continer);
        assertTrue(related.getChildCount() > 0);
        // The first related row's title is kept to check both the tapped video and the autoplayed
        // one.
        String nextTitle = text(related.getChildAt(0), R.id.itemVideoTitleView);
        assertTrue(player(root).startsWith("dXAGo7n44yS\nplaying"));

        root.findViewById(R.id.imageView_share).performClick();
        // The share tap starts a chooser whose EXTRA_INTENT holds the share intent. Its text is
        // the title, a space and the watch URL built from the id.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TITLE + " https://www.youtube.com/watch?v=dXAGo7n44yS", share.getStringExtra(Intent.EXTRA_TEXT));

        related.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeVideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The opened intent carries the id under the bundle "intentarg" with key "id", equal to
        // nextVideoId, and the tapped item under BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM.
        assertEquals(details.nextVideoId, opened.getBundleExtra("intentarg").getString("id"));
        YoutubeSearchItem tapped = opened.getParcelableExtra(YoutubeVideoDetailsActivity.BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM);
        assertEquals(nextTitle, tapped.title);

        ((Switch) root.findViewById(R.id.switchOtoplay)).setChecked(true);
        // Turning autoplay on is saved as the string "true" under "otoplayStatus".
        assertEquals("true", new SaveDataAdapter(RuntimeEnvironment.getApplication()).StaringAl("otoplayStatus"));
        // nextVideoId is captured before time advances, because loading the next video can change
        // it.
        String next = details.nextVideoId;
        // Advances the main looper by three minutes so that delayed work, autoplay included, can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        TestEnvironment.waitFor(() -> nextTitle.equals(text(root, R.id.detail_video_title_view)));
        // The player now shows the captured next id as playing.
        assertTrue(player(root).startsWith(next + "\nplaying"));
        // The related list holds the new video's related rows alone, so not the video itself.
        assertTrue(related.getChildCount() > 0);
        // No related row may carry the new video's own title.
        for (int i = 0; i < related.getChildCount(); i++) {
            assertNotEquals(nextTitle, text(related.getChildAt(i), R.id.itemVideoTitleView));
        }
    }

    @Test
    public void durationsWithAFieldLeftOutKeepTheirUnits() {
        // A missing field counts as zero but keeps its place. Minutes and seconds always have two
        // digits, and hours show only when present, without padding. For example, PT1H5S is 1 h, 0
        // min and 5 s, giving 1:00:05, and PT5S gives 00:05.
        assertEquals("05:00", GenelMetodlar.VideoSuresi("PT5M"));
        assertEquals("1:00:05", GenelMetodlar.VideoSuresi("PT1H5S"));
        assertEquals("1:00:00", GenelMetodlar.VideoSuresi("PT1H"));
        assertEquals("1:30:00", GenelMetodlar.VideoSuresi("PT1H30M"));
        assertEquals("00:05", GenelMetodlar.VideoSuresi("PT5S"));
        assertEquals("1:02:05", GenelMetodlar.VideoSuresi("PT1H2M5S"));
        assertEquals("04:13", GenelMetodlar.VideoSuresi("PT4M13S"));
    }

    /**
     * Casts the found view to TextView, so an id that is not found throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the embedded player stand-in shows: the video id and whether it plays. */
    private static String player(View root) {
        // Follows first children down from youtube_layout until it reaches a view that is not a
        // group. That view must be a TextView showing the id, a newline and the state.
        View view = root.findViewById(R.id.youtube_layout);
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }
}
