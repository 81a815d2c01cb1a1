package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' legacy InterstitialAd (play-services-ads is not served here).
 * It never has an ad: each loadAd ends, later on the main looper, in the listener's
 * onAdFailedToLoad(ERROR_CODE_NO_FILL); isLoaded() is always false and show() shows nothing.
 */
public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w(TAG, "The interstitial has not loaded: nothing to show.");
    }
}
