/*
 * Shows songs with the title and an "artist - album" subtitle. A tap passes the whole current
 * dataSet and the row's position to MusicPlayerRemote.openQueue, so the list is queued starting at
 * that song. The menu button opens AddToPlaylist_Dialog for that song. swapDataSet replaces the
 * list and redraws every row.
 */
package com.galrito.musicplayerandhdvideoplayer.All_adapters.song;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.All_Dialogs.AddToPlaylist_Dialog;
import com.galrito.musicplayerandhdvideoplayer.Helpes.MusicPlayerRemote;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * Rows of songs. A tap plays the list from that song; the row's button adds the song to a
 * playlist.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    protected final AppCompatActivity activity;
    /**
     * Not final so swapDataSet can replace it. Click handlers read this field when the click
     * happens, so they always use the latest list.
     */
    protected ArrayList<Song> dataSet;

    public SongAdapter(AppCompatActivity activity, ArrayList<Song> dataSet) {
        this.activity = activity;
        this.dataSet = dataSet;
    }

    public void swapDataSet(ArrayList<Song> dataSet) {
        this.dataSet = dataSet;
        // The old and new lists are not compared, so every row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Song> getDataSet() {
        return dataSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_list_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Song song = dataSet.get(position);
        holder.title.setText(song.title);
        // With artist "A" and album "B", the subtitle reads "A - B".
        holder.text.setText(song.artistName + " - " + song.albumName);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView text;
        public final ImageButton menu;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
            menu = itemView.findViewById(R.id.menu);
            itemView.setOnClickListener(this);
            // Reads the row's position when the button is pressed and skips rows that have no
            // position.
            menu.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The dialog is shown under the fragment tag "ADD_PLAYLIST".
                    AddToPlaylist_Dialog.create(dataSet.get(position)).show(activity.getSupportFragmentManager(), "ADD_PLAYLIST");
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // The result of openQueue is ignored; with no service bound it returns false and
                // the tap does nothing.
                MusicPlayerRemote.openQueue(dataSet, position, true);
            }
        }
    }
}
