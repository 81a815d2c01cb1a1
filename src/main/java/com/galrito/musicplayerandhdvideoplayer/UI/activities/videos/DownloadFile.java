/*
 * Downloads one URL on a background thread and writes it to the external storage Download folder
 * under the given name plus ".srt". If the body starts with the gzip header, it is unpacked first.
 * doInBackground records either the output file or the exception in fields. onPostExecute, which
 * AsyncTask runs on the main thread afterwards, reads those fields to choose the callback. The URL
 * is the first execute argument, and the String result is always null.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

class DownloadFile extends AsyncTask<String, String, String> {
    private final Context context;
    private final DownloadCallback listener;
    private final String fileName;
    private File outputFile;
    private Exception failure;

    public DownloadFile(Context context, DownloadCallback listener, String fileName) {
        this.context = context;
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String... strings) {
        int count;
        FileOutputStream fos = null;
        try {
            URL url = new URL(strings[0]);
            URLConnection connection = url.openConnection();
            // OpenSubtitles links serve gzip; any other file is saved as it comes.
            BufferedInputStream raw = new BufferedInputStream(connection.getInputStream());
            // mark(2) lets the two header bytes be read and then restored by reset, so the plain
            // copy or the GZIP reader sees the stream from its first byte.
            raw.mark(2);
            boolean gzip = raw.read() == 0x1f && raw.read() == 0x8b;
            raw.reset();
            BufferedInputStream in = gzip ? new BufferedInputStream(new GZIPInputStream(raw)) : raw;

            String path = Environment.getExternalStorageDirectory() + "/Download";

            File baseDir = new File(path);
            File target = new File(baseDir, fileName + ".srt");
            // Canonical paths resolve ".." and links. A name like "../x" that lands outside
            // Download fails here, before any folder or file is created.
            if (!target.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid subtitle file name: " + fileName);
            }
            baseDir.mkdirs();
            outputFile = target;

            fos = new FileOutputStream(outputFile);

            byte buffer[] = new byte[8192];
            // Only count bytes are written, because a read may fill less than the 8192-byte
            // buffer.
            while ((count = in.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();

        } catch (Exception e) {
            Log.e("Error: ", String.valueOf(e.getMessage()));
            failure = e;

        } finally {
            // Also closes the file when the copy fails part way.
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }

        return null;
    }

    @Override
    public void onProgressUpdate(String... progress) {
    }

    @Override
    public void onPostExecute(String result) {
        // Exactly one callback, on the main thread: the failure, or the saved file.
        if (listener != null) {
            if (failure != null) {
                listener.onFail(failure);
            } else {
                listener.onDownload(outputFile);
            }
        }
    }
}
