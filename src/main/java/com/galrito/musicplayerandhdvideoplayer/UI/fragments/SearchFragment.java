/*
 * Runs a video search screen that has two flows: suggestions while the user types, and result
 * pages once a query is submitted. The toolbar SearchView sends keystrokes to a suggestion panel,
 * which holds past queries from SuggestionAdapter plus autocomplete entries fetched by
 * OtomatikTamamla. A submitted query goes to AramayaBaslaFunc, which resets the paging state and
 * starts BackroundWorker. BackroundWorker downloads an HTML results page, and VeriIsle turns that
 * page into clickable rows and records the next-page link. Scrolling to the bottom repeats the
 * fetch in append mode. The flows share the flags loadingTip and isLoadingProses and the fields
 * nextPageLink and sayfalamaSayisi, and the menu setup depends on root, which onCreateView
 * inflates.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonParser;
import com.galrito.musicplayerandhdvideoplayer.All_adapters.SuggestionAdapter;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.network.ServerAddress;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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

public class SearchFragment extends Fragment{

    /**
     * Holds one inflated row per result. It stays hidden while a fresh search loads, and several
     * methods look it up again from root before use.
     */
    public LinearLayout layoutContiner;
    private ProgressBar progressBarHome;
    public ScrollView parentScrollView;
    /**
     * Created lazily by jsonParse or VideoTimes on first use, then reused for later requests.
     */
    private RequestQueue mQueue,mQueue2;
    private String API_KEY;
    /**
     * Set to true when any load starts. loadingHide or VeriIsle clears it, and the scroll listener
     * will not start a page load while it is true.
     */
    public boolean isLoadingProses;
    /**
     * VideoTimes reads this by position, so entry i must be the row for item i of its response. It
     * is set to null at the start of each search or page load, and jsonParse replaces it with an
     * empty list.
     */
    public ArrayList<View> itemConteiner;
    /**
     * True for a fresh search: the URL is rebuilt from the query, paging is reset and the
     * full-screen progress bar is used. False for an appended page, which uses the footer view
     * instead.
     */
    public boolean loadingTip;
    /**
     * Written both on every keystroke and by YeniArama; jsonParse trims and encodes it into the
     * request.
     */
    public String sorguQueriy;
    /**
     * The current text of the search box. It is saved across recreation and also supplies the
     * query that OtomatikTamamla sends.
     */
    public String mSearchQuery;
    String benimapiQuery,videoIdleri;
    private String videoZamnlariQuery="";
    private String nextPage;
    /**
     * Read from the preference key "aramaKota", which defaults to false. BenimApiyeGecis sets it
     * to true and writes it back.
     */
    Boolean  kotaDoldumu;
    /**
     * Taken from the default locale and appended as gl and hl parameters. For example, the locale
     * en_US gives DIL "en_US" and ULKE "US".
     */
    public String ULKE,DIL;
    boolean setSearchActive;
    public SuggestionAdapter sgAdapter;
    SearchManager  searchManager;
    /**
     * The page fetch in flight, if any. BenimApiSorgu cancels it before starting another, and
     * FindNextGage sets it to null once a page has been parsed.
     */
    BackroundWorker backroundWorker;
    SearchView searchView;
    /**
     * The last submitted query, which a filter change or BenimApiyeGecis runs again. It is empty
     * until the first search.
     */
    String aktifSorgu="";
    /**
     * Path and query string of the next results page, appended to linkKoku. An empty value means
     * no next page is known.
     */
    String nextPageLink="";
    /**
     * Extra parameter text inserted right after the encoded search term. It is empty for no
     * filter.
     */
    String aramaFilter="";
    View root;
    public static final String CHARSET_UTF_8 = "UTF-8";
    /**
     * Footer row added to the end of layoutContiner during an append load. When the load finishes
     * it is hidden rather than removed.
     */
    View loadingView;
    public LinearLayout suggestionContainer;
    public  ScrollView scrollSuggestionContainer;
    /**
     * Autocomplete results, copied in on the main thread from OtomatikTamamla.found.
     */
    List<String> suggestions = new ArrayList<>();
    /**
     * setHasOptionsMenu(true) is what makes the host call onCreateOptionsMenu for this fragment.
     */
    public SearchFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }
    /**
     * Inflates the layout and reads the API key and locale values. It hides both the results and
     * the progress bar until a search starts, and registers the bottom-of-scroll listener that
     * drives paging.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_search, container, false);
        API_KEY = getActivity().getResources().getString(R.string.apikey_arama);
        DIL=Locale.getDefault().toString();
        ULKE=Locale.getDefault().getCountry();
        // Restores the text typed before recreation; onCreateOptionsMenu puts it back into the
        // search box.
        if(savedInstanceState !=null){
            mSearchQuery = savedInstanceState.getString("searchQuery");
        }
        layoutContiner=root.findViewById(R.id.itemContiner);
        layoutContiner.setVisibility(View.GONE);
        progressBarHome=root.findViewById(R.id.progressBarHome);
        progressBarHome.setVisibility(View.GONE);
        parentScrollView = root.findViewById(R.id.scrollView_search);
        // This listener fires on every scroll change, so the isLoadingProses guard below decides
        // whether a load actually starts.
        parentScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View view = parentScrollView.getChildAt(0);
                // The bottom is reached when the child's bottom is no lower than the viewport's
                // bottom edge. For example, a child bottom of 3000 with height 1800 and scrollY
                // 1200 gives 3000 <= 3000, so the load is triggered.
                if (view.getBottom()<= (parentScrollView.getHeight() + parentScrollView.getScrollY())) {
                    try {
                        // isLoadingProses keeps repeated scroll events from starting parallel
                        // loads, and an empty nextPageLink means there is no next page. loadingTip
                        // false selects the append path, which keeps existing rows and shows a
                        // footer instead of the full-screen progress bar.
                        if(!isLoadingProses && !nextPageLink.isEmpty()) {
                            itemConteiner=null;
                            loadingTip = false;
                            isLoadingProses = true;
                            // The footer is added as the last child and scrolled into view. The
                            // new page's rows are then appended after it, and the footer stays in
                            // place as a hidden view.
                            loadingView = getLayoutInflater().inflate(R.layout.loadading_more, null);
                            layoutContiner.addView(loadingView);
                            parentScrollView.fullScroll(ScrollView.FOCUS_DOWN);

                            // Runs with loadingTip already false, so the worker requests
                            // nextPageLink instead of restarting the search.
                            BenimApiLoadmore();
                        }
                    }catch (Exception j){
                        Log.d("hata",j.getMessage());
                    }
                }else {
                    Log.d("scrol","alt değil");
                }
            }
        });
        // An empty nextPage makes jsonParse build a first-page request without a page token.
        nextPage="";
        kotaDoldumu= VeriAlBool(getActivity(),"aramaKota");
        // Only warns the user; the view is still returned and searching stays possible.
        if(!Internet.checkInternetConnection(getContext())){
            Toast.makeText(getContext(), getResources().getString(R.string.com_facebook_image_download_unknown_error), Toast.LENGTH_SHORT).show();
        }
        return root;
    }
    Toolbar toolbar;
    MenuItem itemsearch;
    /**
     * When true, any focus the search box gains is cleared at once. Each text change resets it to
     * false.
     */
    boolean isPopupActionFocus = false;
    /**
     * Replaces the host's menu items with the search menu and wires the SearchView's text, focus
     * and close listeners. It uses root, so it depends on onCreateView having run first.
     */
    @Override public void onCreateOptionsMenu(Menu defaultMenu, MenuInflater defaultInflater) {
        super.onCreateOptionsMenu(defaultMenu, defaultInflater);
        defaultMenu.clear();
        toolbar = getActivity().findViewById(R.id.toolbar);
        defaultInflater.inflate(R.menu.search_title_menu, defaultMenu);
        // A new adapter is created each time the menu is built. It stores past queries through
        // AddQuery and returns them through GetQuerys.
        sgAdapter = new SuggestionAdapter(getContext());
        setSearchActive=true;
        suggestionContainer=root.findViewById(R.id.suggestions_panel);
        scrollSuggestionContainer=root.findViewById(R.id.scroll_suggestions_panel);

         searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView = (SearchView) defaultMenu.findItem(R.id.action_search_text).getActionView();
itemsearch=defaultMenu.findItem(R.id.action_search_text);
            // Links the view to the host activity's searchable configuration, which lets the
            // default submit handling launch a search intent.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
            searchView.requestFocusFromTouch();
        // Expands the search box as soon as the menu appears, so the user can type without tapping
        // the icon.
        if(itemsearch!= null && setSearchActive){
            itemsearch.setVisible(true);
            itemsearch.expandActionView();
        }

            setSearchActive=false;
        // The query is restored with submit set to false, so rebuilding the menu does not start a
        // search.
        if (mSearchQuery != null) {
            searchView.onActionViewExpanded();
            searchView.setQuery(mSearchQuery, false);
            searchView.setFocusable(true);
        }

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.d("ara",query);
                    if (Internet.checkInternetConnection(getContext())) {
                        AramayaBaslaFunc(query);
                    }else {
                        Toast.makeText(getContext(), getResources().getString(R.string.com_facebook_image_download_unknown_error), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String newText) {
                    mSearchQuery = newText;
                    sorguQueriy = newText;
                    isPopupActionFocus = false;
                    if(serchFocusBool) {
                        showSuggestionsPanel();
                        if (newText.isEmpty()) {
                            SonArananlar();
                        } else {
                            new OtomatikTamamla().execute();
                        }
                    }else {
                        SonArananlar();
                    }
                    Log.d("ara",newText);
                    return false;
                }
            });
        // Losing focus hides the panel and clears serchFocusBool, so later text changes do not
        // trigger autocomplete until focus returns.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    serchFocusBool=false;
                    hideSuggestionsPanel();
                } else {
                    if (isPopupActionFocus)
                        searchView.clearFocus();
                    else
                        serchFocusBool=true;
                }
            }
        });
            // Closing the box shows the history list again. Returning false keeps SearchView's own
            // close behaviour.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {

                @Override
                public boolean onClose() {
                    SonArananlar();
                    return false;
                }
            });
            // Fills the panel with history as soon as the menu is ready.
            SonArananlar();
    }
    /**
     * Starts as true so typing before any focus event still fetches suggestions.
     */
    boolean serchFocusBool=true;
    /**
     * Only the query text is saved; results and paging are fetched again after recreation.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("searchQuery", mSearchQuery);
    }
    @Override public void onDestroyView() {
        super.onDestroyView();
        // The search box stays in the toolbar until the menu is rebuilt, which collapses it and
        // clears its text; that must not call back into this fragment once it is removed.
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView.setOnCloseListener(null);
        }
    }
    /**
     * Starts a fresh search. It sets the title, marks the load as fresh and busy, scrolls to the
     * top, closes the panel and keyboard, runs both fetch paths and records the query in history.
     * aktifSorgu is stored so a later filter change can repeat this query.
     */
    public void AramayaBaslaFunc(String sorgu) {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(sorgu);
        itemConteiner=null;
        loadingTip=true;
        isLoadingProses=true;
        parentScrollView.fullScroll(ScrollView.FOCUS_UP);
        hideSuggestionsPanel();
        hideKeyboardSearch();
        aktifSorgu=sorgu;
        BenimApiSorgu(sorgu);
        // YeniArama hides the same container and progress bar, and sends the request built in
        // jsonParse.
        YeniArama(sorgu);
        sgAdapter.AddQuery(sorgu);
    }

    /**
     * Hides the soft keyboard using the search box's window token, then drops focus. The focus
     * listener reacts to that by hiding the panel.
     */
    public void hideKeyboardSearch() {
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            searchView.clearFocus();
        }
    }
    /**
     * Clears the rows and shows the full-screen progress bar before sending the request.
     */
    private void YeniArama( String sorgu) {
        sorguQueriy = sorgu;
        layoutContiner.setVisibility(View.GONE);
        progressBarHome.setVisibility(View.VISIBLE);
        if(layoutContiner.getChildCount()>0){
            layoutContiner.removeAllViews();
        }
        jsonParse();
    }
    /**
     * Builds a 50-result search request from the trimmed, URI-encoded query and the API key. It
     * adds a page token only when nextPage is non-empty. On failure it shows a toast.
     */
    private void jsonParse() {
        itemConteiner=new ArrayList<>();
         videoIdleri="";
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity());
        }
        String apiQuery;
        if(!nextPage.isEmpty()){
            apiQuery=ServerAddress.of("https://www.googleapis.com/youtube/v3/search?part=snippet&pageToken="+nextPage+"&maxResults=50&q=" + Uri.encode(sorguQueriy.trim())+"&key="+ API_KEY);
        }else {
            apiQuery=ServerAddress.of("https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=" + Uri.encode(sorguQueriy.trim())+"&key="+ API_KEY);
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, apiQuery, null, new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Try Again...", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        });

        mQueue.add(request);
    }
    /**
     * Sends the request in videoZamnlariQuery and writes each returned item's duration and view
     * count into the row with the same index. It then makes every row visible and ends the load
     * through loadingHide.
     */
    public void VideoTimes(){
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity());
        }
        JsonObjectRequest request2 = new JsonObjectRequest(Request.Method.GET, videoZamnlariQuery, null, new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject response) {
                try {
                    // A JSONException stops filling at the current item, but the rows are still
                    // shown below and the load still ends.
                    JSONArray jsonArray = response.getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        JSONObject itemContent = item.getJSONObject("contentDetails");
                        JSONObject itemStatics = item.getJSONObject("statistics");

                        String sure = itemContent.getString("duration");
                        ((TextView) itemConteiner.get(i).findViewById(R.id.itemDurationView)).setText(GenelMetodlar.VideoSuresi(sure));

                        String videoStates=itemStatics.getString("viewCount");
                        TextView itemVideoDetails=itemConteiner.get(i).findViewById(R.id.itemAdditionalDetails);
                        // Prepends the count to the existing details. For example, "2 days ago"
                        // becomes "<count> views | 2 days ago", where <count> comes from
                        // GenelMetodlar.GoruntulemeSayisi.
                        itemVideoDetails.setText(GenelMetodlar.GoruntulemeSayisi(videoStates)+" views | "+itemVideoDetails.getText());

                    }
                } catch (JSONException e) {e.printStackTrace();}
                for (int j = 0; j < itemConteiner.size(); j++) {
                    itemConteiner.get(j).setVisibility(View.VISIBLE);
                }

                loadingHide();
            }
        }, new Response.ErrorListener() {
            // Besides the toast, this resets to fresh mode, so loadingHide takes the full-screen
            // branch.
            @Override public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                isLoadingProses=false;
                loadingTip=true;
                Toast.makeText(FacebookSdk.getApplicationContext(), "Try Again...", Toast.LENGTH_SHORT).show();
                loadingHide();
            }
        });
        mQueue.add(request2);
    }

    /**
     * Ends a load in the way loadingTip selects. A fresh search reveals the container and hides
     * the progress bar; an append load hides the footer. Both branches clear isLoadingProses.
     */
    public void loadingHide(){
        if (loadingTip){
                layoutContiner.setVisibility(View.VISIBLE);
                progressBarHome.setVisibility(View.GONE);
               isLoadingProses=false;
        }else {
            isLoadingProses=false;
            loadingView.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the system overlay-permission screen for this package. The result comes back to
     * onActivityResult with request code 2084.
     */
    private void askPermission() {
        String packageName=getActivity().getPackageName();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
            startActivityForResult(intent, 2084);
    }

    /**
     * Stores the quota flag permanently, then repeats the active query through the page-download
     * path from the top of the list.
     */
    public void BenimApiyeGecis(){
        parentScrollView.fullScroll(ScrollView.FOCUS_UP);
        kotaDoldumu=true;
        VeriKaydetBool(getActivity(),"aramaKota",kotaDoldumu);
        BenimApiSorgu(aktifSorgu);
    }

    /**
     * Starts a fresh page-download search. It clears the rows, shows the progress bar and stores
     * the raw query, which doInBackground encodes. The flags must be set before the worker starts,
     * because doInBackground reads loadingTip to pick its URL.
     */
    public void BenimApiSorgu(String sorgu) {
        if(layoutContiner.getChildCount()>0){
            layoutContiner.removeAllViews();
        }
        // The views are looked up again from root rather than relying on the fields set in
        // onCreateView.
        layoutContiner=root.findViewById(R.id.itemContiner);
        layoutContiner.setVisibility(View.GONE);
        progressBarHome=root.findViewById(R.id.progressBarHome);
        progressBarHome.setVisibility(View.VISIBLE);

        benimapiQuery=sorgu;
        // A fresh search, as in AramayaBaslaFunc; a page fetch still in flight is cancelled so its
        // rows do not land in the new results.
        loadingTip=true;
        isLoadingProses=true;
        if(backroundWorker!=null){
            backroundWorker.cancel(true);
        }
        backroundWorker=new BackroundWorker();
        backroundWorker.execute();
    }
    /**
     * Reuses the current flags without changing them, so the caller must set loadingTip to false
     * first; otherwise this restarts the search from page one.
     */
    public void BenimApiLoadmore() {
        backroundWorker=new BackroundWorker();
        backroundWorker.execute();
    }
    /**
     * doInBackground builds the URL and downloads the page off the main thread. onPostExecute then
     * parses it on the main thread through VeriIsle.
     */
    public class BackroundWorker extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... params) {
            String linkTam="";
            // Fresh mode encodes the stored query; for example, "lo fi " becomes "lo fi" and then
            // "lo+fi". It also resets paging, so FindNextGage looks for the link labelled "2"
            // after the first page.
            if(loadingTip){
                benimapiQuery = benimapiQuery.trim();
                try {
                    benimapiQuery = URLEncoder.encode(benimapiQuery, CHARSET_UTF_8);
                } catch (UnsupportedEncodingException e) {
                    benimapiQuery = benimapiQuery.replace(" ", "+");
                }
                nextPageLink="";
                sayfalamaSayisi = 0;
                linkTam=linkKoku+"/results?search_query=" + benimapiQuery+aramaFilter+"&gl="+ULKE+"&hl="+DIL;
            }else {
                // nextPageLink already carries its own query string, so gl and hl are joined with
                // "&".
                linkTam=linkKoku + nextPageLink+"&gl="+ULKE+"&hl="+DIL;
            }

            try {
                // Only a 200 response is returned, as the body decoded with the platform default
                // charset. Any other status closes the stream and throws, and the catch below
                // turns that into the null result.
                HttpClient client = new DefaultHttpClient();
                HttpGet request = new HttpGet(linkTam);
                HttpResponse response = client.execute(request);
                StatusLine statusLine = response.getStatusLine();

                if (statusLine.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    response.getEntity().writeTo(out);
                    out.close();
                    return out.toString();
                } else {
                    //Closes the connection.
                    response.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (SSLException ex) {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet request = new HttpGet(linkTam);
                    HttpResponse response = client.execute(request);
                    StatusLine statusLine = response.getStatusLine();

                    if (statusLine.getStatusCode() == HttpURLConnection.HTTP_OK) {
                        final ByteArrayOutputStream out = new ByteArrayOutputStream();
                        response.getEntity().writeTo(out);
                        out.close();
                        return out.toString();
                    } else{
                        //Closes the connection.
                        response.getEntity().getContent().close();
                        throw new IOException(statusLine.getReasonPhrase());
                    }
                } catch (Exception e) {
                }
            }catch (Exception e){
                Log.d("hata",e.toString());
            }
            // Every path that does not return a body ends here with null, which onPostExecute
            // reports instead of parsing a page, so the page counter does not advance.
            return null;
        }

        @Override
        public void onPostExecute(String html) {
            super.onPostExecute(html);
            // A failed download ends the load in the current mode, so a failed append hides the
            // footer and scrolling can retry.
            if(html==null){
                Toast.makeText(FacebookSdk.getApplicationContext(), "Try Again...", Toast.LENGTH_SHORT).show();
                loadingHide();
                return;
            }
            VeriIsle(html);
        }
    }
    /**
     * Counts the pages parsed since the last fresh search, so after the first page it is 1.
     * FindNextGage uses it to choose the next pager link.
     */
    int sayfalamaSayisi = 0;
    /**
     * Parses the HTML with Jsoup and turns each video lockup inside an item section into a row
     * with a title, uploader, duration, details, thumbnail and click handler. Each item is handled
     * in its own try block, so one malformed entry is logged and skipped. After the loop it
     * reveals the rows, finds the next page and clears the busy flag.
     */
    public void VeriIsle(String result) {
        sayfalamaSayisi++;
        Document doc = Jsoup.parse(result);
        Elements itemSection=doc.select(".item-section");
        Elements items=itemSection.select(".yt-lockup");

        String thumbnail="";
        String uploader="";
        String videoTitle="";
        String additionalDetails="";
        String duration="";

        View play_queue_item = null;
            for(int i=0;i<items.size();i++){
                try{
                    // Lockups without this class produce no row.
                    boolean isVideo=items.get(i).hasClass("yt-lockup-video");

                    if(isVideo){
                        try {

                            Elements sahne = items.get(i).select(".yt-thumb-simple");
                            // Prefers the data-thumb attribute and falls back to src when it is
                            // empty.
                            if(sahne.select("img").attr("data-thumb").isEmpty()){
                                thumbnail=sahne.select("img").attr("src");
                            }else {
                                thumbnail=sahne.select("img").attr("data-thumb");
                            }
                            // The duration is the text overlaid on the thumbnail. When it is
                            // empty, the duration label is hidden and the live icon is shown
                            // instead.
                            duration = sahne.text().trim();
                            videoTitle = items.get(i).select(".yt-lockup-title").select("a").text().trim();
                            // The video id is the text after the first "v="; an href without it
                            // makes hrefParts[1] throw, which drops only this item.
                            String[] hrefParts = items.get(i).select(".yt-lockup-title").select("a").attr("href").split("v=");
                            uploader = items.get(i).select(".yt-lockup-byline").text();
                            // Both of the first two meta list entries are required; with fewer
                            // than two, get throws and the item is skipped.
                            additionalDetails =items.get(i).select(".yt-lockup-meta-info").select("li").get(0).text();
                            String additionalDetails2 =items.get(i).select(".yt-lockup-meta-info").select("li").get(1).text();


                            play_queue_item = getLayoutInflater().inflate(R.layout.play_queue_item, null);
                            ((TextView) play_queue_item.findViewById(R.id.itemVideoTitleView)).setText(videoTitle);
                            ((TextView) play_queue_item.findViewById(R.id.itemUploaderView)).setText(uploader);
                            TextView timeText=play_queue_item.findViewById(R.id.itemDurationView);
                            timeText.setText(duration);
                            if(duration.isEmpty()){
                                timeText.setVisibility(View.GONE);
                            }
                            ImageView itemLive=play_queue_item.findViewById(R.id.itemLive);
                            if(duration.isEmpty()){
                                itemLive.setVisibility(View.VISIBLE);
                            }else {
                                itemLive.setVisibility(View.GONE);
                            }
                            ((TextView) play_queue_item.findViewById(R.id.itemAdditionalDetails)).setText(additionalDetails+" | "+additionalDetails2);
                            // Example: an href of "/watch?v=abc&list=x" splits on "v=" into
                            // "/watch?" and "abc&list=x", and cutting at "&" gives the id "abc".
                            String id = hrefParts[1].split("&")[0];
                            // Copied into fresh locals so each row's listener keeps its own
                            // values; thumbnail, duration and videoTitle are overwritten on the
                            // next pass of the loop.
                            String resim = thumbnail;
                            String sure = duration;
                            String videobaslik = videoTitle;
                            // Opens VideoDetayFragment on top of this one using add, not replace,
                            // so these results stay underneath. The back-stack entry lets Back
                            // return here, and executePendingTransactions runs the transaction at
                            // once. The keys "videoTitle" and "videobaslik" both hold the title.
                            play_queue_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", id);
                                    bundle.putString("videoTitle", videobaslik);
                                    bundle.putString("resim", resim);
                                    bundle.putString("sure", sure);
                                    bundle.putString("videobaslik", videobaslik);

                                    VideoDetayFragment videoDetayFragment= new VideoDetayFragment();
                                    videoDetayFragment.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager
                                            .beginTransaction();

                                    transaction.add(R.id.nav_host_fragment, videoDetayFragment);
                                    transaction.addToBackStack(null);

                                    transaction.commit();
                                    fragmentManager.executePendingTransactions();
                                }
                            });


                            play_queue_item.findViewById(R.id.imageButton_my_menu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {



                                }
                            });

                            // The image loads only when a thumbnail address was found; Picasso
                            // skips its memory cache for this load.
                            final ImageView imageView = play_queue_item.findViewById(R.id.itemThumbnailView);

                            if (thumbnail.length() > 0) {
                                final String finalThumbnail = thumbnail;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Picasso.with(getActivity()).load(finalThumbnail).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
                                    }
                                });

                            }
                            // In append mode this places the row after the footer that the scroll
                            // listener added earlier.
                            layoutContiner.addView(play_queue_item);

                        }catch (Exception ae){
                            try {
                                Log.d("hata", ae.getMessage().toString() + "i=" + i);
                            }catch (Exception ll){}
                        }
                    }

                }catch (Exception e){
                    try {
                        Log.d("hata", e.getMessage().toString() + "i=" + i);
                    }catch (Exception ee){}
                }

            }
        // This runs before FindNextGage, so the rows appear even if finding the next page fails.
        AbenimApicontinerAyarla();

        // Depends on sayfalamaSayisi having been incremented at the top of this method.
        FindNextGage(doc);
        isLoadingProses=false;
    }
    public void FindNextGage(Document doc){
        Elements elements=doc.select(".search-pager").select("a");
        // sayfalamaSayisi is the number of the page just shown, so the pager link whose text is
        // the next number gives the next path; after page 2 that is the link labelled "3". If none
        // matches, nextPageLink is left empty: this was the last page.
        String btn=Integer.toString(sayfalamaSayisi+1);
        nextPageLink="";
        for (int i=0;i<elements.size();i++){
            if(btn.equals(elements.get(i).text())){
                nextPageLink=elements.get(i).attr("href");
            }
        }
        // Cleared so a later BenimApiSorgu does not cancel a task that has already finished.
        backroundWorker=null;
    }
    /**
     * Base address for both fresh searches and next-page paths. It is built once, when the
     * fragment is constructed.
     */
    String linkKoku=ServerAddress.of("https://m.youtube.com");
    /**
     * Applies the same view changes as loadingHide but leaves isLoadingProses alone, because
     * VeriIsle clears it right after. Lookup failures are only logged.
     */
    public void AbenimApicontinerAyarla(){
        try {
            if(loadingTip) {
                layoutContiner=root.findViewById(R.id.itemContiner);
                layoutContiner.setVisibility(View.VISIBLE);
                progressBarHome=root.findViewById(R.id.progressBarHome);
                progressBarHome.setVisibility(View.GONE);

            }else {
                loadingView.setVisibility(View.GONE);
            }
        }catch (Exception q){Log.d("hata",q.getMessage());}
    }
    /**
     * Maps "all", "video", "playlist" and "channel" to the extra search parameter. Any other value
     * keeps the previous filter. The current search then runs again from page one, but only if one
     * has been submitted.
     */
    public void AramaFilterAyarla(String filterTip){
        if(filterTip.equals("all")) {
            aramaFilter="";
        }else if(filterTip.equals("video")) {
            aramaFilter="&sp=EgIQAQ%253D%253D";
        }else if(filterTip.equals("playlist")) {
            aramaFilter="&sp=EgIQAw%253D%253D";
        }else if(filterTip.equals("channel")) {
            aramaFilter="&sp=EgIQAg%253D%253D";
        }

        if(!aktifSorgu.isEmpty()){
            BenimApiSorgu(aktifSorgu);
      }
    }
    /**
     * Fills the panel with past queries, newest first, with a history icon. Because basamak is
     * checked before it is incremented, at most 11 rows appear: counts 0 to 10 pass and 11 stops.
     * Tapping a row submits that query through setQuery, which goes through onQueryTextSubmit.
     */
    public void SonArananlar(){
        showSuggestionsPanel();

        if(suggestionContainer.getChildCount()>0) {
            suggestionContainer.removeAllViews();
        }
        List<ModelSuggetionPast>allQuerys=sgAdapter.GetQuerys();
        int basamak=0;
        for (int j=allQuerys.size()-1;j>-1;j--){
                if(basamak>10){
                    return;
                }
                basamak++;
                View itemView = getLayoutInflater().inflate(R.layout.item_search_suggestion, null);
                String query=allQuerys.get(j).getQuery();
                TextView item_suggestion_query = itemView.findViewById(R.id.item_suggestion_query);
                item_suggestion_query.setText(query);
                ImageView img=itemView.findViewById(R.id.item_suggestion_icon);
                img.setImageDrawable(getResources().getDrawable(R.drawable.ic_history));
                item_suggestion_query.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchView.setQuery(query, true);
                    }
                });
                suggestionContainer.setVisibility(View.VISIBLE);
                suggestionContainer.addView(itemView);
        }
    }
    /**
     * Adds the matching history rows to the panel without clearing it; SuggetionAdd calls it after
     * clearing, so these rows appear above the autocomplete entries. The contains match is
     * case-sensitive.
     */
    public void SonArananlarQuery(String sorgu){
        List<ModelSuggetionPast>allQuerys=sgAdapter.GetQuerys();
        int basamak=0;
        // Examines only the three newest entries (basamak 0, 1, 2), counting each whether or not
        // it matches. Matches are shown with the history icon.
        for (int j=allQuerys.size()-1;j>-1;j--){
            if(basamak>2){
                return;
            }
            basamak++;
            String query=allQuerys.get(j).getQuery();
            if(query.contains(sorgu)){
                View itemView = getLayoutInflater().inflate(R.layout.item_search_suggestion, null);
                TextView item_suggestion_query = itemView.findViewById(R.id.item_suggestion_query);
                item_suggestion_query.setText(query);
                ImageView img=itemView.findViewById(R.id.item_suggestion_icon);
                img.setImageDrawable(getResources().getDrawable(R.drawable.ic_history));
                item_suggestion_query.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchView.setQuery(query, true);
                    }
                });
                suggestionContainer.addView(itemView);
            }

        }
    }
    /**
     * Fetches autocomplete suggestions for mSearchQuery as it stands when the background work
     * runs, not as it was when the task was created.
     */
    class OtomatikTamamla extends AsyncTask<Void, Void, JSONArray> {
        List<String> found = new ArrayList<>();
        @Override
        public JSONArray doInBackground(Void... meta) {
            // Gathered in found, which onPostExecute copies into suggestions on the main thread;
            // if the request fails it stays empty and SuggetionAdd leaves the panel as it was.
            found.clear();
            try {
                BufferedReader in = null;
                try {
                    // Both the country code and the query are URL-encoded before being placed in
                    // the request.
                    String ulke=URLEncoder.encode(ULKE, CHARSET_UTF_8);
                    String aramaQuery=URLEncoder.encode(mSearchQuery, CHARSET_UTF_8);
                    URL link = new URL(ServerAddress.of("http://suggestqueries.google.com/complete/search?hl=en&ds=yt&client=youtube&jsonp=JP&gl="+ulke+"&q=" + aramaQuery));
                    in = new BufferedReader(new InputStreamReader(link.openConnection().getInputStream(), "ISO-8859-1"), 16);
                    StringBuffer sb = new StringBuffer();
                    String line = null;

                    try {
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                        }
                        Log.d("cikis",sb.toString());
                        String cikti=sb.toString();
                        // Strip the "JP(" prefix and ")" suffix of the JSONP response
                        JsonArray array= JsonParser.array().from(cikti.substring(3, cikti.length() - 1));
                        // The second top-level element is the list of suggestions, or an empty
                        // array if it is missing. Each entry that is itself an array has the
                        // suggestion text as its first element, and entries that are not arrays
                        // are skipped.
                        JsonArray items= array.getArray(1,new JsonArray());
                        for (Object q:items){

                            if(q instanceof JsonArray){
                                String item=((JsonArray) q).getString(0);
                                if(item!=null){
                                    found.add(item);
                                }

                            }
                        }
                        // The returned array is not used: onPostExecute renders from found, which
                        // is already filled here, so an exception on this line still leaves the
                        // suggestions to show.
                        return new JSONArray(sb.toString());
                            } catch (Exception e) {
                        Log.e("Main_application", "yourDataTask", e);
                        return null;
                    }
                } catch (Exception ex) {
                    // Failures opening or reading the connection are only logged. The finally
                    // block still closes the reader if it was opened.
                    Log.e("Main_application", "yourDataTask", ex);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPostExecute(JSONArray result) {
            // Runs on the main thread, so the shared list and the panel are changed only there.
            suggestions.clear();
            suggestions.addAll(found);
            SuggetionAdd();
        }
    }
    /**
     * Replaces the panel's content only when suggestions arrived: history matches first, then each
     * suggestion with a search icon. Tapping an entry submits it. An empty result leaves the panel
     * untouched.
     */
    public void SuggetionAdd(){
        if(suggestions.size()>0){
            try {
                if (suggestionContainer.getChildCount() > 0) {
                    suggestionContainer.removeAllViews();
                }
                SonArananlarQuery(mSearchQuery);
                for (int l = 0; l < suggestions.size(); l++) {
                    View itemView = getLayoutInflater().inflate(R.layout.item_search_suggestion, null);
                    String suggestion = suggestions.get(l);
                    TextView item_suggestion_query = itemView.findViewById(R.id.item_suggestion_query);
                    item_suggestion_query.setText(suggestion);
                    ImageView img=itemView.findViewById(R.id.item_suggestion_icon);
                    img.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_white_24dp));
                    item_suggestion_query.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            searchView.setQuery(suggestion, true);
                        }
                    });
                    suggestionContainer.addView(itemView);

                }
            } catch (Exception e) {
                Log.d("hata",e.getMessage());
            }
        }
    }
  /**
   * Toggles the scroll wrapper rather than suggestionContainer, so the rows survive hiding and
   * showing.
   */
  public   void showSuggestionsPanel() {
      scrollSuggestionContainer.setVisibility(View.VISIBLE);
    }
  public  void hideSuggestionsPanel() {
          scrollSuggestionContainer.setVisibility(View.GONE);
    }
    /**
     * Stores a flag in the app's default preferences. commit writes synchronously before
     * returning.
     */
    public static void VeriKaydetBool(Context context, String key, Boolean sayac) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, sayac);
        editor.commit();
    }
    /**
     * Returns false when the key has never been written.
     */
    public static Boolean VeriAlBool(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, false);
    }

}
