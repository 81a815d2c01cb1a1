/*
 * Shows the details of one YouTube search result: a themed toolbar, the thumbnail, title and
 * duration, and a VideoDetayFragment in nav_host_fragment. launch packs the item and the
 * fragment's argument bundle into the intent, and onCreate reads both back after ButterKnife binds
 * the views. Three click handlers act on the item's id: one opens the full-screen player, one
 * shares the watch URL after a short delay, and one opens the floating mini player, or the
 * permission screen if overlays are not allowed.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.GetPermission;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeSearchResultView;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.YouTubePlayerActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.fragments.VideoDetayFragment;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.raltebex.appthemehelper.ThemeStore;

public class YoutubeVideoDetailsActivity extends AppCompatActivity {

    /**
     * Intent extra key holding the parcelable YoutubeSearchItem.
     */
    public static final String BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM = "BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_youtube_video)
    ImageView youtubeVideoImageView;
    @BindView(R.id.itemDurationView)
    TextView durationView;
    @BindView(R.id.search_results_recycler_view)
    YoutubeSearchResultView youtubeSearchResultView;
    @BindView(R.id.itemVideoTitleView)
    TextView videoTitleView;

    private YoutubeSearchItem youtubeSearchItem;

    /**
     * The item travels as an intent extra under BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM and is read back
     * in onCreate, with the VideoDetayFragment arguments built from it under "intentarg". The start
     * goes through the calling activity, so no new-task flag is needed.
     */
    public static void launch(Activity activity, YoutubeSearchItem item) {
        Intent intent = new Intent(activity.getApplicationContext(), YoutubeVideoDetailsActivity.class);
        intent.putExtra(BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM, item);
        Bundle bundle = new Bundle();
        bundle.putString("id", item.itemId);
        bundle.putString("videobaslik", item.title);
        bundle.putString("resim", item.bigImageUrl);
        bundle.putString("sure", item.duration);
        intent.putExtra("intentarg", bundle);
        activity.startActivity(intent);
    }

    /**
     * Must run after ButterKnife.bind because toolbar is a bound field; the toolbar's title is
     * hidden, and the up button is shown.
     */
    private void setUpToolbar() {
        toolbar.setBackgroundColor(ThemeStore.primaryColor(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Logs a share event and then opens a chooser with a plain-text message: the watch URL ending
     * in this item's itemId.
     */
    public void shareVideoUrl() {
        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent("Youtube Detail Screen", GAUtils.SHARE_OPTION);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + youtubeSearchItem.itemId);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every caller puts it; share and both play actions read itemId from it.
        youtubeSearchItem = getIntent().getParcelableExtra(BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM);

        // setContentView must come before bind, or the bound views would not exist yet.
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        setUpToolbar();

        // The item's duration and title fill the header, and Glide loads the large thumbnail into
        // the image view.
        this.durationView.setTextColor(getApplicationContext().getResources().getColor(R.color.md_white_1000));
        this.durationView.setText(youtubeSearchItem.duration);
        this.videoTitleView.setText(youtubeSearchItem.title);
        Glide.with(this).load(youtubeSearchItem.bigImageUrl).into(youtubeVideoImageView);

        // The fragment receives the same bundle that launch built. executePendingTransactions
        // applies the replace right away instead of on a later frame.
        Bundle bundleExtra = getIntent().getBundleExtra("intentarg");
        VideoDetayFragment mainVideoFragment = new VideoDetayFragment();
        mainVideoFragment.setArguments(bundleExtra);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.nav_host_fragment, mainVideoFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        fragmentManager.executePendingTransactions();
        Main_application.getInstance().factory().getFirebaseAnalytics().sendScreenName("Youtube Detail Screen");
    }

    /**
     * Back finishes the activity directly rather than first popping the fragment transaction added
     * in onCreate.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.rl_video_view)
    public void onViewClicked() {
        YouTubePlayerActivity.startInstance(YoutubeVideoDetailsActivity.this, youtubeSearchItem.itemId, "");
    }

    @OnClick(R.id.ll_share_video)
    public void onShareUrlClicked() {
        // ShareVideoUrlRunnable is posted to this thread's looper and runs 200 ms later.
        new Handler().postDelayed(new ShareVideoUrlRunnable(YoutubeVideoDetailsActivity.this), 200);
    }

    @OnClick(R.id.ll_popup_video)
    public void onPopupVideoClicked() {
        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent("Youtube Detail Screen", "Picture in Picture Mode");
        // canDrawOverlays exists only from API 23, so older versions go straight to the service.
        // Both branches close this screen first, and the permission branch passes the video id on
        // to GetPermission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(YoutubeVideoDetailsActivity.this)) {
            onBackPressed();
            Intent i = new Intent(YoutubeVideoDetailsActivity.this, YoutubeMiniPlayerService.class);
            i.putExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID, youtubeSearchItem.itemId);
            this.startService(i);
        } else {
            onBackPressed();
            Intent intent = new Intent(this, GetPermission.class);
            intent.putExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID, youtubeSearchItem.itemId);
            startActivity(intent);
        }
    }
}
