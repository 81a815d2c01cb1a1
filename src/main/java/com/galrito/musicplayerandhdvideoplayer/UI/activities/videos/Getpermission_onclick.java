package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards clicks to GetPermission.onPermissionButtonClick.
 */
public final class Getpermission_onclick implements View.OnClickListener {
     private final GetPermission activity;
     public Getpermission_onclick(GetPermission getPermission) {
          this.activity = getPermission;
     }
     public final void onClick(View view) {
          this.activity.onPermissionButtonClick(view);
     }
}
