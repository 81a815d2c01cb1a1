/*
 * Connects the three view fields of SubtiteDialogFragment to views inside a given root. The
 * constructor finds each view by id and checks its type through Utils.findRequiredViewAsType,
 * which throws an error naming the field if the view is missing or has another type.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class SubtiteDialogFragment_ViewBinding implements Unbinder {
    private SubtiteDialogFragment target;

    @UiThread
    public SubtiteDialogFragment_ViewBinding(SubtiteDialogFragment target, View source) {
        this.target = target;

        target.rvDirectory = Utils.findRequiredViewAsType(source, R.id.rv_directory_path, "field 'rvDirectory'", RecyclerView.class);
        target.rootPath = Utils.findRequiredViewAsType(source, R.id.tv_root_path, "field 'rootPath'", TextView.class);
        target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubtiteDialogFragment target = this.target;
        // Clearing the target first makes unbind a one-time call, so a second call throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDirectory = null;
        target.rootPath = null;
        target.ivReply = null;
    }
}
