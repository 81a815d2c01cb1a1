/*
 * Base row holder that keeps the last item passed to setData so getSearchItem can return it;
 * subclasses call super before filling their views.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;

public class YoutubeSearchResultItemViewHolder extends RecyclerView.ViewHolder {
    public YoutubeSearchResultItemViewHolder(View itemView) {
        super(itemView);
    }




    /**
     * Null until the first setData call.
     */
    private YoutubeSearchItem item;




    public YoutubeSearchItem getSearchItem() {
        return item;
    }

    public void setData(YoutubeSearchItem item) {
        this.item = item;
    }
}
