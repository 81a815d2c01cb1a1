/*
 * Binds the fragment's label field to the TextView with id R.id.label inside the given view, and
 * throws if that view is missing or has another type. unbind clears the field and may be called
 * only once.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.intro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class FavouriteFragment_ViewBinding implements Unbinder {
  private FavouriteFragment target;

  @UiThread
  public FavouriteFragment_ViewBinding(FavouriteFragment target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteFragment target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
