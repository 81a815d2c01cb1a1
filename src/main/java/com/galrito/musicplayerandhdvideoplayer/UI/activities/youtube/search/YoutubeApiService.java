/*
 * Retrofit contract for the YouTube Data API v3. Each path starts with '/', so it resolves against
 * the host root of the base URL that YoutubeApiServiceManager configures, and every query asks for
 * strict safe search. The two search endpoints return YoutubeSearchListResponse items, whose video
 * ids the manager then resolves through getDetailsForVideos. The nested listener is how the
 * manager hands results back to screens.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.VideoList;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YoutubeApiService {
    /**
     * videoIds is one comma-separated string, so one request covers a whole page of search
     * results.
     */
    @GET("/youtube/v3/videos?part=snippet,contentDetails,statistics,status&safeSearch=strict")
    Call<VideoList> getDetailsForVideos(@Query("id") String videoIds);

    /**
     * An empty pageToken asks for the first page, and each page holds up to 20 videos.
     */
    @GET("/youtube/v3/videos?part=snippet,contentDetails,statistics,status&maxResults=20&type=video&chart=mostPopular&videoCategoryId=&safeSearch=strict")
    Call<VideoList> getTrendingVideos(@Query("regionCode") String regionCode, @Query("pageToken") String pageToken);

    @GET("/youtube/v3/search?part=snippet&maxResults=25&type=video&safeSearch=strict")
    Call<YoutubeSearchListResponse> getVideosRelatedTo(@Query("relatedToVideoId") String videoId);

    @GET("/youtube/v3/search?part=snippet&maxResults=25&type=video&safeSearch=strict")
    Call<YoutubeSearchListResponse> listByKeywordForPage(@Query("q") String keyword, @Query("pageToken") String pageToken);

    /**
     * nextPageToken is whatever token the manager forwards. The caller keeps it to request the
     * following page.
     */
    public interface YoutubeSearchResultListener {
        void onFailure(Throwable t);

        void onResult(List<YoutubeSearchItem> items, String nextPageToken);
    }
}
