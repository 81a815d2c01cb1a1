package com.galrito.musicplayerandhdvideoplayer.network;

import java.io.IOException;

// Thrown when a request is attempted without network connectivity
public class NoConnectivityException extends IOException {

    public NoConnectivityException() {
    }

    @Override
    public String getMessage() {
        return "No connectivity exception";
    }
}
