/*
 * Fills one trending video row from an ItemYoutubeVideo: title, age of the post, view, like and
 * comment counts, duration and a thumbnail loaded with Glide. Binding also stores the video id as
 * a tag on the row and attaches a TrendingVideoClickListener, which routes the tap back to
 * onClick. onClick reads that tag and opens YouTubePlayerActivity, so setData must have run before
 * a click can be handled.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.BaseViewHolder;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoListActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.DateUtils;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.Utils;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models.ItemYoutubeVideo;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;

public class TrendingTabYoutubeVideoHolder extends BaseViewHolder<ItemYoutubeVideo> implements View.OnClickListener {
    @BindView(R.id.iv_video_view)
    ImageView ivVideoLink;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_published)
    TextView tvVideoPublished;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private String theme;

    public TrendingTabYoutubeVideoHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.theme = PreferenceUtil.getInstance(view.getContext()).getTheme();
    }

    @Override
    public void onClick(View view) {
        // The id comes from the tag set in setData, not from a field, so a recycled holder opens
        // whichever video it was last bound to.
        YouTubePlayerActivity.startInstance(view.getContext(), view.getTag(R.id.video_id).toString(), "");
        // The row must have been inflated with an Activity context, since this cast fails
        // otherwise; the transition is applied right after the player activity is started.
        VideoListActivity.bottomToTop((Activity) view.getContext());
    }

    @Override
    public void setData(ItemYoutubeVideo videoItem, int position) {
        super.setData(videoItem, position);

        setTextOnTextView(videoItem.snippet.title, this.tvVideoTitle);
        setTextOnTextView(DateUtils.getDurationInDaysHrsMin(videoItem.snippet.publishedAt), this.tvVideoPublished);
        setTextOnTextView(Utils.format(videoItem.statistics.viewCount), this.tvViewCount);
        setTextOnTextView(Utils.format(videoItem.statistics.likeCount), this.tvLikeCount);
        // The comment count is a string that may be empty, in which case the view is hidden
        // instead of showing a number; otherwise it is parsed with Long.valueOf, which throws on
        // non-numeric text.
        if (!TextUtils.isEmpty(videoItem.statistics.commentCount)) {
            // Visibility is set in both branches because a recycled holder may still carry GONE or
            // VISIBLE from an earlier video.
            this.tvComment.setVisibility(View.VISIBLE);
            setTextOnTextView(Utils.format(Long.valueOf(videoItem.statistics.commentCount)), this.tvComment);
        } else {
            this.tvComment.setVisibility(View.GONE);
        }
        setTextOnTextView(DateUtils.youTubeDurationFormat(videoItem.contentDetails.duration), this.tvTime);
        // Glide is given the application context, so the load is tied to the application's
        // lifetime and not to this row's activity; the URL is built from the screen density and
        // the video id.
        Glide.with(Main_application.getInstance().getApplicationContext())
                .load(Utils.getYoutubeUrl(Main_application.getInstance().getApplicationContext().getResources().getDisplayMetrics().density, videoItem.videoId))
                .into(ivVideoLink);
        // A new listener is made on every bind; it only forwards to this holder's onClick.
        this.itemView.setOnClickListener(new TrendingVideoClickListener(this));
        // Keyed by R.id.video_id, the same key onClick reads.
        this.itemView.setTag(R.id.video_id, videoItem.videoId);
    }
}
