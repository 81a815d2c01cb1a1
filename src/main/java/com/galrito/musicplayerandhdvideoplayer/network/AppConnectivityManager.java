/*
 * Reports the device's network state from the system ConnectivityManager's active network, either
 * as a type label or as a connected flag.
 */
package com.galrito.musicplayerandhdvideoplayer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConnectivityManager implements ConnectivityHelper {

    private Context context;

    public AppConnectivityManager(Context context) {
        this.context = context;
    }

    /**
     * Returns WIFI or MOBILE by the active network's type. It returns OFFLINE when there is no
     * service, no active network, or any other type such as ethernet, and unlike isOnline it does
     * not check isConnected.
     */
    @Override
    public String connectionType() {

        final ConnectivityManager conMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = conMgr != null ? conMgr.getActiveNetworkInfo() : null;
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "MOBILE";
            }
        }

        return "OFFLINE";
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    @Override
    public boolean isOnline() {
        final ConnectivityManager conMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = conMgr != null ? conMgr.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
