/*
 * Reads keyword suggestions from a list-shaped response: keywords converts the second element to a
 * String array when it is a list, and keywordsAsList wraps that array as a fixed-size list.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Model class for returning the complete data from autosuggestion call
 * */
public class SearchAutocompleteResponse extends ArrayList<Object>{

    public String[] keywords() {

        try {

            // A response with fewer than two entries or a non-list second entry returns an empty
            // array; non-string items make toArray throw, which is caught below.
            if (this.size() > 1 && (this.get(1) instanceof List)) {
                return ((List<String>) this.get(1)).toArray(new String[0]);
            }


        } catch (Exception e) {

            e.printStackTrace();

        }


        return new String[] {};

    }


    public List<String> keywordsAsList() {

        return Arrays.asList(this.keywords());


    }

}
