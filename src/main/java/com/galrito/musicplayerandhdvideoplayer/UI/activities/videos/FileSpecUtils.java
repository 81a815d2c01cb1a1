/*
 * Turns the files of a hidden album folder into VideoTemplate entries and answers whether a folder
 * holds playable files. getFilterVideoFileFrom lists the folder and passes each file to
 * getVideoFileInfo. That method reads duration and frame size through one static
 * MediaMetadataRetriever, formats the size with getSize, and returns an entry only for files that
 * come through. Each of those calls points the shared retriever at its own file, so overlapping
 * calls would read each other's data. The field is final, so releaseMediaData releases the only
 * instance and nothing here creates another. isDirHaveVideo reports a folder's playable file count
 * and names in a NoMedia.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.DateUtils;

import java.io.File;
import java.util.ArrayList;

public class FileSpecUtils {
    private final static MediaMetadataRetriever mediaData = new MediaMetadataRetriever();

    /**
     * Matching is case-sensitive on the end of the name: "clip.mp4" and "clip.webm" pass,
     * "clip.MP4" does not. The File argument is not read.
     */
    static boolean hasVideoExtension(File file, String name) {
        return name.endsWith(".mp4") || name.endsWith(".M4A") || name.endsWith(".FMP4") || name.endsWith(".WebM") || name.endsWith(".FLV") || name.endsWith(".webm");
    }

    /**
     * Checks the same six suffixes with the same case rules as hasVideoExtension, so both give the
     * same answer for any name.
     */
    static boolean hasPlayableExtension(File file, String name) {
        return name.endsWith(".mp4")
                || name.endsWith(".M4A")
                || name.endsWith(".FMP4")
                || name.endsWith(".WebM")
                || name.endsWith(".FLV")
                || name.endsWith(".webm");
    }

    public static ArrayList<VideoTemplate> getFilterVideoFileFrom(VideoAlbumInfo videoAlbumInfo) {
        File[] listFiles;
        ArrayList<VideoTemplate> videos = new ArrayList<>();
        File file = new File(videoAlbumInfo.hiddenDirectoryPath);
        // listFiles returns null when the path is not a readable directory; that case, like an
        // empty folder, yields an empty list rather than null.
        if (!(file == null || (listFiles = file.listFiles(VideoExtensionFilter.INSTANCE)) == null || listFiles.length <= 0)) {
            for (File videoFile : listFiles) {
                // Files whose metadata can't be read come back null and are left out, so the list
                // can be shorter than the folder listing.
                VideoTemplate videoInfo = getVideoFileInfo(videoFile);
                if (videoInfo != null) {
                    // Each entry gets the album's bucket id, so every video in one result carries
                    // the same videoId.
                    videoInfo.videoId = Long.toString(videoAlbumInfo.getBucketId());
                    videos.add(videoInfo);
                }
            }
        }
        return videos;
    }


    public static String getSize(long bytes) {
        try {
            // Integer division truncates: 1,572,864 bytes gives 1 MB, while 1,048,575 bytes gives
            // 0 MB and falls through to "1023 KB". Anything under 1024 bytes prints "0 KB".
            long megabytes = (bytes / 1024) / 1024;
            if (megabytes > 0) {
                return megabytes + " MB";
            }
            return (bytes / 1024) + " KB";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Returns null if any step throws, so the caller drops that file. The dimension is the video
     * width and height joined with " X ".
     */
    private static VideoTemplate getVideoFileInfo(File file) {
        try {
            if (file.getAbsolutePath() != null) {
                VideoTemplate videoTemplate = new VideoTemplate();
                // Points the shared retriever at this file; a missing or unreadable file throws
                // here and the method returns null.
                mediaData.setDataSource(file.getAbsolutePath());
                String duration = mediaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A missing key comes back null and is joined as the text "null", giving "null X
                // null"; a normal result reads like "1920 X 1080".
                videoTemplate.dimension = mediaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + " X " + mediaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoTemplate.size = getSize(file.length());
                // Long.parseLong throws on a null or non-numeric duration, and the catch turns that
                // into a null result.
                videoTemplate.duration = DateUtils.milliSecondsToTimer(Long.parseLong(duration));
                videoTemplate.viewOnlyDate = DateUtils.getViewDate(file.lastModified());
                videoTemplate.modifiedDate = DateUtils.getNewModifiedDate(file.lastModified());
                // Every entry built here is marked as coming from the hidden folder, and videoUri
                // holds the plain file path rather than a content URI.
                videoTemplate.isFromHiddenFolder = true;
                videoTemplate.videoUri = file.getPath();
                videoTemplate.videoName = file.getName();
                return videoTemplate;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static NoMedia isDirHaveVideo(String path) {

        Log.e("isDirHaveImages", path);
        NoMedia noMedia = new NoMedia();
        // A null or empty listing leaves the NoMedia with isDir false, size 0 and both names null.
        File[] listFiles = new File(path).listFiles(PlayableExtensionFilter.INSTANCE);
        if (!(listFiles == null || listFiles.length <= 0)) {
            noMedia.isDir = true;
            noMedia.size = listFiles.length;
            // For "/storage/emulated/0/Movies/Trip" this gives "Trip". The next line stores only
            // the parent's name, "Movies", not its full path.
            noMedia.directoryName = path.substring(path.lastIndexOf("/") + 1);
            noMedia.directoryPath = new File(path).getParentFile().getName();
        }
        return noMedia;
    }

    /**
     * Any Throwable from release passes through rethrow unchanged, and this method declares no
     * checked exception.
     */
    public static void releaseMediaData() {
        try {
            if (mediaData != null) {
                mediaData.release();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased at run time,
        // so the original throwable is thrown as is. The RuntimeException return type only lets
        // callers write "throw rethrow(th)".
        throw (T) thrown;
    }
}
