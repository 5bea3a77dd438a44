/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively; a missing external cache counts as zero.
 */
package com.welvivia.guoshuoapp.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) {
        return formatSize(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A null or missing file adds nothing. listFiles can return null for an unreadable
        // directory, which also counts as zero.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied before the delete, since a non-empty directory cannot be
            // deleted; the cache directories themselves are kept.
            deleteContents(child);
            child.delete();
        }
    }

    /** "0K" under 1KB, then KB, MB or GB with two decimals. */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) return "0K";
        // 1536 bytes is 1.5 KB, printed "1.50KB", while 1023 bytes gives "0K"; Locale.US keeps the
        // decimal point a dot.
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        double mb = kb / 1024;
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb);
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
