/*
 * Appends timestamped lines to one log file in the app's files directory and reads it back whole.
 * Both methods lock the class, so a read through them does not see a half-written line.
 */
package com.welvivia.guoshuoapp.utils;

import com.welvivia.guoshuoapp.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own log file (files/app_log.txt): timestamped lines, restarted once it passes 1MB.
 */
public class LogFileUtils {
    private static final long MAX_SIZE = 1024 * 1024;

    private static File logFile() {
        return new File(MyApp.Companion.instance().getFilesDir(), "app_log.txt");
    }

    public static synchronized void writeLogText(String text) {
        File file = logFile();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + text + "\n";
        // Appends only while the file is under 1MB; once it reaches that size, the stream
        // truncates and this line starts the file over. A failed write drops the line without
        // notice.
        try (FileOutputStream out = new FileOutputStream(file, file.length() < MAX_SIZE)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    /** The whole log, or "" when nothing was written yet. */
    public static synchronized String readLogText() {
        File file = logFile();
        if (!file.isFile()) return "";
        try {
            // Decoded as UTF-8, matching the writes.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
