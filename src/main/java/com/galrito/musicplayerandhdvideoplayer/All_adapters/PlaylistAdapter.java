/*
 * Lists playlists by name, reusing the song-row layout with its subtitle and menu hidden. Each
 * row's PlaylistClickListener calls handleClick, which reads the row's position at click time and
 * opens that playlist through NavigationUtil.
 */
package com.galrito.musicplayerandhdvideoplayer.All_adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Playlist;
import com.galrito.musicplayerandhdvideoplayer.util.NavigationUtil;

import java.util.ArrayList;

/**
 * Rows of playlists; a tap opens the playlist.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
    private final AppCompatActivity activity;
    /**
     * Held by reference; row positions index straight into it.
     */
    private final ArrayList<Playlist> dataSet;

    public PlaylistAdapter(AppCompatActivity activity, ArrayList<Playlist> dataSet) {
        this.activity = activity;
        this.dataSet = dataSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_list_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(dataSet.get(position).name);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            // The song layout's subtitle and menu button have no use here, so they are removed
            // from the row.
            itemView.findViewById(R.id.text).setVisibility(View.GONE);
            itemView.findViewById(R.id.menu).setVisibility(View.GONE);
            itemView.setOnClickListener(new PlaylistClickListener(this));
        }

        public void handleClick(View view) {
            // The position is read when the click happens, not when the row was bound, so a moved
            // or reused row opens the playlist it shows now. NO_POSITION, which a row has while it
            // is being removed, drops the click.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                NavigationUtil.goToPlaylist(activity, dataSet.get(position));
            }
        }
    }
}
