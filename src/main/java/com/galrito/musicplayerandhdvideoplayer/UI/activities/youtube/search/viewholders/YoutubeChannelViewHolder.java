/*
 * Binds a channel search result to a row. The constructor looks up a circular thumbnail and three
 * text views by id. setData stores the item in the base holder, sets the title and description,
 * and loads the small image with Glide.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.viewholders;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class YoutubeChannelViewHolder extends YoutubeSearchResultItemViewHolder {

    public YoutubeChannelViewHolder(final View v) {
        super(v);

        itemThumbnailView = v.findViewById(R.id.itemThumbnailView);
        itemTitleView = v.findViewById(R.id.itemTitleView);
        itemAdditionalDetailView = v.findViewById(R.id.itemAdditionalDetails);
        itemChannelDescriptionView = v.findViewById(R.id.itemChannelDescriptionView);

    }

    public final CircleImageView itemThumbnailView;
    public final TextView itemTitleView;
    public final TextView itemAdditionalDetailView;
    public final TextView itemChannelDescriptionView;


    @Override
    public void setData(YoutubeSearchItem item) {
        // Calling super first keeps getSearchItem returning the item now bound to this reused
        // holder.
        super.setData(item);

        this.itemTitleView.setText(item.title);
        this.itemChannelDescriptionView.setText(item.description);
        // Using the application context ties the Glide request to the application rather than to
        // an activity.
        Glide.with(Main_application.getInstance().getApplicationContext()).load(item.smallImageUrl).into(itemThumbnailView);

    }


}
