/*
 * Drives a slide-up panel that lists the videos of one folder and highlights one of them. init
 * must run first: it finds the panel in the activity, slides it in, sets the title, wires the
 * close button and fills a RecyclerView from the given list, scrolled to fileOffset. close and the
 * close button slide the panel back out using the animation that init loaded. resetSelectedView
 * moves the highlight to another position.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;

import java.util.ArrayList;

public class VideoBrowseView implements View.OnClickListener {
    private final Activity mActivity;
    private final ArrayList<VideoTemplate> mediaSource;
    /**
     * Position that init scrolls to when it fills the list; resetSelectedView keeps it current.
     */
    private int fileOffset;
    /**
     * Loaded at the end of init. Before that it is null, but fromBottomToTop does nothing while
     * videoBrowse is also null.
     */
    private Animation slide_down;
    private VideoPlayBrowseAdapter videoPlayBrowseAdapter;
    private View videoBrowse;
    private VideoAlbumInfo videoAlbumInfo;


    public VideoBrowseView(Activity activity, ArrayList<VideoTemplate> videoList, VideoClickListener videoClickListener, int fileOffset, VideoAlbumInfo videoAlbumInfo) {
        this.mActivity = activity;
        this.mediaSource = videoList;
        this.fileOffset = fileOffset;
        this.videoAlbumInfo = videoAlbumInfo;
    }

    /**
     * Before init this does nothing, because the panel view has not been found yet.
     */
    public void close() {
        fromBottomToTop(this.slide_down, false);
    }

    /**
     * Plays the animation, then sets the panel to VISIBLE or GONE. It does nothing until
     * init has found videoBrowse. Once the panel is no longer shown, linear_close is hidden too.
     */
    public void fromBottomToTop(Animation animation, boolean show) {
        if (this.videoBrowse != null) {
            this.videoBrowse.startAnimation(animation);
            this.videoBrowse.setVisibility(show ? View.VISIBLE : View.GONE);
            Log.e("ffffffffffffffffff", "videoBrowse::::::::::::" + this.videoBrowse.getVisibility());
            View linearClose = this.mActivity.findViewById(R.id.linear_close);
            if (!this.videoBrowse.isShown()) {
                linearClose.setVisibility(View.GONE);
            }
        }
    }

    public View getVideoBrowse() {
        return this.videoBrowse;
    }

    public void init() {
        this.videoBrowse = this.mActivity.findViewById(R.id.video_browse_layout);
        // Runs after videoBrowse is set above; if called earlier, the null check would skip the
        // slide-in.
        fromBottomToTop(AnimationUtils.loadAnimation(Main_application.getInstance(), R.anim.push_up_in), true);
        this.videoBrowse.findViewById(R.id.iv_close).setOnClickListener(this);

        TextView textView = this.videoBrowse.findViewById(R.id.tv_folder_name);
        // Falls back to a generic title when either the album or the list is missing. Otherwise a
        // folder named Movies with 12 videos shows "Movies ( 12 )".
        if (videoAlbumInfo == null || mediaSource == null) {
            textView.setText("All Videos");
        } else {
            textView.setText(videoAlbumInfo.getBucketDisplayName() + " ( " + mediaSource.size() + " )");
        }


        RecyclerView recyclerView = this.mActivity.findViewById(R.id.browse_list);
        this.videoPlayBrowseAdapter = new VideoPlayBrowseAdapter(this.mediaSource);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.videoPlayBrowseAdapter);
        this.videoPlayBrowseAdapter.notifyDataSetChanged();
        // Brings the video at fileOffset into view once the adapter is attached.
        linearLayoutManager.scrollToPosition(this.fileOffset);
        this.slide_down = AnimationUtils.loadAnimation(Main_application.getInstance(), R.anim.push_down_out);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            fromBottomToTop(this.slide_down, false);
        }
    }

    /**
     * Moves the highlight to position and redraws. Requires init.
     */
    public void resetSelectedView(int position) {
        this.fileOffset = position;
        this.videoPlayBrowseAdapter.resetSelctedView(position);
        this.videoPlayBrowseAdapter.refreshAdapter();
    }

    /**
     * Sets only the right padding and truncates the float to whole pixels. It does nothing if init
     * has not run or the layout has no close button.
     */
    public void setCloseBtnPadding(float padding) {
        if (this.videoBrowse != null && this.videoBrowse.findViewById(R.id.iv_close) != null) {
            this.videoBrowse.findViewById(R.id.iv_close).setPadding(0, 0, (int) padding, 0);
        }
    }

    /**
     * Callback that takes a video's position in the list.
     */
    public interface VideoClickListener {
        void onVideoClick(int videoFileOffset);
    }
}
