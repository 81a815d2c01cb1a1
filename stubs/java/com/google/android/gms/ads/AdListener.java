package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served here): callbacks
 * that do nothing until overridden. The stand-ins never have an ad, so they only ever call
 * onAdFailedToLoad.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
