/*
 * Attaches the ten views of a video list row to VideoViewHolder's fields by id and later detaches
 * them. The constructor does every lookup at once, so a layout that lacks any of these ids, or has
 * a view of another type, fails when the binding is created. unbind nulls all ten fields and the
 * target, and may run only once.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
    private VideoViewHolder target;

    public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
        this.target = target;

        // Layout ids and field names differ in places, such as tv_modified feeding
        // tvVideoModified, and the quoted name is the one an error message reports.
        target.ivVideoLink = Utils.findRequiredViewAsType(source, R.id.iv_video_view, "field 'ivVideoLink'", ImageView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tvVideoDuration'", TextView.class);
        target.tvVideoModified = Utils.findRequiredViewAsType(source, R.id.tv_modified, "field 'tvVideoModified'", TextView.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
        target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvVideoSize'", TextView.class);
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
        target.linear_video_content = Utils.findRequiredViewAsType(source, R.id.linear_video_content, "field 'linear_video_content'", LinearLayout.class);
        target.tvDimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tvDimension'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoViewHolder target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideoLink = null;
        target.tvVideoTitle = null;
        target.tvVideoDuration = null;
        target.tvVideoModified = null;
        target.tvNew = null;
        target.tvVideoSize = null;
        target.ivSettings = null;
        target.linear_video_content = null;
        target.tvDimension = null;
        target.tvFrequency = null;
    }
}
