/*
 * Implements every ConversionReporter callback with an empty body, so each tracking call returns
 * having done nothing.
 */
package com.galrito.musicplayerandhdvideoplayer.conversions;

public class AppConversionReporterImpl implements ConversionReporter {
    @Override
    public void trackAutoSubscribe() {

    }

    @Override
    public void trackFavorite() {

    }

    @Override
    public void trackRatingYes() {

    }

    @Override
    public void trackYoutubeLiked() {

    }
}
