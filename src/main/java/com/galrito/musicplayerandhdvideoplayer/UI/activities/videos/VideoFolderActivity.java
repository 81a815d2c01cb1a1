/*
 * Lists the device's video folders, built from a MediaStore query that a CursorLoader (id 1001)
 * groups by bucket. When a preference allows it, the list is extended with folders that hold a
 * .nomedia file, and it is headed by a recent-video row and a duplicate-filter row. onLoadFinished
 * rebuilds the videoAlbumInfo list in place, and every later change to that list is followed by a
 * notify call on the adapter. Row actions arrive through the static handler's message codes and
 * through EventBus subscriptions registered from onStart to onStop. The loader is started in
 * onResume when permissions are held, restarted on swipe refresh or a permission grant, and
 * destroyed in onPause and onStop.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.ShareEvent;
import com.galrito.musicplayerandhdvideoplayer.UI.Bottombar.BaseActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.intro.AppIntroActivity;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.galrito.musicplayerandhdvideoplayer.util.ViewUtil;
import com.raltebex.appthemehelper.ThemeStore;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFolderActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Request code for the intro screen; onActivityResult only forwards to super, so no result is
     * acted on here.
     */
    public static final int APP_INTRO_REQUEST = 100;
    public static final String VIDEO = "video";
    private static final String FILE_TYPE_NO_MEDIA = ".nomedia";
    /**
     * These paths are computed once when the class loads, from the external storage root.
     * TEMP_DIRECTORY concatenates APP_DIRECTORY with an empty string, so it names the same path.
     */
    public static File mSdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    public static File APP_DIRECTORY = new File(mSdCard, "Movie Maker From Photo");
    public static final File TEMP_DIRECTORY = new File(APP_DIRECTORY + "");
    /**
     * Static and reassigned in every onCreate, so messages posted to it reach the most recently
     * created instance. The obj of each message must be a VideoAlbumInfo.
     */
    public static Handler handler;
    private static final String TAG = "VideoFolder";
    /**
     * Emptied when the delete dialog is cancelled.
     */
    public ArrayList<VideoAlbumInfo> selectedItems = new ArrayList<>();
    /**
     * Read from the "is_from_deep" intent extra and reset to false on navigation-view setup and
     * when a folder is opened.
     */
    boolean isFromDeeep;
    HashMap<String, ArrayList<String>> listVideoByFolder;
    /**
     * Null until onResume's rating branch assigns it; getinteger and setInt need that assignment
     * to have happened first.
     */
    SharedPreferences sharedPreferences1;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_video_folder)
    RecyclerView rvVideoFolder;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    int count;
    private int delete;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private boolean blockRequestPermissions;
    private VideoFolderListAdapter videoFolderListAdapter;
    private Unbinder bind;
    private SharedPreferences.Editor editor;
    /**
     * The same list instance is handed to the adapter in onCreate and is only cleared and refilled
     * afterwards, never replaced. That is why a bare notifyDataSetChanged is enough after each
     * change.
     */
    ArrayList<VideoAlbumInfo> videoAlbumInfo = new ArrayList<>();

    /**
     * Returns false when the intro was already shown. Otherwise it marks the intro as shown before
     * opening it, so it appears at most once even if the user leaves it early. It also blocks
     * permission requests and posts openAppIntro 50 ms later, which runs after onCreate returns.
     */
    private boolean checkShowIntro() {
        if (PreferenceUtil.getInstance(this).introShown()) {
            return false;
        }
        PreferenceUtil.getInstance(this).setIntroShown();
        blockRequestPermissions = true;
        new Handler().postDelayed(this::openAppIntro, 50);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used in the following lines, so binding has to come before the
        // adapter and refresh listener are attached.
        bind = ButterKnife.bind(this);
        // The cast requires the rv_video_folder view in the layout to be a FastScrollRecyclerView;
        // any other type throws ClassCastException here.
        ViewUtil.setUpFastScrollRecyclerViewColor(this, ((FastScrollRecyclerView) rvVideoFolder), ThemeStore.accentColor(this));
        setNavigationbarColorAuto();
        isFromDeeep = getIntent().getBooleanExtra("is_from_deep", false);

        swipeRefreshLayout.setOnRefreshListener(this);
        videoFolderListAdapter = new VideoFolderListAdapter(videoAlbumInfo);
        rvVideoFolder.setAdapter(videoFolderListAdapter);
        setUpToolBar();
        super.openAndCloseDrawer();
        setUpNavigationView();
        setTitle(getString(R.string.videos_folder_tab));

        // The boolean result is not needed here; the call's side effects are enough.
        checkShowIntro();

        fetchFireBaseConfig();
       PreferenceUtil.getInstance(this).getHomePageAd();

        navigationView.setCheckedItem(R.id.nav_videos);
        saveLastTab(VIDEO);
        setStatusbarColorAuto();

        // message codes: 1 = delete, 2 = share, 3 = rename
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each branch resets msg.what to 0. Returning false means the handler's own
                // handleMessage also runs, and the default one does nothing.
                if (msg.what == 1) {
                    VideoAlbumInfo file = (VideoAlbumInfo) msg.obj;
                    shouldDelete(file);
                    msg.what = 0;
                } else if (msg.what == 2) {
                    VideoAlbumInfo file = (VideoAlbumInfo) msg.obj;
                    Log.e("kkkkkkkkkkkkkk", "videoTemplate:::::::::::::" + file.getUri());
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // getUri holds a filesystem path here, not a content URI, so it is wrapped in
                    // a File and turned into a content URI. The authority is the package name plus
                    // ".provider" and must match a FileProvider declared for the app.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoFolderActivity.this, getPackageName() + ".provider", new File(file.getUri())));
                    shareIntent.setType("*/*");
                    // Without this flag the receiving app could not read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "ShareEvent video File"));
                    msg.what = 0;
                } else if (msg.what == 3) {
                    final VideoAlbumInfo album = (VideoAlbumInfo) msg.obj;
                    // The bucket name prefills the dialog and getUri supplies the folder path
                    // whose last segment is renamed.
                    renameFile(album.getBucketDisplayName(), album.getUri(), album);
                    msg.what = 0;
                }
                return false;
            }
        });
    }

    //Rename
    private void renameFile(final String fileName, final String filePath, VideoAlbumInfo album) {
        // The rename keeps the item in its parent directory and replaces only the last path
        // segment with the typed text. The dialog stays open when the name is blank or already
        // taken, and closes after a success or a failed rename.
        final Dialog dialogRenameFile = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialogRenameFile.setContentView(R.layout.custom_rename_file_dialog);
        dialogRenameFile.show();

        final EditText txtRenameFile = (EditText) dialogRenameFile
                .findViewById(R.id.txt_file_name);
        Button renameButton = (Button) dialogRenameFile
                .findViewById(R.id.btn_rename);
        Button cancelButton = (Button) dialogRenameFile
                .findViewById(R.id.btn_cancel);

        // setting the old file name
        txtRenameFile.setText(fileName);

        // renaming the selected file with new name
        renameButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only all-blank input is rejected. The untrimmed text is what becomes the new
                // name, so leading or trailing spaces are kept.
                if (txtRenameFile.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(),
                            "Please enter file name", Toast.LENGTH_SHORT).show();

                } else {

                    // Keeps everything up to and including the last slash. For example,
                    // "/storage/emulated/0/Movies/Trip" with input "Holiday" gives
                    // "/storage/emulated/0/Movies/Holiday". A path with no slash gives an empty
                    // prefix, because lastIndexOf returns -1 and substring(0, 0) is "".
                    String pathMake =filePath.substring(0,filePath.lastIndexOf('/') + 1 );
                    File renamedFile = new File( pathMake+ txtRenameFile.getText().toString());
                    Log.e("kkkkkkkkkkkk","renamedFile:::::::::"+renamedFile);
                    if (!renamedFile.exists()) {
                        // new file name creation
                        Log.e("kkkkkkkkkkkk","oldFile:::::::::"+filePath);
                       File oldFile = new File(filePath);
                        // renameTo reports failure by returning false rather than throwing, and
                        // the else branch below handles that case.
                        boolean result = oldFile.renameTo(renamedFile);
                        Log.e("kkkkkkkkkkkk","oldFile:::::::::"+oldFile);

                        if (result) {

                            album.setBucketDisplayName(txtRenameFile.getText().toString());
                            album.seturi(renamedFile.getPath());
                            // Removing and re-adding the same object moves the renamed folder to
                            // the end of the list. The recent and filter rows at the head are
                            // unaffected.
                            VideoFolderActivity.this.videoAlbumInfo.remove(album);
                            VideoFolderActivity.this.videoAlbumInfo.add(album);

                            videoFolderListAdapter.notifyDataSetChanged();
                            dialogRenameFile.dismiss();
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    getApplicationContext().getString(
                                            R.string.msg_prompt_not_renamed),
                                    Toast.LENGTH_SHORT).show();
                            dialogRenameFile.dismiss();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "File already exits,choose another name",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the field so the typed text is not left behind in the dialog when it
                // closes.
                txtRenameFile.setText("");
                dialogRenameFile.dismiss();

            }
        });

    }

    /**
     * Only the CursorLoader is returned, and its selection and sort decide the list. Its
     * projection adds a "_count" column counting each bucket's rows. For example, three videos in
     * one camera folder collapse into one row with _count 3 and one of those videos' paths in
     * DATA. cursor1 is opened only to be logged and closed before returning.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,

                MediaStore.Video.Media.SIZE

        };
        managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        String[] projectioFull = new String[]{MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATA,
        };
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor1 = getContentResolver()
                .query(uri, projectioFull, "1) GROUP BY 1,(2", null, "MAX(datetaken) DESC");
        CursorLoader cursorLoader;
        String[] projections = {
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                "count(" + MediaStore.Video.Media.BUCKET_ID + ") as _count",
                MediaStore.Video.Media.DATA
        };
        // the selection closes the WHERE clause early to group the videos by folder
        cursorLoader = new CursorLoader(this,
                uri,
                projections,
                "1=1 ) group by (" + MediaStore.Video.Media.BUCKET_ID,
                null,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        Log.e("kkkkkkkkkkkkkkkkk", " cursorLoader.query::" + cursor1);
        // Closed here because nothing else keeps a reference to this cursor.
        if (cursor1 != null) cursor1.close();
        return cursorLoader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
        // New rows are gathered in tmpTuples, and the shown list is cleared only after every query
        // has succeeded. An exception in the loop or in filterFiles therefore leaves the previous
        // list on screen.
        final ArrayList<VideoAlbumInfo> tmpTuples = new ArrayList<>();

        VideoRecentTemplate recentVideo = PreferenceUtil.getInstance(VideoFolderActivity.this).getRecentVideo();
        try {
            // These are the Files column constants, which share their names with the Video columns
            // requested by the loader. getColumnIndex returns -1 for a column that is absent.
            int bukID = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID);
            int bukName = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME);
            int bukCount = cursor.getColumnIndex("_count");
            int bukData = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            Log.e("aaaaaaaaaaaaa", "cursor:::listVideoByFolder:::" + bukData);
            while (cursor.moveToNext()) {
                VideoAlbumInfo album = new VideoAlbumInfo();
                album.setBucketId(cursor.getLong(bukID));
                album.setBucketDisplayName(cursor.getString(bukName));
                album.setVideoCount(cursor.getInt(bukCount));
                // Stores the folder, not the video. For example, DATA "/sdcard/DCIM/Camera/a.mp4"
                // becomes "/sdcard/DCIM/Camera". A path with no parent becomes the string "null"
                // through String.valueOf.
                album.seturi(String.valueOf(new File(cursor.getString(bukData)).getParentFile()));
                // With no saved recent video, every album gets false. With one, only the first
                // album added gets true, and the rest keep whatever VideoAlbumInfo starts them
                // with.
                if (recentVideo == null) {
                    album.isRecentAvailable = false;
                } else if (tmpTuples.isEmpty()) {
                    album.isRecentAvailable = true;
                }
                tmpTuples.add(album);
            }
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Defaults to true, so hidden .nomedia folders are merged in unless the setting has
            // been turned off.
            boolean showHiddenFolder = settings.getBoolean("show_hidden_folder", true);
            if (showHiddenFolder) {
                ArrayList<VideoAlbumInfo> filterFiles = filterFiles(VideoFolderActivity.this);
                if (filterFiles != null && !filterFiles.isEmpty()) {
                    tmpTuples.addAll(filterFiles);
                }
            }
            // This order fixes the list layout: the recent row (when one is saved), then the
            // FilterDuplicate row, then the folders. clearRecentVideo relies on the recent row
            // sitting at index 0.
            resetOldList();
            setRecentView();
            setFilterDuplicate();
            setUp(tmpTuples);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Searches the external Files table for rows with media type none whose title contains
     * ".nomedia". For each such row, FileSpecUtils checks the row's parent directory for videos,
     * and a positive answer adds a hidden-folder entry. Each matching row yields its own entry, so
     * two matching files in one directory give two entries.
     */
    private ArrayList<VideoAlbumInfo> filterFiles(Context context) {
        ArrayList<VideoAlbumInfo> videoAlbumInfolistItemsNomedia = new ArrayList<>();

        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
        };
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE + " AND " + MediaStore.Files.FileColumns.TITLE + " LIKE ?";
        String[] selectionArgs = new String[]{"%" + FILE_TYPE_NO_MEDIA + "%"};
        String sortOrder = null;

        final ContentResolver resolver = context.getContentResolver();
        final Uri contentUri = MediaStore.Files.getContentUri("external");

        NoMedia noMedia = null;
        final Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, sortOrder);

        // With no matching rows, the cursor is closed and an empty list is returned, so the caller
        // adds nothing.
        if (cursor.getCount() == 0) {
            cursor.close();
            return videoAlbumInfolistItemsNomedia;
        }

        while (cursor.moveToNext()) {
            // This is the index of the _ID column, and its value becomes the entry's bucket id.
            // The id is therefore the .nomedia row's own id rather than a MediaStore bucket id.
            final int id = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            if (path != null) {
                final String fileDirName = FileUtils.getFileParent(path);
                noMedia = FileSpecUtils.isDirHaveVideo(fileDirName);
                if (noMedia.size != 0 && noMedia != null) {
                    if (noMedia.isDir) {
                        Log.d(TAG, "dirHaveImages: " + noMedia.isDir + " Size" + noMedia.size);
                        Log.e("aaaaaaaaaaaaa", "isDirHaveVideo::" + noMedia);

                        VideoAlbumInfo hiddenfileInfo = new VideoAlbumInfo();
                        hiddenfileInfo.setBucketId(cursor.getLong(id));
                        hiddenfileInfo.setBucketDisplayName(noMedia.directoryName);
                        hiddenfileInfo.setDirectoryParent(noMedia.directoryPath);
                        hiddenfileInfo.setHiddenDirectoryPath(fileDirName);
                        // For hidden folders the uri, the hidden path and the display source all
                        // come from the .nomedia file's parent directory. Delete and rename
                        // therefore act on that directory.
                        hiddenfileInfo.seturi(fileDirName);
                        hiddenfileInfo.setVideoCount(noMedia.size);
                        hiddenfileInfo.setHiddenFolder(true);
                        videoAlbumInfolistItemsNomedia.add(hiddenfileInfo);
                    }
                }
            }
        }
        cursor.close();
        return videoAlbumInfolistItemsNomedia;
    }

    /**
     * Resets isFromDeeep and opens the per-folder video list. The extras tell that screen the
     * album, that it is not the all-videos mode, and whether the folder is hidden.
     */
    private void navigateToVideoListScreen(VideoAlbumInfo album) {
        isFromDeeep = false;
        Intent videoGridActivity = new Intent(this, VideoListActivity.class);
        videoGridActivity.putExtra("intent_data_key", album);
        videoGridActivity.putExtra("from_all_videos", false);
        videoGridActivity.putExtra("isHiddenFolder", album.isHiddenFolder);
        startActivity(videoGridActivity);
        // overridePendingTransition has to follow startActivity for the slide animation to apply
        // to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Clears in place so the adapter's list reference stays the same.
     */
    private void resetOldList() {
        if (videoAlbumInfo != null && !videoAlbumInfo.isEmpty()) {
            videoAlbumInfo.clear();
        }
    }

    private void setFilterDuplicate() {
        // FilterDuplicate is stored in the VideoAlbumInfo list, so it is a VideoAlbumInfo subtype
        // shown as its own row.
        videoAlbumInfo.add(new FilterDuplicate());
    }

    private void setRecentView() {
        // The recent video is read from preferences again here, so this row reflects the stored
        // value at the moment the list is rebuilt.
        VideoRecentTemplate recentVideo = PreferenceUtil.getInstance(this).getRecentVideo();
        if (recentVideo != null) {
            videoAlbumInfo.add(recentVideo);
        }
    }

    /**
     * Appends the folder rows after the header rows and switches between the empty text and the
     * refresh layout. A new LinearLayoutManager is installed on every load.
     */
    private void setUp(ArrayList<VideoAlbumInfo> tmpTuples) {
        videoAlbumInfo.addAll(tmpTuples);
        rvVideoFolder.setLayoutManager(new LinearLayoutManager(this));
        if (videoAlbumInfo.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setEnabled(true);
            tvEmpty.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // Posting the notify call defers it until after the current loader callback returns.
            new Handler().post(() -> {
                videoFolderListAdapter.notifyDataSetChanged();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFile(VideoAlbumInfo videoAlbumInfo) {
        Log.e("kkkkkkkkkkkkkkkkk", " deleteFile.getUri()::::" + videoAlbumInfo);
    }

    /**
     * Sends an analytics event, then asks for confirmation. Confirming deletes the folder on disk
     * through deleteFilles; cancelling clears selectedItems.
     */
    private void shouldDelete(VideoAlbumInfo albumInfo) {
        Main_application.getInstance().factory().getFirebaseAnalytics()
                .sendEvent(GAUtils.VIDEO_LIST_SCREEN, "Delete Video");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title("Delete Video!")
                .content("Are you sure you want to Delete this video from your device")
                .positiveText("DELETE")
                .positiveColor(ThemeStore.primaryColor(this))
                .negativeText("CANCEL")
                .negativeColor(ThemeStore.primaryColor(this))
                .onPositive((dialog, which) -> deleteFilles(albumInfo))
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    selectedItems.clear();
                });
        // The theme name is compared without regard to case, and only "Light" switches the content
        // text to black.
        if (PreferenceUtil.getInstance(this).getTheme().equalsIgnoreCase("Light")) {
            builder.contentColor(Color.BLACK);
        }
        Util.setDialogTheme(builder, this);
        MaterialDialog dialog = builder.build();
        dialog.setCancelable(true);
        dialog.show();
    }

    private void deleteFilles(VideoAlbumInfo albumInfo) {
        // Runs only when the album, its uri and the parsed path are all present; otherwise nothing
        // happens and no message is shown.
        if (albumInfo != null && albumInfo.getUri() != null && Uri.parse(String.valueOf(albumInfo.getUri())).getPath() != null) {
            File dirAsFile = new File(albumInfo.getUri());
            Log.e("kkkkkkkkkkkkkkkkk", " dirAsFile:::" + dirAsFile);
            // On failure the list entry stays, even though files deleted before the failure are
            // already gone.
            if (!deleteDir(dirAsFile)) {
                Toast.makeText(this, "File could not be deleted", Toast.LENGTH_SHORT).show();
                return;
            }
            videoAlbumInfo.remove(albumInfo);
            videoFolderListAdapter.notifyDataSetChanged();
            Toast.makeText(this, "File deleted successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. For example, dir
     * holding a.mp4 and sub/b.mp4 loses a.mp4, b.mp4 and sub (in listing order) before dir itself.
     * It stops at the first failed deletion, and anything already deleted stays deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteDir(new File(dir, children[i]))) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Looks up an Images MediaStore row whose DATA equals the file's absolute path and deletes
     * that row by id. Only the first match is removed, and a missing row shows a toast.
     */
    private void delete(File file) {
        String[] projection = {MediaStore.Images.Media._ID};
        String[] selectionArgs = {file.getAbsolutePath()};
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(queryUri, projection, MediaStore.Images.Media.DATA + " = ?", selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                resolver.delete(ContentUris.withAppendedId(queryUri, id), null, null);
            } else {
                Toast.makeText(this, "File not found in database", Toast.LENGTH_SHORT).show();
            }
            cursor.close();
        }
    }

    /**
     * Stops the refresh spinner and restarts loader 1001, which discards the old loader and builds
     * a new one through onCreateLoader.
     */
    public void reloadVideoFolders() {
        swipeRefreshLayout.setRefreshing(false);
        getSupportLoaderManager().restartLoader(1001, null, this);
    }

    public void refreshVideoFolders() {
        videoFolderListAdapter.notifyDataSetChanged();
    }

    /**
     * Compares class names against the running-service list that ActivityManager reports. On newer
     * Android versions that list only includes the caller's own services, which still covers
     * PlayerService.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentTupleClick(VideoRecentTemplate videoAlbumInfo) {
        // Only recent-video rows are handled. The recent entry becomes a one-item playlist under a
        // "Recent Videos" album with a count of 1. If the player service is running, playback
        // switches to index 0 there; otherwise the player screen is opened with a bottom-to-top
        // transition.
        if (videoAlbumInfo.type == VideoAlbumInfo.VIDEO_RECENT) {
            VideoTemplate videoTemplate = translateToVideoTemplate(videoAlbumInfo);
            ArrayList<VideoTemplate> videoTemplates = new ArrayList<>();
            videoTemplates.add(videoTemplate);
            VideoAlbumInfo videoInfoItem = new VideoAlbumInfo();
            videoInfoItem.setBucketDisplayName("Recent Videos");
            videoInfoItem.setVideoCount(1);
            if (isMyServiceRunning(PlayerService.class) && PlayerService.getPlayerService() != null) {
                PlayerService.getPlayerService().setCurrVideoIndex(0, videoTemplates, videoTemplate);
            } else {
                VideoListActivity.navigateToVideoPlayer(this, 0, videoTemplates, videoInfoItem);
                VideoListActivity.bottomToTop(this);
            }
        }
    }

    @Override
    public void onRefresh() {
        Log.d("VIDEO FOLDER", "onRefresh: ");
        // After 600 ms the spinner stops and the folders reload. Permission grants also come
        // through here, so the same delay applies to them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                getSupportLoaderManager().restartLoader(1001, null, VideoFolderActivity.this);
            }
        }, 600);
    }

    /**
     * Returns 0 for a missing key; sharedPreferences1 must already be assigned.
     */
    public int getinteger(String key) {
        return sharedPreferences1.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        editor = sharedPreferences1.edit();
        editor.putInt(key, value);
        // commit writes synchronously, so the new count is stored before the store page opens.
        editor.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        // initLoader reuses a loader that still exists. Since onPause destroys 1001, a fresh query
        // normally runs on every resume.
        if (hadPermissions) {
            getSupportLoaderManager().initLoader(1001, null, this);
        }
        // The flag is reset at once, so returning from playback can prompt at most once per
        // return.
        if (VideoPlayActivity.onbackrateus){
            VideoPlayActivity.onbackrateus = false;
            sharedPreferences1 = getApplicationContext().getSharedPreferences("rating_pref", MODE_PRIVATE);
            // nextInt(4) yields 0 to 3, so the dialog has a one-in-four chance. It only appears
            // while the rate button has been tapped fewer than two times.
            int random = new Random().nextInt(4);
            if (random == 1 && getinteger("rating") < 2) {
                Dialog ratingDialog = new Dialog(this);
                ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ratingDialog.setContentView(R.layout.rating_layout);
                ImageView close = ratingDialog.findViewById(R.id.close);
                TextView rateUs = ratingDialog.findViewById(R.id.rate_us);

                ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ratingDialog.dismiss();
                    }
                });
                rateUs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ratingDialog.dismiss();
                        // Each tap on rate raises the stored count by one. After the second tap,
                        // the check above stops the prompt for good.
                        count = getinteger("rating") + 1;
                        com.google.android.exoplayer2.util.Log.e("sssssssssssss", "setOnClickListener::::" + getinteger("rating"));
                        setInt("rating", count);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                        // When no app can open the store page, a toast is shown instead of the
                        // exception escaping.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            Toast.makeText(VideoFolderActivity.this, "Not found app ", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                ratingDialog.show();
            }}
        }

    @Override
    public void onStart() {
        // Registered before super.onStart and unregistered in onStop, so EventBus events only
        // arrive while the activity is started.
        AppEventBus.getInstance().getEventBus().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        AppEventBus.getInstance().getEventBus().unregister(this);
        // Destroying the loader here as well as in onPause means no cursor stays open while the
        // activity is stopped.
        getSupportLoaderManager().destroyLoader(1001);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTupleClick(VideoAlbumInfo videoAlbumInfo) {
        // Only plain folder rows open the folder screen; recent and filter rows carry other types
        // and are ignored here.
        if (videoAlbumInfo.getType() == VideoAlbumInfo.VIDEO_ALBUM_INFO) {
            navigateToVideoListScreen(videoAlbumInfo);
            Log.e("aaaaaaaaaaaaa", "videoAlbumInfo2::::::" + videoAlbumInfo);
        }
    }

    @Override
    public void onHasPermissionsChanged(boolean hasPermissions) {
        super.onHasPermissionsChanged(hasPermissions);
        // A grant triggers the delayed reload, so the folder list appears without a manual
        // refresh.
        if (hasPermissions) {
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getSupportLoaderManager().destroyLoader(1001);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_video_folder_tab;
    }

    public void openAppIntro() {
        // The result arrives with APP_INTRO_REQUEST in onActivityResult, which only passes it to
        // super.
        startActivityForResult(new Intent(VideoFolderActivity.this, AppIntroActivity.class), APP_INTRO_REQUEST);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_folder;
    }

    @Override
    public String[] getPermissionsToRequest() {
        // Both storage permissions are requested together; the loader only starts in onResume when
        // permissions are held.
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    public void setUpNavigationView() {
        super.setUpNavigationView();
        isFromDeeep = false;
    }

    /**
     * Copies the listed playback fields one by one into a new VideoTemplate. Any field not copied
     * keeps VideoTemplate's default value.
     */
    private VideoTemplate translateToVideoTemplate(VideoRecentTemplate videoRecentTemplate) {
        VideoTemplate videoTemplate = new VideoTemplate();
        videoTemplate.videoName = videoRecentTemplate.videoName;
        videoTemplate.durationLong = videoRecentTemplate.durationLong;
        videoTemplate.duration = videoRecentTemplate.duration;
        videoTemplate.currentProgressRecentVideo = videoRecentTemplate.currentProgressRecentVideo;
        videoTemplate.sizeBytes = videoRecentTemplate.sizeBytes;
        videoTemplate.size = videoRecentTemplate.size;
        videoTemplate.viewOnlyDate = videoRecentTemplate.viewOnlyDate;
        videoTemplate.modifiedDate = videoRecentTemplate.modifiedDate;
        videoTemplate.videoUri = videoRecentTemplate.videoUri;
        return videoTemplate;
    }

    /**
     * Removes index 0, which relies on the recent row being first, as onLoadFinished places it. It
     * then clears the saved recent video and marks every remaining entry as having no recent
     * video.
     */
    public void clearRecentVideo(MaterialDialog dialog, DialogAction which) {
        videoAlbumInfo.remove(0);
        PreferenceUtil.getInstance(this).saveRecentVideo(null);
        for (VideoAlbumInfo videoAlbumInfo : videoAlbumInfo) {
            videoAlbumInfo.isRecentAvailable = false;
        }
        videoFolderListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFile(VideoFileOffset event) {
        // A VideoFileOffset event leads to the recently-viewed removal prompt, not to deleting a
        // file.
        shouldDelete(event);
    }

    /**
     * Confirming only removes the recent entry through clearRecentVideo; the video file itself
     * stays on disk.
     */
    private void shouldDelete(VideoFileOffset file) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title("Alert !")
                .content("This video will be removed only from recently viewed section but will remain available in your videos folder.")
                .positiveText("OK")
                .positiveColor(ThemeStore.primaryColor(this))
                .negativeText("CANCEL")
                .negativeColor(ThemeStore.primaryColor(this))
                .onPositive(this::clearRecentVideo)
                .onNegative((dialog, which) -> dialog.dismiss());
        if (PreferenceUtil.getInstance(this).getTheme().equalsIgnoreCase("Light")) {
            builder.contentColor(Color.BLACK);
        }
        Util.setDialogTheme(builder, this);
        MaterialDialog dialog = builder.build();
        dialog.setCancelable(true);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareVideoFile(final ShareEvent event) {
        // Any path starting with "http" is shared as plain text, which also covers "https"; local
        // paths go to Util.shareFile.
        if (event.filePath.startsWith("http") || event.filePath.startsWith("https")) {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Video url");
            i.putExtra(Intent.EXTRA_TEXT, event.filePath);
            startActivity(Intent.createChooser(i, "ShareEvent video File"));
        } else {
            Util.shareFile(event, this);
        }
    }

    @Override
    public void onClick(View v) {

    }

}
