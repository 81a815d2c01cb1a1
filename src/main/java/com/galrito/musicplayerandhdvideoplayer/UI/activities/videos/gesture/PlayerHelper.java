/*
 * Static helper whose isResumeAfterAudioFocusGain returns true for any context.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

import android.content.Context;

public class PlayerHelper {

    private PlayerHelper() {
    }

    public static boolean isResumeAfterAudioFocusGain(Context context) {
        return true;
    }
}
