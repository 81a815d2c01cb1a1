/*
 * Builds a four-page introduction screen by configuring the inherited intro activity and
 * registering one FavouriteFragment slide per feature. onCreate sets the navigation bar to black
 * and shows only the call-to-action button, hiding the next and back buttons. Each slide gets its
 * own Bundle whose "key" string tells the fragment which text and images to show. The keys are
 * videoplay, favourite, trending and subtitle, added in that order.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.intro;

import android.graphics.Color;
import android.os.Bundle;

import com.galrito.musicplayerandhdvideoplayer.Intro.app.Intro_activity;
import com.galrito.musicplayerandhdvideoplayer.Intro.slide.FragmentSlide;
import com.galrito.musicplayerandhdvideoplayer.R;

public class AppIntroActivity extends Intro_activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationbarColor(Color.BLACK);
        setButtonCtaVisible(true);
        setButtonNextVisible(false);
        setButtonBackVisible(false);
        setButtonCtaTintMode(BUTTON_CTA_TINT_MODE_TEXT);

        // Each slide needs its own fragment instance with its own arguments. The fragment reads
        // the "key" value to pick its content, here the video player page.
        Bundle bundle1 = new Bundle();
        bundle1.putString("key", "videoplay");
        FavouriteFragment fragment1 = FavouriteFragment.newInstance();
        fragment1.setArguments(bundle1);
        // Every slide uses a transparent background and a black dark background, so each page's
        // look comes from the fragment's own background drawable.
        addSlide(new FragmentSlide.Builder()
                .background(R.color.transparent)
                .backgroundDark(R.color.black)
                .fragment(fragment1)
                .build());

        Bundle bundle2 = new Bundle();
        bundle2.putString("key", "favourite");
        FavouriteFragment fragment2 = FavouriteFragment.newInstance();
        fragment2.setArguments(bundle2);
        addSlide(new FragmentSlide.Builder()
                .background(R.color.transparent)
                .backgroundDark(R.color.black)
                .fragment(fragment2)
                .build());


        // The key strings must match the ones the fragment compares against. Otherwise the slide
        // keeps the layout's default content.
        Bundle bundle3 = new Bundle();
        bundle3.putString("key","trending");
        FavouriteFragment fragment3 = FavouriteFragment.newInstance();
        fragment3.setArguments(bundle3);
        addSlide(new FragmentSlide.Builder()
                .background(R.color.transparent)
                .backgroundDark(R.color.black)
                .fragment(fragment3)
                .build());

        Bundle bundle4 = new Bundle();
        bundle4.putString("key", "subtitle");
        FavouriteFragment fragment4 = FavouriteFragment.newInstance();
        fragment4.setArguments(bundle4);
        addSlide(new FragmentSlide.Builder()
                .background(R.color.transparent)
                .backgroundDark(R.color.black)
                .fragment(fragment4)
                .build());

    }
}
