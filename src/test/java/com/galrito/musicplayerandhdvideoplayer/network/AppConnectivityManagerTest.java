/*
 * Checks AppConnectivityManager against the active network set on the ConnectivityManager shadow.
 * Connected Wi-Fi or mobile counts as online and is named "WIFI" or "MOBILE". No active network,
 * or a disconnected one, counts as offline.
 */
package com.galrito.musicplayerandhdvideoplayer.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppConnectivityManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final AppConnectivityManager helper = new AppConnectivityManager(context);

    /**
     * Sets the active network with the given type and states, with subtype 0 and marked available.
     */
    private void network(int type, NetworkInfo.DetailedState state, NetworkInfo.State simple) {
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, type, 0, true, simple));
    }

    @Test
    public void wifiAndMobileAreOnline() {
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        assertTrue(helper.isOnline());
        assertEquals("WIFI", helper.connectionType());
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        assertEquals("MOBILE", helper.connectionType());
    }

    @Test
    public void noNetworkOrDisconnectedIsOffline() {
        // A null active network means no connection at all, which is reported as "OFFLINE".
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(helper.isOnline());
        assertEquals("OFFLINE", helper.connectionType());
        // A Wi-Fi network that exists but is disconnected still counts as offline.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        assertFalse(helper.isOnline());
    }
}
