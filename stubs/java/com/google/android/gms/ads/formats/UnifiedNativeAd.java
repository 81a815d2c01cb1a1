package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd (play-services-ads is not served here). The
 * stand-in AdLoader never delivers one; only the members the app's Ads class reads.
 */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
