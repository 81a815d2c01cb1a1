/*
 * Flattens two source shapes, search list results and video list items, into one parcelable record
 * for display. map(YoutubeSearchListResponse) fills type, title, small thumbnail, channel, date
 * and description, but leaves itemId, bigImageUrl, duration and views unset. map(VideoList) keeps
 * only embeddable videos and also fills the id, the high thumbnail, a formatted duration and the
 * view count. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.DateUtils;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.ThumbnailsVideo;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.VideoList;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models.ItemYoutubeVideo;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models.SnippetVideoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Code for managing all the data returned from the Search
 * */
public class YoutubeSearchItem implements Parcelable{

    public String type;

    public String itemId;

    public String title;

    public String smallImageUrl;

    public String bigImageUrl;

    public String channelId;

    public String publishedAt;

    public String description;

    public String uploader;

    public String duration;

    /**
     * Stays 0 for items built by the search-response mapping, which never sets it.
     */
    public long views;



    public YoutubeSearchItem() {}

    public static List<YoutubeSearchItem> map(YoutubeSearchListResponse response) {

        // response.items must be non-null, since its size is read before the loop; the output
        // keeps the input order.
        List<YoutubeSearchItem> itemsList = new ArrayList<>(response.items.size());

        for (YoutubeSearchResultItem resultItem : response.items) {

            itemsList.add(map(resultItem));

        }

        return itemsList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is ten strings and then the long views, and it must match the Parcel
        // constructor exactly; reordering either side would shift every field read back.
        dest.writeString(this.type);
        dest.writeString(this.itemId);
        dest.writeString(this.title);
        dest.writeString(this.smallImageUrl);
        dest.writeString(this.bigImageUrl);
        dest.writeString(this.channelId);
        dest.writeString(this.publishedAt);
        dest.writeString(this.description);
        dest.writeString(this.uploader);
        dest.writeString(this.duration);
        dest.writeLong(this.views);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected YoutubeSearchItem(Parcel in) {
        this.type = in.readString();
        this.itemId = in.readString();
        this.title = in.readString();
        this.smallImageUrl = in.readString();
        this.bigImageUrl = in.readString();
        this.channelId = in.readString();
        this.publishedAt = in.readString();
        this.description = in.readString();
        this.uploader = in.readString();
        this.duration = in.readString();
        this.views = in.readLong();
    }

    /**
     * Android's Parcelable mechanism uses this to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<YoutubeSearchItem> CREATOR = new Creator<YoutubeSearchItem>() {
        @Override
        public YoutubeSearchItem createFromParcel(Parcel source) {
            return new YoutubeSearchItem(source);
        }

        @Override
        public YoutubeSearchItem[] newArray(int size) {
            return new YoutubeSearchItem[size];
        }
    };


    /**
     * Only kind is read from the result id; its videoId, channelId and playlistId are not copied,
     * so itemId stays null.
     */
    private static YoutubeSearchItem map(YoutubeSearchResultItem resultItem) {

        YoutubeSearchItem item = new YoutubeSearchItem();


        item.type = resultItem.resultId.kind;

        YoutubeSearchResultItemSnippet resultItemSnippet = resultItem.snippet;
        item.title = resultItemSnippet.title;
        // Takes the thumbnail under the JSON key "default", so snippet.thumbnails and that entry
        // must be present.
        item.smallImageUrl = resultItemSnippet.thumbnails._default.url;

        item.channelId = resultItemSnippet.channelId;
        item.uploader = resultItemSnippet.channelTitle;


        item.publishedAt = resultItemSnippet.publishedAt;
        item.description = resultItemSnippet.description;


        return item;



    }




    public static List<YoutubeSearchItem> map(VideoList list) {

        // The capacity is the full input size, but non-embeddable items are dropped, so the result
        // can be shorter.
        List<YoutubeSearchItem> itemsList = new ArrayList<>(list.videoItemList.size());

        for (ItemYoutubeVideo item : list.videoItemList) {
            // For example, three items with embeddable true, false and true yield two search
            // items, in their original order.
            if (item.status.embeddable)
                itemsList.add(map(item));

        }

        return itemsList;
    }



    private static YoutubeSearchItem map(ItemYoutubeVideo item) {


        YoutubeSearchItem searchItem = new YoutubeSearchItem();
        searchItem.itemId = item.videoId;
        searchItem.type =  item.kind;
        SnippetVideoList snippetVideoList = item.snippet;
        searchItem.title = snippetVideoList.title;


        ThumbnailsVideo thumbnailsVideo = snippetVideoList.thumbnails;

        // The small image comes from the default thumbnail and the big one from the high
        // thumbnail; the video view holder prefers the big one.
        searchItem.smallImageUrl = thumbnailsVideo.defaultTumbnail.url;
        searchItem.bigImageUrl = thumbnailsVideo.highTumbnail.url;
        searchItem.channelId = snippetVideoList.channelId;
        searchItem.uploader = snippetVideoList.channelTitle;
        searchItem.publishedAt = snippetVideoList.publishedAt;
        searchItem.description = snippetVideoList.description;
        // Stored as the text returned by DateUtils.youTubeDurationFormat, which the video view
        // holder shows as-is.
        searchItem.duration = DateUtils.youTubeDurationFormat(item.contentDetails.duration);
        searchItem.views = item.statistics.viewCount;


        return searchItem;
    }






}
