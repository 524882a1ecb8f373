package net.priletra.sw2.fmgr.jobs;

import java.io.File;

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
        for (String command : commands.split(";")) {
            watch.run(command);
            screen = watch.screen();
        }
        return screen;
    }
}
