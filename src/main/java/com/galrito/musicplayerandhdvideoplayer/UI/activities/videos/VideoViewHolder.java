/*
 * Binds one VideoTemplate to a video list row and turns taps on that row into events on the shared
 * AppEventBus. setData fills in the texts, badges, background and thumbnail. It also stores the
 * item, its position, its share path and its hidden-folder flag as tags on the row's views.
 * onClick, onLongClick and the popup menu later read those tags back, so the holder never keeps
 * the item itself. Rows are recycled, so every tag and listener is set again on each setData call.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.ShareEvent;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.ThemeStore;

import java.io.File;
import java.util.Date;

public class VideoViewHolder extends BaseViewHolder<VideoTemplate> implements View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.iv_video_view)
    ImageView ivVideoLink;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_duration)
    TextView tvVideoDuration;
    @BindView(R.id.tv_modified)
    TextView tvVideoModified;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_size)
    TextView tvVideoSize;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.linear_video_content)
    LinearLayout linear_video_content;
    String theme;
    @BindView(R.id.tv_dimension)
    TextView tvDimension;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;

    /**
     * Thumbnail placeholder drawable, chosen in setData from the theme: the night placeholder for
     * Night or Dark, the plain one otherwise.
     */
    private int resId;

    public VideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        theme = PreferenceUtil.getInstance(itemView.getContext()).getTheme();

    }

    /**
     * Handles a popup menu choice using the tags that setData stored on the settings icon, which
     * arrives here as view. Rename sets isFromRename before posting the tagged VideoTemplate,
     * while delete posts it and clears the flag only afterwards. Share posts a ShareEvent built
     * from the share-path tag. It returns false for every item, and unknown items are ignored.
     */
    static boolean handleMenuItemClick(View view, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rename: {
                VideoTemplate videoTemplate = (VideoTemplate) view.getTag(R.id.action_rename);
                videoTemplate.isFromRename = true;
                AppEventBus.getInstance().getEventBus().post(videoTemplate);
                break;
            }
            case R.id.action_delete: {
                VideoTemplate videoTemplate = (VideoTemplate) view.getTag(R.id.action_delete);
                AppEventBus.getInstance().getEventBus().post(videoTemplate);
                videoTemplate.isFromRename = false;
                break;
            }
            case R.id.action_share: {
                ShareEvent shareEvent = new ShareEvent();
                shareEvent.filePath = (String) view.getTag(R.id.action_share);
                Log.e("aaaaaaaaaaaaa", "new F22222222111:::" + shareEvent.filePath);
                // tag 2131296560 holds whether the video comes from the hidden folder
                if (view.getTag(2131296560) != null) {
                    // When the tag is missing, the event keeps its default hidden-folder value.
                    shareEvent.isFromHiddenFolder = (boolean) view.getTag(2131296560);
                }
                AppEventBus.getInstance().getEventBus().post(shareEvent);
                break;
            }
        }
        return false;
    }

    /**
     * A video counts as new when modifiedDate is later than the stored app exit time, with Date
     * reading both as milliseconds. For example, exit time 1000 and modifiedDate 1500 give true.
     * When no exit time is stored (zero or below), nothing counts as new.
     */
    private boolean isNewVideoAvailable(long modifiedDate) {
        long timePref = PreferenceUtil.getInstance(Main_application.getInstance()).getAppExitTime();
        if (timePref > 0) {
            Date date = new Date(modifiedDate);
            Date appExitTime = new Date(timePref);
            return date.after(appExitTime);
        }
        return false;
    }

    /**
     * Shows the options menu anchored on the clicked settings icon. The item listener receives
     * that same view, which carries the tags setData put on it.
     */
    private void showSettings(View view) {
        //creating a popup menu
        PopupMenu popup = new PopupMenu(Util.getPopupTheme(view.getContext()), view);
        //inflating menu from xml resource
        popup.inflate(R.menu.options_video_list);
        //adding click listener
        popup.setOnMenuItemClickListener(new VideoMenuItemClickListener(view));
        //displaying the popup
        popup.show();
    }

    /**
     * Dispatches by view id: the settings icon opens the menu, while the row and the thumbnail
     * post a VideoFileOffset carrying the position tag that setData put on both views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_settings:
                showSettings(v);
                break;
            case R.id.linear_video_content:
            case R.id.iv_video_view:
                // tag 2131296543 holds the adapter position
                int position = (int) v.getTag(2131296543);
                VideoFileOffset videoFileOffset = new VideoFileOffset();
                videoFileOffset.pos = position;
                AppEventBus.getInstance().getEventBus().post(videoFileOffset);
                break;

        }
    }

    /**
     * Only the row container registers this listener. It posts a VideoLongClickEvent with the
     * tagged position and returns true, which consumes the press so no normal click follows.
     */
    @Override
    public boolean onLongClick(View v) {
        int pos = (int) v.getTag(2131296543);
        VideoLongClickEvent event = new VideoLongClickEvent();
        event.pos = pos;
        AppEventBus.getInstance().getEventBus().post(event);
        return true;
    }

    @Override
    public void setData(VideoTemplate data, int position) {
        super.setData(data, position);
        setTextOnTextView(data.videoName, tvVideoTitle);
        setTextOnTextView(data.duration, tvVideoDuration);
        tvVideoSize.setTextColor(ThemeStore.accentColor(this.itemView.getContext()));
        tvNew.setTextColor(ThemeStore.accentColor(this.itemView.getContext()));
        setTextOnTextView(data.size, tvVideoSize);
        setTextOnTextView(data.viewOnlyDate, tvVideoModified);
        setTextOnTextView(data.dimension, tvDimension);
        if (data.isFromFilterDuplicate) {
            int count = data.duplicateCount;
            String stringCount = String.valueOf(count);
            tvFrequency.setVisibility(View.VISIBLE);
            // Counts above 10 are capped in the text: 11 shows as "10+", while 10 shows as "10".
            setTextOnTextView(count > 10 ? "10+" : stringCount, tvFrequency);
        } else {
            tvFrequency.setVisibility(View.GONE);
        }
        // The position is also written back into the item, so the template records where it was
        // last bound.
        data.pos = position;
        // Hidden-folder items never get the new badge. Other items get it when isNewVideoAvailable
        // is true, and the result is stored on the item as well.
        if (!data.isFromHiddenFolder) {
            if (isNewVideoAvailable(data.modifiedDate)) {
                data.isNewVideoAvailable = true;
                tvNew.setVisibility(View.VISIBLE);
            } else {
                data.isNewVideoAvailable = false;
                tvNew.setVisibility(View.GONE);
            }
        } else {
            data.isNewVideoAvailable = false;
            tvNew.setVisibility(View.GONE);
        }
        // Unselected rows are reset to transparent, which a recycled row needs. Selected rows get
        // grey in the Dark or Night themes and the row-selected color in any other theme.
        if (!data.isBackgroundSelected) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent));
        } else {
            if ("Dark".equalsIgnoreCase(theme) || "Night".equalsIgnoreCase(theme)) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.md_grey_800));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.bkg_row_selected));
            }
        }
        File file;
        // Without a URI, or without a path in it, the thumbnail is loaded from an empty-named
        // File.
        if(data.videoUri != null && (Uri.parse(data.videoUri).getPath() != null))
            file = new File(Uri.parse(data.videoUri).getPath());
        else {
            file = new File("");
        }
        ivSettings.setOnClickListener(new VideoHolderClickListener(this));

        // This block runs for every theme except light. The code after it runs for all themes,
        // sets the same tags and listeners again and loads the file again; only the light theme
        // sets resId there, so the placeholder picked here remains.
        if (!theme.equalsIgnoreCase("light") && !"Light".equalsIgnoreCase(theme)) {
            if ("Night".equalsIgnoreCase(theme) || "Dark".equalsIgnoreCase(theme)) {
                resId = R.drawable.video_place_holder_night;
            } else {
                resId = R.drawable.video_place_holder;
            }
            ivSettings.setImageResource(R.drawable.ic_dots_vertical_black);
            ivSettings.setTag(2131296560, data.isFromHiddenFolder);
            if (!data.isFromHiddenFolder) {
                ivSettings.setTag(R.id.action_share, data.videoUri);
            } else {
                if (data.videoUri != null) {
                    ivSettings.setTag(R.id.action_share, Uri.parse(data.videoUri).getPath());
                }
            }
            ivSettings.setTag(R.id.action_delete, data);
            ivSettings.setTag(R.id.action_rename, data);
            RequestManager requestManager = Glide.with(Main_application.getInstance().getApplicationContext());
            if (data.isFromHiddenFolder) {
                file = new File("file://" + file.getPath());
            }

            requestManager.load(file).
                    placeholder(resId).
                    dontAnimate().centerCrop().
                    into(ivVideoLink);
            ivVideoLink.setTag(2131296543, position);
            ivVideoLink.setOnClickListener(this);
            linear_video_content.setTag(2131296543, position);
            linear_video_content.setOnClickListener(this);
            linear_video_content.setOnLongClickListener(this);
        }
        if ("light".equalsIgnoreCase(theme)) resId = R.drawable.video_place_holder;
        ivSettings.setImageResource(R.drawable.ic_dots_vertical_black);
        ivSettings.setTag(2131296560, data.isFromHiddenFolder);
        ivSettings.setTag(R.id.action_delete, data);
        ivSettings.setTag(R.id.action_rename, data);
        RequestManager requestManager = Glide.with(Main_application.getInstance().getApplicationContext());
        requestManager.load(file).
                placeholder(resId).
                dontAnimate().centerCrop().
                into(ivVideoLink);
        ivVideoLink.setTag(2131296543, position);
        ivVideoLink.setOnClickListener(this);
        linear_video_content.setTag(2131296543, position);
        linear_video_content.setOnClickListener(this);
        linear_video_content.setOnLongClickListener(this);
        if (data.videoUri == null) {
            ivSettings.setTag(R.id.action_share, null);
        } else if (Uri.parse(data.videoUri).getScheme() == null) {
            ivSettings.setTag(R.id.action_share, Uri.parse(data.videoUri).getPath());
        } else if (Uri.parse(data.videoUri).getScheme().startsWith("http") || Uri.parse(data.videoUri).getScheme().startsWith("https")) {
            ivSettings.setTag(R.id.action_share, data.videoUri);
        } else {
            ivSettings.setTag(R.id.action_share, Uri.parse(data.videoUri).getPath());
        }
    }
}
