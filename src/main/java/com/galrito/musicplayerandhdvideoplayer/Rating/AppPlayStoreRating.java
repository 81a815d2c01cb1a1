/*
 * Counts app launches and user actions, keeps the first launch time in the private "rating_pref"
 * preferences, and shows a rate-us dialog. showRating wires the dialog's close view to onClick,
 * which dismisses the dialog and resets the counters. It wires the rate views through
 * RateUsClickListener to onRatingYes, which sets dont_show_again and opens the store page. All
 * writes share one editor.
 */
package com.galrito.musicplayerandhdvideoplayer.Rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.galrito.musicplayerandhdvideoplayer.util.Util;

public class AppPlayStoreRating implements PlayStoreRating, View.OnClickListener {
    /**
     * Days since first launch before a prompt; shouldShowRating turns 1 into 86,400,000 ms.
     */
    private static final int DAYS_UNTIL_PROMPT = 1;
    private static final int MIN_LAUNCH_COUNT = 3;
    /**
     * Actions needed, compared with a strict >, so 11 actions pass and 10 do not.
     */
    private static final int MIN_ACTION_COUNT = 10;


    private MaterialDialog ratingDialog;
    private SharedPreferences prefs;
    /**
     * One editor is reused by every write, so any commit also flushes changes staged earlier on
     * it.
     */
    private SharedPreferences.Editor editor;
    private Context context;
    private boolean shouldRateUsDialog;

    public AppPlayStoreRating(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("rating_pref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        saveFirstLauchDate();
    }

    private void saveFirstLauchDate() {
        long first_launch_date = prefs.getLong("first_launch_date", 0);
        // Set only when no date is stored; the put is staged and written by the next commit on the
        // shared editor.
        if (first_launch_date == 0)
            editor.putLong("first_launch_date", System.currentTimeMillis());

    }

    @Override
    public void showRatingDialog(final Activity activity) {
    }

    @Override
    public void incrementAppLaunch() {
        long launch_count = prefs.getInt("launch_count", 0);
        launch_count++;
        editor.putInt("launch_count", (int) launch_count).commit();
    }

    @Override
    public void incrementOnAppAction() {
        long app_action_count = prefs.getInt("app_action_count", 0);
        app_action_count++;
        editor.putInt("app_action_count", (int) app_action_count).commit();
    }

    public void onRatingYes(View v, Activity activity) {
        if (activity != null) {
            Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent("Rating", GAUtils.RATING_YES);

            String packagename = activity.getPackageName();
            try {
                Main_application.getInstance().factory().getConversionReporter().trackRatingYes();
                // Sets dont_show_again before opening the store, so the flag is saved even if
                // starting the activity throws.
                onRateClick();

                if (activity != null) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packagename));
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(goToMarket);
                }

            } catch (Exception e) {
                // A failure here, such as ActivityNotFoundException when nothing handles market:
                // links, is only printed, and the dialog is still dismissed below.
                e.printStackTrace();
            }
            if (ratingDialog != null)
                ratingDialog.dismiss();
        }
    }

    @Override
    public void onClick(final View v) {
        // Only the close view is routed here; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.close:
                if (ratingDialog != null)
                    ratingDialog.dismiss();
                onRateLater();
                Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent("Rating", GAUtils.RATING_LATER);
                break;

        }
    }

    /**
     * Needs a day since first launch, at least 3 launches and over 10 actions: 3 launches and 11
     * actions a day later give true, while 10 actions give false.
     */
    private boolean shouldShowRating() {
        long launch_count = prefs.getInt("launch_count", 0);
        long app_action_count = prefs.getInt("app_action_count", 0);
        long date_first_launch = prefs.getLong("first_launch_date", 0);

        if (System.currentTimeMillis() >= date_first_launch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
            if (launch_count >= MIN_LAUNCH_COUNT && app_action_count > MIN_ACTION_COUNT) {
                return true;
            }
        }
        return false;
    }

    public void onRateClick() {
        editor.putBoolean("dont_show_again", true).commit();
    }

    @Override
    public void onRateLater() {
        // Resets instead of clearing: from 5 actions and 0 launches, shouldShowRating needs 3 more
        // launches and 6 more actions before it passes again.
        editor.putInt("app_action_count", 5).commit();
        editor.putInt("launch_count", 0).commit();
    }

    public void onRateNever() {
        editor.putBoolean("dont_show_again", true).commit();
    }

    @Override
    public void showRating(final Activity mActivity) {
        ratingDialog = new MaterialDialog.Builder(Util.getRateUsTheme(mActivity))
                .customView(R.layout.rating_layout, false)
                .backgroundColor(Color.TRANSPARENT).show();
        View ratingLayout = ratingDialog.getCustomView();
        if (ratingLayout != null) {
            View close = ratingLayout.findViewById(R.id.close);
            View rateUsImage = ratingLayout.findViewById(R.id.iv_rate_us);
            View message = ratingLayout.findViewById(R.id.tvMsg);
            View rateUs = ratingLayout.findViewById(R.id.rate_us);

            // Close is handled by onClick above; the image, message and button each get their own
            // listener that calls onRatingYes with this activity.
            close.setOnClickListener(this);
            rateUsImage.setOnClickListener(new RateUsClickListener(this, mActivity));
            message.setOnClickListener(new RateUsClickListener(this, mActivity));
            rateUs.setOnClickListener(new RateUsClickListener(this, mActivity));
        }
    }
}
