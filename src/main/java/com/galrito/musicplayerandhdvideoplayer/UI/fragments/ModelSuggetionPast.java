package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

/**
 * One past search of the history, stored as Gson JSON by SuggestionAdapter.
 */
public class ModelSuggetionPast {

    private String query;

    public ModelSuggetionPast(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
