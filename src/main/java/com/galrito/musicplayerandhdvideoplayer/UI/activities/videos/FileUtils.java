/*
 * Static helpers that cut a path string at its last dot or separator, map its extension to a MIME
 * type through MimeTypeMap, and test whether a file decodes as a bitmap. An instance only holds a
 * Context.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

    public static String getExtensionFromFilePath(String path) {
        // "a.tar.gz" gives "gz". A name without a dot gives the whole path, and a dot in a folder
        // name, as in "/a.b/c", gives "b/c".
        String[] parts = path.split("\\.");
        return parts[parts.length - 1];
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    public static String getFileParent(String path) {
        // With no separator, lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        return path.substring(0, path.lastIndexOf(File.separator));
    }

    public static String getMimeTypeFromFilePath(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static boolean isImage(String url) {
        File file = new File(url);
        if (!file.exists()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image header, so no pixel memory is allocated. A file that isn't a
        // decodable image leaves outWidth and outHeight at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth == -1 || options.outHeight == -1) {
            return false;

        }
        return true;
    }

    Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

}
