package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Time texts for the video rows: durations as clock text and ages such as "3 days".
 */
public class DateUtils {

    private static final Pattern ISO_DURATION = Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

    /**
     * Clock text of a duration: "4:05" below an hour, "1:02:05" from an hour on.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * An ISO 8601 duration as the API sends it, e.g. "PT4M13S" gives "4:13" and "PT1H2M5S" gives
     * "1:02:05"; a live stream's "P0D" gives "0:00". Null or another shape gives "".
     */
    public static String youTubeDurationFormat(String duration) {
        if (duration == null) {
            return "";
        }
        Matcher matcher = ISO_DURATION.matcher(duration);
        if (duration.length() < 2 || !matcher.matches()) {
            return "";
        }
        long seconds = number(matcher.group(1)) * 86400 + number(matcher.group(2)) * 3600
                + number(matcher.group(3)) * 60 + number(matcher.group(4));
        return milliSecondsToTimer(seconds * 1000);
    }

    /**
     * How long ago an ISO 8601 time such as "2024-03-15T10:15:00Z" was, in its largest unit:
     * "2 days", "1 hour", "5 minutes" (a time in the future counts as "0 minutes"). Null or an
     * unreadable time gives "".
     */
    public static String getDurationInDaysHrsMin(String publishedAt) {
        if (publishedAt == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date published;
        try {
            published = format.parse(publishedAt);
        } catch (ParseException e) {
            return "";
        }
        long minutes = Math.max(0, (System.currentTimeMillis() - published.getTime()) / 60000);
        if (minutes >= 1440) {
            return plural(minutes / 1440, "day");
        }
        if (minutes >= 60) {
            return plural(minutes / 60, "hour");
        }
        return plural(minutes, "minute");
    }

    /**
     * The day a file was last modified, e.g. "15 Mar 2024", for a video row.
     */
    public static String getViewDate(long lastModified) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(lastModified));
    }

    /**
     * The time kept as a video's modified date: the file's last-modified time in milliseconds, the
     * unit the "new video" check compares with the saved exit time.
     */
    public static long getNewModifiedDate(long lastModified) {
        return lastModified;
    }

    private static long number(String group) {
        return group == null ? 0 : Long.parseLong(group);
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s");
    }
}
