/*
 * Binds a playlist search result to a row. The constructor finds an image view and three text
 * views by id. setData records the item in the base holder, sets only the title and loads the
 * small thumbnail with Glide.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;

public class YoutubePlaylistViewHolder extends YoutubeSearchResultItemViewHolder {
    public final ImageView itemThumbnailView;
    public final TextView itemTitleView;
    public final TextView itemStreamCountView;
    public final TextView itemUploaderView;


    public YoutubePlaylistViewHolder(final View view) {
        super(view);

        itemThumbnailView = view.findViewById(R.id.itemThumbnailView);
        itemTitleView = view.findViewById(R.id.itemTitleView);
        itemStreamCountView = view.findViewById(R.id.itemStreamCountView);
        itemUploaderView = view.findViewById(R.id.itemUploaderView);

    }


    @Override
    public void setData(YoutubeSearchItem item) {

        // Recording the item first lets getSearchItem report the current item after RecyclerView
        // rebinds this holder.
        super.setData(item);

        this.itemTitleView.setText(item.title);

        Glide.with(Main_application.getInstance().getApplicationContext()).load(item.smallImageUrl).into(itemThumbnailView);

    }
}
