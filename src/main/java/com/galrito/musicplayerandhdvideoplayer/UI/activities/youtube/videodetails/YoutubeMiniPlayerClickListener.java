/*
 * Click listener that forwards each click, with its view, to the onClick method of the
 * YoutubeMiniPlayerService it was built with.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.view.View;

public final class YoutubeMiniPlayerClickListener implements View.OnClickListener {
  private final YoutubeMiniPlayerService service;

  public YoutubeMiniPlayerClickListener(YoutubeMiniPlayerService youtubeMiniPlayerService) {
    this.service = youtubeMiniPlayerService;
  }

  @Override
  public final void onClick(View v) {
    this.service.onClick(v);
  }
}
