/*
 * Lists the media files in a fixed "Screenshot_videoplayer" folder under external storage and
 * hands them to a recycler view. onCreate sets up the toolbar, binds the views, fixes the folder
 * path and starts a background task. The task scans the folder, newest first, and fills the shared
 * mStatusesList field with one model per matching file. When the task finishes, setAdapter reads
 * that field, not the task result, to toggle the empty message and attach a new adapter.
 * getMimeType is also used by the full screen and adapter classes when sharing.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.images;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class Images_snapactivity extends AppCompatActivity{
    String fileNames;
    private TextView mTvNothingFound;
    private RecyclerView mRecyclerWAStatus;
    private image_adapter mAdapter;
    public ArrayList<imagemodel> mStatusesList;
    public String mPath = "";
    public String SAVED_MEDIA_PATH2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_snapactivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow just finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();

        SAVED_MEDIA_PATH2 = Environment.getExternalStorageDirectory().toString() + "/Screenshot_videoplayer";

        mPath=SAVED_MEDIA_PATH2;

        new GetStatusesAsyncTask().execute();
    }
    /**
     * Runs the scan off the main thread; onPostExecute runs on the main thread, so views are
     * touched only there.
     */
    private class GetStatusesAsyncTask extends AsyncTask<Void, Void, List<imagemodel>> {

        @Override
        public void onPostExecute(List<imagemodel> list) {
            super.onPostExecute(list);
            setAdapter();
            Log.e("oooooooooo", "setAdapter..." + list);
        }

        @Override
        public List<imagemodel> doInBackground(Void... voids) {

            String paths = mPath + File.separator;
            File directory = new File(paths);
            return getStatses(directory);
        }

        private List<imagemodel> getStatses(File directory) {
            // Each scan assigns a fresh list, so a rerun keeps no stale entries. The field is
            // written on the background thread and read in setAdapter after the task completes.
            mStatusesList = new ArrayList<>();
            // listFiles returns null when the folder is missing or unreadable, which leaves the
            // list empty and shows the "No media found" message.
            File[] files = directory.listFiles();
            Log.e("oooooo", directory.toString());
            if (files != null) {
                // LASTMODIFIED_REVERSE puts the newest first, so a file changed at 10:05 comes
                // before one changed at 09:50; subfolders below are skipped, not searched.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File file : files) {
                    if (!file.isDirectory()) {
                        fileNames = file.getName();
                        Log.e("oooooooooo", "fileNames..." + fileNames);
                        // The suffix match ignores case, so the player's "A.JPG" shots are kept.
                        // Files ending in .mp4 are kept as well.
                        String lowerName = fileNames.toLowerCase(Locale.ROOT);
                        if (lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg")
                                || lowerName.endsWith(".png") || lowerName.endsWith(".gif")||lowerName.endsWith(".mp4")) {
                            imagemodel wAStatus = new imagemodel();
                            wAStatus.setFileName(file.getName());
                            String dateModified = getTimeAgo(file.lastModified());
                            wAStatus.setDate(dateModified);
                            String type = getMimeType(file);
                            wAStatus.setStatusType(type);
                            wAStatus.setFilePath(file.getAbsolutePath());
                            wAStatus.setFileSize(getHumanReadableSize(file.length(), Images_snapactivity.this));
                            // The destination is built in the same folder that was scanned, so it
                            // names the file's own location.
                            wAStatus.setDestPath(SAVED_MEDIA_PATH2 + File.separator + file.getName());
                            mStatusesList.add(wAStatus);
                        }
                    }
                }
            }
            return mStatusesList;
        }
    }


    public static String getMimeType(File file) {
        // The extension is taken from the file URI's text, for example "png" for ".../a.png", and
        // looked up in the platform MIME table; an unknown extension yields null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }


    public void setAdapter() {


        // An empty list still gets an adapter, which clears the view, and the message is shown in
        // its place.
        if (mStatusesList.size() == 0) {

            mTvNothingFound.setVisibility(View.VISIBLE);
            mTvNothingFound.setText("No media found");
        } else {
            mTvNothingFound.setVisibility(View.GONE);
        }

        mRecyclerWAStatus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new image_adapter(this, mStatusesList, mPath);
        mRecyclerWAStatus.setAdapter(mAdapter);

        }


    private void init() {

        mRecyclerWAStatus = findViewById(R.id.recycleviewwp);
        mTvNothingFound = findViewById(R.id.nothing_status);
    }

    /**
     * Picks the largest 1024-based unit not above the size and divides by it. For example, 1536
     * bytes is not below 1024 but is below 1024², so 1536 / 1024 = 1.5 goes into the KiB format
     * string. A null context yields an empty string.
     */
    public static String getHumanReadableSize(long size, Context context) {
        if (context == null) {
            return "";
        }
        if (size < 1024) {
            return String.format(context.getString(R.string.app_size_b), (double) size);
        } else if (((double) size) < Math.pow(1024.0d, 2.0d)) {
            return String.format(context.getString(R.string.app_size_kib), size / 1024.0d);
        } else if (((double) size) < Math.pow(1024.0d, 3.0d)) {
            return String.format(context.getString(R.string.app_size_mib), size / Math.pow(1024.0d, 2.0d));
        } else {
            return String.format(context.getString(R.string.app_size_gib), size / Math.pow(1024.0d, 3.0d));
        }
    }

    public static String getTimeAgo(long time) {
        // Reports the time relative to now with minute resolution, so a file under a minute old is
        // shown as a span of minutes, not seconds.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

}
