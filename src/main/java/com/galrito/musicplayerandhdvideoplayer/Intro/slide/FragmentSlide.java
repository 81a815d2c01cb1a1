package com.galrito.musicplayerandhdvideoplayer.Intro.slide;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;

/**
 * One page of the intro: the fragment it shows and its background colours (the dark one colours
 * the system bars while the page shows).
 */
public class FragmentSlide {
    public final Fragment fragment;
    @ColorRes
    public final int background;
    @ColorRes
    public final int backgroundDark;

    private FragmentSlide(Builder builder) {
        fragment = builder.fragment;
        background = builder.background;
        backgroundDark = builder.backgroundDark;
    }

    public static class Builder {
        private Fragment fragment;
        private int background;
        private int backgroundDark;

        public Builder background(@ColorRes int background) {
            this.background = background;
            return this;
        }

        public Builder backgroundDark(@ColorRes int backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public FragmentSlide build() {
            return new FragmentSlide(this);
        }
    }
}
