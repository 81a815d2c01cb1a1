/*
 * Connects YoutubeVideoDetailsActivity's annotated fields and click methods to views in its
 * layout. The constructor looks up each required view, which fails if a view is missing or has the
 * wrong type. It assigns the fields and wraps each click method in a DebouncingOnClickListener so
 * repeated clicks are debounced. unbind reverses this: it clears the fields and listeners and can
 * run only once.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeSearchResultView;

public class YoutubeVideoDetailsActivity_ViewBinding implements Unbinder {
  private YoutubeVideoDetailsActivity target;

  /**
   * The three click-target views are kept so unbind can detach their listeners.
   */
  private View view2131296796;

  private View view2131296618;

  private View view2131296617;

  @UiThread
  public YoutubeVideoDetailsActivity_ViewBinding(YoutubeVideoDetailsActivity target) {
    // The one-argument form uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeVideoDetailsActivity_ViewBinding(final YoutubeVideoDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.youtubeVideoImageView = Utils.findRequiredViewAsType(source, R.id.iv_youtube_video, "field 'youtubeVideoImageView'", ImageView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.itemDurationView, "field 'durationView'", TextView.class);
    target.youtubeSearchResultView = Utils.findRequiredViewAsType(source, R.id.search_results_recycler_view, "field 'youtubeSearchResultView'", YoutubeSearchResultView.class);
    target.videoTitleView = Utils.findRequiredViewAsType(source, R.id.itemVideoTitleView, "field 'videoTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_video_view, "method 'onViewClicked'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_video, "method 'onShareUrlClicked'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareUrlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popup_video, "method 'onPopupVideoClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopupVideoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeVideoDetailsActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.youtubeVideoImageView = null;
    target.durationView = null;
    target.youtubeSearchResultView = null;
    target.videoTitleView = null;

    // Detaching the listeners drops their references to the activity, which the anonymous
    // listeners capture.
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
