/*
 * Ties a dialog button press to one video by calling VideoListActivity.renameVideo with the video
 * fixed at construction, followed by the dialog and pressed action supplied by MaterialDialog.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class RenameVideoCallback implements MaterialDialog.SingleButtonCallback {
    private final VideoListActivity activity;
    /**
     * This is set once in the constructor, so every press handled by this callback targets the
     * same video.
     */
    private final VideoTemplate video;

    public RenameVideoCallback(VideoListActivity videoListActivity, VideoTemplate videoTemplate) {
        this.activity = videoListActivity;
        this.video = videoTemplate;
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.activity.renameVideo(this.video, materialDialog, dialogAction);
    }
}
