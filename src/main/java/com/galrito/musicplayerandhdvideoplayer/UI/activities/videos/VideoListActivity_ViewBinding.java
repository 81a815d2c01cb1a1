/*
 * Binds the video list screen's RecyclerView and ProgressBar to VideoListActivity fields on top of
 * the base activity's bindings, and clears them again on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.Bottombar.BaseActivity_ViewBinding;

public class VideoListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    // Base bindings are set up first; unbind releases this class's two fields before handing off
    // to super.unbind.
    super(target, source);

    this.target = target;

    target.videoList = Utils.findRequiredViewAsType(source, R.id.list, "field 'videoList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoList = null;
    target.progressBar = null;

    super.unbind();
  }
}
