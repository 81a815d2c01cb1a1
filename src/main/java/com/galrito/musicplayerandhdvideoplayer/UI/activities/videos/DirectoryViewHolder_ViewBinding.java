/*
 * Finds the row's name text and folder image by id and assigns them to a DirectoryViewHolder's
 * fields. Unbinding sets those fields back to null.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class DirectoryViewHolder_ViewBinding implements Unbinder {
  private DirectoryViewHolder target;

  @UiThread
  public DirectoryViewHolder_ViewBinding(DirectoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent from the
    // layout or the view has another type.
    target.tvDirName = Utils.findRequiredViewAsType(source, R.id.tv_dir_name, "field 'tvDirName'", TextView.class);
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryViewHolder target = this.target;
    // Since target is set to null on the first unbind, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDirName = null;
    target.ivFolder = null;
  }
}
