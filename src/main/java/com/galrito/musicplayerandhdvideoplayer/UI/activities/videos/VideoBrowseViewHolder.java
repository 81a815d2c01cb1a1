/*
 * Binds one video row in the browse panel: title, duration, size, date, dimensions, a thumbnail,
 * and a background that marks the selected item. Tapping the thumbnail or the row body posts a
 * VideoFileOffset with the row's position on the app event bus, so listeners learn which item was
 * picked without holding the holder. setData writes the position as a view tag under the same key
 * that onClick reads.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;

import java.io.File;

public class VideoBrowseViewHolder extends BaseViewHolder<VideoTemplate> implements View.OnClickListener {
    @BindView(2131296593)
    ImageView ivVideoLink;
    @BindView(2131296610)
    LinearLayout linear_video_content;
    @BindView(2131296923)
    TextView tvDimension;
    @BindView(2131296933)
    TextView tvVideoModified;
    @BindView(2131296942)
    TextView tvVideoSize;
    @BindView(2131296951)
    TextView tvVideoDuration;
    @BindView(2131296954)
    TextView tvVideoTitle;
    private int resId;
String theme;
    public VideoBrowseViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        theme = PreferenceUtil.getInstance(view.getContext()).getTheme();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_view:
            case R.id.linear_video_content:
                VideoFileOffset videoFileOffset = new VideoFileOffset();
                // setData writes the tag under this same key. On a view that setData never bound,
                // the tag would be null and unboxing it would throw.
                videoFileOffset.pos = (Integer) view.getTag(2131296543);
                AppEventBus.getInstance().getEventBus().post(videoFileOffset);
                return;
            default:
                return;
        }
    }

    @Override
    public void setData(VideoTemplate videoTemplate, int position) {
        super.setData(videoTemplate, position);
        setTextOnTextView(videoTemplate.videoName, this.tvVideoTitle);
        setTextOnTextView(videoTemplate.duration, this.tvVideoDuration);

        this.tvVideoSize.setTextColor(Color.WHITE);

        setTextOnTextView(videoTemplate.size, this.tvVideoSize);
        setTextOnTextView(videoTemplate.viewOnlyDate, this.tvVideoModified);
        setTextOnTextView(videoTemplate.dimension, this.tvDimension);
        // Builds the thumbnail source from the uri's path. A null uri, or a uri with no path,
        // gives a File built from an empty path instead.
        File file = videoTemplate.videoUri != null && Uri.parse(videoTemplate.videoUri).getPath() != null ? new File(Uri.parse(videoTemplate.videoUri).getPath()) : new File("");
        this.resId = R.drawable.video_place_holder_night;

        // The same drawable is used while loading, on error and for a null source, so every row
        // shows it until a frame loads.
        Glide.with(Main_application.getInstance().getApplicationContext()).load(file).placeholder(this.resId).error(resId).fallback(resId).dontAnimate().into(this.ivVideoLink);
        // Position tags are rewritten on every bind because holders are recycled across positions.
        this.ivVideoLink.setTag(2131296543, position);
        this.ivVideoLink.setOnClickListener(this);
        this.linear_video_content.setTag(2131296543, position);
        this.linear_video_content.setOnClickListener(this);
        // Both branches set the background, since a recycled row may still carry the previous
        // item's highlight.
        if (videoTemplate.isSelected) {
            this.itemView.setBackgroundResource(R.color.md_grey_900);
        } else {
            this.itemView.setBackgroundResource(R.color.transparent);
        }
    }



}
