/*
 * Holds a result total and a per-page count for search responses.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

public class PageInfo {
    public long totalResults;
    public int resultsPerPage;
}
