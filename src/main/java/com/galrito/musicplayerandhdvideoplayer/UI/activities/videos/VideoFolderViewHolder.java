/*
 * Binds one video folder row: folder name, a count such as "12  videos", an optional heading and
 * an overflow dot. Tapping the row posts the folder's VideoAlbumInfo on the app event bus. Tapping
 * the dot opens a popup menu, whose choices go as Messages to VideoFolderActivity's static handler
 * with the folder in obj. Both handlers read the folder from view tags that setData writes, so a
 * recycled holder still acts on its current item.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.util.Log;
import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.ThemeStore;

public class VideoFolderViewHolder extends BaseViewHolder<VideoAlbumInfo> implements View.OnClickListener {

    @BindView(R.id.iv_video_folder)
    ImageView ivVideoFolder;
    @BindView(R.id.linear_video_folder)
    LinearLayout linearVideoFolder;
    @BindView(R.id.tv_folder)
    TextView tvVideoFolder;
    @BindView(R.id.tv_video_folder_count)
    TextView tvVideoFolderCount;
    @BindView(R.id.tv_video_folder_name)
    TextView tv_video_folder_name;
    /**
     * ButterKnife does not bind this field. The constructor looks it up by hand, so the binding
     * class never sets or clears it.
     */
    ImageView iv_video_folder_dot;

    private String theme;

    public VideoFolderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        theme = PreferenceUtil.getInstance(view.getContext()).getTheme();
        iv_video_folder_dot = (ImageView) view.findViewById(R.id.iv_video_folder_dot);
    }

    @Override
    public void onClick(View view) {
        // Posts the object that setData last tagged on the row container.
        AppEventBus.getInstance().getEventBus().post(this.linearVideoFolder.getTag(2131296544));
    }

    private void showSettings(final View v) {

        // The popup is anchored to the dot that was tapped and takes its theme from
        // Util.getPopupTheme.
        PopupMenu parentPopupMenu = new PopupMenu(Util.getPopupTheme(v.getContext()), v);
        parentPopupMenu.inflate(R.menu.options_video_list);
        // Delete and rename are hidden, so of the three items handled below, only share can be
        // chosen from this menu.
        parentPopupMenu.getMenu().findItem(R.id.action_delete).setVisible(false);
        parentPopupMenu.getMenu().findItem(R.id.action_rename).setVisible(false);
        parentPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Message message;

                if (item.getItemId() == R.id.action_share) {
                    // Message codes are 2 for share, 1 for delete and 3 for rename; the receiving
                    // handler tells them apart by what.
                    VideoAlbumInfo videoAlbumInfo = (VideoAlbumInfo) v.getTag(2131296538);
                    message = new Message();
                    message.what = 2;
                    message.obj = videoAlbumInfo;
                    VideoFolderActivity.handler.sendMessage(message);
                } else if (item.getItemId() == R.id.action_delete) {
                    VideoAlbumInfo videoAlbumInfo = (VideoAlbumInfo) v.getTag(2131296538);
                    message = new Message();
                    message.what = 1;
                    message.obj = videoAlbumInfo;
                    VideoFolderActivity.handler.sendMessage(message);
                } else if (item.getItemId() == R.id.action_rename) {
                    VideoAlbumInfo videoAlbumInfo = (VideoAlbumInfo) v.getTag(2131296538);
                    message = new Message();
                    message.what = 3;
                    message.obj = videoAlbumInfo;
                    VideoFolderActivity.handler.sendMessage(message);
                    Log.e("kkkkkkkkkk", "videoteplate:::::::::::::");
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        parentPopupMenu.show();
    }

    @Override
    public void setData(VideoAlbumInfo videoAlbumInfo, int i) {
        super.setData(videoAlbumInfo, i);
        this.tv_video_folder_name.setText(videoAlbumInfo.getBucketDisplayName());
        // Two spaces come before the word, so a count of 5 reads "5  videos".
        this.tvVideoFolderCount.setText(videoAlbumInfo.getVideoCount()+"  videos");
        // The heading shows only on the first folder row, the one flagged while a recent video
        // exists. Otherwise it is set GONE, since recycled rows may still show it.
        if (!videoAlbumInfo.isRecentAvailable) {
            this.tvVideoFolder.setVisibility(View.GONE);
        } else {
            this.tvVideoFolder.setText(this.itemView.getContext().getString(R.string.videos));
            this.tvVideoFolder.setVisibility(View.VISIBLE);
        }
        // The accent colour is applied on every bind, whether or not the heading is shown.
        this.tvVideoFolder.setTextColor(ThemeStore.accentColor(this.itemView.getContext()));
        // Tags are refreshed on each bind so the row and dot handlers act on this item, not on one
        // from an earlier position.
        this.linearVideoFolder.setTag(2131296544, videoAlbumInfo);
        this.linearVideoFolder.setOnClickListener(this);
        iv_video_folder_dot.setTag(2131296538, videoAlbumInfo);
        // A new listener is created on each bind. It passes the tapped view so showSettings can
        // read the folder from its tag.
        iv_video_folder_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showSettings(v);
            }
        });

    }

}
