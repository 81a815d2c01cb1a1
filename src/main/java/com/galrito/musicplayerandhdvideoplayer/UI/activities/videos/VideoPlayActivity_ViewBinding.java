/*
 * Connects each view field of VideoPlayActivity to its layout view by id, and nulls them all on
 * unbind. ButterKnife's required-view helpers throw at bind time if an id is missing or the view
 * has the wrong class, and the error names the field from the description string. Unlike the list
 * binding, this class implements Unbinder directly and has no base binding to release.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galrito.musicplayerandhdvideoplayer.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Binds against the activity's window decor view, so setContentView must have run first;
   * otherwise the required lookups fail.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An explicit root lets the same bindings run against any view tree that contains these ids.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup writes straight into an activity field from another class, so none of those
    // fields can be private. The lookups are independent of one another, so their order does not
    // matter.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerView'", PlayerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.linear_close, "field 'close'", ViewGroup.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageButton.class);
    target.tvPer = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPer'", TextView.class);
    target.rlSpeed = Utils.findRequiredViewAsType(source, R.id.rl_speed, "field 'rlSpeed'", RelativeLayout.class);
    target.ivCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop_strech, "field 'ivCrop'", ImageButton.class);
    target.ivBrowse = Utils.findRequiredViewAsType(source, R.id.iv_browse, "field 'ivBrowse'", ImageButton.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageButton.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
    target.cbLoopOne = Utils.findRequiredViewAsType(source, R.id.cb_loop_one, "field 'cbLoopOne'", AppCompatCheckBox.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock_visible, "field 'ivLock'", ImageButton.class);
    // settingsView, networkStreamView and subTitleOnline use the untyped lookup, so they come back
    // as plain View with no class check.
    target.settingsView = Utils.findRequiredView(source, R.id.menu_video_play, "field 'settingsView'");
    target.networkStreamView = Utils.findRequiredView(source, R.id.rl_network, "field 'networkStreamView'");
    target.exoPre = Utils.findRequiredViewAsType(source, R.id.exo_prev, "field 'exoPre'", ImageButton.class);
    target.exoNext = Utils.findRequiredViewAsType(source, R.id.exo_next, "field 'exoNext'", ImageButton.class);
    target.ivPip = Utils.findRequiredViewAsType(source, R.id.iv_pip, "field 'ivPip'", ImageButton.class);
    target.ivOrientation = Utils.findRequiredViewAsType(source, R.id.iv_orientation, "field 'ivOrientation'", ImageButton.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    // The subtitle area must be this package's CaptionsView in the layout, or the typed lookup
    // fails.
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.subtile_view, "field 'subTitleView'", CaptionsView.class);
    target.edNetworkSource = Utils.findRequiredViewAsType(source, R.id.ed_network_stream, "field 'edNetworkSource'", EditText.class);
    target.pipOrientaionView = Utils.findRequiredViewAsType(source, R.id.pip_orientation, "field 'pipOrientaionView'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.subTitleOnline = Utils.findRequiredView(source, R.id.tv_subtitle_online, "field 'subTitleOnline'");
    target.exoForwardNew = Utils.findRequiredViewAsType(source, R.id.exo_ffwd_new, "field 'exoForwardNew'", ImageButton.class);
    target.exoRewindNew = Utils.findRequiredViewAsType(source, R.id.exo_rew_new, "field 'exoRewindNew'", ImageButton.class);
    target.ibBackgroundPlay = Utils.findRequiredViewAsType(source, R.id.iv_background_play, "field 'ibBackgroundPlay'", ImageButton.class);
    target.ivScreenShot = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot, "field 'ivScreenShot'", ImageButton.class);
    target.ivAnimate = Utils.findRequiredViewAsType(source, R.id.iv_animate, "field 'ivAnimate'", ImageView.class);
  }

  /**
   * Nulls every bound field so the activity stops referencing its views after teardown. Unlike the
   * list binding, there is no super.unbind to call.
   */
  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which makes any repeat call fail the check above.
    this.target = null;

    target.playerView = null;
    target.close = null;
    target.ivClose = null;
    target.ivVolume = null;
    target.tvPer = null;
    target.rlSpeed = null;
    target.ivCrop = null;
    target.ivBrowse = null;
    target.ivSettings = null;
    target.tvSpeed = null;
    target.tvNetwork = null;
    target.cbLoopOne = null;
    target.ivLock = null;
    target.settingsView = null;
    target.networkStreamView = null;
    target.exoPre = null;
    target.exoNext = null;
    target.ivPip = null;
    target.ivOrientation = null;
    target.tvOk = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvDialogTitle = null;
    target.subTitleView = null;
    target.edNetworkSource = null;
    target.pipOrientaionView = null;
    target.progressBar = null;
    target.subTitleOnline = null;
    target.exoForwardNew = null;
    target.exoRewindNew = null;
    target.ibBackgroundPlay = null;
    target.ivScreenShot = null;
    target.ivAnimate = null;
  }
}
