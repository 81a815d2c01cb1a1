/*
 * A Glide transcoder that takes a decoded bitmap, computes its palette synchronously on the
 * calling thread, and returns both in a BitmapPaletteResource tied to the app's shared bitmap
 * pool.
 */
package com.galrito.musicplayerandhdvideoplayer.glide.palette;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Turns a decoded bitmap into a BitmapPaletteWrapper, generating its palette.
 */
public class BitmapPaletteTranscoder implements ResourceTranscoder<Bitmap, BitmapPaletteWrapper> {
    private final BitmapPool bitmapPool;

    public BitmapPaletteTranscoder(Context context) {
        // Uses Glide's own pool, so released covers go back to the same pool that Glide decodes
        // into.
        this.bitmapPool = Glide.get(context).getBitmapPool();
    }

    @Override
    public Resource<BitmapPaletteWrapper> transcode(Resource<Bitmap> bitmapResource) {
        Bitmap bitmap = bitmapResource.get();
        return new BitmapPaletteResource(new BitmapPaletteWrapper(bitmap, Palette.from(bitmap).generate()), bitmapPool);
    }

    @Override
    public String getId() {
        // A fixed string that identifies this transcoder to Glide.
        return "BitmapPaletteTranscoder.com.galrito.musicplayerandhdvideoplayer.glide.palette";
    }
}
