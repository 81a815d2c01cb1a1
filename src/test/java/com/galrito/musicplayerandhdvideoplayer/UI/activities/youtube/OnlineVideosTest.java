/*
 * Robolectric tests that drive the trending list, the video details screen, the overlay-permission
 * path and the full-screen player, mostly against the local server that TestEnvironment.server()
 * starts. Each test builds the activities it needs, acts on views or intents, and then waits on
 * the main looper with TestEnvironment.waitFor until asynchronous results arrive. Started
 * activities and services are read back from the shadows and checked by component and extras.
 * Parsing, formatting and the failure paths of the request interceptors and API manager are also
 * checked directly. The two text helpers at the end read labels from view trees.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.GetPermission;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoFolderActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeApiService;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeApiServiceManager;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeSearchActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeSearchResultView;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchListResponse;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.YouTubePlayerActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails.YoutubeMiniPlayerService;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails.YoutubeVideoDetailsActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Trending, the details screen and the full-screen player, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineVideosTest {

    /**
     * ButterKnife lets one click through per main-loop pass and turns clicks back on from a post;
     * a test that ended right after a click leaves them off for the next one in this sandbox.
     */
    @Before
    public void clicksOn() {
        // Runs before every test, so the outcome does not depend on which test ran before it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Read once per test instance; the player test reads its play counters from this application's
     * shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void trendingListsPopularVideosPagesOnAndOpensATappedOne() {
        TestEnvironment.server();
        YoutubeSearchActivity activity = Robolectric.buildActivity(YoutubeSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.search_results_recycler_view);
        // Waits for both conditions: the first page holds 20 items, and row 0 has been laid out so
        // that it has a view holder.
        TestEnvironment.waitFor(() -> list.getAdapter().getItemCount() == 20 && list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lofi Hip Hop Radio - Beats to Study and Relax", text(first, R.id.itemVideoTitleView));
        // Only the start of the detail line is checked; the text after the separator is not
        // pinned.
        assertTrue(text(first, R.id.itemAdditionalDetails).startsWith("15.2M views | "));

        // Next page on scroll: the region's 24 videos, less one that may not be embedded.
        list.scrollToPosition(19);
        // Worked number: 20 items from the first page plus 3 from the next page make 23.
        TestEnvironment.waitFor(() -> list.getAdapter().getItemCount() == 23);

        // Scrolling to 19 may have recycled row 0, so the test scrolls back and waits until row 0
        // has a holder again before clicking it.
        list.scrollToPosition(0);
        TestEnvironment.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each read sees the next launch
        // only once.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeVideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped item is passed twice: once as a parcelable extra, and once as the "id" string
        // inside the "intentarg" bundle.
        YoutubeSearchItem item = details.getParcelableExtra(YoutubeVideoDetailsActivity.BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM);
        assertEquals("dB9X5wrWYN8", item.itemId);
        assertEquals("dB9X5wrWYN8", details.getBundleExtra("intentarg").getString("id"));
    }

    @Test
    public void trendingPagerRowBindsAgainAndKeepsItsSnap() {
        // An adapter holding one empty page is enough to produce a row whose item view is itself a
        // RecyclerView.
        com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.TrendingVerticalRvAdapter adapter =
                new com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.TrendingVerticalRvAdapter();
        com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.VerticalItemYoutubeVideo page =
                new com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.VerticalItemYoutubeVideo();
        page.setItemYoutubeVideoList(new java.util.ArrayList<>());
        adapter.addMoreVerticalList(page);
        // The parent gets its context from a set-up activity, so the row can inflate under a
        // themed context.
        ViewGroup parent = new android.widget.FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // A notify or a recycled row binds the same holder again.
        adapter.bindViewHolder(row, 0);
        assertTrue(((RecyclerView) row.itemView).getOnFlingListener() instanceof androidx.recyclerview.widget.PagerSnapHelper);
    }

    @Test
    public void detailsScreenPlaysSharesAndPopsUpTheVideo() {
        TestEnvironment.server();
        YoutubeSearchItem item = new YoutubeSearchItem();
        // The item's fields are set directly, with no network lookup; the duration shown later
        // comes from this value.
        item.itemId = "dXAGo7n44yS";
        item.title = "Ocean Waves at Sunrise - 4K Relaxing Beach Footage";
        item.duration = "10:03";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        YoutubeVideoDetailsActivity.launch(caller, item);
        ActivityController<YoutubeVideoDetailsActivity> controller =
                Robolectric.buildActivity(YoutubeVideoDetailsActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        YoutubeVideoDetailsActivity details = controller.get();
        // The duration is checked right after setup. The title is checked only after waiting for
        // it to appear.
        assertEquals("10:03", text(details.getWindow().getDecorView(), R.id.itemDurationView));
        TestEnvironment.waitFor(() -> item.title.equals(text(details.getWindow().getDecorView(), R.id.detail_video_title_view)));

        // Tapping the video area starts the player with the item's id as its only identifying
        // extra.
        details.findViewById(R.id.rl_video_view).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("dXAGo7n44yS", play.getStringExtra(YouTubePlayerActivity.VIDEO_FILE_NAME));

        // Gives the main loop a pass before the next click; per the comment on clicksOn, only one
        // click gets through per pass.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.ll_share_video).performClick();
        // Moves the main looper's clock 300 ms forward before the started activity is read, so
        // work posted with up to that delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The started activity carries the share intent inside EXTRA_INTENT, the way a chooser
        // intent does. The watch link is read from that inner intent.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=dXAGo7n44yS", share.getStringExtra(Intent.EXTRA_TEXT));

        // With overlays allowed, the popup button starts the mini player service directly and
        // finishes the details screen.
        ShadowSettings.setCanDrawOverlays(true);
        details.findViewById(R.id.ll_popup_video).performClick();
        Intent popup = shadowOf(details).getNextStartedService();
        assertEquals(YoutubeMiniPlayerService.class.getName(), popup.getComponent().getClassName());
        assertEquals("dXAGo7n44yS", popup.getStringExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID));
        assertTrue(details.isFinishing());
    }

    @Test
    public void popUpWithoutOverlayPermissionAsksForItThenStartsTheMiniPlayer() {
        TestEnvironment.server();
        YoutubeSearchItem item = new YoutubeSearchItem();
        item.itemId = "urR3KSWkvZs";
        item.title = "Top 10 Hidden Beaches on the Pacific Coast";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        YoutubeVideoDetailsActivity.launch(caller, item);
        YoutubeVideoDetailsActivity details =
                Robolectric.buildActivity(YoutubeVideoDetailsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Without overlay permission, the popup button starts GetPermission and no service.
        ShadowSettings.setCanDrawOverlays(false);
        details.findViewById(R.id.ll_popup_video).performClick();
        Intent permission = shadowOf(details).getNextStartedActivity();
        assertEquals(GetPermission.class.getName(), permission.getComponent().getClassName());

        // Once the user allows overlays, the mini player starts on the same video.
        GetPermission asking = Robolectric.buildActivity(GetPermission.class, permission).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        // The result is delivered by hand with the request code GetPermission listens for. The
        // permission is granted first, so the activity finds overlays allowed.
        asking.onActivityResult(GetPermission.OVERLAY_PERMISSION_REQ_CODE, Activity.RESULT_OK, null);
        Intent miniPlayer = shadowOf(asking).getNextStartedService();
        assertEquals(YoutubeMiniPlayerService.class.getName(), miniPlayer.getComponent().getClassName());
        assertEquals("urR3KSWkvZs", miniPlayer.getStringExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID));
    }

    @Test
    public void fullScreenPlayerPlaysTheVideoAndReturnsToTheFoldersAfterAPush() {
        // The "from_gcm" extra marks a launch from a push. Finishing such a player launches the
        // folder screen.
        Intent intent = new Intent(app, YouTubePlayerActivity.class)
                .putExtra(YouTubePlayerActivity.VIDEO_FILE_NAME, "LtMUX_JOW9c")
                .putExtra("from_gcm", true);
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the first non-empty text in the player fragment's view; its first line is the
        // video id, followed by "playing".
        String screen = text(player.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment).getView());
        assertTrue(screen, screen.startsWith("LtMUX_JOW9c\nplaying"));
        SharedPreferences counters = app.getSharedPreferences("youtube_pref", 0);
        // A single launch from a push raises both the play counter and the notification-open
        // counter from 0 to 1.
        assertEquals(1, counters.getInt("video_play_count", 0));
        assertEquals(1, counters.getInt("notification_open_count", 0));

        player.finish();
        assertEquals(VideoFolderActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullScreenPlayerGoesOnFromItsPlaceAfterARotation() {
        Intent intent = new Intent(app, YouTubePlayerActivity.class).putExtra(YouTubePlayerActivity.VIDEO_FILE_NAME, "LtMUX_JOW9c");
        ActivityController<YouTubePlayerActivity> controller = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup();
        // Advances the clock one minute while playing. recreate() then stands in for a rotation,
        // and the player read from the new fragment must report at least 60,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's "player" field is read by reflection.
        com.google.android.youtube.player.YouTubePlayer player = ReflectionHelpers.getField(
                controller.get().getSupportFragmentManager().findFragmentById(R.id.youtube_fragment), "player");
        // On failure, the message shows the position actually reached.
        assertTrue(String.valueOf(player.getCurrentTimeMillis()), player.getCurrentTimeMillis() >= 60_000);
    }

    @Test
    public void countsBeyondIntAreKeptAndDurationsAndCountsReadWell() {
        // Two videos. v2 is not embeddable and must be dropped, so map() gives 1 item. v1's view
        // count, 3000000000, is above Integer.MAX_VALUE (2147483647), so it only survives as a
        // long.
        String json = "{\"nextPageToken\":\"CA20\",\"items\":[{\"kind\":\"youtube#video\",\"id\":\"v1\","
                + "\"snippet\":{\"title\":\"T\",\"publishedAt\":\"2020-01-01T00:00:00Z\",\"thumbnails\":{\"default\":{\"url\":\"d\"},\"high\":{\"url\":\"h\"}}},"
                + "\"contentDetails\":{\"duration\":\"PT1H2M5S\"},\"statistics\":{\"viewCount\":\"3000000000\",\"likeCount\":\"2500000000\"},"
                + "\"status\":{\"embeddable\":true}},{\"kind\":\"youtube#video\",\"id\":\"v2\",\"status\":{\"embeddable\":false}}]}";
        VideoList page = new Gson().fromJson(json, VideoList.class);
        YoutubeSearchItem item = YoutubeSearchItem.map(page).get(0);
        assertEquals(1, YoutubeSearchItem.map(page).size());
        assertEquals(3000000000L, item.views);
        // Worked number: PT1H2M5S is 1 hour, 2 minutes and 5 seconds, shown as 1:02:05 with
        // minutes padded to two digits once hours are present.
        assertEquals("1:02:05", item.duration);
        assertEquals("3B", Utils.format(item.views));
        assertEquals("4:13", DateUtils.youTubeDurationFormat("PT4M13S"));
        assertEquals("0:45", DateUtils.youTubeDurationFormat("PT45S"));
        // 1234 is shown as 1.2K, while 999 stays as it is, below the thousands cut.
        assertEquals("1.2K", Utils.format(1234));
        assertEquals("999", Utils.format(999));
    }

    @Test
    public void aFailedRequestReachesOnFailureInsteadOfANullResponse() {
        // A dynamic proxy stands in for an OkHttp chain. request() returns a fixed request,
        // proceed() throws IOException, toString() names the chain, and every other method returns
        // null.
        Interceptor.Chain failing = (Interceptor.Chain) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{Interceptor.Chain.class}, (proxy, method, args) -> {
                    if (method.getName().equals("request")) {
                        return new Request.Builder().url("http://127.0.0.1/youtube/v3/videos").build();
                    }
                    if (method.getName().equals("proceed")) {
                        throw new IOException("connection reset");
                    }
                    return method.getName().equals("toString") ? "failing chain" : null;
                });
        com.facebook.FacebookSdk.sdkInitialize(app);
        try {
            // Each interceptor must let the IOException from proceed() pass through with its
            // message unchanged, rather than returning a response.
            YoutubeApiServiceManager.addApiKeyParameter(failing);
            throw new AssertionError("no failure");
        } catch (IOException expected) {
            assertEquals("connection reset", expected.getMessage());
        }
        try {
            com.galrito.musicplayerandhdvideoplayer.Rest_model.LastFmCacheInterceptor.INSTANCE.intercept(failing);
            throw new AssertionError("no failure");
        } catch (IOException expected) {
            assertEquals("connection reset", expected.getMessage());
        }
    }

    @Test
    public void anErrorStatusReachesOnFailure() {
        // Each of the three calls uses a page token or id list that the local server answers with
        // an error status.
        TestEnvironment.server();
        com.facebook.FacebookSdk.sdkInitialize(app);
        // Collects one entry per callback. A success adds "result", which fails the HTTP 400
        // prefix check below.
        List<String> reported = new ArrayList<>();
        YoutubeApiService.YoutubeSearchResultListener listener = new YoutubeApiService.YoutubeSearchResultListener() {
            public void onFailure(Throwable th) {
                reported.add(th.getMessage());
            }

            public void onResult(List<YoutubeSearchItem> list, String str) {
                reported.add("result");
            }
        };
        YoutubeApiServiceManager.getInstance().searchTrendingVideos("US", "nextPage", listener);
        YoutubeApiServiceManager.getInstance().searchByKeywordForPage("pizza", "nextPage", listener);
        YoutubeApiServiceManager.getInstance().getVideoDetailsForVideoIds(null, "", listener);
        // Waits until all three callbacks have reported, in whatever order they arrive.
        TestEnvironment.waitFor(() -> reported.size() == 3);
        for (String failure : reported) {
            assertTrue(failure, failure.startsWith("HTTP 400"));
        }
    }

    @Test
    public void aSearchResultRowShowsItsThumbnail() {
        // The returned base URL lets the thumbnail below point at the local server.
        String base = TestEnvironment.server();
        YoutubeSearchActivity activity = Robolectric.buildActivity(YoutubeSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.search_results_recycler_view);
        TestEnvironment.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // A one-item search response whose default thumbnail URL points to the server's image
        // path.
        String json = "{\"items\":[{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"dB9X5wrWYN8\"},\"snippet\":{\"title\":\"T\","
                + "\"channelTitle\":\"C\",\"publishedAt\":\"2020-01-01T00:00:00Z\",\"thumbnails\":{\"default\":{\"url\":\"" + base + "/vi/dB9X5wrWYN8/default.jpg\"}}}}]}";
        ((YoutubeSearchResultView) list).setSearchResults(YoutubeSearchItem.map(new Gson().fromJson(json, YoutubeSearchListResponse.class)));
        // The row counts as shown only once its thumbnail ImageView holds a drawable, so the test
        // waits for the image to load.
        TestEnvironment.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemThumbnailView)).getDrawable() != null);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the first TextView under view, "" if none. */
    static String text(View view) {
        // Searches depth-first. A TextView returns its own text even when it is empty, and the
        // parent then moves on to the next child. For example, a group holding an empty TextView
        // and then one reading "A" gives "A".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }
}
