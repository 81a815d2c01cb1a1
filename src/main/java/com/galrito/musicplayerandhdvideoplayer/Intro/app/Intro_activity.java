/*
 * Hosts onboarding slides in a ViewPager. addSlide appends slides and must be called after
 * onCreate has set up the pager. updateSlide recolours the pager, status bar and call-to-action
 * button for the current slide, sets the button's text and enables back only past the first page.
 * It runs on page change, after each addSlide and after a tint mode change. The visibility setters
 * let a caller hide any of the three buttons.
 */
package com.galrito.musicplayerandhdvideoplayer.Intro.app;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrito.musicplayerandhdvideoplayer.Intro.slide.FragmentSlide;
import com.galrito.musicplayerandhdvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the added slides. Back and next move one page; the call-to-action button moves on
 * too and, on the last page, finishes with RESULT_OK.
 */
public class Intro_activity extends AppCompatActivity {
    /**
     * Tint modes of the call-to-action button: its background, or (2) its text.
     */
    public static final int BUTTON_CTA_TINT_MODE_BACKGROUND = 1;
    public static final int BUTTON_CTA_TINT_MODE_TEXT = 2;

    /**
     * The order in which slides are added is the page order; the pager adapter reads this list
     * directly.
     */
    private final List<FragmentSlide> slides = new ArrayList<>();
    private ViewPager pager;
    private Button buttonBack;
    private Button buttonNext;
    private Button buttonCta;
    private int buttonCtaTintMode = BUTTON_CTA_TINT_MODE_BACKGROUND;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_activity);
        pager = findViewById(R.id.intro_pager);
        buttonBack = findViewById(R.id.intro_button_back);
        buttonNext = findViewById(R.id.intro_button_next);
        buttonCta = findViewById(R.id.intro_button_cta);
        // With this behaviour, only the visible slide's fragment is moved to the resumed state.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the fragment instance stored on the slide rather than creating a new
                // one.
                return slides.get(position).fragment;
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSlide();
            }
        });
        // updateSlide disables this button on page 0, so it only steps back from later pages.
        buttonBack.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1));
        buttonNext.setOnClickListener(v -> nextSlide());
        buttonCta.setOnClickListener(v -> nextSlide());
    }

    private boolean isLastSlide() {
        // Uses >= so an empty slide list counts as being on the last slide. With 3 slides, page 2
        // is the last.
        return pager.getCurrentItem() >= slides.size() - 1;
    }

    private void nextSlide() {
        if (isLastSlide()) {
            // An activity that launched this for a result gets RESULT_OK when the user finishes
            // the final slide.
            setResult(RESULT_OK);
            finish();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    private void updateSlide() {
        // Guards the get below while no slides have been added.
        if (slides.isEmpty()) return;
        FragmentSlide slide = slides.get(pager.getCurrentItem());
        // background and backgroundDark are color resource ids, resolved here into color values.
        pager.setBackgroundColor(ContextCompat.getColor(this, slide.background));
        int dark = ContextCompat.getColor(this, slide.backgroundDark);
        // Status bar colouring needs API 21 or later and is skipped below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(dark);
        }
        buttonCta.setText(isLastSlide() ? R.string.intro_done : R.string.intro_next);
        if (buttonCtaTintMode == BUTTON_CTA_TINT_MODE_TEXT) {
            // In text mode the dark color becomes the text color, except that black is swapped for
            // white.
            buttonCta.setTextColor(dark == ContextCompat.getColor(this, R.color.black) ? ContextCompat.getColor(this, R.color.md_white_1000) : dark);
        } else {
            buttonCta.setBackgroundTintList(ColorStateList.valueOf(dark));
        }
        buttonBack.setEnabled(pager.getCurrentItem() > 0);
    }

    public void addSlide(FragmentSlide slide) {
        slides.add(slide);
        // pager is set in onCreate, so calling this earlier throws.
        pager.getAdapter().notifyDataSetChanged();
        // Adding a slide can change the last-slide state: a second slide turns the button's text
        // from done to next.
        updateSlide();
    }

    public void setNavigationbarColor(int color) {
        // Like the status bar, the navigation bar color is set only on API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(color);
        }
    }

    public void setButtonCtaVisible(boolean visible) {
        buttonCta.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonNextVisible(boolean visible) {
        buttonNext.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonBackVisible(boolean visible) {
        buttonBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Any value other than BUTTON_CTA_TINT_MODE_TEXT tints the background; the change applies at
     * once through updateSlide.
     */
    public void setButtonCtaTintMode(int tintMode) {
        buttonCtaTintMode = tintMode;
        updateSlide();
    }
}
