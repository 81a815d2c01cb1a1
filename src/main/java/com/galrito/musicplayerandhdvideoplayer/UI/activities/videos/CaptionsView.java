/*
 * Loads a subtitle file on a background thread into a TreeMap keyed by each cue's start time, and
 * shows the matching cue as HTML by polling the player on the UI thread. setCaptionsSource first
 * clears the current track, and sends http(s) sources through a download before they reach the
 * same load path. load publishes the parsed map through the volatile track field, which textAt
 * reads on every tick. onAttachedToWindow starts the polling loop and onDetachedFromWindow stops
 * it; each tick shows nothing until setPlayer has supplied a player.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the subtitle cue at the player's position. A SubRip or WebVTT file is loaded from a file
 * path, a file: or content: URI, or an http(s) link (downloaded first through DownloadFile). While
 * attached, the view reads the player's position every 50 ms and shows the cue covering it, or
 * nothing between cues. Load results go to the listener from a background thread.
 */
public class CaptionsView extends AppCompatTextView implements Runnable {
    /**
     * Milliseconds between polls, passed to postDelayed in run.
     */
    private static final int UPDATE_INTERVAL = 50;
    /** hh:mm:ss,mmm (SubRip) or [hh:]mm:ss.mmm (WebVTT). */
    private static final Pattern TIME = Pattern.compile("(?:(\\d+):)?(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    private SimpleExoPlayer player;
    /**
     * Volatile because the loader thread writes it and run() reads it on the UI thread. A finished
     * map is swapped in whole and not changed afterwards. Null means there is nothing to show.
     */
    private volatile TreeMap<Long, Line> track;
    private CaptionsViewLoadListener captionsViewLoadListener;
    /**
     * Last string handed to setText, so an unchanged cue is not parsed as HTML again on every 50
     * ms tick.
     */
    private String shownText = "";

    public enum CMime {
        WEBVTT, SUBRIP
    }

    public interface CaptionsViewLoadListener {
        /**
         * This view always passes 0 as the renderer.
         */
        void onCaptionLoadSuccess(String language, int renderer);

        void onCaptionLoadFailed(Throwable error, String language, int renderer);
    }

    /**
     * One cue: from and to in milliseconds, and text with its rows joined by <br>.
     */
    private static class Line {
        long from;
        long to;
        String text;
    }

    public CaptionsView(Context context) {
        super(context);
    }

    public CaptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public void setCaptionsViewLoadListener(CaptionsViewLoadListener listener) {
        this.captionsViewLoadListener = listener;
    }

    /**
     * Replaces the shown captions. The label names the captions to the listener, and is the file
     * name a downloaded file is saved under.
     */
    public void setCaptionsSource(Uri uri, final CMime mime, final String label) {
        // Cleared before the new source loads, so textAt returns "" and the old captions stop
        // showing while the new ones are read.
        track = null;
        showText("");
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            new DownloadFile(getContext(), new DownloadCallback() {
                @Override
                public void onDownload(File file) {
                    // The downloaded file comes back as a file: URI, so read opens it with
                    // FileInputStream.
                    load(Uri.fromFile(file), mime, label);
                }

                @Override
                public void onFail(Exception ex) {
                    failed(ex, label);
                }
            }, label).execute(uri.toString());
        } else {
            load(uri, mime, label);
        }
    }

    private void load(final Uri uri, final CMime mime, final String label) {
        // A new thread runs each load, and the listener is called on that thread. A listener that
        // touches views must post that work to the main thread itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TreeMap<Long, Line> lines = parse(read(uri), mime);
                    // An empty map is reported as a failure, so the listener never hears of a
                    // success that has nothing to show.
                    if (lines.isEmpty()) {
                        throw new IOException("No captions in " + uri);
                    }
                    track = lines;
                    if (captionsViewLoadListener != null) {
                        captionsViewLoadListener.onCaptionLoadSuccess(label, 0);
                    }
                } catch (Exception e) {
                    failed(e, label);
                }
            }
        }, "CaptionsView").start();
    }

    private void failed(Throwable error, String label) {
        if (captionsViewLoadListener != null) {
            captionsViewLoadListener.onCaptionLoadFailed(error, label, 0);
        }
    }

    private String read(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // A null scheme means a bare path such as "/sdcard/a.srt", and it is opened like a file:
        // URI.
        InputStream in = scheme == null || "file".equalsIgnoreCase(scheme)
                ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri);
        // openInputStream can return null instead of throwing, so null becomes an IOException that
        // the loader reports as a failure.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The bytes are always decoded as UTF-8, whatever encoding the file uses.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * Both formats are blocks split by blank lines; a block's cue line holds "from --> to" and the
     * lines after it are the text. SubRip's counter line and WebVTT's header, cue ids, NOTE blocks
     * and cue settings (after the end time) are skipped.
     */
    private static TreeMap<Long, Line> parse(String text, CMime mime) {
        TreeMap<Long, Line> lines = new TreeMap<>();
        // Removes the byte order mark and turns CRLF and lone CR into "\n", so the splits below
        // work for files saved on any platform.
        text = text.replace("\uFEFF", "").replace("\r\n", "\n").replace('\r', '\n');
        // A blank line separates blocks even when it holds spaces or tabs.
        for (String block : text.split("\n\\s*\n")) {
            String[] rows = block.trim().split("\n");
            for (int i = 0; i < rows.length; i++) {
                // Rows before the first row holding "-->" are skipped, such as the SubRip counter
                // or a WebVTT cue id.
                int arrow = rows[i].indexOf("-->");
                if (arrow < 0) {
                    continue;
                }
                long from = time(rows[i].substring(0, arrow));
                long to = time(rows[i].substring(arrow + 3));
                // An unparseable time drops the whole block instead of looking for another arrow
                // row in it.
                if (from < 0 || to < 0) {
                    break;
                }
                StringBuilder cue = new StringBuilder();
                for (int j = i + 1; j < rows.length; j++) {
                    // Text rows are joined with <br> for Html.fromHtml. For example, the rows
                    // "Hello" and "World" become "Hello<br>World".
                    cue.append(cue.length() > 0 ? "<br>" : "").append(rows[j].trim());
                }
                Line line = new Line();
                line.from = from;
                line.to = to;
                // Only the WebVTT class, voice, lang, ruby and rt tags are stripped. Other tags,
                // such as <i>, stay for Html.fromHtml to render.
                line.text = mime == CMime.WEBVTT ? cue.toString().replaceAll("</?(c|v|lang|ruby|rt)[^>]*>", "") : cue.toString();
                // Keyed by start time, so when two cues start at the same time the later one
                // replaces the earlier.
                lines.put(from, line);
                // Each block yields at most one cue.
                break;
            }
        }
        return lines;
    }

    private static long time(String text) {
        Matcher matcher = TIME.matcher(text.trim());
        // lookingAt only needs the time at the start of the text, so WebVTT cue settings after the
        // end time are ignored.
        if (!matcher.lookingAt()) {
            return -1;
        }
        // Pads the fraction on the right to three digits: "5" becomes "500", "50" becomes "500",
        // and "123" stays 123 ms.
        String fraction = (matcher.group(4) + "00").substring(0, 3);
        long hours = matcher.group(1) == null ? 0 : Long.parseLong(matcher.group(1));
        // "01:02:03,500" gives ((1*60+2)*60+3)*1000+500 = 3723500 ms. "02:03.5" has no hours, so
        // it gives (2*60+3)*1000+500 = 123500 ms.
        return ((hours * 60 + Long.parseLong(matcher.group(2))) * 60 + Long.parseLong(matcher.group(3))) * 1000
                + Long.parseLong(fraction);
    }

    /**
     * The cue covering the position, or "" between cues and before any are loaded.
     */
    private String textAt(long position) {
        // Read into a local once, so a swap by the loader thread cannot change the map partway
        // through the lookup.
        TreeMap<Long, Line> lines = track;
        if (lines == null) {
            return "";
        }
        // floorEntry gives the cue with the latest start at or before the position. With cues
        // 1000–2000 and 3000–4000, position 2500 finds the first cue; 2500 is past its end of
        // 2000, so the result is "". When cues overlap, only the latest-starting one is checked.
        Map.Entry<Long, Line> entry = lines.floorEntry(position);
        return entry != null && position <= entry.getValue().to ? entry.getValue().text : "";
    }

    private void showText(String text) {
        if (!text.equals(shownText)) {
            shownText = text;
            setText(Html.fromHtml(text));
        }
    }

    @Override
    public void run() {
        if (player != null) {
            showText(textAt(player.getCurrentPosition()));
        }
        // Reschedules itself on every tick, so the loop keeps going until onDetachedFromWindow
        // removes it.
        postDelayed(this, UPDATE_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes any pending tick before posting, so attaching again does not start a second
        // loop.
        removeCallbacks(this);
        post(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
        // Clears the text and shownText, so attaching again does not show a stale cue.
        showText("");
    }
}
