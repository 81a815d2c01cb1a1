/*
 * Connects SubtitleOnlineFragment's four view fields (the list, the progress bar, OK and Cancel)
 * to views inside a given root. Each view is found by id and checked for type through
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class SubtitleOnlineFragment_ViewBinding implements Unbinder {
    private SubtitleOnlineFragment target;

    @UiThread
    public SubtitleOnlineFragment_ViewBinding(SubtitleOnlineFragment target, View source) {
        this.target = target;

        target.rvDirectory = Utils.findRequiredViewAsType(source, R.id.rv_directory_path, "field 'rvDirectory'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubtitleOnlineFragment target = this.target;
        // Clearing the target first makes unbind a one-time call. A second call throws
        // IllegalStateException and does not touch the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDirectory = null;
        target.progressBar = null;
        target.tvOk = null;
        target.tvCancel = null;
    }
}
