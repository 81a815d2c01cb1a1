/*
 * Preference row that uses a custom layout, saves no value of its own, and shows whatever theme
 * name was handed to setSelectedTheme in its summary text. The text is written only when the row
 * is bound, so setSelectedTheme has to be called before binding, or the row rebound, for a new
 * name to appear.
 */
package com.raltebex.appthemehelper.common.prefs.supportv7.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.galrito.musicplayerandhdvideoplayer.R;

public class ATEThemePreference extends Preference {

    private View mView;
    private int color;

    private int border;
    String selectedTheme;

    public ATEThemePreference(Context context) {
        this(context, null, 0);
        init(context, null);
    }

    /**
     * Both shorter constructors delegate to the three-argument one, which already runs init; the
     * second init call sets the same values again.
     */
    public ATEThemePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public ATEThemePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setLayoutResource(R.layout.ate_preference_custom_support);
        // Not persistent, so the preference framework stores nothing for this key; the shown text
        // comes only from selectedTheme.
        setPersistent(false);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);


        // The summary is looked up by the platform id, so the custom layout must contain a
        // TextView with android.R.id.summary; a null selectedTheme shows an empty summary.
        mView = holder.itemView;
        ((TextView)mView.findViewById(android.R.id.summary)).setText(selectedTheme);

    }

    public void setSelectedTheme(String themeString) {
        selectedTheme = themeString;
    }
}
