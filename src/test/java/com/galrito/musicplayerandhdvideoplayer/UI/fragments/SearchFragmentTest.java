/*
 * Runs the YouTube search screen end to end after TestEnvironment.server() is called. The first
 * test opens search from the floating button, types to get suggestions with a stored past query
 * first, and submits to get a first page of 20 rows. It then scrolls to page up to 27 rows, opens
 * a result into the details fragment and backs out twice. The second test checks that a new search
 * or a filter change made after paging replaces the rows with only the new first page. Both tests
 * read rows through texts(), which counts only visible rows that hold the given view id.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.galrito.musicplayerandhdvideoplayer.All_adapters.SuggestionAdapter;
import butterknife.internal.DebouncingOnClickListener;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The search overlay suggests while typing (past searches first), lists and pages the
 * results, keeps the history, opens a result, and Back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * ButterKnife lets one click through per main-loop pass and turns clicks back on from a post;
     * a test that ended right after a click leaves them off for the next one in this sandbox.
     */
    @Before
    public void clicksOn() {
        // The static flag is reset before each test so this test's first click is not swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Both tests use this query. It has spaces, and the last check of the first test depends on it
     * going out encoded.
     */
    private static final String QUERY = "street food pizza lofi guitar tour gaming";

    @Test
    public void searchSuggestsListsPagesKeepsHistoryOpensAResultAndBackLeaves() throws Exception {
        TestEnvironment.server();
        Application app = RuntimeEnvironment.getApplication();
        // A past query is stored before the screen opens, so it can be listed first when "pizza"
        // is typed.
        new SuggestionAdapter(app).AddQuery("pizza dough");
        YoutubeSearchActivity activity = Robolectric.buildActivity(YoutubeSearchActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The tap shows SearchFragment in nav_host_fragment. Idling lets the fragment transaction
        // run before the fragment is looked up.
        activity.findViewById(R.id.fab_search_youtube).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) fragments.findFragmentById(R.id.nav_host_fragment);
        MenuItem searchItem = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search_text);
        assertTrue(searchItem.isVisible());
        SearchView box = (SearchView) searchItem.getActionView();

        // With submit false this only changes the text, which should bring up suggestions rather
        // than run a search.
        box.setQuery("pizza", false);
        ViewGroup panel = search.getView().findViewById(R.id.suggestions_panel);
        // Waits for at least two suggestions: the stored one plus one or more that start with
        // "pizza".
        TestEnvironment.waitFor(() -> texts(panel, R.id.item_suggestion_query).size() > 1);
        assertEquals("pizza dough", texts(panel, R.id.item_suggestion_query).get(0));
        assertTrue(texts(panel, R.id.item_suggestion_query).get(1).startsWith("pizza"));

        // With submit true the search runs.
        box.setQuery(QUERY, true);
        ViewGroup results = search.getView().findViewById(R.id.itemContiner);
        // Twenty visible result rows make the first page.
        TestEnvironment.waitFor(() -> results.getVisibility() == View.VISIBLE && texts(results, R.id.itemVideoTitleView).size() == 20);
        // A new SuggestionAdapter reads the stored history, and the submitted query must be its
        // last entry.
        List<ModelSuggetionPast> history = new SuggestionAdapter(app).GetQuerys();
        assertEquals(QUERY, history.get(history.size() - 1).getQuery());

        ScrollView scroll = search.getView().findViewById(R.id.scrollView_search);
        // Scrolls by the results' height toward the bottom, where the paging listener is expected
        // to react.
        scroll.scrollTo(0, results.getHeight());
        // What the next frame does after a scroll: tell the scroll listeners.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // The count grows from 20 to 27, so the second page adds 7 rows.
        TestEnvironment.waitFor(() -> texts(results, R.id.itemVideoTitleView).size() == 27);

        View first = results.getChildAt(0);
        String title = ((TextView) first.findViewById(R.id.itemVideoTitleView)).getText().toString();
        // The click replaces the search with VideoDetayFragment in the same container. Its
        // arguments carry the row's title under "videobaslik".
        first.performClick();
        VideoDetayFragment details = (VideoDetayFragment) fragments.findFragmentById(R.id.nav_host_fragment);
        assertEquals(title, details.getArguments().getString("videobaslik"));

        // The first Back pops the details and brings back the very same SearchFragment instance,
        // which assertSame checks by identity.
        activity.onBackPressed();
        assertSame(search, fragments.findFragmentById(R.id.nav_host_fragment));
        // The second Back leaves search, so the container is hidden and empty.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.nav_host_fragment).getVisibility());
        assertNull(fragments.findFragmentById(R.id.nav_host_fragment));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fab_search_youtube).performClick();
        // Reopening search after leaving gives exactly one back stack entry, so leaving left no
        // earlier entry behind.
        assertEquals(1, fragments.getBackStackEntryCount());

        // The query went out encoded, so the Data API call did not fail.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("Try Again...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks that the rows from an earlier search or page never mix into a later one.
     */
    @Test
    public void aNewSearchOrFilterAfterPagingShowsOnlyItsOwnFirstPage() {
        TestEnvironment.server();
        YoutubeSearchActivity activity = Robolectric.buildActivity(YoutubeSearchActivity.class).setup().get();
        activity.findViewById(R.id.fab_search_youtube).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        SearchView box = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search_text).getActionView();
        ViewGroup results = search.getView().findViewById(R.id.itemContiner);
        ScrollView scroll = search.getView().findViewById(R.id.scrollView_search);
        box.setQuery(QUERY, true);
        TestEnvironment.waitFor(() -> results.getVisibility() == View.VISIBLE && texts(results, R.id.itemVideoTitleView).size() == 20);

        // Searching again while the next page is on its way: only the new search's rows show.
        scroll.scrollTo(0, results.getHeight());
        // The scroll starts a next-page load, and the search made right after it must win, so only
        // the 20 new rows show.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        box.setQuery(QUERY, true);
        TestEnvironment.waitFor(() -> results.getVisibility() == View.VISIBLE && texts(results, R.id.itemVideoTitleView).size() == 20);

        // A filter change after paging starts over from the first page.
        scroll.scrollTo(0, results.getHeight());
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        TestEnvironment.waitFor(() -> texts(results, R.id.itemVideoTitleView).size() == 27);
        // The filter is set after paging to 27 rows, so the count must fall back to the 20 of a
        // first page.
        search.AramaFilterAyarla("video");
        TestEnvironment.waitFor(() -> results.getVisibility() == View.VISIBLE && texts(results, R.id.itemVideoTitleView).size() == 20);
        // The progress bar must be hidden once the filtered first page shows.
        assertEquals(View.GONE, search.getView().findViewById(R.id.progressBarHome).getVisibility());
    }

    /** The texts of the views with this id, in order, among the shown rows under root. */
    static List<String> texts(ViewGroup root, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View row = root.getChildAt(i);
            TextView text = row.findViewById(id);
            // Hidden rows and rows without the view are skipped, so the list holds only the shown
            // texts.
            if (row.getVisibility() == View.VISIBLE && text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
