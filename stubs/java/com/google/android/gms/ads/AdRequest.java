package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here). A request
 * carries nothing; ERROR_CODE_NO_FILL is the code every load of the stand-ins ends with.
 */
public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
