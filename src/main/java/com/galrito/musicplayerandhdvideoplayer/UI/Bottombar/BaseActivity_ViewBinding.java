/*
 * Binds and releases BaseActivity's three view fields. The one-argument constructor searches the
 * window's decor view, and findRequiredViewAsType throws if an id is missing or has another view
 * type. unbind nulls the three fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.galrito.musicplayerandhdvideoplayer.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;
        target.drawerLayout = null;
        target.toolbar = null;
    }
}
