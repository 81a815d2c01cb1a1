/*
 * Static helpers for an Android media app: theme and color lookups, drawable loading, window and
 * keyboard tweaks, duration formatting, file sharing, storing a video list as text in app-private
 * storage, and screen navigation. Navigation runs in two steps. Each public navigate method logs
 * an analytics event and posts one of the small Runnable classes on a Handler, and that Runnable
 * later calls a package-private open method that starts the target activity. Several theme helpers
 * read the saved theme name from PreferenceUtil and compare it case-insensitively to choose colors
 * or styles.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.ShareEvent;
import com.galrito.musicplayerandhdvideoplayer.UI.Bottombar.BaseActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.MainActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.images.Images_snapactivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoFolderActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoListActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeSearchActivity;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.raltebex.appthemehelper.ThemeStore;
import com.raltebex.appthemehelper.theme.ThemeActivity;
import com.raltebex.appthemehelper.util.ATHUtil;
import com.raltebex.appthemehelper.util.TintHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Util {
    public static final String LIVE_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String DEBUG_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Does nothing when the activity is null or no view has focus, because hiding the keyboard
     * needs the focused view's window token.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /**
     * Resolves the given theme attribute id to a color in the context's theme through ATHUtil.
     */
    public static int getDrawerColor(Context context, int id) {
        return ATHUtil.resolveColor(context, id);
    }

    /**
     * Each TimeUnit conversion gives a total count, so the lower fields subtract what the higher
     * unit already covers. For example, ms 3725000 gives hours 1, minutes 62 and seconds 3725,
     * which format as "01:02:05". The minus sign comes only from printIfNegative; the sign of ms
     * is not checked.
     */
    public static String getDurationString(long ms, boolean printIfNegative) {
        long hours = TimeUnit.MILLISECONDS.toHours(ms);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(ms);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(ms);

        if (hours > 0) {
            return String.format(Locale.getDefault(),
                    "%s%02d:%02d:%02d",
                    printIfNegative ? "-" : "",
                    hours,
                    (minutes - TimeUnit.HOURS.toMinutes(hours)),
                    (seconds - TimeUnit.MINUTES.toSeconds(minutes))
            );
        } else {
            // Under one hour the hour field is dropped. For example, ms 65000 gives minutes 1 and
            // seconds 65 - 60 = 5, which format as "01:05".
            return String.format(Locale.getDefault(),
                    "%s%02d:%02d",
                    printIfNegative ? "-" : "",
                    minutes,
                    (seconds - TimeUnit.MINUTES.toSeconds(minutes))
            );
        }
    }

    /**
     * Returns ActivityInfo screen orientations for rotations 0 and 90, and the raw Surface rotation
     * value for any other rotation.
     */
    public static int getOrientation(Context context) {
        // The deprecated getOrientation returns the display rotation as a Surface.ROTATION_*
        // value, which the switch below maps.
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            default:
                return rotation;
        }
    }

    /**
     * getSize fills the point with the display size in pixels available to the app, which may
     * leave out system decoration areas.
     */
    public static Point getScreenSize(Context ctx) {
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Loads the drawable through getVectorDrawable, so the API-level branch there applies, then
     * hands it to TintHelper with the color.
     */
    public static Drawable getTintedVectorDrawable(Resources resources, int id, Resources.Theme theme, int color) {
        return TintHelper.createTintedDrawable(getVectorDrawable(resources, id, theme), color);
    }

    public static Drawable getVectorDrawable(Resources resources, int id, Resources.Theme theme) {
        Drawable drawable;
        // On Lollipop and later the framework can inflate the drawable with a theme directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = resources.getDrawable(id, theme);
        } else {
            //For earlier versions, use the support library version
            drawable = VectorDrawableCompat.create(resources, id, theme);
        }
        return drawable;
    }

    public static Drawable getVectorDrawable(Context context, int id) {
        return getVectorDrawable(context.getResources(), id, context.getTheme());
    }

    /**
     * No version check is done here; ContextCompat chooses the platform call for the running API
     * level.
     */
    public static Drawable getVectorDrawablePreLolipop(Context context, int id) {

        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Always returns true; the context is not read.
     */
    public static boolean isAllowedToDownloadMetadata(Context context) {
        return true;
    }

    public static boolean isLandscape(Resources resources) {

        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet(Resources resources) {

        // The threshold is a smallest width of 600 dp. A device whose shorter side is 600 dp or
        // more counts as a tablet, and one at 599 dp does not.
        return resources.getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int resolveDimensionPixelSize(Context context, int attr) {
        // Resolves one attribute from the context's theme. getDimensionPixelSize returns 0 when
        // the attribute is unset, and recycle returns the TypedArray to the framework pool, so it
        // must come after the read.
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        int dimensionPixelSize = array.getDimensionPixelSize(0, 0);
        array.recycle();
        return dimensionPixelSize;
    }

    public static Drawable resolveDrawable(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        // Null when the attribute is not defined in the theme; the array is recycled only after
        // the drawable has been taken from it.
        Drawable drawable = array.getDrawable(0);
        array.recycle();
        return drawable;
    }

    public static void setAllowDrawUnderStatusBar(Window window) {
        // LAYOUT_FULLSCREEN lets content lay out under the status bar, and LAYOUT_STABLE keeps the
        // insets steady when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    public static void setColorFilterIcon(Context context, ImageView view) {

        // SRC_IN keeps the icon's alpha shape and replaces its pixels with the theme's iconColor.
        view.setColorFilter(ATHUtil.resolveColor(context, R.attr.iconColor), PorterDuff.Mode.SRC_IN);
    }

    public static void setStatusBarTranslucent(Window window) {

        // Passing the same flag as both value and mask turns on the translucent status bar without
        // changing other window flags.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Same as the Resources overload, with resources and theme taken from the context.
     */
    public static Drawable getTintedVectorDrawable(Context context, @DrawableRes int id, int color) {
        return getTintedVectorDrawable(context.getResources(), id, context.getTheme(), color);
    }

    public static int getActionBarSize(Context context) {
        final int[] abSzAttr = new int[]{R.attr.actionBarSize};
        final TypedValue mTmpValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(mTmpValue.data, abSzAttr);
        // The -1 default marks an action bar size that could not be resolved, so callers can tell
        // it apart from a real pixel size.
        int actionBarSize = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return actionBarSize;
    }

    public static boolean isRTL(Context context) {
        // Layout direction exists only from API 17, so older devices are treated as left-to-right.
        if (Build.VERSION.SDK_INT < 17) return false;

        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static Context getPopupTheme(Context context) {
        final boolean isLightTheme = "light".equalsIgnoreCase(PreferenceUtil.getInstance(context).getTheme());
        if (isLightTheme) {
            return new ContextThemeWrapper(context, R.style.ToolBarPopUpThemeLight);
        }
        return new ContextThemeWrapper(context, R.style.ToolBarPopUpThemeLight);
    }

    public static Context getRateUsTheme(Context context) {

        // Wraps the context in ToolBarPopUpThemeLight, whatever theme is saved.
        return new ContextThemeWrapper(context, R.style.ToolBarPopUpThemeLight);
    }

    public static boolean isLight(Context context) {
        // Matches the saved theme name "light" in any letter case.
        return ("light".equalsIgnoreCase(PreferenceUtil.getInstance(context).getTheme()) ||
                "Light".equalsIgnoreCase(PreferenceUtil.getInstance(context).getTheme()));
    }

    public static boolean isLolipop(Context context) {
        // Reads only the build version; the context is unused.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void shareFile(ShareEvent shareEvent, Context context) {
        Log.e("aaaaaaaaaaaaa", "new File(shareEvent.filePath))::::" + new File(shareEvent.filePath));
        Intent share = new Intent(Intent.ACTION_SEND);
        // Builds a content URI through the FileProvider whose authority is the package name plus
        // ".provider". That provider must be declared with a path covering the file, or
        // getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider", new File(shareEvent.filePath));
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        share.setType("video/*");
        // Grants the chosen app temporary read access to the content URI; without it the receiver
        // could not open the stream.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "ShareEvent video File"));
    }

    /**
     * Opens the images screen with no transition and leaves the caller on the back stack.
     */
    static void openImagesSnapActivity(Activity activity) {
        activity.startActivity(new Intent(activity, Images_snapactivity.class));
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Slides the theme screen in from the right. The caller is not finished, so back returns to
     * it.
     */
    static void openThemeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ThemeActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The next activity is started before the caller finishes, and overridePendingTransition(0, 0)
     * after finish removes the switch animation.
     */
    static void openVideoFolderActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VideoFolderActivity.class));
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    static void openAllVideoList(Activity activity) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        // Sets from_all_videos to true; openFilteredVideoList sends the same flag plus
        // filter_duplicate.
        intent.putExtra("from_all_videos", true);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    static void openFilteredVideoList(Activity activity) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra("from_all_videos", true);
        // This extra is the only difference from openAllVideoList.
        intent.putExtra("filter_duplicate", true);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Replaces the caller with the search screen, clearing the transition before finish rather
     * than after it.
     */
    static void openYoutubeSearch(Activity activity) {
        activity.startActivity(new Intent(activity, YoutubeSearchActivity.class));
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    /**
     * Replaces the caller with MainActivity, with no transition animation.
     */
    static void openMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public static void navigateToMusic(final String fragmentName, final Activity activity) {
        // Sends the analytics event first, then resets the last music chooser preference to 0. The
        // reset goes through the application context, so it does not depend on this activity's
        // lifetime.
        BaseActivity.sendGAEvent(fragmentName, GAUtils.MY_MUSIC);
        PreferenceUtil.getInstance(Main_application.getInstance().getApplicationContext())
                .setLastMusicChooser(0);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. A zero delay still defers navigation until the
        // current message, such as a click handler, returns.
        new Handler().postDelayed(new OpenMusicRunnable(activity), 0);
    }

    public static void navigateToVideoFolder(final String fragmentName, final Activity activity) {
        // Logs an event, then defers the switch to the video folder screen, which finishes the
        // caller.
        BaseActivity.sendGAEvent(fragmentName, GAUtils.ALL_VIDEO_FOLDERS);
        new Handler().postDelayed(new OpenVideoFoldersRunnable(activity), 0);
    }

    public static void navigateToImages(final String fragmentName, Activity activity) {
        // Logs an event, then defers opening the images screen, which keeps the caller.
        BaseActivity.sendGAEvent(fragmentName, GAUtils.ALL_TRENDING);
        new Handler().postDelayed(new OpenImagesRunnable(activity), 0);
    }

    public static void navigateToTrendingVideos(final String fragmentName, Activity activity) {
        // Logs the trending event, then defers opening the search screen, which finishes the
        // caller.
        BaseActivity.sendGAEvent(fragmentName, GAUtils.ALL_TRENDING);
        new Handler().postDelayed(new OpenTrendingRunnable(activity), 0);
    }

    public static void navigateToAllVideos(final String fragmentName, final Activity activity) {
        // Logs an event, then defers opening the full video list, which replaces the caller.
        BaseActivity.sendGAEvent(fragmentName, GAUtils.ALL_VIDEOS);
        new Handler().postDelayed(new OpenAllVideosRunnable(activity), 0);
    }

    public static void navigateFilterVideo(final String fragmentName, final Activity activity) {
        // Logs an event, then defers opening the video list with the duplicate filter flag set.
        BaseActivity.sendGAEvent(fragmentName, GAUtils.FILTER_VIDEO);
        new Handler().postDelayed(new OpenFilteredVideosRunnable(activity), 0);
    }

    public static void navigateToTheme(final String fragmentName, final Activity activity) {
        // Logs an event, then defers opening the theme screen, which keeps the caller.
        BaseActivity.sendGAEvent(fragmentName, GAUtils.THEME);
        new Handler().postDelayed(new OpenThemeRunnable(activity), 0);
    }

    public static String getVideoFileList(Context context) {
        StringBuilder buf = new StringBuilder();
        // Reads the app-private videolistdata.json written by saveVideoDataInFile and joins its
        // lines with no separator, so line breaks in the stored text are lost.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.openFileInput("videolistdata.json")))) {
            String json;
            while ((json = bufferedReader.readLine()) != null) {
                buf.append(json);
            }
        } catch (Exception e) {
            // Any failure, including a missing file before the first save, is only logged. The
            // method returns whatever was read so far, or an empty string if nothing was read.
            e.printStackTrace();
        }
        return buf.toString();
    }

    public static void saveVideoDataInFile(Context context, String data) {
        try {
            // MODE_PRIVATE replaces any earlier content and keeps the file private to the app.
            FileOutputStream fileOutputStream = context.openFileOutput("videolistdata.json", Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, and the reader in getVideoFileList
            // decodes with the same default.
            fileOutputStream.write(data.getBytes());
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getToolBarColor(Context context) {
        return ATHUtil.resolveColor(context, R.attr.toolbarColor);
    }

    public static int getToolBarSubtitleColor(Context context) {
        // A light theme gets the dark-variant secondary text color, and any other theme gets the
        // light-variant one.
        if ("light".equalsIgnoreCase(PreferenceUtil.getInstance(context).getTheme())) {
            return ContextCompat.getColor(context, R.color.secondary_text_default_material_dark);
        }
        return ContextCompat.getColor(context, R.color.secondary_text_default_material_light);
    }

    public static void bottomNavigationViewVisibilty(final BottomNavigationView bottomNavigationLayout, int visibility) {
        if (visibility == View.GONE) {
            // For GONE the bar slides down by its own height over 500 ms; any other value slides
            // it back to its resting position.
            bottomNavigationLayout.animate().translationY(bottomNavigationLayout.getHeight()).setDuration(500);
        } else {
            bottomNavigationLayout.animate().translationY(0).setDuration(500);
        }
        bottomNavigationLayout.setVisibility(visibility);
    }

    public static void setNavigationIconColor(Context context, Toolbar toolbar) {
        Drawable drawable = toolbar.getNavigationIcon();
        // Recolors the current navigation icon to the theme's primary text color and sets it back,
        // so the toolbar shows the tinted copy.
        drawable = TintHelper.createTintedDrawable(drawable, ATHUtil.resolveColor(context, android.R.attr.textColorPrimary));
        toolbar.setNavigationIcon(drawable);
    }

    public static void setDialogTheme(MaterialDialog.Builder builder, Context context) {
        // The name from getTheme must not be null, since the comparisons below call
        // equalsIgnoreCase on it.
        String theme = PreferenceUtil.getInstance(context).getTheme();
        // Names are matched in any letter case. Light sets both buttons to the primary color and
        // forces a white background with a black title.
        if (theme.equalsIgnoreCase("Light")) {
            builder.positiveColor(ThemeStore.primaryColor(context));
            builder.negativeColor(ThemeStore.primaryColor(context));
            builder.backgroundColor(Color.WHITE);
            builder.titleColor(Color.BLACK);
        } else if (theme.equalsIgnoreCase("Dark")) {
            // Dark and Black change only the button colors and keep the builder's background and
            // title colors.
            builder.positiveColor(ThemeStore.primaryColor(context));
            builder.negativeColor(ThemeStore.primaryColor(context));
        } else if (theme.equalsIgnoreCase("Black")) {
            builder.positiveColor(ThemeStore.primaryColor(context));
            builder.negativeColor(ThemeStore.primaryColor(context));
        } else {
            // Any other theme name gets white buttons on the theme's beatsThemePrimary color.
            builder.positiveColor(Color.WHITE);
            builder.negativeColor(Color.WHITE);
            builder.backgroundColor(ATHUtil.resolveColor(context, R.attr.beatsThemePrimary));
        }
    }
}
