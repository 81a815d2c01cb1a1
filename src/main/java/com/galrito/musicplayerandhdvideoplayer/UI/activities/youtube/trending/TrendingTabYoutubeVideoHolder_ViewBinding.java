/*
 * Connects TrendingTabYoutubeVideoHolder's seven view fields to the views of its row, and clears
 * them again. The constructor looks up each view in the source by id and casts it to the field's
 * type, passing a field description for the error raised when the id is absent or the type does
 * not match. unbind may run once: it nulls the target and every field, and a second call throws
 * IllegalStateException.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class TrendingTabYoutubeVideoHolder_ViewBinding implements Unbinder {
    private TrendingTabYoutubeVideoHolder target;

    public TrendingTabYoutubeVideoHolder_ViewBinding(TrendingTabYoutubeVideoHolder target, View source) {
        this.target = target;
        target.ivVideoLink = Utils.findRequiredViewAsType(source, R.id.iv_video_view, "field 'ivVideoLink'", ImageView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoPublished = Utils.findRequiredViewAsType(source, R.id.tv_published, "field 'tvVideoPublished'", TextView.class);
        target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the target's fields can still be cleared after this.target is
        // nulled below.
        TrendingTabYoutubeVideoHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first marks the binding as cleared, which is what the check above
        // tests on a second call.
        this.target = null;
        target.ivVideoLink = null;
        target.tvVideoTitle = null;
        target.tvVideoPublished = null;
        target.tvViewCount = null;
        target.tvLikeCount = null;
        target.tvComment = null;
        target.tvTime = null;
    }
}
