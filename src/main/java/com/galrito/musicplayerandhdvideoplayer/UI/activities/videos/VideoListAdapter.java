/*
 * Feeds VideoTemplate items to a RecyclerView as VideoViewHolder rows inflated from
 * item_view_holder, with a filter that swaps which items are shown. The displayed list is the
 * caller's own list object, while originalList is a separate copy taken at construction. setFilter
 * rewrites the displayed list in place and redraws, so filtering with getOriginalList() brings
 * back the full set.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    /**
     * Filled once in the constructor and not modified in this class, so it keeps the full
     * unfiltered set.
     */
    private ArrayList<VideoTemplate> originalList = new ArrayList<VideoTemplate>();
    private ArrayList<VideoTemplate> videoTemplateList;


    public ArrayList<VideoTemplate> getOriginalList() {
        return originalList;
    }



    public VideoListAdapter(ArrayList<VideoTemplate> videoTemplateList_) {
        videoTemplateList = videoTemplateList_;
        originalList.addAll(videoTemplateList);
    }

    public ArrayList<VideoTemplate> getVideoTemplateList() {
        return videoTemplateList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return videoTemplateList == null ? 0 : videoTemplateList.size();
    }

    public void refreshAdapter() {
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.setData(videoTemplateList.get(position), position);
    }

    /**
     * Empties the displayed list, then adds a copy of filterList's items. notifyDataSetChanged
     * redraws every row rather than animating individual changes.
     */
    public void setFilter(List<VideoTemplate> filterList) {
        if (!videoTemplateList.isEmpty())
            videoTemplateList.clear();
        List<VideoTemplate> restoredFiltered = new ArrayList<>();
        restoredFiltered.addAll(filterList);
        videoTemplateList.addAll(restoredFiltered);
        refreshAdapter();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new VideoViewHolder(inflater.inflate(R.layout.item_view_holder, parent, false));
    }
}
