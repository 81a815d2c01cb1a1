/*
 * Abstract base screen that wires a side drawer, a toolbar and a bottom tab bar for the app's
 * top-level screens. Subclasses supply the layout through getContentViewId and the tab they stand
 * for through getNavigationMenuItemId. onCreate binds the views, colours the tab bar from the
 * theme, builds the exit sheet and loads an ad into it, and onStart marks the subclass's tab as
 * checked. Tab taps and drawer picks both go to Util navigation helpers, tagged with where the tap
 * came from. The tab name given to saveLastTab is only written to preferences when the user leaves
 * through the exit sheet's exit button.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.galrito.musicplayerandhdvideoplayer.Ad_Load.Ads;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.SettingsActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsBaseActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoAlbumInfo;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoListActivity;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.ThemeStore;
import com.raltebex.appthemehelper.util.ATHUtil;
import com.raltebex.appthemehelper.util.NavigationViewUtil;

import java.util.ArrayList;

public abstract class BaseActivity extends AbsBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * These three views are filled by ButterKnife.bind in onCreate, so they are null before that
     * call and again after the bindings are released.
     */
    @BindView(R.id.navigation_view)
    public NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Looked up with findViewById in onCreate rather than bound, so onBackPressed, onStart and
     * selectBottomNavigationBarItem all need onCreate to have run first.
     */
    protected BottomNavigationView navigationBottomView;
    /**
     * Inflated lazily; the null check in updateNavigationDrawerHeader keeps a second header from
     * being added.
     */
    private View navigationDrawerHeader;
    /**
     * Built once in onCreate and shown again on each back press from the video folder tab.
     */
    BottomSheetDialog exitDialog;
    boolean isOnCreate;
    private boolean isFirstTimeDestory = true;
    /**
     * Ad container inside the exit sheet's layout, filled by Ads.refreshAd when the sheet is
     * built.
     */
    FrameLayout fl_adplaceholder;

    /**
     * Tab name set by saveLastTab and saved as the last state only by the exit button; it stays
     * null if saveLastTab was never called.
     */
    private String tab;

    /**
     * Drops the network stream entry from the drawer when preferences say the online tab is
     * hidden; it is called from onCreateOptionsMenu, not from onCreate.
     */
    private void removeOnlineTab() {
        if (!PreferenceUtil.getInstance(this).shouldOnlineTabVisible())
            navigationView.getMenu().removeItem(R.id.nav_videos_network);


    }

    /**
     * Forwards the category and action to the analytics wrapper held by the application singleton.
     */
    public static void sendGAEvent(String GACategory, String GASetAction) {
        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GACategory, GASetAction);
    }


    public static class BottomNavigationViewHelper {
        public static void disableShiftMode(BottomNavigationView view) {
        }
    }

    /**
     * Layout passed to setContentView; it must contain navigation_view, drawer_layout and toolbar
     * for binding, and bottom_navigation for the tab bar.
     */
    public abstract int getContentViewId();

    /**
     * Bottom menu id of this screen's tab, used both to check it in onStart and to ignore taps on
     * it.
     */
    public abstract int getNavigationMenuItemId();

    /**
     * Runs from onStart, so coming back to a screen re-checks its own tab even if another was
     * shown as checked meanwhile.
     */
    private void updateNavigationBarState() {
        int actionId = getNavigationMenuItemId();

        selectBottomNavigationBarItem(actionId);
    }

    private void updateNavigationDrawerHeader() {

        if (navigationDrawerHeader == null) {

            navigationDrawerHeader = navigationView.inflateHeaderView(R.layout.navigation_drawer_header);

            // The package lookup's result is not used and a NameNotFoundException is only printed,
            // so the header is shown either way.
            try {
                getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Order matters: an open drawer is closed first; otherwise on the video folder tab the exit
     * sheet is shown; on any other tab back navigates to the video folder tab instead of leaving.
     */
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else if (navigationBottomView.getSelectedItemId() == R.id.nav_video_folder_tab) {
            // The sheet's buttons come from the layout set in onCreate; the click listeners are
            // set again on each back press, each replacing the previous one.
            TextView exitApptextView = exitDialog.findViewById(R.id.exitapp);
            TextView noApptextView = exitDialog.findViewById(R.id.no);
            TextView rateus = exitDialog.findViewById(R.id.rateus);
            // Stops the music service, opens this app's store page through ACTION_VIEW and
            // finishes the screen; if no app can handle the link only a toast is shown and the
            // screen still finishes.
            rateus.setOnClickListener(v -> {
                stopService(new Intent(BaseActivity.this, MusicService.class));
                final String appPackageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + appPackageName));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BaseActivity.this, "Not found app ", Toast.LENGTH_LONG).show();

                }
                finish();
                exitDialog.dismiss();
            });
            // Finishes the screen without stopping the music service or saving the exit time or
            // tab.
            noApptextView.setOnClickListener(v -> {
                finish();
                exitDialog.dismiss();

            });
            // Stops the music service, finishes the screen, then stores the exit time in epoch
            // milliseconds and the tab from saveLastTab.
            exitApptextView.setOnClickListener(v -> {
                stopService(new Intent(BaseActivity.this, MusicService.class));

                finish();
                PreferenceUtil.getInstance(getApplicationContext()).saveAppExitTime(System.currentTimeMillis());
                PreferenceUtil.getInstance(getApplicationContext()).saveLastState(tab);
                exitDialog.dismiss();
            });
            // The sheet was made cancelable, so back or a tap outside dismisses it without
            // finishing the screen.
            exitDialog.show();
        } else
            Util.navigateToVideoFolder(GAUtils.BOTTOM_TAB_VIEW, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind and findViewById, because both search
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        navigationBottomView = findViewById(R.id.bottom_navigation);
        navigationBottomView.setOnNavigationItemSelectedListener(this);
        // Checked tabs take the accent colour; unchecked icons use the theme's iconColor
        // attribute, falling back to the secondary text colour, and unchecked labels the primary
        // text colour.
        int accentColor = ThemeStore.accentColor(this);

        setItemIconColors(
                navigationBottomView,
                ATHUtil.resolveColor(this,
                        R.attr.iconColor, ThemeStore.textColorSecondary(this)),
                accentColor);
        setItemTextColors(navigationBottomView,

                ThemeStore.textColorPrimary(this),
                accentColor);
        BottomNavigationViewHelper.disableShiftMode(navigationBottomView);

        setNavigationbarColorAuto();
        // Below API 22 the status bar is made translucent and fitsSystemWindows is turned off on
        // the drawer, its navigation view and the content container; API 22 takes neither branch,
        // and API 23 and above handle insets through applyWindowInsets.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            Util.setStatusBarTranslucent(getWindow());
            drawerLayout.setFitsSystemWindows(false);
            navigationView.setFitsSystemWindows(false);
            findViewById(R.id.drawer_content_container).setFitsSystemWindows(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawerLayout.setOnApplyWindowInsetsListener((view, windowInsets) -> applyWindowInsets(view, windowInsets));

        }

        setStatusbarColorAuto();
        isOnCreate = true;
        updateNavigationDrawerHeader();
        // The exit sheet is built once with no title bar and cancelable, and its ad is requested
        // here, before the sheet is ever shown.
        exitDialog = new BottomSheetDialog(BaseActivity.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(true);
        exitDialog.setContentView(R.layout.customview_exit);
        fl_adplaceholder=exitDialog.findViewById(R.id.fl_adplaceholder);
        Ads.refreshAd(this,fl_adplaceholder);

    }

    /**
     * Passes the full insets to the drawer's navigation view and returns a copy whose system
     * window insets are all zero; the API 20 checks always pass here because the listener is only
     * set on API 23 and above.
     */
    public WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            navigationView.dispatchApplyWindowInsets(windowInsets);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? windowInsets.replaceSystemWindowInsets(0, 0, 0, 0) : windowInsets;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs each time the options menu is created; only the drawer menu is changed, not the
        // menu passed in.
        removeOnlineTab();
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * A minus sign before a state attribute means that state must be absent, so an unchecked tab's
     * icon gets normalColor and the checked tab's icon gets selectedColor.
     */
    public static void setItemIconColors(BottomNavigationView bottomNavigationView, int normalColor, int selectedColor) {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        normalColor,
                        selectedColor
                }
        );
        bottomNavigationView.setItemIconTintList(colorStateList);
    }

    /**
     * Same two-entry state list as for icons, applied to the tab labels.
     */
    public static void setItemTextColors(BottomNavigationView bottomNavigationView, int normalColor, int selectedColor) {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        normalColor,
                        selectedColor
                }
        );
        bottomNavigationView.setItemTextColor(colorStateList);

    }

    /**
     * Returns true for every id, including ones no branch handles, so the bar shows the tapped
     * item as selected; tapping the current screen's tab, such as music while on the music screen,
     * does nothing.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int currentItemId = getNavigationMenuItemId();
        int selectedId = item.getItemId();

        if (currentItemId == selectedId) {
            // already selected
            return true;
        }
        // Each branch tags the navigation with BOTTOM_TAB_VIEW as its analytics source.
        if (selectedId == R.id.nav_video_folder_tab) {

            Util.navigateToVideoFolder(GAUtils.BOTTOM_TAB_VIEW, this);

        } else if (selectedId == R.id.nav_all_videos_tab) {

            Util.navigateToAllVideos(GAUtils.BOTTOM_TAB_VIEW, this);

        } else if (selectedId == R.id.nav_music_tab) {

            Util.navigateToMusic(GAUtils.BOTTOM_TAB_VIEW, this);
        } else if (selectedId == R.id.nav_trending_tab) {


            Util.navigateToTrendingVideos(GAUtils.BOTTOM_TAB_VIEW, this);
        }

        return true;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Checks this screen's tab every time the screen becomes visible.
        updateNavigationBarState();
    }

    /**
     * Needs toolbar and drawerLayout bound; builds a toggle, registers it as a drawer listener,
     * syncs its icon with the drawer's current state and tints the arrow black.
     */
    public void openAndCloseDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(
                getResources().getColor(R.color.black));
    }

    /**
     * Stores the name in memory only; it reaches preferences only through the exit button.
     */
    public void saveLastTab(String tab) {
        this.tab = tab;
    }

    /**
     * An id missing from the bottom menu gives a null item, and then no tab is checked by this
     * call.
     */
    public void selectBottomNavigationBarItem(int itemId) {

        MenuItem item = navigationBottomView.getMenu().findItem(itemId);
        if (item != null) {
            item.setChecked(true);
        }
    }

    /**
     * Empty override, so onCreate's call leaves the status bar colour unchanged.
     */
    @Override
    public void setStatusbarColorAuto() {
    }

    /**
     * Drawer items are black when unchecked and take the accent colour when checked; picks go to
     * onDrawerItemSelected.
     */
    public void setUpNavigationView() {
        int accentColor = ThemeStore.accentColor(this);

        NavigationViewUtil.setItemIconColors(navigationView,

                getResources().getColor(R.color.black),
                accentColor);
        NavigationViewUtil.setItemTextColors(navigationView,
                getResources().getColor(R.color.black),
                accentColor);
        // The music items of the shared drawer menu belong to the music home, which handles them.
        for (int id : new int[]{R.id.nav_folders, R.id.nav_last_added, R.id.nav_history, R.id.nav_favourite})
            navigationView.getMenu().removeItem(id);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

                    public final boolean onNavigationItemSelected(MenuItem menuItem) {
                        return onDrawerItemSelected(menuItem);
                    }
                }
        );

    }

    /**
     * Both branches set the toolbar as the action bar with its home button enabled; the light
     * theme gets the white menu icon, any other theme the black one.
     */
    public void setUpToolBar() {

        String theme = PreferenceUtil.getInstance(this).getTheme();

        if ("light".equalsIgnoreCase(theme) || "Light".equalsIgnoreCase(theme)) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);


            toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
            return;
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
    }

    /**
     * Closes the drawer before acting and returns true for every id; ids with no case only close
     * the drawer.
     */
    public boolean onDrawerItemSelected(MenuItem menuItem) {
        drawerLayout.closeDrawers();
        switch (menuItem.getItemId()) {
            case R.id.nav_videos:
                Util.navigateToVideoFolder("Hamburger Drawer", this);

                break;
            case R.id.nav_all_videos:
                Util.navigateToAllVideos("Hamburger Drawer", this);

                break;
            case R.id.nav_filter_duplicate:
                Util.navigateFilterVideo("Hamburger Drawer", this);
                break;
            case R.id.nav_library:
                Util.navigateToMusic("Hamburger Drawer", this);

                break;
            case R.id.nav_trending:
                Util.navigateToTrendingVideos("Hamburger Drawer", this);
                break;
            case R.id.nav_image:
                Util.navigateToImages("Hamburger Drawer", this);

                break;


            // Opens the video player at position 0 with an empty list and an album info flagged as
            // coming from the network stream option.
            case R.id.nav_videos_network:
                sendGAEvent("Hamburger Drawer", GAUtils.VIDEO_NETWORK);

                VideoAlbumInfo videoAlbumInfo = new VideoAlbumInfo();
                videoAlbumInfo.isFromNetworkStreamOption = true;
                VideoListActivity.navigateToVideoPlayer(BaseActivity.this, 0, new ArrayList<>(), videoAlbumInfo);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.nav_theme:
                Util.navigateToTheme("Hamburger Drawer", this);

                break;
            case R.id.nav_settings:

                sendGAEvent("Hamburger Drawer", GAUtils.SETTINGS_OPTION);
                // Posted on this thread's looper to run 200 ms after the drawer starts closing;
                // share does the same.
                new Handler().postDelayed(new OpenSettingsRunnable(this), 200);
                break;
            case R.id.nav_share:
                sendGAEvent("Hamburger Drawer", GAUtils.SHARE_OPTION);

                new Handler().postDelayed(new ShareAppRunnable(this), 200);
                break;
            case R.id.nav_rate_us:
                sendGAEvent("Hamburger Drawer", "Rating");

                // The rating prompt is handled by the rating manager from the application
                // singleton.
                Main_application.getInstance().factory().appRatingManager().showRating(this);

                break;
        }
        return true;
    }


    /**
     * Shares a plain text store link with a fixed package id, unlike the rate-us button, which
     * builds its link from getPackageName.
     */
    public void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.galrito.musicplayerandhdvideoplayer";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Uses the same slide-in-from-right transition as the network stream entry.
     */
    public void openSettings() {
        startActivity(new Intent(BaseActivity.this, SettingsActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
