/*
 * Declares what a player backend offers the service: loading a current and next source, transport
 * and seek control, volume, audio session id, and callbacks for moving to the next track or
 * ending.
 */
package com.galrito.musicplayerandhdvideoplayer.music_Service.playback;

public interface Playback {

    boolean isInitialized();

    boolean isPlaying();


    int duration();


    int position();


    int seek(int whereto);


    boolean setVolume(float vol);


    boolean setDataSource(String path);

    void setNextDataSource(String path);

    void setCallbacks(PlaybackCallbacks callbacks);


    boolean start();


    void stop();


    void release();

    boolean pause();

    public boolean setAudioSessionId(int sessionId);

    public int getAudioSessionId();


    interface PlaybackCallbacks {

        void onTrackWentToNext();


        void onTrackEnded();
    }
}
