/*
 * Wraps a bitmap and its palette as a Glide resource, so Glide's caches weigh it by the bitmap's
 * bytes and, once Glide releases it, give the bitmap back to the shared BitmapPool for reuse.
 */
package com.galrito.musicplayerandhdvideoplayer.glide.palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

/**
 * Glide's handle on a BitmapPaletteWrapper: its size is the bitmap's, and recycling gives the
 * bitmap back to the pool.
 */
public class BitmapPaletteResource implements Resource<BitmapPaletteWrapper> {
    private final BitmapPaletteWrapper bitmapPaletteWrapper;
    private final BitmapPool bitmapPool;

    public BitmapPaletteResource(BitmapPaletteWrapper bitmapPaletteWrapper, BitmapPool bitmapPool) {
        this.bitmapPaletteWrapper = bitmapPaletteWrapper;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public BitmapPaletteWrapper get() {
        return bitmapPaletteWrapper;
    }

    @Override
    public int getSize() {
        return Util.getBitmapByteSize(bitmapPaletteWrapper.getBitmap());
    }

    @Override
    public void recycle() {
        // BitmapPool.put returns false when the pool does not accept the bitmap; in that case the
        // bitmap is recycled here so its memory is still freed.
        if (!bitmapPool.put(bitmapPaletteWrapper.getBitmap())) {
            bitmapPaletteWrapper.getBitmap().recycle();
        }
    }
}
