/*
 * Displays themes in a RecyclerView, one card per theme showing its preview background, its name
 * and a marker when it is selected, and passes clicks to a listener. The adapter keeps the list
 * reference it was given rather than a copy, so changes to that list, such as toggling isSelected,
 * appear only after the adapter is notified. Each ViewHolder registers itself as its card's click
 * listener and looks up the clicked theme from its current adapter position.
 */
package com.raltebex.appthemehelper.theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.raltebex.appthemehelper.theme.Theme;

import java.util.ArrayList;

/**
 * This adapter shows each theme's name and preview background, and marks the selected theme.
 */

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {

    public final ArrayList<Theme> themes;
    public final ThemeAdapterListener themeAdapterListener;

    /**
     * @param themes               will contain the themes.
     * @param themeAdapterListener {@link ThemeAdapterListener} will be used for click events.
     */
    public ThemeAdapter(ArrayList<Theme> themes, ThemeAdapterListener themeAdapterListener) {
        this.themes = themes;
        this.themeAdapterListener = themeAdapterListener;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Theme theme = themes.get(position);
        // A null entry still counts in getItemCount, but its recycled holder keeps whatever it
        // last displayed.
        if (theme != null) {
            // Both branches set visibility because holders are reused; without the GONE branch a
            // recycled card could keep a stale marker, and GONE also removes the marker from the
            // layout.
            if (theme.isSelected) {
                holder.selectView.setVisibility(View.VISIBLE);
            } else {
                holder.selectView.setVisibility(View.GONE);
            }

            holder.themeView.setBackgroundResource(theme.resourceId);
            holder.themeTextView.setText(theme.themeName);
        }
    }

    @Override
    public ThemeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the layout's root
        // must be a CardView or the cast throws.
        return new ViewHolder((CardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme_recycler_view_item, parent, false));
    }

    /**
     * Receives click events on theme items.
     */
    public interface ThemeAdapterListener {

        /**
         * Called when the user clicks a theme.
         *
         * @param theme the clicked theme.
         */
        void onThemeClick(Theme theme);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final CardView rootView;

        final View themeView;
        final View selectView;

        final TextView themeTextView;


        ViewHolder(final CardView rootView) {
            super(rootView);
            this.rootView = rootView;
            this.themeView = rootView.findViewById(R.id.themeView);
            this.selectView = rootView.findViewById(R.id.selectView);
            this.themeTextView = rootView.findViewById(R.id.tv_theme);
            // Only the root card gets this listener, so onClick always receives the root view, and
            // its id decides whether a click is handled.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Clicks are acted on only when the card's id is rootViewTheme; any other id is
                // ignored.
                case R.id.rootViewTheme:
                    // NO_POSITION comes up when the item was removed or the adapter's data changed
                    // before the next layout, so stale clicks are dropped instead of reading a
                    // wrong index.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        themeAdapterListener.onThemeClick(themes.get(getAdapterPosition()));
                    break;
            }
        }
    }
}
