/*
 * Builds a Glide 3 bitmap request for a song's cover, transcoded into a BitmapPaletteWrapper.
 * Builder.from starts the chain, checkIgnoreMediaStore asks the media store whether the album has
 * art, and generatePalette moves on to PaletteBuilder. build then chooses the source: the file's
 * embedded picture only when the flag is set and a picture exists, otherwise the media store album
 * cover URI. The flag and the default image are read when build runs, so they must be set before
 * it.
 */
package com.galrito.musicplayerandhdvideoplayer.glide;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.glide.palette.BitmapPaletteTranscoder;
import com.galrito.musicplayerandhdvideoplayer.glide.palette.BitmapPaletteWrapper;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.util.MusicUtil;

/**
 * Builds the Glide (3.x) request for a song's cover: the media store's album art, or, when the
 * media store has none, the picture embedded in the song's file. A failed load gives the default
 * image.
 */
public class SongGlideRequest {

    public static class Builder {
        final RequestManager requestManager;
        final Song song;
        boolean ignoreMediaStore;
        /**
         * Shown through error() when the load fails; defautImage replaces it.
         */
        int defaultImage = R.drawable.logo_splash;

        private Builder(RequestManager requestManager, Song song) {
            this.requestManager = requestManager;
            this.song = song;
        }

        public static Builder from(RequestManager requestManager, Song song) {
            return new Builder(requestManager, song);
        }

        /**
         * Skips the media store's album art when it has none for the song's album.
         */
        public Builder checkIgnoreMediaStore(Context context) {
            // A failed or empty album query also sets the flag, so the picture inside the file is
            // tried first.
            ignoreMediaStore = !hasMediaStoreArt(context, song.albumId);
            return this;
        }

        public Builder defautImage(int defaultImage) {
            this.defaultImage = defaultImage;
            return this;
        }

        public PaletteBuilder generatePalette(Context context) {
            return new PaletteBuilder(this, context);
        }
    }

    public static class PaletteBuilder {
        final Builder builder;
        final Context context;

        PaletteBuilder(Builder builder, Context context) {
            this.builder = builder;
            this.context = context;
        }

        public BitmapRequestBuilder<?, BitmapPaletteWrapper> build() {
            // Nothing goes to the disk cache; the signature of path plus "/" plus albumId, e.g.
            // "/music/a.mp3/12", keys the cached result, so another file or album gets a fresh
            // load.
            return createBaseRequest(builder.requestManager, builder.song, builder.ignoreMediaStore)
                    .asBitmap()
                    .transcode(new BitmapPaletteTranscoder(context), BitmapPaletteWrapper.class)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(builder.defaultImage)
                    .signature(new StringSignature(builder.song.data + "/" + builder.song.albumId));
        }
    }

    private static DrawableTypeRequest<?> createBaseRequest(RequestManager requestManager, Song song, boolean ignoreMediaStore) {
        if (ignoreMediaStore) {
            // With no embedded picture this falls through to the media store URI; if that load
            // fails, error shows the default image.
            byte[] picture = embeddedPicture(song.data);
            if (picture != null) {
                return requestManager.load(picture);
            }
        }
        return requestManager.loadFromMediaStore(MusicUtil.getMediaStoreAlbumCoverUri(song.albumId));
    }

    private static byte[] embeddedPicture(String path) {
        // A null or empty path gives no picture without opening a retriever.
        if (TextUtils.isEmpty(path)) return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException, a RuntimeException, for a path it
            // cannot open, and getEmbeddedPicture returns null for a file without a picture; both
            // end in null.
            retriever.setDataSource(path);
            return retriever.getEmbeddedPicture();
        } catch (RuntimeException e) {
            return null;
        } finally {
            // release runs on every path out of the method, and an error from it is ignored so it
            // cannot replace the returned picture.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static boolean hasMediaStoreArt(Context context, int albumId) {
        // Looks up the album row by _ID; try-with-resources closes the cursor and accepts a null
        // one.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.AlbumColumns.ALBUM_ART}, BaseColumns._ID + "=?",
                new String[]{String.valueOf(albumId)}, null)) {
            // True only when the row exists and its ALBUM_ART path is not empty; a query error
            // counts as no art.
            return cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0));
        } catch (RuntimeException e) {
            return false;
        }
    }
}
