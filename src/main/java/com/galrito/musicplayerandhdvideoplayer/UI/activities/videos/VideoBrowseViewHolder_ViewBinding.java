/*
 * Fills the seven view fields of a VideoBrowseViewHolder from its row view and clears them again
 * on unbind. Each lookup is by resource id and expected type. The description string names the
 * field in the error reported when a view is missing or has the wrong type.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class VideoBrowseViewHolder_ViewBinding implements Unbinder {
    private VideoBrowseViewHolder target;

    public VideoBrowseViewHolder_ViewBinding(VideoBrowseViewHolder videoBrowseViewHolder, View view) {
        this.target = videoBrowseViewHolder;
        // Every field the holder marks with BindView is assigned here. A field added there must
        // also be added here and in unbind.
        videoBrowseViewHolder.ivVideoLink = Utils.findRequiredViewAsType(view, R.id.iv_video_view, "field 'ivVideoLink'", ImageView.class);
        videoBrowseViewHolder.tvVideoTitle = Utils.findRequiredViewAsType(view, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        videoBrowseViewHolder.tvVideoDuration = Utils.findRequiredViewAsType(view, R.id.tv_video_duration, "field 'tvVideoDuration'", TextView.class);
        videoBrowseViewHolder.tvVideoModified = Utils.findRequiredViewAsType(view, R.id.tv_modified, "field 'tvVideoModified'", TextView.class);
        videoBrowseViewHolder.tvVideoSize = Utils.findRequiredViewAsType(view, R.id.tv_size, "field 'tvVideoSize'", TextView.class);
        videoBrowseViewHolder.linear_video_content = Utils.findRequiredViewAsType(view, R.id.linear_video_content, "field 'linear_video_content'", LinearLayout.class);
        videoBrowseViewHolder.tvDimension = Utils.findRequiredViewAsType(view, R.id.tv_dimension, "field 'tvDimension'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoBrowseViewHolder videoBrowseViewHolder = this.target;
        // A second unbind fails instead of silently doing nothing, because the first call clears
        // target.
        if (videoBrowseViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the guard above sees the cleared state on any
        // later call.
        this.target = null;
        videoBrowseViewHolder.ivVideoLink = null;
        videoBrowseViewHolder.tvVideoTitle = null;
        videoBrowseViewHolder.tvVideoDuration = null;
        videoBrowseViewHolder.tvVideoModified = null;
        videoBrowseViewHolder.tvVideoSize = null;
        videoBrowseViewHolder.linear_video_content = null;
        videoBrowseViewHolder.tvDimension = null;
    }
}
