/*
 * Butter Knife binding for MainActivity. The constructor lets the superclass bind its views first,
 * then looks up the drawer, navigation and bottom navigation views under source and stores them in
 * the activity's fields. unbind nulls those fields and then hands over to the superclass.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsSlidingMusicPanelActivity_ViewBinding;

public class MainActivity_ViewBinding extends AbsSlidingMusicPanelActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Using the decor view as the root means the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The superclass binds its own views before this class binds its three.
    super(target, source);

    this.target = target;

    // Throws if an id is absent or its view has another type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.navigationBottomView = Utils.findRequiredViewAsType(source, R.id.navigation_bottom_view, "field 'navigationBottomView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works once; a second call throws because the target has already been cleared.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.navigationBottomView = null;

    super.unbind();
  }
}
