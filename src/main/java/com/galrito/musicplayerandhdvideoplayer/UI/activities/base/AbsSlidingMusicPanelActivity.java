/*
 * onCreate builds the content through createContentView and wires the panel buttons to
 * MusicPlayerRemote. It also registers a local receiver for the meta and play-state broadcasts and
 * binds to the music service. Service connection, broadcasts and startup all end in
 * updateNowPlaying, which redraws the titles and both play/pause icons from MusicPlayerRemote.
 * onDestroy undoes the receiver and the binding. Panel sliding fades the mini player between fully
 * shown when collapsed and hidden when expanded.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.galrito.musicplayerandhdvideoplayer.Helpes.MusicPlayerRemote;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Base of the music screens: their content sits above a sliding panel that shows the song that
 * plays, with play/pause (collapsed) and previous/next (expanded). It binds to MusicService and
 * tells subclasses when the service connects and when the song or its state changes.
 */
public abstract class AbsSlidingMusicPanelActivity extends AbsBaseActivity implements SlidingUpPanelLayout.PanelSlideListener {
    /**
     * No line in this class assigns it. onCreate uses it right after ButterKnife.bind, and
     * getPanelState checks it for null.
     */
    SlidingUpPanelLayout slidingUpPanelLayout;
    protected Toolbar toolbar;

    private View miniPlayer;
    private TextView miniPlayerTitle;
    private ImageButton miniPlayerPlayPauseButton;
    private TextView playerSongTitle;
    private TextView playerSongText;
    private ImageButton playerPlayPauseButton;

    private final BroadcastReceiver musicStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action that the filter lets through, which here is only
            // PLAY_STATE_CHANGED, counts as a play-state change.
            if (MusicService.META_CHANGED.equals(intent.getAction())) {
                onPlayingMetaChanged();
            } else {
                onPlayStateChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind and the findViewById calls below, or
        // those views are not found.
        setContentView(createContentView());
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        slidingUpPanelLayout.addPanelSlideListener(this);
        miniPlayer = findViewById(R.id.mini_player);
        miniPlayerTitle = findViewById(R.id.mini_player_title);
        miniPlayerPlayPauseButton = findViewById(R.id.mini_player_play_pause_button);
        playerSongTitle = findViewById(R.id.player_song_title);
        playerSongText = findViewById(R.id.player_song_text);
        playerPlayPauseButton = findViewById(R.id.player_play_pause_button);

        miniPlayer.setOnClickListener(v -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED));
        miniPlayerPlayPauseButton.setOnClickListener(v -> MusicPlayerRemote.togglePlayPause());
        playerPlayPauseButton.setOnClickListener(v -> MusicPlayerRemote.togglePlayPause());
        findViewById(R.id.player_prev_button).setOnClickListener(v -> MusicPlayerRemote.back());
        findViewById(R.id.player_next_button).setOnClickListener(v -> MusicPlayerRemote.playNextSong());
        // The panel is filled before the service is bound, so getCurrentSong must already return a
        // non-null Song; updateNowPlaying reads song.data without a check.
        updateNowPlaying();

        IntentFilter filter = new IntentFilter();
        filter.addAction(MusicService.META_CHANGED);
        filter.addAction(MusicService.PLAY_STATE_CHANGED);
        // Registered here and unregistered in onDestroy, so the panel follows the music service
        // only while this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(musicStateReceiver, filter);

        MusicPlayerRemote.bindToService(this, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // This calls the overridable hook rather than updateNowPlaying directly, so
                // subclasses can react to the connection.
                AbsSlidingMusicPanelActivity.this.onServiceConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                updateNowPlaying();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This undoes the registration and binding made in onCreate, in the same pairing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(musicStateReceiver);
        MusicPlayerRemote.unbindFromService(this);
        super.onDestroy();
    }

    /**
     * The screen's whole content view; screens with the panel build it with wrapSlidingMusicPanel.
     */
    protected abstract View createContentView();

    /**
     * Inflates the layout as the content above the sliding panel (under the toolbar).
     */
    @SuppressLint("InflateParams")
    protected View wrapSlidingMusicPanel(int resId) {
        // Inflating with a null parent makes the panel layout the root of the content; the
        // SuppressLint covers that.
        View slidingMusicPanelLayout = getLayoutInflater().inflate(R.layout.sliding_music_panel_layout, null);
        ViewGroup contentContainer = slidingMusicPanelLayout.findViewById(R.id.content_container);
        // Passing the container as root attaches the screen's layout inside it, and the outer
        // panel layout is what gets returned.
        getLayoutInflater().inflate(resId, contentContainer);
        return slidingMusicPanelLayout;
    }

    public SlidingUpPanelLayout.PanelState getPanelState() {
        // This returns null until the panel field is set, so callers must handle null.
        return slidingUpPanelLayout == null ? null : slidingUpPanelLayout.getPanelState();
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // The offset runs from 0 (collapsed) to 1 (expanded). For example, at 0.25 the mini
        // player's alpha is 0.75.
        miniPlayer.setAlpha(1 - slideOffset);
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Other states, such as anchored, hidden or dragging, leave the alpha to onPanelSlide.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            onPanelCollapsed(panel);
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            onPanelExpanded(panel);
        }
    }

    public void onPanelCollapsed(View panel) {
        // Sets the exact end value, because the last slide offset may not reach 0 or 1.
        miniPlayer.setAlpha(1);
    }

    public void onPanelExpanded(View panel) {
        miniPlayer.setAlpha(0);
    }

    @Override
    public void onBackPressed() {
        // Back collapses an expanded panel first, and only leaves the screen when the panel is not
        // expanded.
        if (getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onHasPermissionsChanged(boolean hasPermissions) {
        super.onHasPermissionsChanged(hasPermissions);
        // Gaining permissions recreates the screen so that it reloads with access; losing them
        // does nothing here.
        if (hasPermissions) {
            postRecreate();
        }
    }

    /**
     * Subclasses may override these hooks; each default only redraws the panel.
     */
    public void onServiceConnected() {
        updateNowPlaying();
    }

    public void onPlayingMetaChanged() {
        updateNowPlaying();
    }

    public void onPlayStateChanged() {
        updateNowPlaying();
    }

    private void updateNowPlaying() {
        Song song = MusicPlayerRemote.getCurrentSong();
        // A song counts as playing only if its data path is neither null nor empty. For example,
        // data "" shows the nothing-playing text and a blank artist line.
        boolean hasSong = !TextUtils.isEmpty(song.data);
        miniPlayerTitle.setText(hasSong ? song.title : getString(R.string.nothing_playing));
        playerSongTitle.setText(hasSong ? song.title : getString(R.string.nothing_playing));
        // Produces "artist - album", for example "A - B".
        playerSongText.setText(hasSong ? song.artistName + " - " + song.albumName : "");
        // Both buttons show the same icon, chosen from the play state at this moment.
        int playPauseRes = MusicPlayerRemote.isPlaying() ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp;
        miniPlayerPlayPauseButton.setImageResource(playPauseRes);
        playerPlayPauseButton.setImageResource(playPauseRes);
    }
}
