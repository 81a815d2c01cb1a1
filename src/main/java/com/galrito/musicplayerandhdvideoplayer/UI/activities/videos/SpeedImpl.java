/*
 * Drives a playback speed panel: shows the panel view, maps seek bar progress to a speed and
 * reports it to a callback on each change and once more when tracking stops. Progress 0..5 maps to
 * 1.0x..3.5x in 0.5 steps, and the value is shown as a label such as "2.5x". onClick hides the
 * panel for the close button id.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.raltebex.appthemehelper.ThemeStore;

public class SpeedImpl implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

  /**
   * max is the seek bar maximum; speed = min + progress * step, e.g. progress 3 gives 1 + 1.5 =
   * 2.5x.
   */
  int max = 5, min = 1;
  float step = 0.5f;
  /**
   * Last computed speed, reported again when the user lifts the finger.
   */
  float value;
  TextView tvPercent;
  private SpeedCallBackListener speedCallBackListener;
  private View speedLayout;

  public SpeedImpl(View rootView, SpeedCallBackListener speedCallBackListener) {
    this.speedLayout = rootView;
    this.speedCallBackListener = speedCallBackListener;
  }

  /**
   * Must run before any progress change, since onProgressChanged writes to the label found here.
   */
  public void init() {
    speedLayout.setVisibility(View.VISIBLE);
    SeekBar seekBar = speedLayout.findViewById(R.id.seekbar_speed);
    tvPercent = speedLayout.findViewById(R.id.tv_percent);
    speedLayout.findViewById(R.id.iv_close_speed).setOnClickListener(new SpeedPanelClickListener(this));
    // The initial label is computed from the bar's existing progress, before the max and listener
    // are set; progress 0 shows "1.0x".
    tvPercent.setText("" + (min + seekBar.getProgress() * step) + "x");
    seekBar.setMax(max);
    seekBar.setOnSeekBarChangeListener(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The tint setters exist only from Lollipop on, so older devices keep the default colors.
      seekBar.setProgressTintList(ColorStateList.valueOf(ThemeStore.accentColor(speedLayout.getContext())));
      seekBar.setThumbTintList(ColorStateList.valueOf(ThemeStore.accentColor(speedLayout.getContext())));
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close_speed:
        speedLayout.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    value = min + progress * step;
    tvPercent.setText(value + "x");
    speedCallBackListener.onSpeedProgress(value, fromUser);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // The final value is sent again with fromUser false once dragging ends.
    speedCallBackListener.onSpeedProgress(value, false);
  }

  public interface SpeedCallBackListener {
    void onSpeedProgress(float value, boolean fromUser);
  }
}
