package fileutil;

import java.io.File;
import java.util.Locale;

/**
 * File operations behind the file lists: rename in place, readable size, the File of a path and
 * delete.
 */
public final class FileOps {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileOps() {
    }

    /** Renames file to newName in its own folder; false when the file system refuses. */
    public static boolean rename(File file, String newName) {
        return file.renameTo(new File(file.getAbsoluteFile().getParentFile(), newName));
    }

    /** The file's length as text: bytes below 1 KB ("512 B"), else one decimal ("1.5 KB"). */
    public static String formatSize(File file) {
        double size = file.length();
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + " B" : String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }

    public static File fileAt(String path) {
        return new File(path);
    }

    /** Removes the file from disk; false when it could not be removed. */
    public static boolean delete(File file) {
        return file.delete();
    }
}
