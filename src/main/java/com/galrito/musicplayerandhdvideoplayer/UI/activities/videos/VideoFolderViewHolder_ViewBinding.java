/*
 * Assigns the five ButterKnife-bound views of a VideoFolderViewHolder from its row view and nulls
 * them on unbind. The overflow dot is not among them, since the holder looks it up itself.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class VideoFolderViewHolder_ViewBinding implements Unbinder {
    private VideoFolderViewHolder target;

    public VideoFolderViewHolder_ViewBinding(VideoFolderViewHolder videoFolderViewHolder, View view) {
        this.target = videoFolderViewHolder;
        // Each lookup fails with the quoted field name if the view is missing or has a different
        // type.
        videoFolderViewHolder.tv_video_folder_name = Utils.findRequiredViewAsType(view, R.id.tv_video_folder_name, "field 'tv_video_folder_name'", TextView.class);
        videoFolderViewHolder.tvVideoFolder = Utils.findRequiredViewAsType(view, R.id.tv_folder, "field 'tvVideoFolder'", TextView.class);
        videoFolderViewHolder.linearVideoFolder = Utils.findRequiredViewAsType(view, R.id.linear_video_folder, "field 'linearVideoFolder'", LinearLayout.class);
        videoFolderViewHolder.tvVideoFolderCount = Utils.findRequiredViewAsType(view, R.id.tv_video_folder_count, "field 'tvVideoFolderCount'", TextView.class);
        videoFolderViewHolder.ivVideoFolder = Utils.findRequiredViewAsType(view, R.id.iv_video_folder, "field 'ivVideoFolder'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoFolderViewHolder videoFolderViewHolder = this.target;
        // The first call clears target, so any second unbind fails here.
        if (videoFolderViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the five fields set in the constructor are cleared; the holder's other fields are
        // left as they are.
        videoFolderViewHolder.tv_video_folder_name = null;
        videoFolderViewHolder.tvVideoFolder = null;
        videoFolderViewHolder.linearVideoFolder = null;
        videoFolderViewHolder.tvVideoFolderCount = null;
        videoFolderViewHolder.ivVideoFolder = null;
    }
}
