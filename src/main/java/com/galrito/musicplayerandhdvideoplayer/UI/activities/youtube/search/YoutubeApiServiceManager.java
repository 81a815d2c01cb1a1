/*
 * Lazily created singleton that owns one Retrofit client for the YouTube Data API and turns its
 * calls into YoutubeSearchResultListener callbacks. A network interceptor adds the stored API key
 * to every request. Keyword and related-video searches take two calls: the search response is
 * reduced to a comma-joined list of video ids, and a details request for those ids produces the
 * items. Trending videos take one call. Any transport error reaches the listener as the thrown
 * Throwable, and a non-2xx status or a missing body reaches it as an HttpException.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.util.Log;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.VideoList;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeApiService.YoutubeSearchResultListener;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchListResponse;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchResultItem;
import com.galrito.musicplayerandhdvideoplayer.network.ServerAddress;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class YoutubeApiServiceManager {
    /**
     * Created by the first getInstance call. Later callers share this same Retrofit client and
     * interceptors.
     */
    private static YoutubeApiServiceManager mInstance = null;
    /**
     * Rewritten from the device locale on every trending request, and read only there.
     */
    private String ulkeCode;
    private Retrofit retrofit;
    private YoutubeApiService youtubeApiService;


    private YoutubeApiServiceManager() {
        // The base URL goes through ServerAddress.of. The service paths begin with '/', so only
        // this URL's host and scheme decide where requests go.
        String baseUrl = ServerAddress.of("https://www.googleapis.com/");
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addNetworkInterceptor(YoutubeApiServiceManager::addApiKeyParameter)
                        .addInterceptor(httpLoggingInterceptor).build())
                .build();
        this.youtubeApiService = this.retrofit.create(YoutubeApiService.class);
        String tag = "rrrrrrrrrrrrrrrr";
        Log.e(tag, "var0:::retrofit:::::" + retrofit);
        Log.e(tag, "var0:::youtubeApiService:::::" + youtubeApiService);

    }

    /**
     * Builds the instance on first use. Every later call returns the same object.
     */
    public static YoutubeApiServiceManager getInstance() {
        if (mInstance == null) {
            mInstance = new YoutubeApiServiceManager();
        }
        return mInstance;
    }

    // Appends the stored YouTube API key to every outgoing request.
    public static Response addApiKeyParameter(final Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String tag = "rrrrrrrrrrrrrrrr";
        Log.e(tag, "var0:::list:::::" + chain);
        // The key is read from preferences on every request, so a changed key applies to the next
        // request without rebuilding the client.
        HttpUrl urlWithKey = request.url().newBuilder()
                .addQueryParameter("key", PreferenceUtil.getInstance(FacebookSdk.getApplicationContext()).getYoutubeApiKey())
                .build();

        Log.e(tag, "var0:::var2:::::" + request.url());
        try {
            // The IOException is rethrown after logging, so OkHttp and Retrofit still fail the
            // call and the listener's onFailure runs.
            return chain.proceed(request.newBuilder().url(urlWithKey).build());
        } catch (IOException e) {
            Log.e(tag, "var0:::eeeeeeeee:::::" + e);
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * videosIds is a comma-separated id list. nextPageToken is passed to onResult unchanged, so the caller
     * gets the next-page token of the original search rather than one from this lookup.
     */
    public void getVideoDetailsForVideoIds(final String videosIds, final String nextPageToken, final YoutubeSearchResultListener youtubeSearchResultListener) {
        String tag = "rrrrrrrrrrrrrrrr";
        Log.e(tag, "getVideoDetailsForVideoIds:::var2::str:::" + videosIds);
        Log.e(tag, "getVideoDetailsForVideoIds:::var2::str2:::" + nextPageToken);
        // One request fetches the snippet, content details, statistics and status for all the ids
        // at once.
        youtubeApiService.getDetailsForVideos(videosIds).enqueue(new Callback<VideoList>() {
            public void onFailure(Call<VideoList> call, Throwable t) {
                youtubeSearchResultListener.onFailure(t);
            }

            public void onResponse(Call<VideoList> call, retrofit2.Response<VideoList> response) {
                // An unsuccessful HTTP response or one without a body is reported as a failure.
                if (response.isSuccessful() && response.body() != null) {
                    String tag = "rrrrrrrrrrrrrrrr";
                    Log.e(tag, "getVideoDetailsForVideoIds:::var2::response:::" + response);
                    // YoutubeSearchItem.map turns the VideoList body into the item list given to
                    // the listener.
                    youtubeSearchResultListener.onResult(YoutubeSearchItem.map(response.body()), nextPageToken);
                } else {
                    youtubeSearchResultListener.onFailure(new HttpException(response));
                }
            }
        });
    }

    /**
     * An empty page token requests the first result page.
     */
    public void searchByKeyword(String keyword, YoutubeSearchResultListener youtubeSearchResultListener) {
        searchByKeywordForPage(keyword, "", youtubeSearchResultListener);
    }

    public void searchByKeywordForPage(final String keyword, final String pageToken, final YoutubeSearchResultListener youtubeSearchResultListener) {
        // The first of two requests. Success leads to getVideoDetailsForVideoIds, and the listener
        // is called only from that second request or from a failure here.
        youtubeApiService.listByKeywordForPage(keyword, pageToken).enqueue(new Callback<YoutubeSearchListResponse>() {
            public void onFailure(Call<YoutubeSearchListResponse> call, Throwable t) {
                youtubeSearchResultListener.onFailure(t);
            }

            public void onResponse(Call<YoutubeSearchListResponse> call, retrofit2.Response<YoutubeSearchListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    YoutubeSearchListResponse youtubeSearchListResponse = response.body();
                    StringBuilder stringBuilder = new StringBuilder("");
                    // Only results whose resultId.kind is "youtube#video" are kept, and each id is
                    // followed by a comma. For example, results video a, channel c, video b give
                    // "a,b,".
                    for (YoutubeSearchResultItem youtubeSearchResultItem : youtubeSearchListResponse.items) {
                        if ("youtube#video".equals(youtubeSearchResultItem.resultId.kind)) {
                            stringBuilder.append(youtubeSearchResultItem.resultId.videoId);
                            stringBuilder.append(",");
                        }
                    }
                    // Passes along the search response's nextPageToken, since the details response
                    // has no token for the search.
                    getVideoDetailsForVideoIds(stringBuilder.toString(), youtubeSearchListResponse.nextPageToken, youtubeSearchResultListener);
                } else {
                    youtubeSearchResultListener.onFailure(new HttpException(response));
                }
            }
        });
    }

    /**
     * Delegates with an empty page token, which requests the first trending page.
     */
    public void searchTrendingVideos(String countryCode, YoutubeSearchResultListener youtubeSearchResultListener) {

        Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos:::str:::::" + countryCode);
        searchTrendingVideos(countryCode, "", youtubeSearchResultListener);
    }

    public void searchVideosRelatedTo(final String videoId, final YoutubeSearchResultListener youtubeSearchResultListener) {
        // Uses the same two-step flow as searchByKeywordForPage: filter to video results, join
        // their ids, then look up details with the response's nextPageToken.
        youtubeApiService.getVideosRelatedTo(videoId).enqueue(new Callback<YoutubeSearchListResponse>() {
            public void onFailure(Call<YoutubeSearchListResponse> call, Throwable t) {
                youtubeSearchResultListener.onFailure(t);
            }

            public void onResponse(Call<YoutubeSearchListResponse> call, retrofit2.Response<YoutubeSearchListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    YoutubeSearchListResponse youtubeSearchListResponse = response.body();
                    StringBuilder stringBuilder = new StringBuilder("");
                    for (YoutubeSearchResultItem youtubeSearchResultItem : youtubeSearchListResponse.items) {
                        if ("youtube#video".equals(youtubeSearchResultItem.resultId.kind)) {
                            stringBuilder.append(youtubeSearchResultItem.resultId.videoId);
                            stringBuilder.append(",");
                        }
                    }
                    getVideoDetailsForVideoIds(stringBuilder.toString(), youtubeSearchListResponse.nextPageToken, youtubeSearchResultListener);
                } else {
                    youtubeSearchResultListener.onFailure(new HttpException(response));
                }
            }
        });
    }

    /**
     * The region code comes from the device locale's country, e.g. "FR" for fr_FR, and countryCode
     * does not affect the request. An empty pageToken asks for the first page.
     */
    public void searchTrendingVideos(String countryCode, String pageToken, final YoutubeSearchResultListener youtubeSearchResultListener) {
        ulkeCode=Locale.getDefault().getCountry();
        Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos::ulkeCode:str:::::" + countryCode);
        Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos::str2:str:::::" + pageToken);


        // Sends the locale country as regionCode, next to pageToken.
        Call<VideoList> videoListCall = youtubeApiService.getTrendingVideos(ulkeCode, pageToken);
        videoListCall.enqueue(new Callback<VideoList>() {
            public void onFailure(Call<VideoList> call, Throwable t) {
                Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos::sth::::" + t);

                youtubeSearchResultListener.onFailure(t);
            }

            public void onResponse(Call<VideoList> call, retrofit2.Response<VideoList> response) {
                Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos::response:::::" + response);

                if (response.isSuccessful() && response.body() != null) {
                    VideoList videoList = response.body();
                    // Unlike the search flows, the token comes from this same VideoList, so paging
                    // continues through the trending chart.
                    youtubeSearchResultListener.onResult(YoutubeSearchItem.map(videoList), videoList.nextPageToken);
                } else {
                    youtubeSearchResultListener.onFailure(new HttpException(response));
                }
            }
        });
    }
}
