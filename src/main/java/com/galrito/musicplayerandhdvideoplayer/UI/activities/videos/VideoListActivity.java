/*
 * LoadVideosTask builds the rows off the main thread and swaps them into videoTemplates behind a
 * new adapter. Rows come from the media store by bucket, or from disk for a hidden folder, and are
 * optionally reduced to groups of copies. Row taps, long presses, row menu actions and share
 * requests arrive as EventBus events, so their handlers run only between onStart and onStop.
 * Selection is the isBackgroundSelected flag on each VideoTemplate; updateActionMode keeps the
 * action mode in step with the number of flagged rows, and ending the mode clears every flag.
 * Deleting removes the file, its media store row and its list rows, and regroups the copies when
 * duplicates are shown.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.ShareEvent;
import com.galrito.musicplayerandhdvideoplayer.UI.Bottombar.BaseActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.DateUtils;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.ThemeStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists videos: one folder's (the folder's VideoAlbumInfo under "intent_data_key", a hidden
 * folder walked on disk when "isHiddenFolder"), all videos ("from_all_videos"), or the videos that
 * have duplicates ("filter_duplicate"), grouped, with the keep-selection. A tap plays the list from
 * the tapped row; a long press starts the action mode that deletes the picked rows.
 */
public class VideoListActivity extends BaseActivity {
    /**
     * Tab name saved with saveLastTab when the screen shows all videos or duplicates.
     */
    public static final String ALL_VIDEOS = "all_videos";

    @BindView(R.id.list)
    RecyclerView videoList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * The one list of rows, passed to every adapter this screen builds. Loads clear and refill it
     * in place instead of replacing it.
     */
    private final ArrayList<VideoTemplate> videoTemplates = new ArrayList<>();
    private VideoListAdapter videoListAdapter;
    private VideoAlbumInfo videoAlbumInfo;
    /**
     * Read once from the intent extras in onCreate.
     */
    private boolean fromAllVideos, filterDuplicate, isHiddenFolder;
    /**
     * Non-null only while the selection mode is showing; onDestroyActionMode sets it back to null.
     */
    private ActionMode actionMode;
    private CheckBox cbKeepVideos;
    private TextView tvEmpty;
    /**
     * Row to scroll to. It is set by scrollToFileOffset and by a tapped row.
     */
    private int videoFileOffset;

    /**
     * Saves the list to the player's list file and opens the player at the given row. A caller that
     * is not an activity (the pop-up service) starts it in a new task.
     */
    public static void navigateToVideoPlayer(Context context, int position, ArrayList<VideoTemplate> videoTemplates, VideoAlbumInfo videoAlbumInfo) {
        // Written before startActivity, so the saved file already holds this list when the player
        // starts. The intent carries only the row index and the album.
        Util.saveVideoDataInFile(context.getApplicationContext(), new Gson().toJson(videoTemplates));
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("key_current", position);
        intent.putExtra("intent_video_album", videoAlbumInfo);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The player slides up over the screen that opened it.
     */
    public static void bottomToTop(Activity activity) {
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.mi_fade_out);
    }

    /**
     * Dismisses whichever action was pressed.
     */
    public static void dismissDialog(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        fromAllVideos = getIntent().getBooleanExtra("from_all_videos", false);
        filterDuplicate = getIntent().getBooleanExtra("filter_duplicate", false);
        isHiddenFolder = getIntent().getBooleanExtra("isHiddenFolder", false);
        if (!fromAllVideos) {
            // Only a folder list has a VideoAlbumInfo. For all videos it stays null, and
            // queryVideos then applies no bucket filter.
            videoAlbumInfo = getIntent().getParcelableExtra("intent_data_key");
        }
        setNavigationbarColorAuto();
        setUpToolBar();
        setUpNavigationView();
        if (fromAllVideos) {
            super.openAndCloseDrawer();
            saveLastTab(ALL_VIDEOS);
            // The duplicate screen marks its own drawer entry but is saved under the same
            // ALL_VIDEOS tab.
            navigationView.setCheckedItem(filterDuplicate ? R.id.nav_filter_duplicate : R.id.nav_all_videos);
            setTitle(filterDuplicate ? "Duplicate Videos" : "All Videos");
        } else {
            // A folder's list goes back to the folders, so the toolbar shows a back arrow.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
            // Falls back to the generic videos title when the intent carried no album.
            setTitle(videoAlbumInfo != null ? videoAlbumInfo.getBucketDisplayName() : getString(R.string.videos));
        }
        setStatusbarColorAuto();

        // Starts out empty; onPostExecute replaces this adapter once the rows are loaded.
        videoListAdapter = new VideoListAdapter(videoTemplates);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoList.setAdapter(videoListAdapter);

        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setOnClickListener(new RefreshClickListener(this));
        cbKeepVideos = findViewById(R.id.cb_keep_videos);
        // The keep box appears only on the duplicate screen, the only screen whose rows are
        // grouped into copies.
        cbKeepVideos.setVisibility(filterDuplicate ? View.VISIBLE : View.GONE);
        cbKeepVideos.setOnCheckedChangeListener(new KeepVideosCheckedListener(this));

        // Without permission, loading waits for onHasPermissionsChanged. Each later grant reloads
        // the list.
        if (hadPermissions) {
            loadVideos();
        }
    }

    @Override
    public void onHasPermissionsChanged(boolean hasPermissions) {
        super.onHasPermissionsChanged(hasPermissions);
        if (hasPermissions) {
            loadVideos();
        }
    }

    @Override
    public String[] getPermissionsToRequest() {
        // Both storage permissions are asked for, because this screen renames and deletes files as
        // well as reading them.
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    public void onStart() {
        // Events posted while this activity is stopped are not delivered to its @Subscribe
        // methods.
        AppEventBus.getInstance().getEventBus().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        AppEventBus.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_list;
    }

    @Override
    public int getNavigationMenuItemId() {
        return fromAllVideos ? R.id.nav_all_videos_tab : R.id.nav_video_folder_tab;
    }

    /**
     * A folder's list closes back to the folders; all videos and duplicates go where the bottom
     * bar's back goes.
     */
    @Override
    public void onBackPressed() {
        // An open drawer is closed first, before back goes anywhere else.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else if (!fromAllVideos) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_list, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The shared listener only sends an analytics event when the search opens.
        searchView.setOnSearchClickListener(SearchClickListener.INSTANCE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, not just on submit.
                filter(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows the rows whose name holds the text, ignoring case; an empty text shows them all.
     */
    public void filter(String text) {
        // A null text counts as empty, and both sides are lower-cased with the default locale.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        List<VideoTemplate> filtered = new ArrayList<>();
        // Filters from the adapter's original list rather than from videoTemplates, so widening
        // the query brings back rows that an earlier query hid.
        for (VideoTemplate videoTemplate : videoListAdapter.getOriginalList()) {
            if (query.isEmpty() || (videoTemplate.videoName != null && videoTemplate.videoName.toLowerCase(Locale.getDefault()).contains(query))) {
                filtered.add(videoTemplate);
            }
        }
        videoListAdapter.setFilter(filtered);
        showEmpty();
    }

    public void onClick(View view) {
        // Called by the toolbar's back arrow through ToolbarBackClickListener.
        onBackPressed();
    }

    public void onRefreshClick(View view) {
        loadVideos();
    }

    private void loadVideos() {
        // A fresh task runs for each load, whether it comes from a permission grant or a tap on
        // the empty text.
        new LoadVideosTask().execute();
    }

    private void showEmpty() {
        tvEmpty.setVisibility(videoTemplates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Scrolls to the recent video when this list holds it.
     */
    public void scrollToFileOffset() {
        VideoRecentTemplate recentVideo = PreferenceUtil.getInstance(this).getRecentVideo();
        // Reset to 0, so with no recent video, or none in this list, the list scrolls to the top.
        videoFileOffset = 0;
        if (recentVideo != null && recentVideo.videoUri != null) {
            for (int i = 0; i < videoTemplates.size(); i++) {
                // Matched by path string, because videoUri holds the media store DATA path for
                // these rows.
                if (recentVideo.videoUri.equals(videoTemplates.get(i).videoUri)) {
                    videoFileOffset = i;
                    break;
                }
            }
        }
        // Guards the empty list: with 0 rows, 0 < 0 is false and no scroll happens.
        if (videoFileOffset < videoTemplates.size()) {
            videoList.scrollToPosition(videoFileOffset);
        }
    }

    /**
     * Reads the videos off the main thread: one folder's or all of them from the media store, or a
     * hidden folder's from disk; for duplicates, keeps only videos with a copy, group by group.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, ArrayList<VideoTemplate>> {
        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList<VideoTemplate> doInBackground(Void... voids) {
            ArrayList<VideoTemplate> videos;
            if (isHiddenFolder && videoAlbumInfo != null) {
                // Rows of a hidden folder come from FileSpecUtils working from videoAlbumInfo, not
                // from the media store query.
                videos = FileSpecUtils.getFilterVideoFileFrom(videoAlbumInfo);
            } else {
                // A null bucket id queries every video. That covers all videos, and also a folder
                // list whose intent had no album.
                videos = queryVideos(fromAllVideos || videoAlbumInfo == null ? null : videoAlbumInfo.getBucketId());
            }
            // Sorted by VideoTemplate's own compareTo. Collections.sort is stable, so rows that
            // compare equal keep the newest-first order of the query.
            Collections.sort(videos);
            return filterDuplicate ? duplicates(videos) : videos;
        }

        @Override
        public void onPostExecute(ArrayList<VideoTemplate> videos) {
            progressBar.setVisibility(View.GONE);
            // Ends any selection before the rows are replaced, so no selected count carries over
            // to the new list.
            if (actionMode != null) {
                actionMode.finish();
            }
            videoTemplates.clear();
            videoTemplates.addAll(videos);
            // A new adapter is built over the refilled list on every load.
            videoListAdapter = new VideoListAdapter(videoTemplates);
            videoList.setAdapter(videoListAdapter);
            showEmpty();
            // Posted, so the scroll runs after the RecyclerView has laid out the new adapter.
            videoList.post(new ScrollToFileOffsetRunnable(VideoListActivity.this));
        }
    }

    private ArrayList<VideoTemplate> queryVideos(Long bucketId) {
        ArrayList<VideoTemplate> videos = new ArrayList<>();
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT
        };
        String selection = bucketId == null ? null : MediaStore.Video.Media.BUCKET_ID + " = ?";
        // The bucket id goes in as a bound argument, not spliced into the selection string.
        String[] selectionArgs = bucketId == null ? null : new String[]{String.valueOf(bucketId)};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Rows without a DATA path are skipped, because that path is what playing,
                // renaming and deleting use.
                if (path == null) {
                    continue;
                }
                VideoTemplate videoTemplate = new VideoTemplate();
                videoTemplate.videoId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                videoTemplate.videoUri = path;
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                // Falls back to the last part of the path when the media store has no display
                // name.
                videoTemplate.videoName = name != null ? name : new File(path).getName();
                videoTemplate.durationLong = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                videoTemplate.duration = DateUtils.milliSecondsToTimer(videoTemplate.durationLong);
                videoTemplate.sizeBytes = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                videoTemplate.rowBytes = videoTemplate.sizeBytes;
                videoTemplate.size = FileSpecUtils.getSize(videoTemplate.sizeBytes);
                // DATE_MODIFIED is in seconds and is turned into milliseconds; for example, 90
                // becomes 90000.
                long modified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)) * 1000;
                videoTemplate.modifiedDate = DateUtils.getNewModifiedDate(modified);
                videoTemplate.viewOnlyDate = DateUtils.getViewDate(modified);
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
                // When either size is unknown (zero or less), videoWidth, videoHeight and
                // dimension are left unset.
                if (width > 0 && height > 0) {
                    videoTemplate.videoWidth = String.valueOf(width);
                    videoTemplate.videoHeight = String.valueOf(height);
                    videoTemplate.dimension = width + " X " + height;
                }
                videos.add(videoTemplate);
            }
        } finally {
            cursor.close();
        }
        return videos;
    }

    /**
     * Groups the videos that VideoTemplate.equals finds alike (same width, height, duration and
     * size) and keeps the groups of two or more, each row carrying its group's size.
     */
    private static ArrayList<VideoTemplate> duplicates(ArrayList<VideoTemplate> videos) {
        List<List<VideoTemplate>> groups = new ArrayList<>();
        for (VideoTemplate video : videos) {
            // The flag is set on every video, including the ones without copies that get dropped
            // below.
            video.isFromFilterDuplicate = true;
            List<VideoTemplate> group = null;
            for (List<VideoTemplate> candidate : groups) {
                // Each video is compared only with a group's first member, and it joins the first
                // group that matches.
                if (candidate.get(0).equals(video)) {
                    group = candidate;
                    break;
                }
            }
            if (group == null) {
                group = new ArrayList<>();
                groups.add(group);
            }
            group.add(video);
        }
        ArrayList<VideoTemplate> result = new ArrayList<>();
        for (List<VideoTemplate> group : groups) {
            if (group.size() > 1) {
                for (VideoTemplate video : group) {
                    // For example, three copies each get a duplicateCount of 3, and a video with
                    // no copy is left out.
                    video.duplicateCount = group.size();
                    result.add(video);
                }
            }
        }
        return result;
    }

    /**
     * Checked: in each group of copies the first is kept and the others are picked for deleting
     * in the action mode. Unchecked: nothing is picked.
     */
    public void setSelectedForKeepVideos(CompoundButton compoundButton, boolean checked) {
        // Relies on copies sitting next to each other, as duplicates() emits them group by group.
        // With rows A1, A2, B1, B2, B3 and the box checked, A2, B2 and B3 are picked and A1 and B1
        // are kept.
        VideoTemplate kept = null;
        for (VideoTemplate videoTemplate : videoTemplates) {
            boolean copyOfKept = kept != null && kept.equals(videoTemplate);
            // Unchecking clears every row's flag, because checked is false.
            videoTemplate.isBackgroundSelected = checked && copyOfKept;
            if (!copyOfKept) {
                kept = videoTemplate;
            }
        }
        videoListAdapter.refreshAdapter();
        // Starts the action mode, updates its count, or ends it when nothing is picked.
        updateActionMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTupleClick(VideoFileOffset videoFileOffset) {
        // While selecting, a tap toggles the row instead of playing it.
        if (actionMode != null) {
            toggleSelection(videoFileOffset.pos);
            return;
        }
        this.videoFileOffset = videoFileOffset.pos;
        navigateToVideoPlayer(this, videoFileOffset.pos, videoTemplates, videoAlbumInfo);
        bottomToTop(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongClick(VideoLongClickEvent event) {
        // A long press always toggles; the first one starts the action mode through
        // updateActionMode.
        toggleSelection(event.pos);
    }

    private void toggleSelection(int position) {
        // The event's pos indexes videoTemplates.
        VideoTemplate videoTemplate = videoTemplates.get(position);
        videoTemplate.isBackgroundSelected = !videoTemplate.isBackgroundSelected;
        videoListAdapter.notifyItemChanged(position);
        updateActionMode();
    }

    private int selectedCount() {
        int count = 0;
        for (VideoTemplate videoTemplate : videoTemplates) {
            if (videoTemplate.isBackgroundSelected) {
                count++;
            }
        }
        return count;
    }

    /**
     * The action mode shows while a row is picked, with the count as its title.
     */
    private void updateActionMode() {
        int count = selectedCount();
        if (count == 0) {
            if (actionMode != null) {
                actionMode.finish();
            }
            return;
        }
        if (actionMode == null) {
            // startSupportActionMode can return null, hence the check that follows.
            actionMode = startSupportActionMode(new SelectionActionMode());
        }
        if (actionMode != null) {
            actionMode.setTitle(count + " " + getString(R.string.selected));
        }
    }

    private class SelectionActionMode implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_video_list_action, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False: nothing in the menu needs updating after creation.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                confirmDeleteSelected();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Nulled so the next selection starts a new mode.
            actionMode = null;
            for (VideoTemplate videoTemplate : videoTemplates) {
                videoTemplate.isBackgroundSelected = false;
            }
            videoListAdapter.refreshAdapter();
            if (cbKeepVideos.isChecked()) {
                // The listener is removed while the box is unchecked, so setChecked does not run
                // setSelectedForKeepVideos and updateActionMode while the mode is ending. It is
                // attached again afterwards.
                cbKeepVideos.setOnCheckedChangeListener(null);
                cbKeepVideos.setChecked(false);
                cbKeepVideos.setOnCheckedChangeListener(new KeepVideosCheckedListener(VideoListActivity.this));
            }
        }
    }

    private void confirmDeleteSelected() {
        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_LIST_SCREEN, "Delete Videos");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title("Delete Videos!")
                .content("Are you sure you want to Delete " + selectedCount() + " videos from your device")
                .positiveText("DELETE")
                .positiveColor(ThemeStore.primaryColor(this))
                .negativeText("CANCEL")
                .negativeColor(ThemeStore.primaryColor(this))
                .onPositive(new DeleteConfirmedCallback(this))
                .onNegative(VideoListDismissCallback.INSTANCE);
        showDialog(builder);
    }

    public void onDeleteConfirmed(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
        int deleted = 0;
        // Walks a copy of the list, because deleteVideo removes rows from videoTemplates.
        for (VideoTemplate videoTemplate : new ArrayList<>(videoTemplates)) {
            // The && skips deleteVideo for rows that are not picked.
            if (videoTemplate.isBackgroundSelected && deleteVideo(videoTemplate)) {
                deleted++;
            }
        }
        // Ending the mode also clears the flag on any picked row whose file could not be deleted.
        if (actionMode != null) {
            actionMode.finish();
        }
        // Counts only the rows whose deletion succeeded.
        Toast.makeText(this, deleted + " videos deleted", Toast.LENGTH_SHORT).show();
    }

    /**
     * A row's menu posts the video: to rename it when isFromRename, else to delete it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoAction(VideoTemplate videoTemplate) {
        if (videoTemplate.isFromRename) {
            // Reset, so a later delete request with the same object is not taken for a rename.
            videoTemplate.isFromRename = false;
            showRenameDialog(videoTemplate);
        } else {
            showDeleteDialog(videoTemplate);
        }
    }

    private void showRenameDialog(VideoTemplate videoTemplate) {
        String name = videoTemplate.videoName == null ? "" : videoTemplate.videoName;
        // With dot > 0, "clip.mp4" pre-fills "clip", while a name starting with a dot, such as
        // ".x", is shown whole.
        int dot = name.lastIndexOf('.');
        // The input callback does nothing; renameVideo reads the text from the input field when
        // RENAME is pressed.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title("Rename Video")
                .input("File name", dot > 0 ? name.substring(0, dot) : name, false, (dialog, input) -> {
                })
                .positiveText("RENAME")
                .positiveColor(ThemeStore.primaryColor(this))
                .negativeText("CANCEL")
                .negativeColor(ThemeStore.primaryColor(this))
                .onPositive(new RenameVideoCallback(this, videoTemplate))
                .onNegative(VideoListDismissCallback.INSTANCE);
        showDialog(builder);
    }

    /**
     * Renames the file in its folder, keeping its extension, and moves its media store row along.
     */
    public void renameVideo(VideoTemplate videoTemplate, MaterialDialog materialDialog, DialogAction dialogAction) {
        String newName = materialDialog.getInputEditText() == null ? "" : materialDialog.getInputEditText().getText().toString().trim();
        if (newName.isEmpty()) {
            Toast.makeText(this, "Please enter file name", Toast.LENGTH_SHORT).show();
            return;
        }
        File oldFile = new File(Uri.parse(videoTemplate.videoUri).getPath());
        String oldName = oldFile.getName();
        // Keeps the old extension: "a.b.mp4" with the new name "x" becomes "x.mp4", and typing
        // "x.mp4" gives "x.mp4.mp4".
        String extension = oldName.lastIndexOf('.') > 0 ? oldName.substring(oldName.lastIndexOf('.')) : "";
        File newFile = new File(oldFile.getParentFile(), newName + extension);
        // An existing target stops the rename before anything is changed.
        if (newFile.exists()) {
            Toast.makeText(this, "File already exits,choose another name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!oldFile.renameTo(newFile)) {
            Toast.makeText(this, getString(R.string.msg_prompt_not_renamed), Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, newFile.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, newFile.getName());
        values.put(MediaStore.Video.Media.TITLE, newName);
        try {
            // The media store row is found by its old path. If the update fails it is only logged,
            // because the file has already been renamed.
            getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Video.Media.DATA + " = ?", new String[]{oldFile.getPath()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The template is updated in place, so every list holding this object shows the new name.
        videoTemplate.videoName = newFile.getName();
        videoTemplate.videoUri = newFile.getPath();
        videoListAdapter.refreshAdapter();
        Toast.makeText(this, "Video renamed", Toast.LENGTH_SHORT).show();
    }

    private void showDeleteDialog(VideoTemplate videoTemplate) {
        // This dialog uses its own layout buttons, so it is wired with click listeners instead of
        // positive and negative callbacks.
        View view = LayoutInflater.from(this).inflate(R.layout.delete_video_dialog, null);
        ((TextView) view.findViewById(R.id.tv_delete_message)).setText(
                "Are you sure you want to Delete " + videoTemplate.videoName + " from your device");
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("Delete Video!")
                .customView(view, false)
                .build();
        view.findViewById(R.id.btn_cancel).setOnClickListener(new CancelDeleteClickListener(this, dialog));
        view.findViewById(R.id.btn_delete).setOnClickListener(new ConfirmDeleteClickListener(this, videoTemplate, dialog));
        dialog.setCancelable(true);
        dialog.show();
    }

    public void cancelDelete(MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();
    }

    public void confirmDelete(VideoTemplate videoTemplate, MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();
        Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.VIDEO_LIST_SCREEN, "Delete Video");
        // Tells the user whether the file was deleted.
        if (deleteVideo(videoTemplate)) {
            Toast.makeText(this, "File deleted successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "File could not be deleted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the file and its media store row, and drops the row from the list and from the
     * search's full list.
     */
    private boolean deleteVideo(VideoTemplate videoTemplate) {
        String path = Uri.parse(videoTemplate.videoUri).getPath();
        File file = new File(path);
        // A file that is already missing counts as deleted. Only a failed delete returns false,
        // and the rows are then left in place.
        if (file.exists() && !file.delete()) {
            return false;
        }
        try {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + " = ?", new String[]{path});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // By identity: equals matches every copy of a duplicate.
        removeSame(videoTemplates, videoTemplate);
        // Also removed from the search's full list, so a later filter cannot bring the row back.
        removeSame(videoListAdapter.getOriginalList(), videoTemplate);
        if (filterDuplicate) {
            // Grouped again as when the screen opens: a row with no copy left goes, the others
            // carry their new count. retainAll goes by equals, which is what groups the copies.
            videoListAdapter.getOriginalList().retainAll(duplicates(videoListAdapter.getOriginalList()));
            videoTemplates.retainAll(videoListAdapter.getOriginalList());
        }
        videoListAdapter.refreshAdapter();
        showEmpty();
        // Returns true even when the media store delete failed, since only the file deletion
        // decides success.
        return true;
    }

    private static void removeSame(List<VideoTemplate> list, VideoTemplate videoTemplate) {
        for (int i = 0; i < list.size(); i++) {
            // Compared with ==, so only this exact row goes, and only its first occurrence.
            if (list.get(i) == videoTemplate) {
                list.remove(i);
                return;
            }
        }
    }

    private void showDialog(MaterialDialog.Builder builder) {
        // With the light theme the content text is set to black.
        if (PreferenceUtil.getInstance(this).getTheme().equalsIgnoreCase("Light")) {
            builder.contentColor(Color.BLACK);
        }
        Util.setDialogTheme(builder, this);
        MaterialDialog dialog = builder.build();
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Web links are shared as text; files through the app's FileProvider.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareVideoFile(ShareEvent event) {
        // startsWith("http") also covers https links.
        if (event.filePath.startsWith("http")) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Video url");
            i.putExtra(Intent.EXTRA_TEXT, event.filePath);
            startActivity(Intent.createChooser(i, "ShareEvent video File"));
        } else {
            Util.shareFile(event, this);
        }
    }
}
