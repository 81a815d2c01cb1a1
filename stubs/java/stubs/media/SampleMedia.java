package stubs.media;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the media a user keeps on the device: copies the sample files of
 * stubs/media/storage (small H.264/AAC videos, tagged MP3s, a subtitle, and a folder hidden by a
 * .nomedia file) into the stand-in external storage, folders as they are. The source folder is
 * the system property "sample.media", else stubs/media/storage under the working directory.
 */
public final class SampleMedia {

    private SampleMedia() {
    }

    public static File source() {
        return new File(System.getProperty("sample.media", "stubs/media/storage"));
    }

    /** Copies the samples into Environment.getExternalStorageDirectory(); returns the files written. */
    public static List<File> copyToExternalStorage() throws IOException {
        return copyTo(Environment.getExternalStorageDirectory());
    }

    /** Copies the samples under root, keeping their folders and modification times. */
    public static List<File> copyTo(File root) throws IOException {
        File source = source();
        if (!source.isDirectory()) {
            throw new IOException("No sample media at " + source.getAbsolutePath());
        }
        List<File> copied = new ArrayList<>();
        copy(source, root, copied);
        return copied;
    }

    private static void copy(File from, File to, List<File> copied) throws IOException {
        if (!to.isDirectory() && !to.mkdirs()) {
            throw new IOException("Cannot create " + to);
        }
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                copy(child, target, copied);
            } else {
                Files.copy(child.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.COPY_ATTRIBUTES);
                copied.add(target);
            }
        }
    }
}
