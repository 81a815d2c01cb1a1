package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

/**
 * Class for showing relevant suggestion based the search keyword
 * */
public class SearchSuggestion {


    public String suggestion;
    public boolean fromHistory;



    /**
     * Leaves suggestion null and fromHistory false.
     */
    public SearchSuggestion() {}

    public SearchSuggestion(String suggestion, boolean fromHistory) {

        this.fromHistory = fromHistory;
        this.suggestion = suggestion;
    }




}
