/*
 * Shows a list of trending videos read from the HTML of the /feed/trending page under linkKoku.
 * onCreateView hides the list and shows a progress bar. When a network is up, it starts
 * BackroundWorker, which downloads the page off the main thread and passes it through
 * onPostExecute to VeriIslemeBasladi. That method parses the HTML with Jsoup, inflates one row per
 * video into layoutContiner, and then swaps the progress bar for the list. Rows open
 * YoutubeVideoDetailsActivity on tap and offer a share menu. VideoTimes writes durations and view
 * counts from a JSON response into the rows of itemConteiner, matched by position.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.network.ServerAddress;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails.YoutubeVideoDetailsActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.net.ssl.SSLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class TrendingFragment extends Fragment {

    /**
     * Country code of the default locale, sent as regionCode by jsonParse.
     */
    private String ulkeCode;
    private String dilCode;
    String videoIdleri;


    /**
     * Base address of the HTML page; doInBackground appends /feed/trending and the gl and hl
     * parameters.
     */
    String linkKoku = ServerAddress.of("https://m.youtube.com");
    View root;


    /**
     * DIL is the full locale text, such as en_US, and is sent as hl. ULKE is the country code,
     * such as US, and is sent as gl. Both are set in onCreateView before the worker starts.
     */
    public String DIL;
    public String ULKE;

    /**
     * Filled from the apikey_trending string resource in onCreateView; jsonParse sends it as the
     * key parameter.
     */
    private String API_KEY = "";
    /**
     * Request URL that VideoTimes passes to Volley as it is.
     */
    private String videoZamnlariQuery = "";


    /**
     * Rows that VideoTimes updates by index; the i-th JSON item goes to the i-th view here.
     * jsonParse resets it to an empty list.
     */
    public ArrayList<View> itemConteiner;
    public LinearLayout layoutContiner;
    public ProgressBar progressBarHome;
    /**
     * mQueue serves jsonParse and is stopped in onDestroyView; mQueue2 serves VideoTimes. Each
     * call creates a new queue.
     */
    private RequestQueue mQueue;
    private RequestQueue mQueue2;
    BackroundWorker backroundWorker;

    /**
     * Set to true by BenimApiStartAra and saved under the aramaKota preference.
     */
    boolean kotaDoldumu = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        root = inflater.inflate(R.layout.fragment_trending, container, false);

        API_KEY = getActivity().getResources().getString(R.string.apikey_trending);


        DIL = Locale.getDefault().toString();
        ULKE = Locale.getDefault().getCountry();

        layoutContiner = root.findViewById(R.id.itemContiner);
        // The list stays hidden and the progress bar shown until VeriIslemeBasladi or VideoTimes
        // reverses both.
        layoutContiner.setVisibility(View.GONE);

        progressBarHome = root.findViewById(R.id.progressBarHome);
        progressBarHome.setVisibility(View.VISIBLE);
        ulkeCode = Locale.getDefault().getCountry();
        dilCode = Locale.getDefault().getLanguage();

        final ScrollView scrollView = root.findViewById(R.id.scrollView);
        // On each scroll, compares the bottom of the last child with the bottom of the visible
        // area. With a child bottom of 2000, a height of 800 and scrollY 1200, diff is 0, so the
        // end has been reached. Either case is only logged.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

                if (diff <= 0) {
                    Log.d("scrol", "en altta");
                } else {
                    Log.d("scrol", "alt değil");
                }
            }
        });

        //Ağ bağlantısına göre çalıştır 

        if (Internet.checkInternetConnection(getContext())) {
            // The HTML worker and the JSON request start one after the other and run
            // independently; neither waits for the other.
            BenimApiStart();
            jsonParse();
        }else {
            // Offline, nothing is fetched, so the progress bar stays visible and the list stays
            // hidden.
            Toast.makeText(getContext(), getResources().getString(R.string.com_facebook_image_download_unknown_error),Toast.LENGTH_SHORT).show();
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue jsonParse made for this view stops with it, so its threads do not pile up.
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    private void jsonParse() {
try{
    itemConteiner = new ArrayList<View>();
    videoIdleri = "";
    // Asks for up to 50 of the most popular videos in the device's region. ulkeCode and API_KEY
    // are appended as they are, without URL encoding.
    String url = ServerAddress.of("https://www.googleapis.com/youtube/v3/videos?part=snippet&chart=mostPopular&maxResults=50&regionCode=" + ulkeCode + "&key=" + API_KEY);
    mQueue = Volley.newRequestQueue(getActivity());

    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {


        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }

    });
    // An exception while building or queuing the request is caught here, and the HTML path goes on
    // without it.
    mQueue.add(request);}
catch (Exception ex){

}
    }


    /**
     * Requests videoZamnlariQuery and writes each JSON item's formatted duration and shortened
     * view count into the view at the same index in itemConteiner. The response order must match
     * the row order, and there must be at least as many rows as items.
     */
    public void VideoTimes() {
        mQueue2 = Volley.newRequestQueue(getActivity());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, videoZamnlariQuery, null, new Response.Listener<JSONObject>() {
            @Override

            public void onResponse(JSONObject response) {

                try {
                    JSONArray jsonArray = response.getJSONArray("items");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj_items = jsonArray.getJSONObject(i);
                        JSONObject contentDetails = obj_items.getJSONObject("contentDetails");
                        JSONObject statistics = obj_items.getJSONObject("statistics");
                        TextView durationView = itemConteiner.get(i).findViewById(R.id.itemDurationView);
                        // For example, a duration of PT4M5S is shown as 04:05.
                        durationView.setText(GenelMetodlar.VideoSuresi(contentDetails.getString("duration")));
                        String goruntuSayisiYazi = statistics.getString("viewCount");
                        TextView viewCountView = itemConteiner.get(i).findViewById(R.id.itemAdditionalDetails);
                        // The count goes in front of the text already there: a viewCount of
                        // 1234567 and existing text X give "1M views | X".
                        viewCountView.setText(GenelMetodlar.GoruntulemeSayisi(goruntuSayisiYazi) + " views" + " | " + viewCountView.getText());

                    }

                } catch (JSONException e) {
                    // A missing key stops the loop at that item; rows before it keep their new
                    // text.
                    e.printStackTrace();
                }

                // Runs after success and after a JSON error, so in both cases the list is shown
                // and the progress bar hidden.
                layoutContiner = root.findViewById(R.id.itemContiner);
                layoutContiner.setVisibility(View.VISIBLE);
                progressBarHome = root.findViewById(R.id.progressBarHome);
                progressBarHome.setVisibility(View.GONE);


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On a network or HTTP error, only a toast is shown; the list stays hidden.
                Toast.makeText(FacebookSdk.getApplicationContext(), "Try Again...", Toast.LENGTH_SHORT).show();
            }

        });
        mQueue2.add(request);
    }


    /**
     * Opens the system screen where the user lets this package draw over other apps. The intent
     * needs API 23, and 2084 is the request code that onActivityResult receives.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void askPermission() {
        String packageName = getActivity().getPackageName();

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
        startActivityForResult(intent, 2084);

    }


    /**
     * Sets the quota flag, stores it in the default shared preferences, then reloads the list the
     * same way BenimApiStart does.
     */
    public void BenimApiStartAra() {
        kotaDoldumu = true;
        VeriKaydetBool(getActivity(), "aramaKota", kotaDoldumu);
        BenimApiStart();
    }

    public void BenimApiStart() {


        // Old rows are removed first, so a reload does not add a second copy of the list.
        if (layoutContiner.getChildCount() > 0) {
            layoutContiner.removeAllViews();
        }
        // A new task is made each time, because an AsyncTask instance can be executed only once.
        backroundWorker = new BackroundWorker();
        backroundWorker.execute();
    }

    /**
     * Receives either the page HTML or, when every fetch failed, null. Null cannot be parsed, so
     * no rows are added.
     */
    public void VeriIslemeBasladi(String html) {

        Document doc;
        int i = 0;
        try {
            doc = Jsoup.parse(html);
            // Takes the first ol.item-section and treats each
            // li.expanded-shelf-content-item-wrapper inside it as one video. If no section exists,
            // first() gives null, the chained select throws, and the outer catch leaves the list
            // empty.
            Elements divElements = doc.select("ol.item-section").first().select("li.expanded-shelf-content-item-wrapper");
            String url = null;
            String videoTime = null;
            String videoTitle = null;
            String videoAutor = null;
            View menuButton = null;

            // Each row is parsed in its own try, so a malformed row is logged with its index and
            // skipped while later rows are still added.
            for (i = 0; i < divElements.size(); i++) {
                try {
                    videoTitle = divElements.get(i).select("h3.yt-lockup-title").select("a").text().trim();
                    videoAutor = divElements.get(i).select("div.yt-lockup-byline").select("a").text().trim();
                    videoTime = divElements.get(i).select("span.video-time").text().trim();
                    // For an href such as /watch?v=abc&list=x, splitting on v= gives [/watch?,
                    // abc&list=x]. An href without v= leaves one element, so href[1] throws and
                    // the row is skipped.
                    String[] href = divElements.get(i).select("h3.yt-lockup-title").select("a").attr("href").split("v=");
                    // The first li of the meta list becomes the view text and the last li the
                    // upload text; when there is only one li, both are the same.
                    String videoGörüntülenme = divElements.get(i).select("ul.yt-lockup-meta-info").select("li").first().text().trim();
                    String videoGuncelleme = divElements.get(i).select("ul.yt-lockup-meta-info").select("li").last().text().trim();
                    // The data-thumb attribute is preferred; src is read only when data-thumb is
                    // empty.
                    url = divElements.get(i).select("span.yt-thumb-simple").select("img").attr("data-thumb");
                    if (url.isEmpty())
                        url = divElements.get(i).select("span.yt-thumb-simple").select("img").attr("src");


                    //create item view
                    final View item = getLayoutInflater().inflate(R.layout.play_queue_item, null);
                    TextView videoTitleTextView = item.findViewById(R.id.itemVideoTitleView);
                    videoTitleTextView.setText(videoTitle);

                    TextView uploaderTextView = item.findViewById(R.id.itemUploaderView);
                    uploaderTextView.setText(videoAutor);

                    TextView durationTextView = item.findViewById(R.id.itemDurationView);
                    durationTextView.setText(videoTime);
                    // An empty duration hides the duration label and shows the live strip;
                    // otherwise the strip is hidden.
                    if (videoTime.isEmpty()) {
                        durationTextView.setVisibility(View.GONE);
                    }
                    ImageView liveStrip = item.findViewById(R.id.itemLive);

                    if (videoTime.isEmpty()) {
                        liveStrip.setVisibility(View.VISIBLE);
                    } else {
                        liveStrip.setVisibility(View.GONE);
                    }

                    TextView videoVeiwsAndUpdateTextView = item.findViewById(R.id.itemAdditionalDetails);
                    videoVeiwsAndUpdateTextView.setText(videoGörüntülenme + " | " + videoGuncelleme);

                    // The anonymous listeners below can capture only effectively final locals, and
                    // url, videoTime and videoTitle are reassigned on each pass, so each row takes
                    // its own copies.
                    String finalUrl = url;
                    String finalVideoTime = videoTime;
                    String finalVideoTitle = videoTitle;
                    // Cuts the id at the first &: abc&list=x gives abc.
                    String videoId = href[1].split("&")[0];
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The details screen gets the same data twice: as a Bundle under
                            // intentarg, with the title under both videoTitle and videobaslik, and
                            // as a YoutubeSearchItem extra.
                            Bundle bundle = new Bundle();
                            bundle.putString("id", videoId);
                            bundle.putString("videoTitle", finalVideoTitle);
                            bundle.putString("resim", finalUrl);
                            bundle.putString("sure", finalVideoTime);
                            bundle.putString("videobaslik", finalVideoTitle);
                            YoutubeSearchItem searchItem = new YoutubeSearchItem();
                            searchItem.itemId = videoId;
                            searchItem.title = finalVideoTitle;
                            searchItem.bigImageUrl = finalUrl;
                            searchItem.duration = finalVideoTime;
                            startActivity(new Intent(getActivity(), YoutubeVideoDetailsActivity.class).putExtra("intentarg", bundle).putExtra(YoutubeVideoDetailsActivity.BUNDLE_PARAM_YOUTUBE_SEARCH_ITEM, searchItem));

                        }
                    });
                    menuButton = item.findViewById(R.id.imageButton_my_menu);

                    menuButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Only the share entry is handled. It sends the title followed by a
                            // watch URL built from the id through the system chooser; other
                            // entries return false.
                            PopupMenu popup = new PopupMenu(getActivity(), v);
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.menu_video_item_share: {
                                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                            shareIntent.setType("text/plain");
                                            String shareBody = finalVideoTitle + " " + "https://www.youtube.com/watch?v=" + videoId;
                                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, finalVideoTitle);
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                            startActivity(Intent.createChooser(shareIntent, "Share using"));
                                            return true;
                                        }
                                        default:
                                            return false;
                                    }
                                }
                            });
                            popup.inflate(R.menu.menu_video_item);
                            popup.show();

                        }


                    });

                    ImageView imgThumbnail = item.findViewById(R.id.itemThumbnailView);

                    // No image load starts when both thumbnail attributes were empty.
                    if (url.length() > 0) {


                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // MemoryPolicy.NO_CACHE makes Picasso neither read this bitmap
                                // from its memory cache nor store it there.
                                Picasso.with(getActivity()).load(finalUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgThumbnail);
                            }
                        });

                    }
                    // A row is added only after all its fields were read; a throw earlier in the
                    // try leaves the row out.
                    layoutContiner.addView(item);
                } catch (Exception ex) {
                    Log.d("hata", ex.getMessage().toString() + "i=" + i);
                }
            }
        } catch (Exception ex) {
            // page could not be parsed: show whatever items were added so far
        }
        // Reached after success, after a parse failure and after null input, so the loading state
        // ends here in each of these cases.
        layoutContiner = root.findViewById(R.id.itemContiner);
        layoutContiner.setVisibility(View.VISIBLE);
        progressBarHome = root.findViewById(R.id.progressBarHome);
        progressBarHome.setVisibility(View.GONE);
    }

    /**
     * Fetches the HTML on a background thread and returns it as the task result; null marks
     * failure.
     */
    public class BackroundWorker extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... strings) {
            // gl carries the country code and hl the full locale text, for example gl=US&hl=en_US.
            String veri = linkKoku + "/feed/trending?gl=" + ULKE + "&hl=" + DIL;
            try {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet request = new HttpGet(veri);
                HttpResponse httpResponse = client.execute(request);
                StatusLine statusLine = httpResponse.getStatusLine();
                int statusCode = statusLine.getStatusCode();

                // Only status 200 is read. The whole body is buffered in memory and decoded by
                // toString() with the platform's default charset.
                if (statusCode == 200) {
                    HttpEntity entity = httpResponse.getEntity();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    entity.writeTo(out);
                    out.close();
                    client.getConnectionManager().shutdown();
                    return out.toString();

                } else {
                    //Close the connection.
                    httpResponse.getEntity().getContent().close();
                    client.getConnectionManager().shutdown();
                    // This IOException is not an SSLException, so it skips the retry and reaches
                    // the last catch, which logs it, and the method returns null.
                    throw new IOException(statusLine.getReasonPhrase());
                }

            } catch (SSLException e) {
                // Tries once more with a new client after a TLS failure. A second failure is
                // logged as the first is.
                try {

                    DefaultHttpClient client = new DefaultHttpClient();
                    HttpGet request = new HttpGet(veri);
                    HttpResponse httpResponse = client.execute(request);
                    StatusLine statusLine = httpResponse.getStatusLine();
                    int statusCode = statusLine.getStatusCode();

                    if (statusCode == 200) {
                        HttpEntity entity = httpResponse.getEntity();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        entity.writeTo(out);
                        out.close();
                        client.getConnectionManager().shutdown();
                        return out.toString();

                    } else {
                        //Close the connection.

                        httpResponse.getEntity().getContent().close();
                        client.getConnectionManager().shutdown();
                        throw new IOException(statusLine.getReasonPhrase());
                    }
                } catch (Exception ex) {
                    Log.d("hata", ex.toString());
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            // This point is reached only on failure, and null is passed on in place of HTML.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result still goes on to VeriIslemeBasladi, so the progress bar is hidden and
            // an empty list shown.
            if (s == null) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Try Again...", Toast.LENGTH_SHORT).show();
            }
            VeriIslemeBasladi(s);

        }
    }

    /**
     * commit() writes to storage synchronously on the calling thread.
     */
    public static void VeriKaydetBool(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns false when the key has never been stored.
     */
    public static Boolean VeriAlBool(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}
