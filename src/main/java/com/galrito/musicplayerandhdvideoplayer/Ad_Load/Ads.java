package com.galrito.musicplayerandhdvideoplayer.Ad_Load;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.NavigateToLastScreenRunnable;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Google ads of the app, with the unit ids in Glob: the splash interstitial and the native ad of
 * the exit sheets.
 */
public class Ads {

    /** The last interstitial requested by Intrestial; SplashActivity shows it once loaded. */
    public static InterstitialAd mInterstitialAd;

    /**
     * Starts loading a new interstitial. Closing it on the splash screen goes on to the last-used
     * screen, as the splash does when no ad loaded.
     */
    public static void Intrestial(final Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(Glob.google_intrestial);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (activity instanceof SplashActivity) {
                    new NavigateToLastScreenRunnable((SplashActivity) activity).run();
                }
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a native ad into the placeholder frame. A loaded ad replaces the frame's content with
     * its headline; when none loads, the frame is emptied and hidden.
     */
    public static void refreshAd(final Activity activity, final FrameLayout frameLayout) {
        AdLoader adLoader = new AdLoader.Builder(activity, Glob.google_native)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        TextView headline = new TextView(activity);
                        headline.setText(unifiedNativeAd.getHeadline());
                        frameLayout.removeAllViews();
                        frameLayout.addView(headline);
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        frameLayout.removeAllViews();
                        frameLayout.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
