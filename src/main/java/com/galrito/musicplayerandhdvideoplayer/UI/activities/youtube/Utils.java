package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube;

import com.galrito.musicplayerandhdvideoplayer.network.ServerAddress;

import java.util.Locale;

/**
 * Texts and addresses for the video rows and notifications.
 */
public class Utils {

    private static final String[] SUFFIXES = {"K", "M", "B"};

    /**
     * A count in short form: up to 999 as it is, then one decimal and K, M or B, the decimal
     * dropped when it is 0: 999 gives "999", 1234 gives "1.2K", 2000000 gives "2M".
     */
    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        double value = count;
        int suffix = -1;
        while (value >= 1000 && suffix < SUFFIXES.length - 1) {
            value /= 1000;
            suffix++;
        }
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + SUFFIXES[suffix];
    }

    /**
     * The thumbnail of a video, in the size that fits the screen density: 320x180 up to mdpi,
     * 480x360 up to xhdpi, 640x480 above.
     */
    public static String getYoutubeUrl(float density, String videoId) {
        String quality;
        if (density <= 1f) {
            quality = "mqdefault";
        } else if (density <= 2f) {
            quality = "hqdefault";
        } else {
            quality = "sddefault";
        }
        return ServerAddress.of("https://i.ytimg.com/vi/" + videoId + "/" + quality + ".jpg");
    }
}
