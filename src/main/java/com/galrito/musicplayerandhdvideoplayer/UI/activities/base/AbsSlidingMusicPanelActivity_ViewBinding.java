/*
 * Binds the sliding up panel layout into the target activity's field and clears it again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument form
 * accepts any root view, and the lookup throws if the view is absent or of another type.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AbsSlidingMusicPanelActivity_ViewBinding implements Unbinder {
  private AbsSlidingMusicPanelActivity target;

  public AbsSlidingMusicPanelActivity_ViewBinding(AbsSlidingMusicPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbsSlidingMusicPanelActivity_ViewBinding(AbsSlidingMusicPanelActivity target,
      View source) {
    this.target = target;

    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsSlidingMusicPanelActivity target = this.target;
    // A second unbind throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingUpPanelLayout = null;
  }
}
