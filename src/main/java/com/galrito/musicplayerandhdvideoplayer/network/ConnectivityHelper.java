/*
 * Abstracts network-state queries: a connection-type label and an online flag.
 */
package com.galrito.musicplayerandhdvideoplayer.network;

public interface ConnectivityHelper {
    String connectionType();
    boolean isOnline();
}
