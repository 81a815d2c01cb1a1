package com.galrito.musicplayerandhdvideoplayer.Rest_model.model;

/**
 * Gson target of LastFMService.getArtistInfo (method artist.getinfo). No caller reads a field of
 * it yet, so none is mapped.
 */
public class LastFmArtist {
}
