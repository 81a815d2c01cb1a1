/*
 * Lets a caller get the SimpleExoPlayer held by the implementing object.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import com.google.android.exoplayer2.SimpleExoPlayer;

public interface PlayerManager {
    SimpleExoPlayer getPlayer();
}
