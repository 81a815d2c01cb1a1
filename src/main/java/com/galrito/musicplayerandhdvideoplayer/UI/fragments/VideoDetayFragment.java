/*
 * Shows a YouTube video's detail screen. It plays the video in an embedded YouTube player, then
 * fills in the title, view count, upload date, uploader, description and a related-videos list by
 * fetching the mobile watch page in an AsyncTask and parsing it with Jsoup. onCreateView reads the
 * fragment arguments, starts the page fetch and Volley requests against the YouTube Data API, and
 * creates the player fragment; the player's init callback cues a playlist, a list of ids or the
 * single video. Parsing records the first related id, which the video-ended listener uses for
 * autoplay while the saved "otoplayStatus" setting is "true", re-cueing the player and re-fetching
 * the page. Flags and the autoplay choice persist in SharedPreferences.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails.YoutubeVideoDetailsActivity;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.network.ServerAddress;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Acts as its own YouTube initialization listener (passed to initialize in YoutubeTekrarBaslat)
 * and as the click listener for the title row registered in onCreateView.
 */
public class VideoDetayFragment extends Fragment implements YouTubePlayer.OnInitializedListener, View.OnClickListener
{
    /**
     * Static, so it is shared by every instance of this fragment and keeps its value after this
     * one is gone; set in onInitializationSuccess and read by the autoplay listener and
     * displayCurrentTime.
     */
    public static YouTubePlayer mPlayer;
    String videoId;
    String videoResimUrl;
    String videoTitle;
    private RequestQueue mQueue;
    /**
     * Item views that VideoTimes updates by position; benzerVideolarJson replaces it with a new
     * empty list.
     */
    public ArrayList<View> itemConteiner;
    private View mPlayButtonLayout;
    private SeekBar mSeekBar;
    View progressBar_video_detail;
    private TextView mPlayTimeTextView;
    /**
     * Shows the remaining time, then re-posts itself on mHandler after 100 ms, so once posted it
     * keeps repeating until it is removed from that handler.
     */
    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            displayCurrentTime();
            mHandler.postDelayed(this, 100);
        }
    };
    LinearLayout layoutContiner;
    String videoSure;
    public Handler mHandler = null;
    /**
     * Base address for the watch page BackroundWorker downloads; the full watch URL is also what
     * the worker returns in place of HTML when the download fails.
     */
    String linkKoku = ServerAddress.of("https://m.youtube.com");
    /**
     * URL that VideoTimes requests; it starts as an empty string.
     */
    private String videoZamnlariQuery = "";
    View loadingView;
    private LinearLayout videoDescriptionRootLayout;
    private ImageView videoTitleToggleArrow;
    private TextView videoTitleTextView;
    private String API_KEY;
    private String API_KEY_VIDEO;
    private View videoTitleRoot;
    public String DIL;
    public String ULKE;
    View root;
    View genel_scrol_continer;
    /**
     * Set to true when the VideoTimes request fails; BenimApiStart stores it under "aramaKota" and
     * onCreateView reads that stored value back.
     */
    boolean kotaDoldumu;
    Toolbar toolbar;
    String videoIdleri;
    String videoUploaderName;
    YouTubePlayerSupportFragment youTubePlayerView;
    private LinearLayout video_control;
    /**
     * False until VeriIslemeBasladi records the first related video id in nextVideoId;
     * onVideoEnded requires it to be true and clears it again.
     */
    Boolean nextVideoBool = false;
    String nextVideoId;
    /**
     * Holds the exact strings "true" or "false", kept in step with the saved switch state so
     * onVideoEnded can check it without reading preferences.
     */
    String otoplayStatus;
    /**
     * Empty unless passed in the arguments; when it is non-empty, YoutubeBaslatildi cues this
     * playlist and autoplay is skipped.
     */
    String playlistId;
    /**
     * JSON list of ModelPopupVideoItem, or empty; when it is non-empty and playlistId is empty,
     * YoutubeBaslatildi cues all of its ids.
     */
    String videoListesi;
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    /**
     * Start offset in milliseconds from the arguments; onPlaying seeks to it once and then sets it
     * to 0.
     */
    long timeMil;
    BackroundWorker backroundWorker;

    /**
     * Order matters here: saveDataAdapter must exist before otoplayStatus is read, the views must
     * be looked up before ShareCode and the fetches use them, and kotaDoldumu is read before
     * BenimApiStart writes it back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        root = inflater.inflate(R.layout.fragment_video_detay, container, false);
        setHasOptionsMenu(true);
        saveDataAdapter = new SaveDataAdapter(getActivity());

        API_KEY = getResources().getString(R.string.apikey_detay);
        API_KEY_VIDEO = getResources().getString(R.string.apikey_video);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Full default locale string such as "en_US", sent as the hl parameter of the watch-page
        // URL.
        DIL = Locale.getDefault().toString();
        // Country code of the default locale, sent as the gl parameter.
        ULKE = Locale.getDefault().getCountry();

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        }

        // The arguments must be set, otherwise extras is null and the next line throws. Missing
        // "id", "resim", "sure" or "videobaslik" keys give null, while the last three reads
        // default to "" and 0 so the isEmpty and timeMil > 0 checks stay valid.
        Bundle extras = getArguments();
        videoId = (String) extras.get("id");
        videoResimUrl = (String) extras.get("resim");
        videoSure = (String) extras.get("sure");
        videoTitle = (String) extras.get("videobaslik");
        playlistId = extras.getString("playlistId", "");
        videoListesi = extras.getString("videoListesi", "");
        timeMil = extras.getLong("timeMil", 0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(videoTitle);

        // Records the current id under "videoID" in the "video" preferences; commit writes it
        // synchronously before the method goes on.
        SharedPreferences video = getActivity().getSharedPreferences("video", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = video.edit();
        editor.putString("videoID", this.videoId);
        editor.commit();

        videoTitleRoot = root.findViewById(R.id.detail_title_root_layout);
        videoTitleRoot.setOnClickListener(this);
        videoTitleRoot.setClickable(true);

        videoDescriptionRootLayout = root.findViewById(R.id.detail_description_root_layout);
        videoTitleToggleArrow = root.findViewById(R.id.detail_toggle_description_view);
        videoTitleTextView = root.findViewById(R.id.detail_video_title_view);

        ShareCode();

        // Whatever was saved last time is read here and saved again unchanged by BenimApiStart, so
        // the flag only changes when VideoTimes sets it.
        this.kotaDoldumu = VeriAlBool(getActivity(), "aramaKota");

        BenimApiStart();

        VideoDetaylari();

        benzerVideolarJson(videoId);

        Switch switchOtoplay = root.findViewById(R.id.switchOtoplay);

        this.otoplayStatus = this.saveDataAdapter.StaringAl("otoplayStatus");

        // Only the exact string "true" turns the switch on; "false", "" or any other text leaves
        // it off.
        if (this.otoplayStatus.equals("true"))
        {
            switchOtoplay.setChecked(true);
        }
        else
        {
            switchOtoplay.setChecked(false);
        }

        // Saves the choice and updates the field together, so a change takes effect at the next
        // video end without reloading the screen.
        switchOtoplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if (isChecked)
                {
                    saveDataAdapter.StaringKaydet("otoplayStatus", "true");
                    otoplayStatus = "true";
                }
                else
                {
                    saveDataAdapter.StaringKaydet("otoplayStatus", "false");
                    otoplayStatus = "false";
                }
            }
        });

        // The player is created last, after videoId, playlistId, videoListesi and timeMil are set,
        // because YoutubeBaslatildi reads them in the init callback.
        YoutubeTekrarBaslat(videoId);

        return root;
    }

    /**
     * Hides the content and shows the progress bar; the content is made visible again only at the
     * end of VeriIslemeBasladi. The Volley queue is created here only if no earlier call made one.
     */
    public void VideoDetaylari()
    {

        genel_scrol_continer = root.findViewById(R.id.genel_scrol_continer);
        genel_scrol_continer.setVisibility(View.GONE);
        progressBar_video_detail = root.findViewById(R.id.progressBar_video_detail);
        progressBar_video_detail.setVisibility(View.VISIBLE);

        if (this.mQueue == null)
        {
            this.mQueue = Volley.newRequestQueue(getActivity());
        }

        // Asks the videos endpoint for the snippet, contentDetails and statistics parts of the
        // single id, signed with API_KEY.
        String url = ServerAddress.of("https://www.googleapis.com/youtube/v3/videos?part=snippet,contentDetails,statistics&id=" + videoId + "&key=" + API_KEY);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // The toast uses the Facebook SDK's application context, so it does not need this
                // fragment to still be attached.
                Toast.makeText(FacebookSdk.getApplicationContext(), "Try Again...", Toast.LENGTH_SHORT)
                        .show();
                error.printStackTrace();
            }
        });
        mQueue.add(request);
    }

    /**
     * Requests the channel snippet for the given ids. Each returned item loads its default
     * thumbnail into the same uploader image view, so with several items the last Picasso load
     * sent to that view is the one that shows.
     */
    private void ChanelInfo(String kanalIdleri)
    {

        if (this.mQueue == null)
        {
            this.mQueue = Volley.newRequestQueue(getActivity());
        }

        String url = ServerAddress.of("https://www.googleapis.com/youtube/v3/channels?part=snippet&id=" + kanalIdleri + "&key=" + API_KEY);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    JSONArray jsonArray = response.getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        final CircleImageView circleImageView = root.findViewById(R.id.detail_uploader_thumbnail_view);

                        final String thumbnailUrl = jsonArray.getJSONObject(i).getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default")
                                .getString("url");

                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Picasso.with(getActivity()).load(thumbnailUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(circleImageView);
                            }
                        });
                    }


                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Try Again...", Toast.LENGTH_SHORT)
                        .show();
                error.printStackTrace();
            }
        });
        mQueue.add(request);

    }


    /**
     * Opens the system "display over other apps" settings page for this package; 2084 is the
     * request code that comes back to this fragment's onActivityResult.
     */
    private void askPermission()
    {
        final String packageName = getActivity().getPackageName();
        final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));


        startActivityForResult(intent, 2084);
    }

    /**
     * videoId is set first because YoutubeBaslatildi reads it in the callback. Each call adds a
     * new player fragment to youtube_layout through the child fragment manager; initialize works
     * asynchronously and reports back to onInitializationSuccess or onInitializationFailure.
     */
    public void YoutubeTekrarBaslat(String videoId)
    {

        this.videoId = videoId;
        if (youTubePlayerView != null)
        {
            youTubePlayerView = null;
        }
        youTubePlayerView = YouTubePlayerSupportFragment.newInstance();

        getChildFragmentManager().beginTransaction().add(R.id.youtube_layout, youTubePlayerView).commit();

        youTubePlayerView.initialize(API_KEY, this);
    }

    /**
     * Stores the player in the static field, cues the content, then attaches the fullscreen, state
     * and playback listeners that drive orientation, autoplay and the one-time seek.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored)
    {

        if (youTubePlayer != null)
        {
            mPlayer = youTubePlayer;

            YoutubeBaslatildi(youTubePlayer);

            mPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener()
            {
                @Override
                public void onFullscreen(boolean isFullscreen)
                {
                    // Only leaving fullscreen is handled, by forcing portrait; entering fullscreen
                    // leaves the orientation to the player.
                    if (!isFullscreen)
                    {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    }
                }
            });

            mPlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener()
            {
                @Override
                public void onLoading()
                {

                }

                @Override
                public void onLoaded(String videoId)
                {

                }

                @Override
                public void onAdStarted()
                {

                }

                @Override
                public void onVideoStarted()
                {

                }

                @Override
                public void onVideoEnded()
                {
                    // Autoplay only applies to single-video mode. A playlist or a passed video
                    // list leaves playback to the player. The next id comes from the first related
                    // item of the page that was parsed last; a page without one ends autoplay.
                    if (otoplayStatus.equals("true") && playlistId.isEmpty() && videoListesi.isEmpty() && nextVideoBool)
                    {
                        // Cleared before the reload so that VeriIslemeBasladi records the first
                        // related id of the new page instead of keeping the old one.
                        nextVideoBool = false;

                        videoId = nextVideoId;

                        // Re-cues on the same player instance without creating a new fragment,
                        // then BenimApiStart fetches and parses the page for the new id.
                        YoutubeBaslatildi(mPlayer);

                        BenimApiStart();
                    }
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason)
                {

                }
            });

            mPlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener()
            {
                @Override
                public void onPlaying()
                {
                    // Example: timeMil 90000 makes the first onPlaying seek to 1:30 and reset
                    // timeMil to 0, so resuming after a later pause does not jump back.
                    if (timeMil > 0)
                    {
                        youTubePlayer.seekToMillis((int) timeMil);
                        timeMil = 0;
                    }
                }

                @Override
                public void onPaused()
                {

                }

                @Override
                public void onStopped()
                {

                }

                @Override
                public void onBuffering(boolean isBuffering)
                {

                }

                @Override
                public void onSeekTo(int newPositionMillis)
                {

                }
            });

            mPlayer.setPlaylistEventListener(new YouTubePlayer.PlaylistEventListener()
            {
                @Override
                public void onPrevious()
                {
                    Log.d("cikti", "onPrevious");
                }

                @Override
                public void onNext()
                {
                    Log.d("cikti", "onNext");
                }

                @Override
                public void onPlaylistEnded()
                {
                    Log.d("cikti", "onPlaylistEnded");
                }
            });
        }
    }

    /**
     * Failure is only logged; no player appears and no retry is made.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult)
    {
        Log.d("asd", youTubeInitializationResult.toString());
        Log.d("asd", provider.toString());
    }

    /**
     * Mode precedence: a non-empty playlistId wins even if videoListesi is also set; otherwise an
     * empty videoListesi means single-video mode; anything else is parsed as a video list.
     */
    public void YoutubeBaslatildi(YouTubePlayer youTubePlayer)
    {
        if (!playlistId.isEmpty())
        {
            youTubePlayer.cuePlaylist(playlistId);
            youTubePlayer.play();
        }
        else if (videoListesi.isEmpty())
        {
            youTubePlayer.cueVideo(videoId);

            youTubePlayer.play();

            if (timeMil > 0)
            {
                youTubePlayer.seekToMillis((int) timeMil);
            }
        }
        else
        {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<ModelPopupVideoItem>,
            // so Gson builds model objects rather than maps; malformed JSON makes fromJson throw
            // JsonSyntaxException, which is not caught here.
            List<ModelPopupVideoItem> modelPopupVideoItems = gson.fromJson(videoListesi, new TypeToken<List<ModelPopupVideoItem>>()
            {
            }.getType());

            ArrayList<String> liste = new ArrayList<String>();

            // Keeps list order. Example: two items whose getVideoId returns "a" and "b" produce
            // cueVideos(["a", "b"]), with "a" cued first.
            for (int i = 0; i < modelPopupVideoItems.size(); i++)
            {
                liste.add(modelPopupVideoItems.get(i).getVideoId());
            }

            // Cueing loads the list without starting it; this branch makes no play call, unlike
            // the other two.
            youTubePlayer.cueVideos(liste);

            if (timeMil > 0)
            {
                youTubePlayer.seekToMillis((int) timeMil);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the title row and the player container ids have cases; clicks from any other view
        // fall through to default and do nothing.
        int viewId = v.getId();

        switch (viewId)
        {
            case R.id.detail_title_root_layout:

                toggleTitleAndDescription();

                break;

            case R.id.youtube_fragment:

                Log.d("tik", "video tiklandi");

                break;

            default:

                break;
        }
    }


    /**
     * Shows the remaining time, not the elapsed time. Example: duration 200000 and current 65000
     * give 135000 ms, shown as "02:15"; nothing happens while mPlayer is null.
     */
    public void displayCurrentTime()
    {
        if (mPlayer != null)
        {
            String formattedTime = formatTime(mPlayer.getDurationMillis() - mPlayer.getCurrentTimeMillis());
            mPlayTimeTextView.setText(formattedTime);
        }
    }

    /**
     * Truncates to whole seconds; minutes and seconds are zero-padded and hours are added unpadded
     * only when non-zero. Example: 3725000 gives 3725 s, 62 min, 1 h, then 5 s and 2 min after the
     * modulo, so "02:05" becomes "1:02:05".
     */
    private String formatTime(int millis)
    {
        String output = "";
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;

        String secondsD = String.format("%02d", seconds);
        String minutesD = String.format("%02d", minutes);

        output = minutesD + ":" + secondsD;

        if (hours != 0)
        {
            output = hours + ":" + output;
        }

        return output;
    }

    /**
     * Collapsing limits the title to one line and hides the description; expanding allows up to 10
     * title lines and shows it, and the arrow icon follows the state.
     */
    private void toggleTitleAndDescription()
    {
        if (videoDescriptionRootLayout.getVisibility() == View.VISIBLE)
        {
            videoTitleTextView.setMaxLines(1);
            videoDescriptionRootLayout.setVisibility(View.GONE);
            videoTitleToggleArrow.setImageResource(R.drawable.arrow_down);
        }
        else
        {
            videoTitleTextView.setMaxLines(10);
            videoDescriptionRootLayout.setVisibility(View.VISIBLE);
            videoTitleToggleArrow.setImageResource(R.drawable.arrow_up);
        }
    }

    /**
     * Resets itemConteiner and videoIdleri before the request, then asks the search endpoint for
     * up to 30 videos related to the given id.
     */
    private void benzerVideolarJson(String videoID)
    {
        if (this.mQueue == null)
        {
            this.mQueue = Volley.newRequestQueue(getActivity());
        }
        itemConteiner = new ArrayList();
        videoIdleri = "";

        loadingView = root.findViewById(R.id.loading_benzerVideolar);
        layoutContiner = root.findViewById(R.id.benzer_vipdeolar_continer);
        this.mQueue = Volley.newRequestQueue(getActivity());
        String url = ServerAddress.of("https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=30&relatedToVideoId=" + videoID + "&type=video&key=" + API_KEY);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Try Again...", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        this.mQueue.add(request);
    }


    /**
     * Response item i is written into itemConteiner view i, so the query must list ids in the same
     * order as those views and return no more items than there are views; an extra item throws
     * IndexOutOfBoundsException, which the JSONException catch does not handle.
     */
    public void VideoTimes()
    {
        if (this.mQueue == null)
        {
            this.mQueue = Volley.newRequestQueue(getActivity());
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, videoZamnlariQuery, null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    JSONArray jsonArray = response.getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject item = jsonArray.getJSONObject(i);
                        JSONObject contentDetails = item.getJSONObject("contentDetails");
                        JSONObject statistics = item.getJSONObject("statistics");
                        ((TextView) itemConteiner.get(i).findViewById(R.id.itemDurationView)).setText(GenelMetodlar.VideoSuresi(contentDetails.getString("duration")));
                        String viewCount = statistics.getString("viewCount");
                        TextView tvViewCount = itemConteiner.get(i).findViewById(R.id.itemAdditionalDetails);
                        // Prepends to the existing text. Example: existing "x" becomes
                        // "<GoruntulemeSayisi result> Viewed | x", so running this twice on the
                        // same view adds a second prefix.
                        tvViewCount.setText(GenelMetodlar.GoruntulemeSayisi(viewCount) + " Viewed | " + tvViewCount.getText());
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so every item becomes visible and the loading
                // view is hidden even when only some items were updated.
                for (int j = 0; j < itemConteiner.size(); j++)
                {
                    itemConteiner.get(j).setVisibility(View.VISIBLE);
                }
                loadingHide();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Try Again...", Toast.LENGTH_SHORT)
                        .show();
                error.printStackTrace();
                // On failure the flag is set and BenimApiStart both saves it and loads the details
                // again from the watch page.
                kotaDoldumu = true;
                BenimApiStart();
            }
        });
        this.mQueue.add(request);
    }

    /**
     * Shows the related-video container and hides its loading view.
     */
    public void loadingHide()
    {

        layoutContiner.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    private void ShareCode()
    {
        root.findViewById(R.id.imageView_share).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String message = videoTitle + " https://www.youtube.com/watch?v=" + videoId;
                share.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
                share.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(share, "Share using"));
            }
        });
    }

    /**
     * Saves kotaDoldumu, hides the content behind the progress bar, empties the related list and
     * starts a new page fetch whose result goes to VeriIslemeBasladi.
     */
    public void BenimApiStart()
    {
        VeriKaydetBool(getActivity(), "aramaKota", this.kotaDoldumu);

        genel_scrol_continer = root.findViewById(R.id.genel_scrol_continer);
        genel_scrol_continer.setVisibility(View.GONE);
        progressBar_video_detail = root.findViewById(R.id.progressBar_video_detail);
        progressBar_video_detail.setVisibility(View.VISIBLE);

        loadingView = root.findViewById(R.id.loading_benzerVideolar);
        layoutContiner = root.findViewById(R.id.benzer_vipdeolar_continer);
        // Cleared first so that a reload after autoplay replaces the list instead of adding the
        // new items under the old ones.
        layoutContiner.removeAllViews();

        // A new task is created each time because an AsyncTask instance can be executed only once.
        backroundWorker = new BackroundWorker();
        backroundWorker.execute();


    }

    /**
     * Runs on the main thread from onPostExecute with either the page HTML or the fallback URL
     * string. Jsoup selectors that match nothing give empty text, so the fallback string leads to
     * empty fields, no related items and nextVideoBool left unchanged.
     */
    public void VeriIslemeBasladi(final String data)
    {

        try
        {
            final Document document = Jsoup.parse(data);
            Elements head = document.select("div#watch7-content");
            Elements items = document.select("div#watch7-sidebar-contents").select("li.video-list-item");

            // Replaces the title that came in the arguments with the one on the page; if no title
            // element is found, the title view and action bar are set to an empty string.
            videoTitle = head.select("h1.watch-title-container").text().trim();
            ((TextView) root.findViewById(R.id.detail_video_title_view)).setText(videoTitle);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(videoTitle);

            String viewCount = head.select("div.watch-view-count").text().trim();
            ((TextView) root.findViewById(R.id.detail_view_count_view)).setText(viewCount);

            String uploadDate = head.select("strong.watch-time-text").text().trim();
            ((TextView) root.findViewById(R.id.detail_upload_date_view)).setText(uploadDate);

            String uploaderName = head.select("div.yt-user-info").text().trim();
            ((TextView) root.findViewById(R.id.detail_uploader_text_view)).setText(uploaderName);

            this.videoUploaderName = uploaderName;

            // The data-thumb attribute is tried first and src second; if both are empty, no load
            // is made and the view keeps whatever image it had.
            String uploaderImage = head.select("span.yt-thumb-clip").select("img").attr("data-thumb");

            if (uploaderImage.isEmpty())
            {
                uploaderImage = head.select("span.yt-thumb-clip").select("img").attr("src");
            }

            final CircleImageView circleImageView = root.findViewById(R.id.detail_uploader_thumbnail_view);

            if (uploaderImage.length() > 0)
            {

                final String finalUploaderImage = uploaderImage;
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Picasso.with(getActivity()).load(finalUploaderImage).memoryPolicy(MemoryPolicy.NO_CACHE).into(circleImageView);
                    }
                });
            }

            String uploaderLink = head.select("div.yt-user-info").select("a").attr("href");

            LinearLayout linearLayout = root.findViewById(R.id.detail_uploader_root_layout);

            linearLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", uploaderLink);
                    bundle.putString("baslik", videoTitle);

                }
            });

            // html() keeps the markup, so the raw tags show briefly until the conversion below
            // replaces them with styled text.
            String video_description = head.select("p#eow-description").html();
            TextView textViewDescription = root.findViewById(R.id.detail_description_view);

            textViewDescription.setText(video_description);

            final CompositeDisposable mDisposable = new CompositeDisposable();

            // The description HTML is converted off the main thread, then shown on it
            mDisposable.add(Single.just(video_description)
                    .map(new Function<String, Spanned>()
                    {
                        @Override
                        public Spanned apply(String text)
                        {

                            return fromHtml(text);
                        }
                    })
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Spanned>()
                    {
                        @Override
                        public void accept(Spanned spanned)
                        {

                            textViewDescription.setText(spanned);

                            textViewDescription.setVisibility(View.VISIBLE);
                        }
                    }));

            // Each item has its own try, so one bad item is logged with its index and skipped
            // while the rest are still added.
            for (int i = 0; i < items.size(); i++)
            {

                try
                {
                    final String title = items.get(i).select("span.title").text().trim();

                    String itemUploaderName = items.get(i).select("span.attribution").text().trim();

                    final String duration = items.get(i).select("span.video-time").text().trim();

                    // The video id is the text after "v=" in the link. A link without "v=" leaves
                    // linkParts with one element, so linkParts[1] throws and the item is skipped. Any
                    // parameters after the id are cut off.
                    String[] linkParts = items.get(i).select("a.content-link").attr("href").split("v=");

                    String thumbnailUrl = items.get(i).select("img").attr("data-thumb");
                    if (thumbnailUrl.isEmpty())
                    {
                        thumbnailUrl = items.get(i).select("img").attr("src");
                    }

                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    final View layout = inflater.inflate(R.layout.play_queue_item, null);

                    final TextView itemVideoTitle = layout.findViewById(R.id.itemVideoTitleView);
                    itemVideoTitle.setText(title);

                    TextView itemUploader = layout.findViewById(R.id.itemUploaderView);
                    itemUploader.setText(itemUploaderName);

                    TextView itemDuration = layout.findViewById(R.id.itemDurationView);
                    itemDuration.setText(duration);

                    // An empty duration marks the item as live: the duration text is hidden and
                    // the live icon is shown instead.
                    if (duration.isEmpty())
                    {
                        itemDuration.setVisibility(View.GONE);
                    }

                    ImageView live = layout.findViewById(R.id.itemLive);

                    if (duration.isEmpty())
                    {
                        live.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        live.setVisibility(View.GONE);
                    }

                    TextView additional = layout.findViewById(R.id.itemAdditionalDetails);
                    additional.setText("");

                    // This runs after the view is inflated but before addView, so an item without
                    // an id throws here and is left out of the list; nextVideoId is taken from the
                    // first item that gets past this line.
                    final String itemVideoId = linkParts[1].split("&")[0];

                    // Only the first successful item sets the autoplay target; later items leave
                    // nextVideoId unchanged until onVideoEnded clears the flag.
                    if (!nextVideoBool)
                    {
                        nextVideoId = itemVideoId;
                        nextVideoBool = true;
                    }

                    final String finalThumbnailUrl = thumbnailUrl;
                    layout.setOnClickListener(new View.OnClickListener()
                    {
                        // A tap opens a new YoutubeVideoDetailsActivity with the item's id, title,
                        // thumbnail and duration, both as a bundle under "intentarg" and as a
                        // YoutubeSearchItem, rather than reloading this player.
                        @Override
                        public void onClick(View v)
                        {
                            Bundle bundle = new Bundle();

                            bundle.putString("id", itemVideoId);
                            bundle.putString("videoTitle", title);
                            bundle.putString("resim", finalThumbnailUrl);
                            bundle.putString("sure", duration);

                            YoutubeSearchItem searchItem = new YoutubeSearchItem();
                            searchItem.itemId = itemVideoId;
                            searchItem.title = title;
                            searchItem.bigImageUrl = finalThumbnailUrl;
                            searchItem.duration = duration;
                            startActivity(new Intent(getActivity(), YoutubeVideoDetailsActivity.class).putExtra("intentarg", bundle).putExtra(YoutubeVideoDetailsActivity.BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM, searchItem));
                        }
                    });

                    final ImageView imageView = layout.findViewById(R.id.itemThumbnailView);

                    if (thumbnailUrl.length() > 0)
                    {

                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Picasso.with(getActivity()).load(finalThumbnailUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
                            }
                        });
                    }

                    View imageButton = layout.findViewById(R.id.imageButton_my_menu);
                    imageButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                            {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem)
                                {

                                    // Only the share entry is handled; any other menu item returns
                                    // false.
                                    if (menuItem.getItemId() != R.id.menu_video_item_share)
                                    {
                                        return false;
                                    }

                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    String message = title + " https://www.youtube.com/watch?v=" + itemVideoId;
                                    share.putExtra(Intent.EXTRA_SUBJECT, title);
                                    share.putExtra(Intent.EXTRA_TEXT, message);
                                    startActivity(Intent.createChooser(share, "Share using"));

                                    return true;
                                }
                            });
                            popupMenu.inflate(R.menu.menu_video_item);
                            popupMenu.show();
                        }
                    });
                    layoutContiner.addView(layout);


                }
                catch (Exception e)
                {

                    Log.d("hata", e.getMessage().toString() + "i=" + i);

                }

            }

            // Shown once the loop ends, no matter how many items failed, which also ends the
            // loading state set by BenimApiStart.
            layoutContiner.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            genel_scrol_continer.setVisibility(View.VISIBLE);
            progressBar_video_detail.setVisibility(View.GONE);


        }
        catch (Exception e)
        {

            // Any exception outside the item loop, for example from getActivity returning null
            // after detach, is only logged, and the progress bar stays visible.
            Log.d("hata videodetay", e.getMessage());

        }
    }

    /**
     * From API 24 the flag-taking overload is used with legacy mode; older versions only have the
     * one-argument fromHtml.
     */
    private Spanned fromHtml(String html)
    {

        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {

            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);

        }
        else
        {
            result = Html.fromHtml(html);
        }

        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items added by the activity or other fragments so that only this screen's
        // toolbar setup applies.
        menu.clear();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(this.videoTitle);

        toolbar = getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // getDrawable(int) on Resources is the older form without a theme argument.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_navigation_arrow_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Pops this fragment's back stack entry when there is one; otherwise it hands
                // control to the activity's normal back handling.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (manager == null)
                {
                    return;
                }
                if (manager.getBackStackEntryCount() > 0)
                {
                    manager.popBackStackImmediate();
                }
                else
                {
                    getActivity().onBackPressed();

                }
            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The action-bar home button behaves like the system back key.
            case android.R.id.home:
                getActivity().onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }




    //boolean
    public static void VeriKaydetBool(Context c, String anahtar, Boolean veri)
    {
        // Writes to the app's default preferences; commit is synchronous and its boolean result is
        // ignored.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(anahtar, veri);
        editor.commit();
    }

    /**
     * Returns false when the key has never been saved.
     */
    public static Boolean VeriAlBool(Context c, String anahtar)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        return sharedPreferences.getBoolean(anahtar, false);
    }

    /**
     * Created in onCreateView before any use; it holds the "otoplayStatus" setting.
     */
    SaveDataAdapter saveDataAdapter;

    /**
     * Downloads the watch page off the main thread and always returns a string, either the HTML or
     * the watch URL itself when the download fails, so onPostExecute always has something to
     * parse.
     */
    public class BackroundWorker extends AsyncTask<String, String, String>
    {
        @Override
        public String doInBackground(String... params)
        {


            // Example: videoId "abc" with locale en_US builds
            // "<linkKoku>/watch?v=abc&gl=US&hl=en_US".
            String url = linkKoku + "/watch?v=" + videoId + "&gl=" + ULKE + "&hl=" + DIL;

            try
            {

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet request = new HttpGet(url);
                HttpResponse response = httpClient.execute(request);

                int status = response.getStatusLine().getStatusCode();

                // Only status 200 counts as success; any other status closes the body stream and
                // throws IOException, which the general catch turns into the URL fallback.
                if (status == HttpStatus.SC_OK)
                {
                    ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                    response.getEntity().writeTo(ostream);
                    ostream.close();
                    // ByteArrayOutputStream.toString decodes the bytes with the platform default
                    // charset.
                    return ostream.toString();
                }
                else
                {
                    response.getEntity().getContent().close();
                    throw new IOException(response.getStatusLine().getReasonPhrase());
                }

            }
            catch (SSLException sslException)
            {

                // An SSLException gets exactly one retry with a new client and the same request;
                // any failure in the retry returns the URL string.
                try
                {

                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpGet request = new HttpGet(url);
                    HttpResponse response = httpClient.execute(request);

                    int status = response.getStatusLine().getStatusCode();

                    if (status == HttpStatus.SC_OK)
                    {
                        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                        response.getEntity().writeTo(ostream);
                        ostream.close();
                        return ostream.toString();
                    }
                    else
                    {
                        response.getEntity().getContent().close();
                        throw new IOException(response.getStatusLine().getReasonPhrase());
                    }

                }
                catch (Exception e)
                {

                    return linkKoku + "/watch?v=" + videoId + "&gl=" + ULKE + "&hl=" + DIL;

                }

            }
            catch (Exception e)
            {
                // Every other exception, including the IOException thrown for a non-200 status, is
                // logged and the URL is returned in place of HTML.
                Log.d("hata", e.toString());

                return linkKoku + "/watch?v=" + videoId + "&gl=" + ULKE + "&hl=" + DIL;
            }

        }

        /**
         * Runs on the main thread, which is why VeriIslemeBasladi can update views directly.
         */
        public void onPostExecute(String result)
        {
            super.onPostExecute(result);

            VeriIslemeBasladi(result);
        }
    }

}
