/*
 * Each text change posts one shared runnable, which calls refreshSearch on the UI thread.
 * refreshSearch trims the query, loads matching songs through SongLoader, swaps them into the
 * adapter and sets whether the empty view shows. Touches on the list reach handleTouch through
 * HideKeyboardTouchListener.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.All_adapters.song.SongAdapter;
import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsSlidingMusicPanelActivity;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * Searches the songs by title, artist or album as the query is typed; a tap plays the results
 * from that song. Touching the results hides the keyboard.
 */
public class SearchActivity extends AbsSlidingMusicPanelActivity {
    /**
     * One instance is reused, so that removeCallbacks in the text watcher can find and drop a
     * refresh that is already queued.
     */
    private final RefreshSearchRunnable searchRunnable = new RefreshSearchRunnable(this);
    private EditText searchView;
    private SongAdapter adapter;
    private View empty;

    @Override
    protected View createContentView() {
        return wrapSlidingMusicPanel(R.layout.activity_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        empty = findViewById(R.id.empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SongAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new HideKeyboardTouchListener(this));
        searchView = findViewById(R.id.search_view);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Dropping the pending refresh before posting keeps at most one queued. Several
                // edits made before the queue runs therefore lead to a single search, on the final
                // text.
                searchView.removeCallbacks(searchRunnable);
                searchView.post(searchRunnable);
            }
        });
    }

    public void refreshSearch() {
        // Trimming means a query of only spaces, such as "   ", counts as empty.
        String query = searchView.getText().toString().trim();
        // An empty query skips SongLoader and clears the list.
        ArrayList<Song> songs = query.isEmpty() ? new ArrayList<>() : SongLoader.getSongs(this, query);
        adapter.swapDataSet(songs);
        // The empty view shows only for a real query with no results; a blank field hides it. For
        // example, "" gives GONE, while "zzz" with 0 songs gives VISIBLE.
        empty.setVisibility(!query.isEmpty() && songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the keyboard of the search field's window and returns false, which leaves the touch
     * unconsumed, so the list still scrolls and receives taps.
     */
    public boolean handleTouch(View view, MotionEvent motionEvent) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
