/*
 * Binds a video search result to a row and reports taps. The constructor finds five views, forces
 * the duration text to white, keeps the click listener and makes the whole row clickable. setData
 * stores the item, then fills the title, a views-and-age line, the uploader and the duration, and
 * loads a thumbnail. onClick hands the listener the item most recently bound through setData, so a
 * recycled row reports its current content.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.DateUtils;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.Utils;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeSearchResultView;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;

public class YoutubeVideoViewHolder extends YoutubeSearchResultItemViewHolder implements View.OnClickListener {

    public final TextView itemAdditionalDetails;
    public final ImageView itemThumbnailView;
    public final TextView itemVideoTitleView;
    public final TextView itemUploaderView;
    public final TextView itemDurationView;


    public YoutubeVideoViewHolder(View itemView, YoutubeSearchResultView.OnYoutubeSearchItemClickListener youtubeSearchItemClickListener) {

        super(itemView);

        itemAdditionalDetails = itemView.findViewById(R.id.itemAdditionalDetails);
        itemThumbnailView = itemView.findViewById(R.id.itemThumbnailView);
        itemVideoTitleView = itemView.findViewById(R.id.itemVideoTitleView);
        itemUploaderView = itemView.findViewById(R.id.itemUploaderView);
        itemDurationView = itemView.findViewById(R.id.itemDurationView);
        // Set once here rather than in setData, so every bind keeps the white duration text.
        itemDurationView.setTextColor(itemDurationView.getContext().getResources().getColor(R.color.md_white_1000));


        this.youtubeSearchItemClickListener = youtubeSearchItemClickListener;

        itemView.setOnClickListener(this);



    }

    private YoutubeSearchResultView.OnYoutubeSearchItemClickListener youtubeSearchItemClickListener;

    @Override
    public void onClick(View v) {

        // Passes null if the row is tapped before setData has run.
        this.youtubeSearchItemClickListener.onYoutubeSearchItemClicked(this.getSearchItem());
    }


    @Override
    public void setData(YoutubeSearchItem item) {

        super.setData(item);


        this.itemVideoTitleView.setText(item.title);
        // The format string yields "<views> views | <age> ago", with the count from Utils.format
        // and the age from DateUtils.getDurationInDaysHrsMin applied to the publish date string.
        this.itemAdditionalDetails.setText(String.format("%s views | %s ago",
                Utils.format(item.views),
                DateUtils.getDurationInDaysHrsMin(item.publishedAt)));

        this.itemUploaderView.setText(item.uploader);
        // Items from the search mapping leave duration null, and setText(null) shows empty text.
        this.itemDurationView.setText(item.duration);

        // bigImageUrl is set only by the video-list mapping; search results show their small one.
        Glide.with(Main_application.getInstance().getApplicationContext()).load(item.bigImageUrl != null ? item.bigImageUrl : item.smallImageUrl).into(itemThumbnailView);


    }
}
