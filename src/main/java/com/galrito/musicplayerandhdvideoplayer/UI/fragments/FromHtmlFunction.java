package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

import io.reactivex.functions.Function;

/**
 * Stateless function object; the single INSTANCE is shared, so it must keep no per-call state.
 */
public final class FromHtmlFunction implements Function {
    public static final FromHtmlFunction INSTANCE = new FromHtmlFunction();

    private FromHtmlFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        // Casts each emitted item to String and converts it from HTML, as the fragment's fromHtml does.
        return android.text.Html.fromHtml((String) obj, android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
