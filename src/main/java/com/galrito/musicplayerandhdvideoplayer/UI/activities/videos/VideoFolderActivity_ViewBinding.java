/*
 * Binds the folder screen's list, empty-state text and pull-to-refresh layout onto a
 * VideoFolderActivity, after the base activity binding has set its own fields. unbind clears them
 * again.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.Bottombar.BaseActivity_ViewBinding;

public class VideoFolderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoFolderActivity target;

    public VideoFolderActivity_ViewBinding(VideoFolderActivity videoFolderActivity) {
        // With no explicit view given, the window's decor view is searched, which covers the whole
        // activity layout.
        this(videoFolderActivity, videoFolderActivity.getWindow().getDecorView());
    }

    public VideoFolderActivity_ViewBinding(VideoFolderActivity videoFolderActivity, View view) {
        // The base binding runs first, so its fields are bound before these lookups.
        super(videoFolderActivity, view);
        this.target = videoFolderActivity;
        videoFolderActivity.rvVideoFolder = Utils.findRequiredViewAsType(view, R.id.rv_video_folder, "field 'rvVideoFolder'", RecyclerView.class);
        videoFolderActivity.tvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        videoFolderActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoFolderActivity videoFolderActivity = this.target;
        if (videoFolderActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        videoFolderActivity.rvVideoFolder = null;
        videoFolderActivity.tvEmpty = null;
        videoFolderActivity.swipeRefreshLayout = null;
        // The base class's fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
