/*
 * Screen that lists the app's themes in a three-column grid and applies the one the user taps.
 * getThemeList builds the entries, marking the one whose style matches the saved preference.
 * initializeView counts how far into that list the saved theme sits, attaches the adapter and
 * schedules a scroll to it. A tap saves the theme name through PreferenceUtil, maps it back to a
 * style with getThemeResFromPrefValue and recreates the screen; isChanged is carried across
 * recreation through the saved instance state.
 */
package com.raltebex.appthemehelper.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsBaseActivity;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.raltebex.appthemehelper.ThemeStore;
import com.raltebex.appthemehelper.theme.adapter.ThemeAdapter;

import java.util.ArrayList;

public class ThemeActivity extends AbsBaseActivity implements ThemeAdapter.ThemeAdapterListener {



    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the tapped theme's resourceId; stays -1 until onThemeClick runs.
     */
    private int currentTheme = -1;
    /**
     * hasSelection is set only when the saved theme's style is found in the list; isChanged
     * records that a theme was tapped.
     */
    boolean hasSelection,isChanged;

    View playerContent;

    /**
     * Counts the entries before the saved theme; with no match it ends equal to the list size,
     * which is why scrollToSelectedTheme checks hasSelection first.
     */
    int selectIndex = 0;
    /**
     * Converts dp to pixels with the display metrics; at density 2, 8dp gives 16f.
     */
    public float getPxfromDp(Context ctx, float dp)
    {
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, ctx.getResources().getDisplayMetrics()));
    }

    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
    }

    @Override
    public void onBackPressed() {
        // Logs the saved theme preference value as it stands when the screen is left.
        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.THEME_APPLIED, PreferenceUtil.getInstance(this).getTheme());

        // Three separate editor commits, each pointing one stored colour (primary text, secondary
        // text, accent) at a theme attribute, all done before the activity finishes.
        ThemeStore.editTheme(getApplicationContext())
                .textColorPrimaryAttr(android.R.attr.textColorPrimary)
                .commit();
        ThemeStore.editTheme(getApplicationContext())
                .textColorSecondaryAttr(android.R.attr.textColorSecondary)
                .commit();
        ThemeStore.editTheme(getApplicationContext())
                .accentColorAttr(R.attr.colorAccent)
                .commit();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_activity);
        ButterKnife.bind(this);
        // Must be found before initializeView, which sets this view's background.
        playerContent = findViewById(R.id.rl_root);
        initializeView();
        setSupportActionBar(toolbar);
        // Safe to dereference only because setSupportActionBar has just installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Restores the flag written in onSaveInstanceState after a recreate.
        if (savedInstanceState != null) {
            isChanged = savedInstanceState.getBoolean("isChanged", false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void initializeView() {
        RecyclerView themeGrid = findViewById(R.id.recyclerViewThemes);
        // The span count of 3 must match the spanCount passed to GridSpacingItemDecoration, or the
        // column arithmetic there no longer lines up with the real columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        themeGrid.setLayoutManager(layoutManager);
        // Spacing between items only (no outer edge) and no header rows.
        themeGrid.addItemDecoration(new GridSpacingItemDecoration(3, this.getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), false, 0));

        /* Find the position of the currently selected theme.*/
        ArrayList<Theme> themeList=getThemeList();

        // Same mapping getThemeList uses, so an unknown saved value resolves to CrystalClear and
        // matches the "Crystal" entry.
        int currentSelectedThemeResId=getThemeResFromPrefValue(PreferenceUtil.getInstance(ThemeActivity.this).getTheme());
        for (Theme theme :
                themeList) {
            // Compares style resources rather than names, so aliases such as "dark" and "Dark"
            // both find the "Dark" entry.
            if(theme.styleResId==currentSelectedThemeResId){
                hasSelection = true;
                break;
            }else{
                selectIndex++;
            }
        }

        ThemeAdapter themeAdapter = new ThemeAdapter(themeList, ThemeActivity.this);
        themeGrid.setAdapter(themeAdapter);

        // Runs 100 ms later so the grid has its adapter set before scrolling to the saved theme.
        themeGrid.postDelayed(new ScrollToSelectedThemeRunnable(ThemeActivity.this, themeGrid),100);

        TypedValue backgroundTypedValue = new TypedValue();


        // Use the theme's window background drawable as the screen background.
        getTheme().resolveAttribute(android.R.attr.windowBackground, backgroundTypedValue, true);
        // A colour background is left alone; only a resource-backed window background is copied
        // onto the root view.
        if (backgroundTypedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && backgroundTypedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // windowBackground is a color
        } else {
            playerContent.setBackground(getResources().getDrawable(backgroundTypedValue.resourceId));
        }

    }

    /**
     * Adds space on the right of each item only, treating the constructor value as dp and
     * converting it to pixels on every call.
     */
    public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int horizontalSpaceHeight;

        public HorizontalSpaceItemDecoration(int horizontalSpaceHeight) {
            this.horizontalSpaceHeight = horizontalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.right = (int) getPxfromDp(parent.getContext(), horizontalSpaceHeight);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public ArrayList<Theme> getThemeList() {
        ArrayList<Theme> themeList = new ArrayList<>();

        // Each entry's selected flag below is true only when its style equals this resolved style.
        int currentThemeResId=getThemeResFromPrefValue(PreferenceUtil.getInstance(getApplicationContext()).getTheme());

        // Each entry gets a display name, whether its style is the current one, its style resource
        // and a preview drawable; the names match cases in getThemeResFromPrefValue.
        Theme theme1 = new Theme("Light", (currentThemeResId==R.style.Theme_Beats_Light),R.style.Theme_Beats_Light,R.drawable.theme_light);
        Theme theme2 = new Theme("Black", (currentThemeResId==R.style.Theme_Beats_Black),R.style.Theme_Beats_Black,R.drawable.theme_black);
        Theme theme3 = new Theme("Dark", (currentThemeResId==R.style.Theme_Beats_Dark),R.style.Theme_Beats_Dark,R.drawable.theme_dark);
        Theme theme4 = new Theme("Expresso", (currentThemeResId==R.style.Theme_Beats_Expresso),R.style.Theme_Beats_Expresso,R.drawable.theme_expresso);

        Theme theme5 = new Theme("Meridian", (currentThemeResId==R.style.Theme_Beats_Meridian),R.style.Theme_Beats_Meridian,R.drawable.theme_meridian);
        Theme theme6 = new Theme("Mountain", (currentThemeResId==R.style.Theme_Beats_Blue_Mountain),R.style.Theme_Beats_Blue_Mountain,R.drawable.theme_blue_mountain);
        Theme theme7 = new Theme("Crystal", (currentThemeResId==R.style.Theme_Beats_CrystalClear),R.style.Theme_Beats_CrystalClear,R.drawable.theme_crystal);
        Theme theme8 = new Theme("Jungle", (currentThemeResId==R.style.Theme_Beats_Jungle),R.style.Theme_Beats_Jungle,R.drawable.theme_jungle);

        Theme theme9 = new Theme("Mountain Rock", (currentThemeResId==R.style.Theme_Beats_MountainRock),R.style.Theme_Beats_MountainRock,R.drawable.mountain_rock);
        Theme theme10 = new Theme("Love", (currentThemeResId==R.style.Theme_Beats_Love),R.style.Theme_Beats_Love,R.drawable.theme_love);
        Theme theme11 = new Theme("Mello", (currentThemeResId==R.style.Theme_Beats_Mello),R.style.Theme_Beats_Mello,R.drawable.theme_trello);
        Theme theme12 = new Theme("Orca", (currentThemeResId==R.style.Theme_Beats_Orca),R.style.Theme_Beats_Orca,R.drawable.theme_orca);

        Theme theme13 = new Theme("Flickr",(currentThemeResId==R.style.Theme_Beats_Flickr) ,R.style.Theme_Beats_Flickr,R.drawable.theme_flickr);
        Theme theme14 = new Theme("Bliss", (currentThemeResId==R.style.Theme_Beats_Bliss),R.style.Theme_Beats_Bliss,R.drawable.theme_bliss);
        Theme theme15 = new Theme("Greenish",(currentThemeResId==R.style.Theme_Beats_Greenish) ,R.style.Theme_Beats_Greenish,R.drawable.theme_greenish);
        Theme theme16 = new Theme("Royal", (currentThemeResId==R.style.Theme_Beats_Royal),R.style.Theme_Beats_Royal,R.drawable.theme_royal);

        Theme theme17 = new Theme("Dentata",(currentThemeResId==R.style.Theme_Beats_Dentata) ,R.style.Theme_Beats_Dentata,R.drawable.theme_dentata);
        Theme theme18 = new Theme("Magenta",(currentThemeResId==R.style.Theme_Beats_Magenta) ,R.style.Theme_Beats_Magenta,R.drawable.theme_magenta);
        Theme theme19 = new Theme("Corn Flower", (currentThemeResId==R.style.Theme_Beats_CornFlower),R.style.Theme_Beats_CornFlower,R.drawable.theme_cornflower);
        Theme theme20 = new Theme("Heaven",(currentThemeResId==R.style.Theme_Beats_Heaven) ,R.style.Theme_Beats_Heaven,R.drawable.theme_heaven);

        Theme theme21 = new Theme("Water Melon",(currentThemeResId==R.style.Theme_Beats_WaterMelon) ,R.style.Theme_Beats_WaterMelon,R.drawable.theme_watermelon);
        Theme theme22 = new Theme("Fire Brick", (currentThemeResId==R.style.Theme_Beats_FireBrick),R.style.Theme_Beats_FireBrick,R.drawable.theme_firebrick);
        Theme theme23 = new Theme("Torea",(currentThemeResId==R.style.Theme_Beats_Torea) ,R.style.Theme_Beats_Torea,R.drawable.theme_torea);
        Theme theme24 = new Theme("Mix",(currentThemeResId==R.style.Theme_Beats_Mix) ,R.style.Theme_Beats_Mix,R.drawable.theme_mix);

        Theme theme25 = new Theme("Indigo", (currentThemeResId==R.style.Theme_Beats_Indigo),R.style.Theme_Beats_Indigo,R.drawable.theme_indigo);
        Theme theme26 = new Theme("Cocoa", (currentThemeResId==R.style.Theme_Beats_Cocoa),R.style.Theme_Beats_Cocoa,R.drawable.theme_cocoa);
        Theme theme27 = new Theme("Lochinvar",(currentThemeResId==R.style.Theme_Beats_Lochinvar) ,R.style.Theme_Beats_Lochinvar,R.drawable.theme_lochinvar);
        Theme theme28 = new Theme("Slate",(currentThemeResId==R.style.Theme_Beats_Slate) ,R.style.Theme_Beats_Slate,R.drawable.theme_slate);


        // The order of these adds, not the numbering above, sets the grid order and therefore
        // selectIndex.
        themeList.add(theme1);
        themeList.add(theme21);
        themeList.add(theme20);
        themeList.add(theme2);
        themeList.add(theme3);
        themeList.add(theme17);
        themeList.add(theme18);
        themeList.add(theme15);
        themeList.add(theme4);
        themeList.add(theme12);
        themeList.add(theme22);
        themeList.add(theme19);
        themeList.add(theme6);
        themeList.add(theme26);
        themeList.add(theme8);
        themeList.add(theme27);
        themeList.add(theme28);
        themeList.add(theme24);
        themeList.add(theme9);
        themeList.add(theme10);
        themeList.add(theme16);
        themeList.add(theme5);
        themeList.add(theme7);
        themeList.add(theme11);
        themeList.add(theme13);
        themeList.add(theme14);
        themeList.add(theme23);
        themeList.add(theme25);

        return themeList;
    }


    /* Maps a saved theme preference value to its style resource.
       Unknown values fall back to the CrystalClear theme.
     */
    public static int getThemeResFromPrefValue(String themePrefValue) {
        // Switching on a String throws NullPointerException for null, so the preference value must
        // be non-null; several spellings share a style, e.g. "Night" gives Black and "Rock" gives
        // MountainRock, and styles such as Alive or Oxley are reachable only from a saved value,
        // since the grid does not offer them.
        switch (themePrefValue) {
            case "light":
            case "Light":
                return R.style.Theme_Beats_Light;
            case "black":
            case "Black":
            case "Night":
                return R.style.Theme_Beats_Black;

            case "dark":
            case "Dark":
                return R.style.Theme_Beats_Dark;

            case "Alive":
                return R.style.Theme_Beats_Alive;

            case "Expresso":
                return R.style.Theme_Beats_Expresso;

            case "Meridian":
                return R.style.Theme_Beats_Meridian;

            case "Rock":
            case "Mountain Rock":

                return R.style.Theme_Beats_MountainRock;

            case "Mountain":
                return R.style.Theme_Beats_Blue_Mountain;

            case "Crystal":
                return R.style.Theme_Beats_CrystalClear;

            case "Jungle":
                return R.style.Theme_Beats_Jungle;

            case "Love":
                return R.style.Theme_Beats_Love;

            case "Mello":
                return R.style.Theme_Beats_Mello;

            case "Orca":

                return R.style.Theme_Beats_Orca;

            case "Redish":

                return R.style.Theme_Beats_Redish;

            case "Flickr":

                return R.style.Theme_Beats_Flickr;

            case "Bliss":

                return R.style.Theme_Beats_Bliss;

            case "Purple":

                return R.style.Theme_Beats_Purple;

            case "Grape":
                return R.style.Theme_Beats_Grape;

            case "Greenish":

                return R.style.Theme_Beats_Greenish;

            case "Royal":

                return R.style.Theme_Beats_Royal;

            case "Dentata":

                return R.style.Theme_Beats_Dentata;

            case "Fly High":

                return R.style.Theme_Beats_FlighHigh;

            case "Magenta":

                return R.style.Theme_Beats_Magenta;

            case "Shifter":

                return R.style.Theme_Beats_Shifter;

            case "Corn Flower":

                return R.style.Theme_Beats_CornFlower;

            case "Heaven":

                return R.style.Theme_Beats_Heaven;

            case "Oxley":

                return R.style.Theme_Beats_Oxley;

            case "Water Melon":

                return R.style.Theme_Beats_WaterMelon;

            case "Fire Brick":

                return R.style.Theme_Beats_FireBrick;

            case "Torea":

                return R.style.Theme_Beats_Torea;

            case "Mix":

                return R.style.Theme_Beats_Mix;

            case "Indigo":

                return R.style.Theme_Beats_Indigo;

            case "Cocoa":

                return R.style.Theme_Beats_Cocoa;

            case "Lochinvar":

                return R.style.Theme_Beats_Lochinvar;

            case "Slate":

                return R.style.Theme_Beats_Slate;

            case "Sepia Red":

                return R.style.Theme_Beats_SepiaRed;

        }
        return R.style.Theme_Beats_CrystalClear;
    }

    @Override
    public void onThemeClick(Theme theme) {
        // A null theme is ignored and leaves isChanged unchanged.
        if(theme!=null){
            isChanged = true;
            currentTheme = theme.resourceId;
            // The name is saved first and read back, so the applied style comes from the same
            // mapping used at startup; "Water Melon" resolves to Theme_Beats_WaterMelon.
            PreferenceUtil.getInstance(ThemeActivity.this).saveTheme(theme.themeName);
            int themeRes = getThemeResFromPrefValue(PreferenceUtil.getInstance(ThemeActivity.this).getTheme());
            Main_application.getInstance().factory().appRatingManager().incrementOnAppAction();
            // The style is set on the application context before postRecreate rebuilds this
            // screen.
            getApplicationContext().setTheme(themeRes);
            postRecreate();
            Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.THEME_CHANGE, theme.themeName);
        }
    }


    /**
     * Offsets ignore position, so every item, including those in the last column and first row,
     * gets the same right and top space.
     */
    public class UniformSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int mSizeGridSpacingPx;
        private int mGridSize;

        private boolean mNeedLeftSpacing = true;

        public UniformSpacingItemDecoration(int gridSize, int gridSpacingPx) {
            mSizeGridSpacingPx = gridSpacingPx;
            mGridSize = gridSize;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the same right and top spacing.
                outRect.right =
                         outRect.top =
                                mSizeGridSpacingPx;
        }
    }

    /**
     * Splits the spacing so every column gets the same total offset while adjacent gaps add up to
     * the full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;
        private int headerNum;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
            this.headerNum = headerNum;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Header rows are skipped by subtracting headerNum; a negative result, including
            // RecyclerView.NO_POSITION, gets zero offsets.
            int position = parent.getChildAdapterPosition(view) - headerNum; // item position
            if (position >= 0) {
                int column = position % spanCount; // item column

                // With spacing 12 and 3 columns, left and right are 12 and 4, then 8 and 8, then 4
                // and 12, so edges and gaps are all 12.
                if (includeEdge) {
                    outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                    // Only the first row gets top space here; every row gets bottom space.
                    if (position < spanCount) { // top edge
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing; // item bottom
                } else {
                    // With spacing 12 and 3 columns, left and right are 0 and 8, then 4 and 4,
                    // then 8 and 0, so each inner gap is 8+4=12 and outer edges are 0.
                    outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                    outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                    // Every row but the first gets top space, giving gaps between rows only.
                    if (position >= spanCount) {
                        outRect.top = spacing; // item top
                    }
                }
            } else {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    }


    /**
     * Falls back to the top when the saved theme was not found, because selectIndex would then
     * point past the last entry.
     */
    public void scrollToSelectedTheme(RecyclerView recyclerView) {
        if(hasSelection) {
            recyclerView.scrollToPosition(selectIndex);
        } else{
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up arrow, is handled as back, so the analytics event
        // and ThemeStore commits run on that path too.
        onBackPressed();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written so onCreate can restore whether a theme was tapped before the recreate.
        outState.putBoolean("isChanged",isChanged);
        super.onSaveInstanceState(outState);
    }
}
