/*
 * Adapts a SubtitleInfoViewHolder to View.OnClickListener so it can be set on a view. The holder's
 * own onClick does all the work; nothing is filtered here.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards every click unchanged to the wrapped SubtitleInfoViewHolder.
 */
public final class SubtitleInfoClickListener implements View.OnClickListener {
   private final SubtitleInfoViewHolder subtitleInfoViewHolder;

   public SubtitleInfoClickListener(SubtitleInfoViewHolder subtitleInfoViewHolder) {
      this.subtitleInfoViewHolder = subtitleInfoViewHolder;
   }

   @Override
   public final void onClick(View view) {
      this.subtitleInfoViewHolder.onClick(view);
   }
}
