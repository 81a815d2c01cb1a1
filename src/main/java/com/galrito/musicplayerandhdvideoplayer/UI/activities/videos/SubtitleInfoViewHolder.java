/*
 * Draws one subtitle search result as a name plus a radio button, and turns taps into
 * SubtitleInfoOffset events. setData writes the row position into a tag on both the radio button
 * and the row layout. onClick reads that tag back and posts the position on the app event bus,
 * where SubtitleOnlineFragment marks that item as the only checked one and redraws. The radio
 * button's state is reset from the item's isChecked on every bind.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.SubtitleInfo;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.raltebex.appthemehelper.ThemeStore;

public class SubtitleInfoViewHolder extends BaseViewHolder<SubtitleInfo> implements View.OnClickListener {
    @BindView(R.id.rb_subtitle)
    RadioButton rbSubtitle;
    @BindView(R.id.tv_subtitle_name)
    TextView tvSubtitle;
    @BindView(R.id.rl_subtile)
    RelativeLayout rlSubtile;
    private String theme;

    public SubtitleInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        theme = PreferenceUtil.getInstance(itemView.getContext()).getTheme();
    }

    /**
     * Tints the radio button white when unchecked and with the theme's accent color when checked.
     * Before Lollipop the default tint stays.
     */
    private void setCheckedUnCheckedColor(CompoundButton checkBox) {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        Color.WHITE,
                        ThemeStore.accentColor(itemView.getContext())
                }
        );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkBox.setButtonTintList(colorStateList);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_subtitle:
            case R.id.rl_subtile:
                // The position comes from the tag set in setData, not from the holder's adapter
                // position, so the tags must be rewritten on every bind as rows are recycled.
                Integer pos = (Integer) v.getTag(R.id.container);
                SubtitleInfoOffset subtitleInfoOffset = new SubtitleInfoOffset();
                subtitleInfoOffset.pos = pos;
                AppEventBus.getInstance().getEventBus().post(subtitleInfoOffset);
                break;
        }
    }

    @Override
    public void setData(SubtitleInfo modePojo, int position) {
        super.setData(modePojo, position);
        tvSubtitle.setText(modePojo.fileName);
        rbSubtitle.setTag(R.id.container, position);
        rlSubtile.setTag(R.id.container, position);
        rbSubtitle.setOnClickListener(this);
        rlSubtile.setOnClickListener(new SubtitleInfoClickListener(this));
        if (modePojo.isChecked()) {
            rbSubtitle.setChecked(true);
        } else {
            rbSubtitle.setChecked(false);
        }
        setCheckedUnCheckedColor(rbSubtitle);
    }
}
