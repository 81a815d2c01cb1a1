/*
 * Start-up screen that starts background work and then, after a fixed delay, either shows an
 * interstitial ad or moves to the screen the user last left. onCreate starts an asynchronous
 * country-code lookup and a Remote Config fetch whose result is saved as the online-tab flag, then
 * schedules the ad check on the shared handler. navigateToLastScreen reads the saved last state
 * and that flag to pick the destination, and onDestroy clears the handler so nothing pending runs
 * afterwards.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.galrito.musicplayerandhdvideoplayer.Ad_Load.Ads;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.Rest_model.service.YoutubeService;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoListActivity;
import com.galrito.musicplayerandhdvideoplayer.model.CountryInfo;
import com.galrito.musicplayerandhdvideoplayer.network.ServerAddress;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Last-state value that selects the trending screen; it is compared case-insensitively,
     * alongside the literal "trending".
     */
    public static String TRENDING = "online_videos";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Created while the activity is built, so posted callbacks run on that thread;
     * launchMainActivity posts to it and onDestroy clears it.
     */
    Handler handler = new Handler();

    /**
     * Asks Ads to load an interstitial, then checks 5000 ms later: a loaded ad is shown, otherwise
     * navigation is posted after a further 100 ms, about 5.1 s after onCreate.
     */
    private void launchMainActivity() {
        Ads.Intrestial(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Ads.mInterstitialAd.isLoaded()) {
                    Ads.mInterstitialAd.show();
                } else {
                    handler.postDelayed(() -> navigateToLastScreen(), 100);
                }
            }
        }, 5000);
    }

    /**
     * Leaving the splash for good drops the pending ad check and navigation.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only a successful fetch is activated, and the flag is read once activation completes. On a
     * failed fetch, or if activate or the preference write throws, the stored online-tab flag keeps
     * its earlier value.
     */
    public void onRemoteConfigFetched(Task task) {
        if (task.isSuccessful()) {
            try {
                mFirebaseRemoteConfig.activate().addOnCompleteListener(activated -> {
                    final PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(Main_application.getInstance());
                    preferenceUtil.setOnlineTabVisbilty(mFirebaseRemoteConfig.getBoolean("should_show_online_tab"));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // The country lookup is asynchronous; only a successful response with a non-null body
        // saves the country code, so a failure or empty body leaves the previously saved code in
        // place.
        Main_application.getInstance().factory().appNetworkManager().getDefaultRetrofit().create(YoutubeService.class).getCountryCode(ServerAddress.of("http://ip-api.com/json")).enqueue(new Callback<CountryInfo>() {
            @Override
            public void onResponse(Call<CountryInfo> call, Response<CountryInfo> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        CountryInfo countryInfo = response.body();
                        if (countryInfo != null) {
                            PreferenceUtil.getInstance(getApplicationContext()).saveCountryCode(countryInfo.countryCode);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryInfo> call, Throwable t) {

            }
        });
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        // A minimum fetch interval of 0 seconds bypasses any cached result; fetch, activation and
        // the flag write finish on their own, so they may land after the 5 s navigation, which
        // then reads the earlier stored flag.
        mFirebaseRemoteConfig.fetch(0).addOnCompleteListener(task -> onRemoteConfigFetched(task));

        Main_application.getInstance().factory().appRatingManager().incrementAppLaunch();
        launchMainActivity();
    }

    /**
     * Maps the saved last state to a start screen, ignoring case: null, "video" and any unknown
     * value open the video folders, "music" opens music, and VideoListActivity.ALL_VIDEOS opens
     * all videos. For example "MUSIC" goes to music and "Trending" goes to the trending check.
     */
    public void navigateToLastScreen() {
        String defaultScreen = PreferenceUtil.getInstance(getApplicationContext()).getLastState();
        if (defaultScreen == null) {
            Util.navigateToVideoFolder("Splash", this);
        } else if ("music".equalsIgnoreCase(defaultScreen)) {
            Util.navigateToMusic("Splash", this);
        } else if ("video".equalsIgnoreCase(defaultScreen)) {
            Util.navigateToVideoFolder("Splash", this);
        } else if (VideoListActivity.ALL_VIDEOS.equalsIgnoreCase(defaultScreen)) {
            Util.navigateToAllVideos("Splash", this);
        } else if (TRENDING.equalsIgnoreCase(defaultScreen) || "trending".equalsIgnoreCase(defaultScreen)) {
            // Trending opens only when the stored online-tab flag is true; otherwise the video
            // folders are used.
            final boolean online = PreferenceUtil.getInstance(Main_application.getInstance()).shouldOnlineTabVisible();
            if (!online) {
                Util.navigateToVideoFolder("Splash", this);
            } else {
                Util.navigateToTrendingVideos("Splash", this);
            }
        } else {
            Util.navigateToVideoFolder("Splash", this);
        }
    }
}
