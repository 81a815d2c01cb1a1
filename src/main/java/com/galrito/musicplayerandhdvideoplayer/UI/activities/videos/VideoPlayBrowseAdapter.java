/*
 * Shows VideoTemplate items as video_play_browse_item rows through VideoBrowseViewHolder, and
 * tracks one selected item through each template's isSelected flag.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;

import java.util.ArrayList;

public class VideoPlayBrowseAdapter extends RecyclerView.Adapter<VideoBrowseViewHolder> {

    private ArrayList<VideoTemplate> videoTemplateList;

    /**
     * Keeps the caller's list by reference, so changes made outside this adapter appear after
     * refreshAdapter.
     */
    public VideoPlayBrowseAdapter(ArrayList<VideoTemplate> videoTemplateList) {
        this.videoTemplateList = videoTemplateList;
    }

    @Override
    public int getItemCount() {
        return videoTemplateList == null ? 0 : videoTemplateList.size();
    }

    public void refreshAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VideoBrowseViewHolder holder, int position) {
        holder.setData(videoTemplateList.get(position), position);
    }

    @Override
    public VideoBrowseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new VideoBrowseViewHolder(inflater.inflate(R.layout.video_play_browse_item, parent, false));
    }

    /**
     * Clears isSelected on every item, then sets it only at position. It does not notify, so the
     * caller must call refreshAdapter to redraw. An out-of-range position throws from get after
     * the flags have already been cleared.
     */
    public void resetSelctedView(int position) {
        for (VideoTemplate video : videoTemplateList)
            video.isSelected = false;

        videoTemplateList.get(position).isSelected = true;
    }
}
