/*
 * Reports whether the device has an active network that is both available and connected; with no
 * active network it gives false.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

import android.content.Context;
import android.net.ConnectivityManager;

public class Internet {
    public static Boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isAvailable() || !cm.getActiveNetworkInfo().isConnected()) {
           return false;
        }
        else
            return true;
    }
}
