package com.galrito.musicplayerandhdvideoplayer.util;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.io.File;
import java.util.ArrayList;

public class MusicUtil {

    public static Uri getMediaStoreAlbumCoverUri(int albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * A favourite is a song of the playlist named R.string.favorites.
     */
    public static boolean isFavorite(Context context, Song song) {
        int playlistId = PlaylistLoader.getPlaylist(context, context.getString(R.string.favorites)).id;
        return PlaylistsUtil.doesPlaylistContain(context, playlistId, song.id);
    }

    /**
     * Removes the song from the favourites playlist if it is there, else adds it (creating the
     * playlist when needed).
     */
    public static void toggleFavorite(Context context, Song song) {
        if (isFavorite(context, song)) {
            PlaylistsUtil.removeFromPlaylist(context, song,
                    PlaylistLoader.getPlaylist(context, context.getString(R.string.favorites)).id);
        } else {
            ArrayList<Song> songs = new ArrayList<>();
            songs.add(song);
            PlaylistsUtil.addToPlaylist(context, songs,
                    PlaylistsUtil.createPlaylist(context, context.getString(R.string.favorites)), false);
        }
    }

    /**
     * Filter for browsing music folders. songPaths holds the paths (Strings) of the media store's
     * songs: a file is kept when it is one of them, a folder when it is not hidden and holds one
     * of them, directly or deeper.
     */
    public static boolean acceptFile(ArrayList songPaths, File file) {
        String path = file.getAbsolutePath();
        if (file.isDirectory()) {
            if (file.getName().startsWith(".")) return false;
            String prefix = path.endsWith(File.separator) ? path : path + File.separator;
            for (Object songPath : songPaths) {
                if (String.valueOf(songPath).startsWith(prefix)) return true;
            }
            return false;
        }
        return songPaths.contains(path);
    }
}
