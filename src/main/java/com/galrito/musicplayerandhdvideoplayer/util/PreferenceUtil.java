/*
 * Reads and writes app settings and saved state through typed getters and setters over the default
 * SharedPreferences, each with its own key and default. Setters use apply, which updates the
 * in-memory values at once and writes them to disk in the background. The recent video and the
 * search suggestions are stored as JSON strings through Gson, and the YouTube key falls back to a
 * string resource when none is stored.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoRecentTemplate;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings and state, in the default preferences that the settings screen writes
 * too.
 */
public final class PreferenceUtil {
    /**
     * Each key is a plain string in the default preferences, so any code using the same string
     * reads and writes the same value.
     */
    public static final String THEME = "theme";
    public static final String ONLINE_TAB_VISIBLE = "should_show_online_tab";
    public static final String LAST_MUSIC_CHOOSER = "last_music_chooser";
    public static final String LAST_STATE = "last_state";
    public static final String APP_EXIT_TIME = "app_exit_time";
    public static final String COUNTRY_CODE = "country_code";
    public static final String COLORED_NOTIFICATION = "colored_notification";
    public static final String INTRO_SHOWN = "intro_shown";
    public static final String HOME_PAGE_AD = "home_page_ad";
    public static final String RECENT_VIDEO = "recent_video";
    public static final String LAST_BRIGHTNESS = "last_brightness";
    public static final String YOUTUBE_API_KEY = "youtube_api_key";
    public static final String YOUTUBE_SEARCH_SUGGESTIONS = "youtube_search_suggestions";

    private final SharedPreferences mPreferences;
    private final Context context;

    private PreferenceUtil(Context context) {
        // Holding the application context keeps a passed-in activity from being retained by this
        // object.
        this.context = context.getApplicationContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public static PreferenceUtil getInstance(Context context) {
        // A new wrapper on each call; all of them read the same default preferences, so no state
        // is lost between instances.
        return new PreferenceUtil(context);
    }

    public String getTheme() {
        // Defaults to "Dark" until saveTheme stores another name.
        return mPreferences.getString(THEME, "Dark");
    }

    public void saveTheme(String theme) {
        mPreferences.edit().putString(THEME, theme).apply();
    }

    public boolean shouldOnlineTabVisible() {
        return mPreferences.getBoolean(ONLINE_TAB_VISIBLE, true);
    }

    public void setOnlineTabVisbilty(boolean visible) {
        mPreferences.edit().putBoolean(ONLINE_TAB_VISIBLE, visible).apply();
    }

    public int getLastMusicChooser() {
        // 0 until a chooser has been saved.
        return mPreferences.getInt(LAST_MUSIC_CHOOSER, 0);
    }

    public void setLastMusicChooser(int chooser) {
        mPreferences.edit().putInt(LAST_MUSIC_CHOOSER, chooser).apply();
    }

    public String getLastState() {
        // Null until saveLastState has run.
        return mPreferences.getString(LAST_STATE, null);
    }

    public void saveLastState(String state) {
        mPreferences.edit().putString(LAST_STATE, state).apply();
    }

    public long getAppExitTime() {
        // 0 when no exit time has been recorded.
        return mPreferences.getLong(APP_EXIT_TIME, 0);
    }

    public void saveAppExitTime(long time) {
        mPreferences.edit().putLong(APP_EXIT_TIME, time).apply();
    }

    public String getCountryCode() {
        return mPreferences.getString(COUNTRY_CODE, null);
    }

    public void saveCountryCode(String countryCode) {
        mPreferences.edit().putString(COUNTRY_CODE, countryCode).apply();
    }

    public boolean coloredNotification() {
        // This class has no setter for it; it stays true until another writer of the default
        // preferences stores false.
        return mPreferences.getBoolean(COLORED_NOTIFICATION, true);
    }

    public boolean introShown() {
        return mPreferences.getBoolean(INTRO_SHOWN, false);
    }

    public void setIntroShown() {
        mPreferences.edit().putBoolean(INTRO_SHOWN, true).apply();
    }

    public boolean getHomePageAd() {
        return mPreferences.getBoolean(HOME_PAGE_AD, false);
    }

    /**
     * Stored as JSON. It is read back as a VideoRecentTemplate, whose fields carry the same names as
     * VideoTemplate's. Null clears it.
     */
    public void saveRecentVideo(VideoTemplate video) {
        mPreferences.edit().putString(RECENT_VIDEO, video == null ? null : new Gson().toJson(video)).apply();
    }

    public VideoRecentTemplate getRecentVideo() {
        String json = mPreferences.getString(RECENT_VIDEO, null);
        // Gson fills VideoRecentTemplate's fields by name from the stored JSON; the result is null
        // when nothing is stored.
        return json == null ? null : new Gson().fromJson(json, VideoRecentTemplate.class);
    }

    public float getLastBrightness() {
        // 0.5f when no brightness has been saved.
        return mPreferences.getFloat(LAST_BRIGHTNESS, 0.5f);
    }

    public void saveLastBrightness(float brightness) {
        mPreferences.edit().putFloat(LAST_BRIGHTNESS, brightness).apply();
    }

    public String getYoutubeApiKey() {
        // A stored key wins; otherwise the key bundled as a string resource is returned.
        return mPreferences.getString(YOUTUBE_API_KEY, context.getString(R.string.apikey_video));
    }

    public List<String> getYoutubeSearchSuggestions() {
        String json = mPreferences.getString(YOUTUBE_SEARCH_SUGGESTIONS, null);
        // A fresh mutable list when nothing is stored, so saveYoutubeSearchSuggestions can add to
        // it.
        if (json == null) return new ArrayList<>();
        // The anonymous TypeToken keeps the element type that erasure would drop, so Gson builds
        // an ArrayList<String>.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void saveYoutubeSearchSuggestions(String suggestion) {
        // Reads, appends and writes back the whole list; duplicates are kept and there is no size
        // limit.
        List<String> suggestions = getYoutubeSearchSuggestions();
        suggestions.add(suggestion);
        mPreferences.edit().putString(YOUTUBE_SEARCH_SUGGESTIONS, new Gson().toJson(suggestions)).apply();
    }

    public void clearYoutubeSearchSuggestions() {
        // After removal, getYoutubeSearchSuggestions returns an empty list.
        mPreferences.edit().remove(YOUTUBE_SEARCH_SUGGESTIONS).apply();
    }
}
