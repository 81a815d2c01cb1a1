/*
 * Fills one recent-video row with title, duration, size, dimension, date, a themed thumbnail and a
 * watched-percent bar, and routes clicks onto the app event bus. setData binds the fields and tags
 * the views. onClick then reads those tags: a content click posts the row's VideoRecentTemplate,
 * and the settings icon opens a popup menu. handleMenuItem turns menu choices into VideoFileOffset
 * or ShareEvent posts, using the file path tag set during binding.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.ShareEvent;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.ThemeStore;
import com.raltebex.appthemehelper.util.ATHUtil;

import java.io.File;

public class VideoRecentViewHolder extends BaseViewHolder<VideoRecentTemplate> implements View.OnClickListener {
    @BindView(R.id.iv_video)
    ImageView ivVideo;

    @BindView(R.id.iv_settings)
    ImageView ivSettings;

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    @BindView(R.id.tv_video_duration)
    TextView tvVideoDuration;

    @BindView(R.id.tv_size)
    TextView tvSize;

    @BindView(R.id.tv_dimension)
    TextView tvDimension;

    @BindView(R.id.tv_percentage)
    TextView tvPercentage;

    @BindView(R.id.tv_recent)
    TextView tvRecent;

    @BindView(R.id.tv_modified)
    TextView tvModified;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.linear_video_content)
    LinearLayout linearVideoContent;

    /**
     * Read once per holder in the constructor, so a theme change shows only in newly created
     * holders.
     */
    private final String theme;

    /**
     * Placeholder drawable for the current theme, chosen again on each bind.
     */
    private int resId;

    public VideoRecentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        theme = PreferenceUtil.getInstance(itemView.getContext()).getTheme();
    }

    @Override
    public void setData(VideoRecentTemplate videoRecentTemplate, int pos) {
        super.setData(videoRecentTemplate, pos);
        setRecentView(videoRecentTemplate);
    }

    private void setRecentView(VideoRecentTemplate videoRecentTemplate) {

        tvRecent.setTextColor(ThemeStore.accentColor(itemView.getContext()));
        // Listeners are attached again on every bind, because recycled holders get a new template
        // each time.
        itemView.setOnClickListener(new RecentHolderClickListener(this));
        linearVideoContent.setOnClickListener(new RecentHolderClickListener(this));
        setTextOnTextView(videoRecentTemplate.videoName, tvVideoTitle);
        setTextOnTextView(videoRecentTemplate.duration, tvVideoDuration);
        tvSize.setTextColor(ThemeStore.accentColor(itemView.getContext()));
        setTextOnTextView(videoRecentTemplate.size, tvSize);
        setTextOnTextView(videoRecentTemplate.dimension, tvDimension);
        setTextOnTextView(videoRecentTemplate.viewOnlyDate, tvModified);
        // Both itemView and linearVideoContent carry the template, because onClick posts whatever
        // the clicked view holds under this tag.
        itemView.setTag(R.id.tag_recent_video_template, videoRecentTemplate);
        linearVideoContent.setTag(R.id.tag_recent_video_template, videoRecentTemplate);
        ivSettings.setOnClickListener(new RecentHolderClickListener(this));


        if ((Uri.parse(videoRecentTemplate.videoUri)).getScheme() == null) {

            ivSettings.setTag(R.id.tag_video_file_path, (Uri.parse(videoRecentTemplate.videoUri)).getPath());
        } else {
            if ((Uri.parse(videoRecentTemplate.videoUri)).getScheme().startsWith("http") || ((Uri.parse(videoRecentTemplate.videoUri)).getScheme().startsWith("https"))) {
                ivSettings.setTag(R.id.tag_video_file_path, videoRecentTemplate.videoUri);
            } else {
                ivSettings.setTag(R.id.tag_video_file_path, (Uri.parse(videoRecentTemplate.videoUri)).getPath());
            }
        }

        // Any theme value other than "light", ignoring case, gets the night placeholder.
        if ("light".equalsIgnoreCase(theme)) {
            resId = R.drawable.video_place_holder;
        } else {
            resId = R.drawable.video_place_holder_night;
        }

        ivSettings.setImageResource(R.drawable.ic_dots_vertical_black);
        ivSettings.setColorFilter(ATHUtil.resolveColor(ivSettings.getContext(), R.attr.iconColor), PorterDuff.Mode.SRC_IN);

        // A missing URI or path still yields a File, so Glide always receives a model; resId as
        // placeholder, error and fallback then covers a failed load.
        File videoFile;
        if (videoRecentTemplate.videoUri != null) {
            String filePath = Uri.parse(videoRecentTemplate.videoUri).getPath();
            if (filePath != null) {
                videoFile = new File(filePath);
            } else {
                videoFile = new File("");
            }
        } else {
            videoFile = new File("");
        }
        // Uses the application context, so the load is tied to the app's lifecycle rather than
        // this view's activity.
        Glide.with(Main_application.getInstance().getApplicationContext())
                .load(videoFile)
                .placeholder(resId)
                .error(resId)
                .dontAnimate()
                .fallback(resId)
                .into(ivVideo);

        // Cleared first so a recycled row never shows a stale percentage.
        tvPercentage.setText("");
        if (videoRecentTemplate.currentProgressRecentVideo > 0 && videoRecentTemplate.durationLong > 0) {
            // The ratio is scaled to 0–100 and truncated by the int casts. For example, progress
            // 30000 of duration 120000 gives 25.0, which shows "25%", and 999 of 1000 gives 99.9,
            // which shows as 99.
            double percent = ((double) videoRecentTemplate.currentProgressRecentVideo / (double) videoRecentTemplate.durationLong) * 100;
            if (percent > 0) {
                progressBar.setVisibility(View.VISIBLE);
                tvPercentage.setText((int) percent + "%");
                progressBar.setProgress((int) percent);
                progressBar.requestLayout();
                // Tinting the progress bar needs API 21; older devices keep the default colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    progressBar.setProgressTintList(ColorStateList.valueOf(ThemeStore.accentColor(itemView.getContext())));
                }
            } else
                progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the settings icon opens the menu. Every other id, including linear_video_content,
        // posts the template tag.
        switch (view.getId()) {
            case R.id.iv_settings:
                showSettings(view);
                break;
            case R.id.linear_video_content:
                AppEventBus.getInstance().getEventBus().post(view.getTag(R.id.tag_recent_video_template));
                break;
            default:
                AppEventBus.getInstance().getEventBus().post(view.getTag(R.id.tag_recent_video_template));
                break;
        }
    }

    private void showSettings(View view) {
        // The popup uses the app's popup theme; item clicks go to RecentMenuItemClickListener
        // bound to the clicked icon.
        PopupMenu popup = new PopupMenu(Util.getPopupTheme(view.getContext()), view);
        popup.inflate(R.menu.option_recent_list);
        popup.setOnMenuItemClickListener(new RecentMenuItemClickListener(view));
        popup.show();
    }

    /**
     * view is the settings icon, whose tag_video_file_path holds the path chosen in setRecentView.
     * Delete posts a VideoFileOffset with pos 0. Share posts a ShareEvent carrying that path. Both
     * menu items return false, so the click is not reported as consumed.
     */
    static boolean handleMenuItem(View view, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                VideoFileOffset videoFileOffset = new VideoFileOffset();
                videoFileOffset.pos = 0;
                AppEventBus.getInstance().getEventBus().post(videoFileOffset);
                break;
            case R.id.action_share:
                ShareEvent shareEvent = new ShareEvent();
                shareEvent.filePath = (String) view.getTag(R.id.tag_video_file_path);
                AppEventBus.getInstance().getEventBus().post(shareEvent);
                break;

        }
        return false;
    }
}
