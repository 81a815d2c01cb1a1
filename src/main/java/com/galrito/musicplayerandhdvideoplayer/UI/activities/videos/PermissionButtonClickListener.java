/*
 * Lets a GetPermission screen serve as a View.OnClickListener by relaying each click and its view;
 * it keeps only that reference.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards clicks to GetPermission.onPermissionButtonClick.
 */
public final class PermissionButtonClickListener implements View.OnClickListener {
     private final GetPermission activity;
     public PermissionButtonClickListener(GetPermission getPermission) {
          this.activity = getPermission;
     }
     public final void onClick(View view) {
          this.activity.onPermissionButtonClick(view);
     }
}
