/*
 * Holds one group of trending videos shown as a single row of TrendingVerticalRvAdapter, together
 * with paging data such as the next page token and page info, plus a title. Every setter replaces
 * its field except the video list setter, which appends to an existing list instead, so later
 * pages pile onto the first.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.PageInfo;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models.ItemYoutubeVideo;

import java.util.List;

public class VerticalItemYoutubeVideo {
    String count;
    String etag;
    List<ItemYoutubeVideo> itemYoutubeVideoList;
    String kind;
    String nextPageToken;
    PageInfo pageInfo;
    String tittle;

    public String getCount() {
        return this.count;
    }

    public String getEtag() {
        return this.etag;
    }

    public List<ItemYoutubeVideo> getItemYoutubeVideoList() {
        return this.itemYoutubeVideoList;
    }

    public String getKind() {
        return this.kind;
    }

    public String getNextPageToken() {
        return this.nextPageToken;
    }

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public String getTittle() {
        return this.tittle;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    /**
     * The first call stores the given list itself and later calls add into that same list, so the
     * caller's first list grows too; setting 20 videos and then 20 more leaves 40. Passing null
     * after a list is stored throws from addAll.
     */
    public void setItemYoutubeVideoList(List<ItemYoutubeVideo> itemYoutubeVideoList) {
        if (this.itemYoutubeVideoList != null) {
            this.itemYoutubeVideoList.addAll(itemYoutubeVideoList);
        } else {
            this.itemYoutubeVideoList = itemYoutubeVideoList;
        }
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }
}
