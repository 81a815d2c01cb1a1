/*
 * Shows the filter row bound to a FilterDuplicate item. The constructor binds the text and icon
 * views. setData tints the icon with the theme's iconColor and attaches a
 * FilterDuplicateClickListener to the text. onFilterClick opens the video filter screen from the
 * row's Activity.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.util.ATHUtil;

public class FilterDuplicateViewHolder extends BaseViewHolder<FilterDuplicate> {
    @BindView(R.id.tv_filter_duplicate)
    TextView tvFilterDuplicate;
    @BindView(R.id.iv_filter)
    ImageView ivFilterDuplicate;

    public FilterDuplicateViewHolder(View itemView) {
        super(itemView);
        // Fills the two @BindView fields; setData dereferences them, so this must run first.
        ButterKnife.bind(this, itemView);
    }

    public void onFilterClick(View view) {
        // The item view must have been inflated with an Activity context, or this cast throws
        // ClassCastException.
        Util.navigateFilterVideo("Hamburger Drawer", (Activity) itemView.getContext());
    }

    @Override
    public void setData(FilterDuplicate data, int position) {
        super.setData(data, position);
        // The colour is resolved on every bind, so a recycled row picks up the current theme
        // colour.
        ivFilterDuplicate.setColorFilter(ATHUtil.resolveColor(itemView.getContext(), R.attr.iconColor));
        tvFilterDuplicate.setOnClickListener(new FilterDuplicateClickListener(this));
    }
}
