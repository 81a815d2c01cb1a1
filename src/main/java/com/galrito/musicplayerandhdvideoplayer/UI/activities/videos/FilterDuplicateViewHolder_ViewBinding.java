/*
 * Looks up the holder's text and icon views by id when constructed and clears them again in
 * unbind; each instance can be unbound only once.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class FilterDuplicateViewHolder_ViewBinding implements Unbinder {
    private FilterDuplicateViewHolder target;

    public FilterDuplicateViewHolder_ViewBinding(FilterDuplicateViewHolder filterDuplicateViewHolder, View view) {
        target = filterDuplicateViewHolder;
        // Throws IllegalStateException naming the field if the id is absent or the view has a
        // different type.
        filterDuplicateViewHolder.tvFilterDuplicate = Utils.findRequiredViewAsType(view, R.id.tv_filter_duplicate, "field 'tvFilterDuplicate'", TextView.class);
        filterDuplicateViewHolder.ivFilterDuplicate = Utils.findRequiredViewAsType(view, R.id.iv_filter, "field 'ivFilterDuplicate'", ImageView.class);
    }

    public void unbind() {
        FilterDuplicateViewHolder filterDuplicateViewHolder = target;
        if (filterDuplicateViewHolder != null) {
            target = null;
            filterDuplicateViewHolder.tvFilterDuplicate = null;
            filterDuplicateViewHolder.ivFilterDuplicate = null;
            return;
        }
        // Reached on a second unbind, because the first one already cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
