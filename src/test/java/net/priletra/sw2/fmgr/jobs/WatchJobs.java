/*
 * Helpers shared by the jobs tests. start() launches the extension on a Watch over the given
 * storage and renders its first screen. run() feeds it command strings and returns the final
 * screen dump, while image() and openCount() turn that dump and this process's open files into
 * values the tests can assert on.
 */
package net.priletra.sw2.fmgr.jobs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

import watch.Watch;

/** Starts the extension on the watch stand-in with the sample files, and runs commands. */
class WatchJobs {
    static Watch start(File storage) throws Exception {
        Watch watch = new Watch(storage, new File("target/watch-test"));
        watch.installHost();
        watch.start();
        watch.screen();
        return watch;
    }

    /** Runs the ';'-separated commands and returns the last screen. */
    static String run(Watch watch, String commands) {
        String screen = "";
        // Pieces are split on ';' only, so the spaces after each ';' are passed on to Watch.run
        // unchanged.
        for (String command : commands.split(";")) {
            watch.run(command);
            // The screen is read after every command, but only the screen after the last one is
            // returned.
            screen = watch.screen();
        }
        return screen;
    }

    /** How many of this process's open file descriptors are on the given file (Linux's /proc/self/fd). */
    static int openCount(File file) throws IOException {
        java.nio.file.Path target = file.getCanonicalFile().toPath();
        int count = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // Each entry under /proc/self/fd is a link to what that descriptor holds open; it
                // counts when it equals the file's canonical path.
                count += Files.readSymbolicLink(fd.toPath()).equals(target) ? 1 : 0;
            } catch (IOException closedMeanwhile) {
            }
        }
        return count;
    }

    /** The bitmap the screen names right after the given text, read back from the PNG the watch saved. */
    static Bitmap image(String screen, String before) {
        // Quote makes the label match literally; the PNG path is the run of non-space characters
        // that follows it and ends in .png.
        Matcher m = Pattern.compile(Pattern.quote(before) + "(\\S+\\.png)").matcher(screen);
        assertTrue(screen, m.find());
        return BitmapFactory.decodeFile(m.group(1));
    }
}
