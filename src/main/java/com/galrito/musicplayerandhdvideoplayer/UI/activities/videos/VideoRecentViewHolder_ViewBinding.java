/*
 * Binds the recent-video row's eleven views to the holder's fields and later clears them. The
 * constructor looks up each view by id in the source view and assigns it to the matching target
 * field. unbind sets every one of those fields back to null and drops the target. Each binding
 * object is single-use: it binds once at construction and can be unbound only once after that.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class VideoRecentViewHolder_ViewBinding implements Unbinder {
    private VideoRecentViewHolder target;

    public VideoRecentViewHolder_ViewBinding(VideoRecentViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view found is not of
        // the given type, and the quoted field name appears in that error.
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_view, "field 'ivVideo'", ImageView.class);
        target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tvVideoDuration'", TextView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvModified = Utils.findRequiredViewAsType(source, R.id.tv_modified, "field 'tvModified'", TextView.class);
        target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'", TextView.class);
        target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tvPercentage'", TextView.class);
        target.tvDimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tvDimension'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.linearVideoContent = Utils.findRequiredViewAsType(source, R.id.linear_video_content, "field 'linearVideoContent'", LinearLayout.class);
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoRecentViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideo = null;
        target.tvVideoDuration = null;
        target.tvVideoTitle = null;
        target.tvSize = null;
        target.tvModified = null;
        target.tvRecent = null;
        target.tvPercentage = null;
        target.tvDimension = null;
        target.progressBar = null;
        target.linearVideoContent = null;
        target.ivSettings = null;
    }
}
