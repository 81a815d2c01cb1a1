/*
 * Holds the subtitle search results shown by SubtitleOnlineFragment and creates one
 * SubtitleInfoViewHolder per row from rv_subtile_online_item.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.SubtitleInfo;

import java.util.ArrayList;
import java.util.List;

public class SubtitleInfoAdapter extends RecyclerView.Adapter<SubtitleInfoViewHolder> {
    private List<SubtitleInfo> directoryPathList = new ArrayList<>();

    /**
     * Copies the entries into its own list, so later changes to the caller's list do not show
     * here, although the items themselves are shared.
     */
    public SubtitleInfoAdapter(List<SubtitleInfo> directoryPathList) {
        this.directoryPathList.addAll(directoryPathList);
    }

    @Override
    public int getItemCount() {
        if (directoryPathList.size() == 0) {
            return 0;
        }
        return directoryPathList.size();
    }

    /**
     * Returns the live internal list. SubtitleOnlineFragment changes each item's checked flag in
     * it and then calls refreshAdapter, which redraws every row because no per-item change is
     * reported.
     */
    public List<SubtitleInfo> getList() {
        return directoryPathList;
    }

    public void refreshAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SubtitleInfoViewHolder viewHolder, int position) {
        // Passes the row position so that the holder can tag its views with it for click handling.
        viewHolder.setData(directoryPathList.get(position), position);
    }

    @Override
    public SubtitleInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rv_subtile_online_item, viewGroup, false);
        return new SubtitleInfoViewHolder(view);
    }

}
