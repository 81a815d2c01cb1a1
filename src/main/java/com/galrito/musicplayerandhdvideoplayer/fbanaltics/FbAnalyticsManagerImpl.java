/*
 * Normalizes event strings in a fixed order: uppercase, hyphens to spaces, then each run of
 * whitespace to one underscore, so "play - next" becomes "PLAY   NEXT" and then "PLAY_NEXT". Null
 * or empty input comes out as "" at every step. sendEvent applies this to both arguments and puts
 * the first, cut to 25 characters, into a Bundle under "screen_name". Whatever the interface calls
 * them, the first argument is the one truncated and stored.
 */
package com.galrito.musicplayerandhdvideoplayer.fbanaltics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FbAnalyticsManagerImpl implements FbAnalyticsManager {
    /**
     * Maximum kept length; for example "SUBTITLE_DOWNLOAD_FROM_ONLINE" (29 characters) is cut to
     * "SUBTITLE_DOWNLOAD_FROM_ON".
     */
    private static final int EVENT_CHARACTER_LIMIT_FOR_LOGGING = 25;
    private Context mContext;
    private Bundle params;

    public FbAnalyticsManagerImpl(Context context) {
        this.mContext = context;
    }

    private String convertToUpperCase(String value) {
        return !TextUtils.isEmpty(value) ? value.toUpperCase() : "";
    }

    /**
     * Must run before the whitespace step, so that the spaces it makes are also turned into
     * underscores.
     */
    private String replaceHyphenFromSpace(String strValue) {
        if (!TextUtils.isEmpty(strValue)) {
            Pattern pattern = Pattern.compile("-");
            Matcher matcher = pattern.matcher(strValue);
            strValue = matcher.replaceAll(" ");
        } else {
            return "";
        }
        return strValue;
    }

    /**
     * "\\s+" joins a whole run of spaces, tabs or newlines into a single underscore, so "A  B"
     * gives "A_B", not "A__B".
     */
    private String getValidScreenNameEventAndAction(String strValue) {
        if (!TextUtils.isEmpty(strValue)) {
            Pattern pattern = Pattern.compile("\\s+");
            Matcher matcher = pattern.matcher(strValue);
            strValue = matcher.replaceAll("_");

        } else {
            return "";
        }
        return strValue;
    }

    /**
     * Values of 25 characters or fewer, and empty ones, are returned unchanged.
     */
    private String truncateValue(String value) {
        if ((!TextUtils.isEmpty(value)) && value.length() > EVENT_CHARACTER_LIMIT_FOR_LOGGING) {
            value = value.substring(0, EVENT_CHARACTER_LIMIT_FOR_LOGGING);
        }
        return value;
    }

    @Override
    public void sendEvent(String eventAction, String eventName) {
        eventAction = getValidScreenNameEventAndAction(replaceHyphenFromSpace(convertToUpperCase(eventAction)));
        eventName = getValidScreenNameEventAndAction(replaceHyphenFromSpace(convertToUpperCase(eventName)));
        Bundle params = new Bundle();
        params.putString("screen_name", truncateValue(eventAction));
    }

    @Override
    public void sendScreenName(String screenName) {
        params = new Bundle();
    }
}
