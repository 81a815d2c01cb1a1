/*
 * Connects SubtitleInfoViewHolder's radio button, name text and row layout to views inside a given
 * root. Each view is looked up by id and type through Utils.findRequiredViewAsType, which throws
 * if a view is missing or has another type.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class SubtitleInfoViewHolder_ViewBinding implements Unbinder {
    private SubtitleInfoViewHolder target;

    @UiThread
    public SubtitleInfoViewHolder_ViewBinding(SubtitleInfoViewHolder target, View source) {
        this.target = target;

        target.rbSubtitle = Utils.findRequiredViewAsType(source, R.id.rb_subtitle, "field 'rbSubtitle'", RadioButton.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_name, "field 'tvSubtitle'", TextView.class);
        target.rlSubtile = Utils.findRequiredViewAsType(source, R.id.rl_subtile, "field 'rlSubtile'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubtitleInfoViewHolder target = this.target;
        // Clearing the target first makes unbind a one-time call, so a second call throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbSubtitle = null;
        target.tvSubtitle = null;
        target.rlSubtile = null;
    }
}
