/*
 * Defers a scroll: when run, it asks the held activity to scroll the held RecyclerView to the
 * selected theme, using references fixed at construction.
 */
package com.raltebex.appthemehelper.theme;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToSelectedThemeRunnable implements Runnable {

    private final ThemeActivity themeActivity;

    private final RecyclerView recyclerView;

    public ScrollToSelectedThemeRunnable(final ThemeActivity themeActivity, final RecyclerView recyclerView) {
        this.themeActivity = themeActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        this.themeActivity.scrollToSelectedTheme(this.recyclerView);
    }
}
