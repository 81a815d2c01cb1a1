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

/**
 * A lazily created single instance that holds one Retrofit client for the Google APIs base URL.
 */
public final class YoutubeApiServiceManager {
    private static YoutubeApiServiceManager mInstance = null;
    private String ulkeCode;
    private Retrofit retrofit;
    private YoutubeApiService youtubeApiService;


    private YoutubeApiServiceManager() {
        String str = ServerAddress.of("https://www.googleapis.com/");
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.retrofit = new Retrofit.Builder()
                .baseUrl(str)
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addNetworkInterceptor(YoutubeApiServiceManager::addApiKeyParameter)
                        .addInterceptor(httpLoggingInterceptor).build())
                .build();
        this.youtubeApiService = this.retrofit.create(YoutubeApiService.class);
        String str2 = "rrrrrrrrrrrrrrrr";
        Log.e(str2, "var0:::retrofit:::::" + retrofit);
        Log.e(str2, "var0:::youtubeApiService:::::" + youtubeApiService);

    }

    public static YoutubeApiServiceManager getInstance() {
        if (mInstance == null) {
            mInstance = new YoutubeApiServiceManager();
        }
        return mInstance;
    }

    // Appends the stored YouTube API key to every outgoing request.
    public static Response addApiKeyParameter(final Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String str = "rrrrrrrrrrrrrrrr";
        Log.e(str, "var0:::list:::::" + chain);
        // The key is read from preferences on every request, so a changed key applies to the next
        // call without rebuilding the client.
        HttpUrl build = request.url().newBuilder()
                .addQueryParameter("key", PreferenceUtil.getInstance(FacebookSdk.getApplicationContext()).getYoutubeApiKey())
                .build();

        Log.e(str, "var0:::var2:::::" + request.url());
        try {
            return chain.proceed(request.newBuilder().url(build).build());
        } catch (IOException UnknownHostException) {
            Log.e(str, "var0:::eeeeeeeee:::::" + UnknownHostException);
            UnknownHostException.printStackTrace();
            throw UnknownHostException;
        }
    }

    /**
     * videosIds is a comma-separated id list. str2 is passed to onResult unchanged, so the caller
     * gets the next-page token of the original search rather than one from this lookup.
     */
    public void getVideoDetailsForVideoIds(final String videosIds, final String str2, final YoutubeSearchResultListener youtubeSearchResultListener) {
        String str = "rrrrrrrrrrrrrrrr";
        Log.e(str, "getVideoDetailsForVideoIds:::var2::str:::" + videosIds);
        Log.e(str, "getVideoDetailsForVideoIds:::var2::str2:::" + str2);
        youtubeApiService.getDetailsForVideos(videosIds).enqueue(new Callback<VideoList>() {
            public void onFailure(Call<VideoList> call, Throwable th) {
                youtubeSearchResultListener.onFailure(th);
            }

            public void onResponse(Call<VideoList> call, retrofit2.Response<VideoList> response) {
                // An unsuccessful HTTP response or one without a body is reported as a failure.
                if (response.isSuccessful() && response.body() != null) {
                    String str = "rrrrrrrrrrrrrrrr";
                    Log.e(str, "getVideoDetailsForVideoIds:::var2::response:::" + response);
                    youtubeSearchResultListener.onResult(YoutubeSearchItem.map(response.body()), str2);
                } else {
                    youtubeSearchResultListener.onFailure(new HttpException(response));
                }
            }
        });
    }

    public void searchByKeyword(String str, YoutubeSearchResultListener youtubeSearchResultListener) {
        // An empty pageToken requests the first page.
        searchByKeywordForPage(str, "", youtubeSearchResultListener);
    }

    public void searchByKeywordForPage(final String str, final String str2, final YoutubeSearchResultListener youtubeSearchResultListener) {
        youtubeApiService.listByKeywordForPage(str, str2).enqueue(new Callback<YoutubeSearchListResponse>() {
            public void onFailure(Call<YoutubeSearchListResponse> call, Throwable th) {
                youtubeSearchResultListener.onFailure(th);
            }

            public void onResponse(Call<YoutubeSearchListResponse> call, retrofit2.Response<YoutubeSearchListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    YoutubeSearchListResponse youtubeSearchListResponse = response.body();
                    // Collects the video ids, e.g. "abc" and "def" give "abc,def,". Items whose id
                    // kind is not youtube#video are skipped.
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

    public void searchTrendingVideos(String str, YoutubeSearchResultListener youtubeSearchResultListener) {

        Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos:::str:::::" + str);
        searchTrendingVideos(str, "", youtubeSearchResultListener);
    }

    public void searchVideosRelatedTo(final String videoId, final YoutubeSearchResultListener youtubeSearchResultListener) {
        youtubeApiService.getVideosRelatedTo(videoId).enqueue(new Callback<YoutubeSearchListResponse>() {
            public void onFailure(Call<YoutubeSearchListResponse> call, Throwable th) {
                youtubeSearchResultListener.onFailure(th);
            }

            public void onResponse(Call<YoutubeSearchListResponse> call, retrofit2.Response<YoutubeSearchListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    YoutubeSearchListResponse youtubeSearchListResponse = response.body();
                    StringBuilder stringBuilder = new StringBuilder("");
                    // Uses the same id collection and detail lookup as the keyword search.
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
     * The region code comes from the device locale's country, e.g. "FR" for fr_FR, and str does
     * not affect the request. str2 is the page token, which is empty for the first page.
     */
    public void searchTrendingVideos(String str, String str2, final YoutubeSearchResultListener youtubeSearchResultListener) {
        ulkeCode=Locale.getDefault().getCountry();
        Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos::ulkeCode:str:::::" + str);
        Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos::str2:str:::::" + str2);


        Call<VideoList> videoListCall = youtubeApiService.getTrendingVideos(ulkeCode, str2);
        videoListCall.enqueue(new Callback<VideoList>() {
            public void onFailure(Call<VideoList> call, Throwable th) {
                Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos::sth::::" + th);

                youtubeSearchResultListener.onFailure(th);
            }

            public void onResponse(Call<VideoList> call, retrofit2.Response<VideoList> response) {
                Log.e("rrrrrrrrrrrrrrrrrr", "searchTrendingVideos::response:::::" + response);

                if (response.isSuccessful() && response.body() != null) {
                    VideoList VideoList = response.body();
                    // The videos endpoint already returns full details, so this result skips the
                    // second lookup that the search calls need.
                    youtubeSearchResultListener.onResult(YoutubeSearchItem.map(VideoList), VideoList.nextPageToken);
                } else {
                    youtubeSearchResultListener.onFailure(new HttpException(response));
                }
            }
        });
    }
}
