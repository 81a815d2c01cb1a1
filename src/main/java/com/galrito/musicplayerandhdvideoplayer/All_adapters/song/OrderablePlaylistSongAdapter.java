/*
 * Adds drag-to-reorder to SongAdapter rows. Unlike CategoryInfoAdapter, this class never changes
 * dataSet or notifies itself. onMove only reports the two positions, so moving the song and
 * refreshing the rows is up to the listener.
 */
package com.galrito.musicplayerandhdvideoplayer.All_adapters.song;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * The songs of a user playlist. A long press picks a row up; each step it is dragged is reported
 * to the OnMoveItemListener, which moves the song.
 */
public class OrderablePlaylistSongAdapter extends SongAdapter {
    private final OnMoveItemListener onMoveItemListener;

    public OrderablePlaylistSongAdapter(AppCompatActivity activity, ArrayList<Song> dataSet, OnMoveItemListener onMoveItemListener) {
        super(activity, dataSet);
        this.onMoveItemListener = onMoveItemListener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // A new touch helper that allows up and down drags and no swipes is built and attached on
        // each call.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Reports the positions for this single step: dragging row 3 up over row 2 reports
                // (3, 2).
                onMoveItemListener.onMoveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }

    /**
     * Implemented by whoever owns the playlist data; it gets positions in the adapter's current
     * order.
     */
    public interface OnMoveItemListener {
        void onMoveItem(int fromPosition, int toPosition);
    }
}
