/*
 * Hosts the music screen: a drawer whose main area holds the sliding now-playing panel, a fragment
 * container showing either the library or the folders view, and a bottom bar whose video tabs open
 * other screens. onCreate binds the views, applies insets and theme colours, picks or restores the
 * fragment, wires the drawer toggle and builds the exit sheet, so back presses and panel callbacks
 * rely on it having run. currentFragment is consulted first by back handling and the options menu.
 * Once the music service connects, the launching intent becomes a play queue and is then cleared
 * so it is not replayed. Drawer picks go through handleDrawerItemSelected, and bottom-bar picks
 * are posted to run later through BottomNavigationItemRunnable.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.galrito.musicplayerandhdvideoplayer.Ad_Load.Ads;
import com.galrito.musicplayerandhdvideoplayer.Helpes.MusicPlayerRemote;
import com.galrito.musicplayerandhdvideoplayer.Helpes.SearchQueryHelper;
import com.galrito.musicplayerandhdvideoplayer.Loader.AlbumLoader;
import com.galrito.musicplayerandhdvideoplayer.Loader.ArtistLoader;
import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistLoader;
import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistSongLoader;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.Bottombar.BaseActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsSlidingMusicPanelActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoAlbumInfo;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoListActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.fragments.mainactivity.folders.FoldersFragment;
import com.galrito.musicplayerandhdvideoplayer.UI.fragments.mainactivity.library.LibraryFragment;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.model.smartplaylist.HistoryPlaylist;
import com.galrito.musicplayerandhdvideoplayer.model.smartplaylist.LastAddedPlaylist;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;
import com.galrito.musicplayerandhdvideoplayer.util.NavigationUtil;
import com.galrito.musicplayerandhdvideoplayer.util.PlaylistsUtil;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.ThemeStore;
import com.raltebex.appthemehelper.util.ATHUtil;
import com.raltebex.appthemehelper.util.NavigationViewUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

public class MainActivity extends AbsSlidingMusicPanelActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public static final String TAG = "MainActivity";
    public static final int APP_INTRO_REQUEST = 100;
    /**
     * LIBRARY and FOLDERS are the only keys setMusicChooser acts on, and LIBRARY is the stored
     * last-chooser value that onResume compares against; any other key makes setMusicChooser do
     * nothing.
     */
    public static final int LIBRARY = 0;
    public static final int FOLDERS = 1;


    /**
     * Stays null until updateNavigationDrawerHeader inflates it, which is how that method knows
     * not to add a second header.
     */
    private View navigationDrawerHeader;

    /**
     * Fragment now in fragment_container, seen only through its back-press contract; set by
     * setCurrentFragment, or by restoreCurrentFragment after recreation, and null if nothing was
     * restored.
     */
    MainActivityFragmentCallbacks currentFragment;

    public static final String MUSIC_STATE = "music";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    boolean isOnCreate;

    /**
     * Built once in onCreate and reused; onBackPressed shows it only when the video-folder tab is
     * the selected bottom item.
     */
    BottomSheetDialog exitDialog;
    /**
     * Ad container inside the exit sheet, found after the sheet's content view is set so the
     * lookup can succeed.
     */
    FrameLayout fl_adplaceholder;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.navigation_bottom_view)
    BottomNavigationView navigationBottomView;

    @Override
    public View createContentView() {
        @SuppressLint("InflateParams") View contentView = getLayoutInflater().inflate(R.layout.activity_main_drawer_layout, null);
        ViewGroup drawerContent = contentView.findViewById(R.id.drawer_content_container);
        // The view returned by wrapSlidingMusicPanel for the main content goes inside the drawer's
        // content container, so the drawer layout stays the root view.
        drawerContent.addView(wrapSlidingMusicPanel(R.layout.activity_main_content));
        return contentView;
    }

    @Override
    public void onDestroy() {
        // A song that plays goes on after the screen closes; otherwise the service ends with it.
        if (!MusicPlayerRemote.isPlaying()) {
            stopService(new Intent(this, MusicService.class));
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: close an open drawer, let the fragment consume it,
        // leave folders for library, and only then offer exit or jump to videos.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else if (currentFragment == null || !currentFragment.handleBackPress()) {
            // With the folders view shown and the now-playing panel collapsed, back returns to the
            // library instead of leaving the screen.
            if (currentFragment instanceof FoldersFragment && getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                setMusicChooser(LIBRARY);
            } else {
                // On any bottom item other than the video-folder tab, the music tab included, back
                // opens the video folder screen instead of the exit sheet.
                if (navigationBottomView.getSelectedItemId() == R.id.nav_video_folder_tab) {
                    // Buttons come from the content set on the sheet in onCreate; their listeners
                    // are set anew before each show.
                    TextView exitapp = exitDialog.findViewById(R.id.exitapp);
                    TextView no = exitDialog.findViewById(R.id.no);

                    TextView rateus = exitDialog.findViewById(R.id.rateus);

                    // Exit stops the music service before finishing, so playback ends with the
                    // screen.
                    exitapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            stopService(new Intent(MainActivity.this, MusicService.class));
                            finish();
                            exitDialog.dismiss();
                        }
                    });

                    rateus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rate us also stops playback and then finishes, whether or not the
                            // store page could be opened.
                            stopService(new Intent(MainActivity.this, MusicService.class));

                            String appPackageName = getPackageName(); // package name of the app
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                            // When no app can handle the view intent, a toast is shown instead of
                            // letting the exception end the screen.
                            try {
                                startActivity(myAppLinkToMarket);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(MainActivity.this, "Not found app ", Toast.LENGTH_LONG).show();
                            }
                            finish();
                            exitDialog.dismiss();
                        }
                    });

                    // No finishes without stopping the service, so onDestroy decides: it stops the
                    // service only if nothing is playing.
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                            exitDialog.dismiss();
                        }
                    });

                    exitDialog.show();
                } else {
                    Util.navigateToVideoFolder(GAUtils.BOTTOM_TAB_VIEW, MainActivity.this);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        // KitKat exactly gets a translucent status bar and turns off system-window fitting on the
        // drawer, its navigation view and the content container; from Lollipop on, insets go
        // through applyDrawerWindowInsets instead, and older versions get neither.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Util.setStatusBarTranslucent(getWindow());
            drawerLayout.setFitsSystemWindows(false);
            navigationView.setFitsSystemWindows(false);
            findViewById(R.id.drawer_content_container).setFitsSystemWindows(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawerLayout.setOnApplyWindowInsetsListener((drawerLayout, insets) -> applyDrawerWindowInsets(drawerLayout, insets));
        }

        setStatusbarColorAuto();

        setUpDrawerLayout();

        Main_application.getInstance().factory().getFirebaseAnalytics().sendScreenName(GAUtils.MY_MUSIC);
        // A fresh start shows the fragment named by the stored last chooser; after recreation the
        // fragment manager has already put the old fragment back, so only currentFragment is
        // pointed at it rather than replacing it with a new instance.
        if (savedInstanceState == null) {
            setMusicChooser(PreferenceUtil.getInstance(this).getLastMusicChooser());
        } else {
            restoreCurrentFragment();
        }

        fetchFireBaseConfig();       // in base activity


        // Bottom-bar taps arrive at onNavigationItemSelected on this activity.
        navigationBottomView.setOnNavigationItemSelectedListener(this);

        BaseActivity.BottomNavigationViewHelper.disableShiftMode(navigationBottomView);

        int accentColor = ThemeStore.accentColor(this);


        // Icon colour comes from the theme's iconColor attribute, or the secondary text colour
        // when that attribute does not resolve; the accent colour is passed alongside for both
        // icons and text.
        int iconColor = ATHUtil.resolveColor(this, R.attr.iconColor, ThemeStore.textColorSecondary(this));
        BaseActivity.setItemIconColors(navigationBottomView, iconColor, accentColor);
        BaseActivity.setItemTextColors(navigationBottomView, ThemeStore.textColorPrimary(this), accentColor);







        isOnCreate = true;


        // Runs after ButterKnife has bound the navigation view; the header is inflated only on the
        // first call.
        updateNavigationDrawerHeader();

        // Ties the toolbar's home icon to the drawer; both overrides only forward to the super
        // calls.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.addDrawerListener(toggle);
        // syncState brings the icon in line with the drawer's current open or closed state, after
        // the toggle has been added as a listener.
        toggle.syncState();

        // The drawer icon is tinted black whatever the theme's colours are.
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.black));

    /* Exit Dialog */
        exitDialog = new BottomSheetDialog(this);
        // No title bar, and cancelable, so a back press or outside tap dismisses the sheet without
        // finishing the screen.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(true);
        exitDialog.setContentView(R.layout.customview_exit);
        fl_adplaceholder = exitDialog.findViewById(R.id.fl_adplaceholder);
        // The ad is requested here, at creation, not each time the sheet is shown.
        Ads.refreshAd(MainActivity.this, fl_adplaceholder);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each time the options menu is built, the online video entry is removed from the drawer
        // menu when the preference says that tab should be hidden.
        removeOnlineTab();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A delay of 0 still puts the work on the main thread's queue, so it runs after this
        // callback returns; returning true lets the bar mark the tapped item selected.
        navigationBottomView.postDelayed(new BottomNavigationItemRunnable(this, item), 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the folders view is shown, any options item, the home icon included, returns to
        // the library instead of toggling the drawer.
        if (currentFragment instanceof FoldersFragment) {
            setMusicChooser(LIBRARY);
            return true;
        }
        switch (item.getItemId()) {
            // The toolbar home button toggles the drawer; every other item is reported as not
            // handled.
            case android.R.id.home:
                if (drawerLayout.isDrawerOpen(navigationView)) {
                    drawerLayout.closeDrawer(navigationView);
                } else {
                    drawerLayout.openDrawer(navigationView);
                }
                return true;
        }
        return false;
    }

    @Override
    public void onPanelCollapsed(View panel) {

        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.MY_MUSIC, "Panel Collapse");

        super.onPanelCollapsed(panel);

        // Unlocks the drawer that onPanelExpanded locked, and shows the bottom bar again only for
        // the library view, since the folders view keeps it hidden.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        if (currentFragment instanceof LibraryFragment) {
            Util.bottomNavigationViewVisibilty(navigationBottomView, View.VISIBLE);
        }
    }

    @Override
    public void onPanelExpanded(View panel) {

        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.MY_MUSIC, "Panel Expand");

        super.onPanelExpanded(panel);
        // While the panel is expanded the drawer stays closed and cannot be swiped open, and the
        // bottom bar is hidden.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        Util.bottomNavigationViewVisibilty(navigationBottomView, View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when this screen is left.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPlayingMetaChanged() {
        super.onPlayingMetaChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the selection with the stored chooser: LIBRARY checks the music tab on the
        // bottom bar, any other value checks folders in the drawer.
        if (PreferenceUtil.getInstance(getApplicationContext()).getLastMusicChooser() == LIBRARY) {
            selectBottomNavigationBarItem(R.id.nav_music_tab);
        } else {
            navigationView.setCheckedItem(R.id.nav_folders);
        }
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        // Playback intents wait for the service connection because every branch queues songs
        // through MusicPlayerRemote.
        handlePlaybackIntent(getIntent());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start marks the music tab as checked again, so returning from a screen opened by a
        // video tab does not leave that tab shown as selected.
        updateNavigationBarState();
    }


    /**
     * Turns the launching intent into a play queue. A play-from-search action queues the songs
     * found for its extras; separately, a non-empty data URI is played directly, or else a
     * playlist, album or artist MIME type is resolved to its songs by id. Any handled case swaps
     * in an empty intent so a later service connection does not play it again.
     */
    private void handlePlaybackIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            String mimeType = intent.getType();
            boolean handled = false;

            // This branch is not exclusive: an intent with both this action and a data URI runs
            // both the search queue and the URI playback.
            if (intent.getAction() != null && intent.getAction().equals(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)) {
                final ArrayList<Song> songs = SearchQueryHelper.getSongs(this, intent.getExtras());
                // Search results start shuffled when shuffle mode is on; otherwise they play in
                // order from the first song.
                if (MusicPlayerRemote.getShuffleMode() == MusicService.SHUFFLE_MODE_SHUFFLE) {
                    MusicPlayerRemote.openAndShuffleQueue(songs, true);
                } else {
                    MusicPlayerRemote.openQueue(songs, 0, true);
                }

                handled = true;
            }

            // A URI wins over the MIME type; the type branches run only when the URI is null or
            // empty.
            if (uri != null && uri.toString().length() > 0) {
                MusicPlayerRemote.playFromUri(uri);
                handled = true;
            } else if (MediaStore.Audio.Playlists.CONTENT_TYPE.equals(mimeType)) {
                // The id may come as a long extra or a string; a negative result, such as the -1
                // default when neither is present, leaves handled false and queues nothing.
                int id = (int) parseIdFromIntent(intent, "playlistId", "playlist");
                if (id >= 0) {
                    // Position defaults to 0, the first song of the queue.
                    int position = intent.getIntExtra("position", 0);
                    ArrayList<Song> playlistSongs = new ArrayList<>();
                    playlistSongs.addAll(PlaylistSongLoader.getPlaylistSongList(MainActivity.this, id));
                    MusicPlayerRemote.openQueue(playlistSongs, position, true);
                    handled = true;
                }
            } else if (MediaStore.Audio.Albums.CONTENT_TYPE.equals(mimeType)) {
                int id = (int) parseIdFromIntent(intent, "albumId", "album");
                if (id >= 0) {
                    int position = intent.getIntExtra("position", 0);

                    MusicPlayerRemote.openQueue(AlbumLoader.getAlbum(MainActivity.this, id).songs, position, true);
                    handled = true;
                }
            } else if (MediaStore.Audio.Artists.CONTENT_TYPE.equals(mimeType)) {
                int id = (int) parseIdFromIntent(intent, "artistId", "artist");
                if (id >= 0) {
                    int position = intent.getIntExtra("position", 0);
                    MusicPlayerRemote.openQueue(ArtistLoader.getArtist(MainActivity.this, id).getSongs(), position, true);
                    handled = true;
                }
            }

            if (handled) {
                // An empty intent rather than null, so getIntent later yields no data, type or
                // action and every branch above is skipped.
                setIntent(new Intent());
            }
        }
    }

    /**
     * Reads the long extra first, with -1 as the default when it is missing. Only a negative value
     * falls back to the string extra: "42" gives 42, while "abc" is logged and leaves -1. A long
     * extra that is present but negative also falls back to the string.
     */
    private long parseIdFromIntent(Intent intent, String longKey, String stringKey) {
        long id = intent.getLongExtra(longKey, -1);
        if (id < 0) {
            String idString = intent.getStringExtra(stringKey);
            if (idString != null) {
                try {
                    id = Long.parseLong(idString);
                } catch (NumberFormatException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return id;
    }

    private void setUpDrawerLayout() {
        setUpNavigationView();
    }

    /**
     * Drawer item icons and text are tinted black with the accent colour passed alongside; item
     * selection goes to a listener that is given this activity.
     */
    private void setUpNavigationView() {
        int accentColor = ThemeStore.accentColor(this);
        NavigationViewUtil.setItemIconColors(navigationView, getResources().getColor(R.color.black), accentColor);
        NavigationViewUtil.setItemTextColors(navigationView, getResources().getColor(R.color.black), accentColor);

        navigationView.setNavigationItemSelectedListener(new MainDrawerItemSelectedListener(this));


    }

    private void removeOnlineTab() {
        if (!PreferenceUtil.getInstance(this).shouldOnlineTabVisible()) {
            navigationView.getMenu().removeItem(R.id.nav_videos_network);
        }
    }

    private void updateNavigationBarState() {

        selectBottomNavigationBarItem(R.id.nav_music_tab);

    }

    /**
     * itemId must belong to the bottom bar's menu, since findItem gives null otherwise; this only
     * marks the item checked and does not call handleBottomNavigationItem, so no screen opens.
     */
    public void selectBottomNavigationBarItem(int itemId) {
        MenuItem item = navigationBottomView.getMenu().findItem(itemId);
        item.setChecked(true);
    }

    private void updateNavigationDrawerHeader() {
        // Inflates the drawer header only when none exists yet; later calls do nothing.
        if (navigationDrawerHeader == null) {
            navigationDrawerHeader = navigationView.inflateHeaderView(R.layout.navigation_drawer_header);

            try {
                getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Only the LIBRARY branch writes the preference; FOLDERS leaves the stored value unchanged, so
     * a later fresh start and onResume still go by the earlier value.
     */
    public void setMusicChooser(int key) {
        if (key == LIBRARY) {
            PreferenceUtil.getInstance(this).setLastMusicChooser(key);
            // Folders is unchecked before library is checked; then the bottom bar is shown, its
            // music tab checked, and a new library fragment replaces whatever is in the container.
            navigationView.getMenu().findItem(R.id.nav_folders).setChecked(false);
            navigationView.setCheckedItem(R.id.nav_library);
            Util.bottomNavigationViewVisibilty(navigationBottomView, View.VISIBLE);
            selectBottomNavigationBarItem(R.id.nav_music_tab);
            setCurrentFragment(LibraryFragment.newInstance());
        } else if (key == FOLDERS) {
            navigationView.setCheckedItem(R.id.nav_folders);
            // The folders view hides the bottom bar, and onPanelCollapsed keeps it hidden because
            // it reshows the bar only for the library.
            Util.bottomNavigationViewVisibilty(navigationBottomView, View.GONE);
            setCurrentFragment(FoldersFragment.newInstance(this));
        }
    }

    public void showLibraryChooser() {
        setMusicChooser(LIBRARY);
    }

    /**
     * Only the three video tabs open a screen; any other bottom item, such as the music tab, falls
     * through and nothing happens.
     */
    public void handleBottomNavigationItem(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.nav_video_folder_tab) {
            Util.navigateToVideoFolder(GAUtils.BOTTOM_TAB_VIEW, MainActivity.this);
        } else if (itemId == R.id.nav_all_videos_tab) {
            Util.navigateToAllVideos(GAUtils.BOTTOM_TAB_VIEW, MainActivity.this);
        } else if (itemId == R.id.nav_trending_tab) {
            Util.navigateToTrendingVideos(GAUtils.BOTTOM_TAB_VIEW, MainActivity.this);
        }
    }

    public void showFoldersChooser() {
        setMusicChooser(FOLDERS);
    }

    /**
     * Every fragment placed in fragment_container must implement this; handleBackPress returns
     * true when the fragment consumed the press, which stops onBackPressed there.
     */
    public interface MainActivityFragmentCallbacks {
        boolean handleBackPress();
    }

    private void setCurrentFragment(Fragment fragment) {
        // commit is asynchronous, so the fragment may not be attached yet when currentFragment
        // points at it; a fragment that does not implement the callbacks makes the cast throw
        // ClassCastException.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, null).commit();
        currentFragment = (MainActivityFragmentCallbacks) fragment;
    }

    private void restoreCurrentFragment() {
        // After recreation the fragment manager has re-added the fragment, so it is looked up by
        // container id; the result is null if the container is empty.
        currentFragment = ((MainActivityFragmentCallbacks) getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Override
    public String[] getPermissionsToRequest() {
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
    }

    @SuppressLint("NewApi")
    public WindowInsets applyDrawerWindowInsets(View v, WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            navigationView.dispatchApplyWindowInsets(insets);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return insets.replaceSystemWindowInsets(0, 0, 0, 0);
        }
        return insets;
    }

    /**
     * Closes the drawer first, then acts on the item, and always returns true, so every item
     * counts as handled, even an id that matches no case. Library, folders, settings and share are
     * posted to run 200 ms later rather than at once.
     */
    public boolean handleDrawerItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.nav_videos:
                Util.navigateToVideoFolder("Hamburger Drawer", MainActivity.this);
                break;

            case R.id.nav_trending:
                Util.navigateToTrendingVideos("Hamburger Drawer", MainActivity.this);
                break;

            case R.id.nav_filter_duplicate:
                Util.navigateFilterVideo("Hamburger Drawer", MainActivity.this);
                break;

            case R.id.nav_image:
                Util.navigateToImages("Hamburger Drawer", MainActivity.this);
                break;

            case R.id.nav_all_videos:
                Util.navigateToAllVideos("Hamburger Drawer", MainActivity.this);
                break;

            case R.id.nav_theme:
                Util.navigateToTheme("Hamburger Drawer", MainActivity.this);
                break;

            case R.id.nav_library:
                sendGAEvent(GAUtils.MY_MUSIC);
                new Handler().postDelayed(new ShowLibraryRunnable(this), 200);
                break;
            case R.id.nav_folders:
                sendGAEvent("Music Folder");
                new Handler().postDelayed(new ShowFoldersRunnable(this), 200);
                break;
            case R.id.nav_last_added:
                sendGAEvent(GAUtils.LAST_ADDED_OPTION);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                NavigationUtil.goToPlaylist(this, new LastAddedPlaylist(this));
                break;
            case R.id.nav_history:
                sendGAEvent(GAUtils.HISTORY_OPTION);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                NavigationUtil.goToPlaylist(this, new HistoryPlaylist(this));
                break;
            case R.id.nav_favourite:
                sendGAEvent(GAUtils.FAVOURIATE_OPTION);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The favourites playlist comes from createPlaylist called with the localized
                // favourites name, and the id it returns is loaded by PlaylistLoader before the
                // playlist screen opens.
                NavigationUtil.goToPlaylist(this, PlaylistLoader.getPlaylist(this, PlaylistsUtil.createPlaylist(this, getString(R.string.favorites))));
                break;
            case R.id.nav_rate_us:
                sendGAEvent("Rating");
                Main_application.getInstance().factory().appRatingManager().showRating(MainActivity.this);
                break;
            case R.id.nav_videos_network:
                sendGAEvent(GAUtils.VIDEO_NETWORK);
                // Network streaming opens the video player at position 0 with an empty list and an
                // album info flagged as coming from the network stream option.
                VideoAlbumInfo videoAlbumInfo = new VideoAlbumInfo();
                videoAlbumInfo.isFromNetworkStreamOption = true;
                VideoListActivity.navigateToVideoPlayer(MainActivity.this, 0, new ArrayList<>(), videoAlbumInfo);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.nav_settings:
                sendGAEvent(GAUtils.SETTINGS_OPTION);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }, 200);
                break;
            case R.id.nav_share:
                sendGAEvent(GAUtils.SHARE_OPTION);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The shared text is a fixed store link for this package, sent as plain
                        // text through a chooser.
                        String shareBody = "https://play.google.com/store/apps/details?id=com.galrito.musicplayerandhdvideoplayer";
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                }, 200);
                break;
        }
        return true;
    }

    /**
     * Every drawer event goes under the same "Hamburger Drawer" category, with the item name as
     * the second value; onCreate, by contrast, reports a screen name.
     */
    public static void sendGAEvent(String itemName) {
        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent("Hamburger Drawer", itemName);
    }
}
