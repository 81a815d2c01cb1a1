/*
 * Generic RecyclerView holder that keeps the bound item and its position, and shows or hides
 * optional text.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public T t;
    private int pos;
    private boolean fromOtherScreen;

    public BaseViewHolder(final View itemView) {
        super(itemView);
    }

    public T getT() {
        return t;
    }

    public void setData(final T t, final int pos) {
        this.pos = pos;
        this.t = t;
    }

    /**
     * A null or empty value hides the view with GONE, so it takes no layout space; otherwise the
     * text is set and the view is made visible.
     */
    public void setTextOnTextView(final String value, final TextView textView) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void dummyEvent(final boolean check) {

    }
}
