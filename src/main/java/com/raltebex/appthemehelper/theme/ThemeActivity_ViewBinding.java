/*
 * Binds the activity's toolbar field to the required toolbar view found under a source view and
 * clears that field on unbind; the one-argument constructor uses the window's decor view as that
 * source.
 */
package com.raltebex.appthemehelper.theme;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  public ThemeActivity_ViewBinding(ThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThemeActivity_ViewBinding(ThemeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ThemeActivity target = this.target;
    // Since target is nulled below, a second unbind call throws here, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
