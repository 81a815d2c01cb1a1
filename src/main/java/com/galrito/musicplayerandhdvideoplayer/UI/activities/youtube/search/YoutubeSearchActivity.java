/*
 * Screen that shows trending YouTube videos on start and loads further pages as the result view
 * asks for them. A tap on a result opens YoutubeVideoDetailsActivity. The search button adds a
 * SearchFragment into the nav_host_fragment overlay and puts it on the back stack. Back pops that
 * stack and hides the overlay once it is empty. The suggestion adapter and autocomplete service
 * are prepared in onCreate. Deleting a history suggestion rewrites the stored list and refreshes
 * the adapter from it.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.Bottombar.BaseActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.SearchSuggestion;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails.YoutubeVideoDetailsActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.fragments.SearchFragment;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.raltebex.appthemehelper.ThemeStore;
import com.raltebex.appthemehelper.util.ATHUtil;

import java.util.ArrayList;
import java.util.List;

public class YoutubeSearchActivity extends BaseActivity implements SearchSuggestionAdapter.OnSearchSuggestionClickListener {
    /**
     * Tab key recorded through saveLastTab when the toolbar is set up.
     */
    public static String ONLINE_VIDEOS="online_videos";
    public String searchKeyword;
    KeywordSearchAutoCompleteService autoCompleteService;
    SearchSuggestionAdapter searchSuggestionAdapter;
    public boolean loadingTrending=true;
    @BindView(R.id.tvSearchTitle)
    Toolbar toolbar;

    /**
     * Not bound by ButterKnife. It is looked up in onCreate, and its visibility tells Back
     * handling and the options menu whether the search overlay is open.
     */
    FrameLayout nav_host_fragment;
    @BindView(R.id.pbYoutubeSearchResults)
    View loadingView;
    @BindView(R.id.rvKeywordSearchSuggestions)
    RecyclerView suggestionsRecyclerView;
    @BindView(R.id.xctSearchResults)
    YoutubeSearchResultView youtubeSearchResultView;
    @BindView(R.id.ctSearchResultsContainer)

    View searchResultsContainer;


    /**
     * Sets the title, toolbar, drawer and navigation view, checks the trending item in the drawer,
     * and records this screen as the last tab.
     */
    private void setUpToolbar(){
        setTitle("Online Videos");
        super.setUpToolBar();
        super.openAndCloseDrawer();
        super.setUpNavigationView();
        navigationView.setCheckedItem(R.id.nav_trending);
        saveLastTab(ONLINE_VIDEOS);

    }

    private void startLoadingTrendingVideos() {
        Log.e("rrrrrrrrrrrrrrrrrr", "startLoadingTrendingVideos::::::::"+PreferenceUtil.getInstance(Main_application.getInstance().getApplicationContext()).getCountryCode());

        // The country code argument is ignored by the manager, which uses the device locale. On
        // success the first page replaces any shown results and its token is handed to the result
        // view for paging.
        YoutubeApiServiceManager.getInstance().searchTrendingVideos(PreferenceUtil.getInstance(Main_application.getInstance().getApplicationContext()).getCountryCode(),new YoutubeApiService.YoutubeSearchResultListener() {

            public void onFailure(Throwable t) {

                // On failure both the full-screen spinner and the load-more footer are cleared, so
                // the screen does not keep showing progress before the toast.
                YoutubeSearchActivity.this.loadingView.setVisibility(View.GONE);
                YoutubeSearchActivity.this.youtubeSearchResultView.loadingMore(false);
                Log.e("rrrrrrrrrrrrrrrrrr", "startLoadingTrendingVideos::::22222::::");
                Toast.makeText(YoutubeSearchActivity.this, "Something went wrong please check your connection settings", Toast.LENGTH_SHORT).show();
            }

            public void onResult(List<YoutubeSearchItem> items, String nextPageToken) {
                YoutubeSearchActivity.this.loadingTrending = true;
                Log.e("rrrrrrrrrrrrrrrrrr", "onResult::::22222::::");

                YoutubeSearchActivity.this.loadingView.setVisibility(View.GONE);
                YoutubeSearchActivity.this.youtubeSearchResultView.setSearchResults(items);
                YoutubeSearchActivity.this.youtubeSearchResultView.setNextPageToken(nextPageToken);
            }
        });

    }

    /**
     * Appends the trending page of pageToken. A failure also drops the footer spinner, so the next
     * scroll to the end asks again.
     */
    private void loadNextTrendingPage(String pageToken) {
        // Called by the result view with the token stored by the last successful page.
        YoutubeApiServiceManager.getInstance().searchTrendingVideos(PreferenceUtil.getInstance(getApplicationContext()).getCountryCode(), pageToken, new YoutubeApiService.YoutubeSearchResultListener() {
            public void onFailure(Throwable t) {
                // Appending an empty list ends the view's loading state without adding rows. The
                // stored token stays unchanged, so the same page can be requested again.
                YoutubeSearchActivity.this.youtubeSearchResultView.appendSearchResults(new ArrayList<>());
            }

            public void onResult(List<YoutubeSearchItem> items, String nextPageToken) {
                YoutubeSearchActivity.this.youtubeSearchResultView.appendSearchResults(items);
                YoutubeSearchActivity.this.youtubeSearchResultView.setNextPageToken(nextPageToken);
            }
        });
    }

    public void onBackPressed() {
            // While the search overlay is visible, Back removes its top fragment (the video
            // details, else the search) instead of leaving the activity; once none is left it
            // hides the overlay and restores the title.
            if (nav_host_fragment.getVisibility() == View.VISIBLE) {
                // The pop must run immediately so that the back stack count checked next already
                // reflects it.
                getSupportFragmentManager().popBackStackImmediate();
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    return;
                }
                nav_host_fragment.setVisibility(View.GONE);
                getSupportActionBar().setTitle("Online Videos");

            } else {
                super.onBackPressed();
            }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any @BindView field is used, including the recycler and result view set
        // up below.
        ButterKnife.bind(this);
setUpToolbar();
        nav_host_fragment=findViewById(R.id.nav_host_fragment);
        setStatusbarColor(ThemeStore.primaryColor(this));
        this.searchSuggestionAdapter = new SearchSuggestionAdapter(this);
        this.suggestionsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        this.suggestionsRecyclerView.setAdapter(this.searchSuggestionAdapter);
        // Built from the app's shared Retrofit instance. The base URL does not matter because the
        // service passes an absolute @Url on every call.
        this.autoCompleteService = Main_application.getInstance().factory().appNetworkManager().getDefaultRetrofit().create(KeywordSearchAutoCompleteService.class);

        this.youtubeSearchResultView.enableLoadMore();
        this.youtubeSearchResultView.setYoutubeSearchItemClickListener(item -> YoutubeVideoDetailsActivity.launch(this, item));
        // The result view calls back with its stored next-page token when the user reaches the end
        // of the list.
        this.youtubeSearchResultView.setOnLoadNextPageListener(this::loadNextTrendingPage);
        Log.e("rrrrrrrrrrrrrrrr", "startLoadingTrendingVideos::::3333::::");
        // Initialized before the first request because the API-key interceptor gets its
        // preferences context through FacebookSdk.getApplicationContext.
        FacebookSdk.sdkInitialize(this);
        startLoadingTrendingVideos();

        FloatingActionButton searchButton = findViewById(R.id.fab_search_youtube);
        String main_theme_chooser = PreferenceUtil.getInstance(this).getTheme();

        // "light" and "Light" are matched exactly, while the dark names ignore case. Both branches
        // use accent_color_light. Any other value, such as "LIGHT", falls to the tint from the
        // theme's beatsThemePrimary attribute.
        if ("light".equals(main_theme_chooser) || "Light".equals(main_theme_chooser)) {
            searchButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accent_color_light)));

        } else if ("Dark".equalsIgnoreCase(main_theme_chooser) || "Night".equalsIgnoreCase(main_theme_chooser) || "Black".equalsIgnoreCase(main_theme_chooser)) {
            searchButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accent_color_light)));

        } else {

            searchButton.setBackgroundTintList(ColorStateList.valueOf(ATHUtil.resolveColor(this, R.attr.beatsThemePrimary)));
        }

    }


    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the text-search item if the inflated menu has it, unless the search overlay, whose
        // SearchFragment puts that item, is open. The rest of the menu is shown.
        if (menu.findItem(R.id.action_search_text) != null && nav_host_fragment.getVisibility() != View.VISIBLE) {
            menu.findItem(R.id.action_search_text).setVisible(false);
        }
        // The item is hidden before the base class prepares the menu, and true is always returned
        // so the menu is displayed.
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds this screen's items on top of whatever the base class creates.
        getMenuInflater().inflate(R.menu.options_youtube_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick({R.id.fab_search_youtube})
    public void onSearchYoutubeButtonClicked() {
        // The container is made visible first so the fragment appears as soon as it is attached.
        // onBackPressed and onPrepareOptionsMenu also use this visibility.
        nav_host_fragment.setVisibility(View.VISIBLE);
        SearchFragment searchFragment = new SearchFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();


        transaction.add(R.id.nav_host_fragment, searchFragment);
        // Being on the back stack is what lets onBackPressed pop the fragment and count the
        // remaining entries.
        transaction.addToBackStack(null);

        transaction.commit();
        // Runs the commit now, so the fragment is attached by the time this method returns.
        fm.executePendingTransactions();
    }

    public void onSuggestionClicked(SearchSuggestion search) {

    }

    /**
     * Rebuilds the stored history without the tapped text. The list is read first, the store is
     * cleared, then each entry that differs from the suggestion is saved again. Every copy equal
     * to it is dropped: from "cats", "dogs", "cats", deleting "cats" leaves only "dogs". The
     * adapter then shows the stored list again as history rows.
     */
    public void onSuggestionDeleted(SearchSuggestion search) {
        List<String> currentSuggestions = PreferenceUtil.getInstance(getApplicationContext()).getYoutubeSearchSuggestions();
        PreferenceUtil.getInstance(getApplicationContext()).clearYoutubeSearchSuggestions();
        for (String suggestion : currentSuggestions) {
            if (!suggestion.equals(search.suggestion)) {
                PreferenceUtil.getInstance(getApplicationContext()).saveYoutubeSearchSuggestions(suggestion);
            }
        }
        this.searchSuggestionAdapter.refresh(PreferenceUtil.getInstance(getApplicationContext()).getYoutubeSearchSuggestions(), true);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_youtube_search;
    }

    /**
     * Reports nav_trending_tab as this screen's navigation item, while setUpToolbar checks
     * nav_trending in the drawer.
     */
    @Override
    public int getNavigationMenuItemId() {
return R.id.nav_trending_tab;
    }
}
