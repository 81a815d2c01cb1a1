/*
 * Shows a list of DirectoryTemplate entries in a RecyclerView. The adapter holds its own
 * ArrayList, so later changes to the caller's list are not shown until refrehAdapter is called.
 * Each row is inflated from the subtitle item layout and filled by DirectoryViewHolder.setData.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryViewHolder> {

    private List<DirectoryTemplate> directoryPathList = new ArrayList<>();

    public DirectoryAdapter(List<DirectoryTemplate> directoryPathList) {
        this.directoryPathList.addAll(directoryPathList);
    }

    @Override
    public int getItemCount() {
        if (directoryPathList.size() == 0)
            return 0;
        return directoryPathList.size();
    }

    /**
     * Refills the existing list in place, then notifyDataSetChanged rebinds every visible row.
     * Passing the adapter's own list would clear it before copying, which leaves it empty.
     */
    public void refrehAdapter(List<DirectoryTemplate> directoryPathList) {
        this.directoryPathList.clear();
        this.directoryPathList.addAll(directoryPathList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DirectoryViewHolder holder, int position) {
        holder.setData(directoryPathList.get(position), position);
    }

    @NonNull
    @Override
    public DirectoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflate call uses attachToRoot false because RecyclerView adds the row to the parent
        // itself.
        return new DirectoryViewHolder(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rv_subtitle_item_layout, parent, false));
    }
}
