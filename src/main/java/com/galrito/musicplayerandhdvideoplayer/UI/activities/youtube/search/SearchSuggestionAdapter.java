/*
 * RecyclerView adapter for a list of SearchSuggestion rows that can mix saved history with remote
 * suggestions. Each view holder keeps the suggestion it last bound. It shows the history icon and
 * the clear button only for history entries. Taps on the row go to the single
 * OnSearchSuggestionClickListener as onSuggestionClicked, and taps on the clear button go to it as
 * onSuggestionDeleted, each with that bound suggestion. Both refresh overloads replace the whole
 * list and redraw every row with notifyDataSetChanged.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SearchSuggestionViewHolder> {

    /**
     * Passed to every holder this adapter creates, so it must be set before the first
     * onCreateViewHolder. A null value makes all clicks do nothing.
     */
    private OnSearchSuggestionClickListener searchSuggestionClickListener;

    /**
     * Kept as the caller's list, not a copy. It may be null, and getItemCount then reports 0 rows.
     */
    private List<SearchSuggestion> suggestions;

    public static class SearchSuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Updated on every bind. The click handlers read this field when the tap happens, so a
         * recycled holder reports its current row, not the row it was created for.
         */
        public SearchSuggestion searchSuggestion;
        TextView suggestionView;
        ImageView historyIconView;
        ImageView clearHistoryView;
        private OnSearchSuggestionClickListener searchSuggestionClickListener;

        public SearchSuggestionViewHolder(View itemView, final OnSearchSuggestionClickListener listener) {
            super(itemView);
            this.suggestionView = itemView.findViewById(R.id.tv_suggestion);
            this.historyIconView = itemView.findViewById(R.id.iv_history);
            this.clearHistoryView = itemView.findViewById(R.id.iv_clear_history);
            // The anonymous listener reads the holder's searchSuggestion field at click time. It
            // captures the constructor's listener argument, which is the same object stored in
            // searchSuggestionClickListener.
            this.clearHistoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSuggestionDeleted(searchSuggestion);
                    }
                }
            });
            this.searchSuggestionClickListener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * Holders are recycled across rows, so both icons are set explicitly in each branch.
         * Otherwise a holder that last showed a history row would keep its clear button when
         * rebound to a remote suggestion.
         */
        public void bindSuggestion(SearchSuggestion search) {
            this.searchSuggestion = search;
            this.suggestionView.setText(search.suggestion);
            if (search.fromHistory) {
                this.historyIconView.setVisibility(View.VISIBLE);
                this.clearHistoryView.setVisibility(View.VISIBLE);
                return;
            }
            this.historyIconView.setVisibility(View.GONE);
            this.clearHistoryView.setVisibility(View.GONE);
        }

        public void onClick(View view) {
            if (this.searchSuggestionClickListener != null) {
                this.searchSuggestionClickListener.onSuggestionClicked(this.searchSuggestion);
            }
        }
    }

    public interface OnSearchSuggestionClickListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSuggestionDeleted(SearchSuggestion searchSuggestion);
    }

    public SearchSuggestionAdapter(OnSearchSuggestionClickListener onSearchSuggestionClickListener) {
        searchSuggestionClickListener = onSearchSuggestionClickListener;
    }

    /**
     * A null list counts as empty, so the RecyclerView can be attached before any refresh.
     */
    public int getItemCount() {
        if (suggestions == null) {
            return 0;
        }
        return suggestions.size();
    }

    /**
     * Accepts null, which empties the list on screen because getItemCount then returns 0.
     */
    public void refresh(List<SearchSuggestion> newSuggestions) {
        suggestions = newSuggestions;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(SearchSuggestionViewHolder holder, int position) {
        holder.bindSuggestion(suggestions.get(position));
    }

    public SearchSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchSuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion, parent, false), searchSuggestionClickListener);
    }

    /**
     * Lets a caller supply the first list instead of calling refresh later. The one-argument
     * constructor leaves the list null.
     */
    public SearchSuggestionAdapter(List<SearchSuggestion> suggestions, OnSearchSuggestionClickListener onSearchSuggestionClickListener) {
        this.suggestions = suggestions;
        searchSuggestionClickListener = onSearchSuggestionClickListener;
    }

    /**
     * A null list is ignored and the current rows stay on screen. Otherwise each string is wrapped
     * with the same fromHistory flag. For example, ["cats", "dogs"] with true gives two history
     * rows, each with a clear button.
     */
    public void refresh(List<String> newSuggestions, boolean fromHistory) {
        if (newSuggestions != null) {
            List<SearchSuggestion> searchSuggestions = new ArrayList<>(newSuggestions.size());
            for (String sug : newSuggestions) {
                searchSuggestions.add(new SearchSuggestion(sug, fromHistory));
            }
            suggestions = searchSuggestions;
            notifyDataSetChanged();
        }
    }
}
