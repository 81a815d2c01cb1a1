/*
 * Receives the result of a download: the saved file, or the exception that stopped it.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import java.io.File;

public interface DownloadCallback {

    void onDownload(File file);

    void onFail(Exception ex);
}
