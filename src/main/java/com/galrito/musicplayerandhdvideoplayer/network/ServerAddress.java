package com.galrito.musicplayerandhdvideoplayer.network;

/**
 * The one place that holds the server address setting. Every remote address the app names goes
 * through of(): with the system property "server.address" unset the address is used as written;
 * set (e.g. "http://127.0.0.1:54321") it replaces the scheme, host and port, keeping the path and
 * query, so a run or a test can point the app at a replacement server on this machine.
 */
public final class ServerAddress {

    private ServerAddress() {
    }

    public static String of(String url) {
        String address = System.getProperty("server.address");
        if (address == null || address.isEmpty()) {
            return url;
        }
        if (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        int hostStart = url.indexOf("://");
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int pathStart = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, hostStart);
            if (i >= 0 && i < pathStart) {
                pathStart = i;
            }
        }
        return address + url.substring(pathStart);
    }
}
