/*
 * Retrofit contract for keyword autocomplete. The caller passes the full suggestion address, built
 * through ServerAddress.of, as the @Url, and the typed text goes in the q query parameter.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.SearchAutocompleteResponse;
import com.galrito.musicplayerandhdvideoplayer.network.ServerAddress;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface KeywordSearchAutoCompleteService {
    String KEYWORD_SEARCH_AUTO_COMPLETE_URL = ServerAddress.of("https://suggestqueries.google.com/complete/search?client=firefox&hl=fr&safe=off");

    @GET
    Call<SearchAutocompleteResponse> autoCompleteFor(@Url String url, @Query("q") String query);
}
