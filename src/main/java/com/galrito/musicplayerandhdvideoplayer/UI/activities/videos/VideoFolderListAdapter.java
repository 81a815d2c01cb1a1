/*
 * Feeds a list of VideoAlbumInfo entries to a RecyclerView and picks the row layout and holder
 * from each entry's type: a folder row, a recent-videos row or a duplicate-filter row. Each holder
 * receives its entry and position through setData.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;

import java.util.List;

class VideoFolderListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<VideoAlbumInfo> videoAlbumInfoList;
    private boolean isFromDeepLink;

    public VideoFolderListAdapter(List<VideoAlbumInfo> list) {
        videoAlbumInfoList = list;
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields zero rows. The list must not
        // be null.
        return videoAlbumInfoList.size() == 0 ? 0 : videoAlbumInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type is passed on as the view type, so onCreateViewHolder receives it to
        // choose a layout.
        return videoAlbumInfoList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        baseViewHolder.setData(videoAlbumInfoList.get(position), position);
    }

    public List<VideoAlbumInfo> getOriginalList() {
        // Returns the adapter's own list, so changes made through it show up after the next notify
        // call.
        return this.videoAlbumInfoList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VideoAlbumInfo.VIDEO_ALBUM_INFO /*1001*/:
                return new VideoFolderViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rv_video_folder_item, viewGroup, false));
            case VideoAlbumInfo.VIDEO_RECENT /*1002*/:
                return new VideoRecentViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rv_recent_item_view, viewGroup, false));
            case VideoAlbumInfo.FILTER_DUPLICATE /*1003*/:
                return new FilterDuplicateViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.filter_duplicate_layout, viewGroup, false));
            default:
                return null;
        }
    }
}
