/*
 * Exercises FileCopier only through its listener: copier() builds a copier whose terminal
 * callbacks (error, finished, cancelled) all go through end(), while progress callbacks are just
 * recorded. end() both records the event and opens the one-shot latch, so a test that runs the
 * copy on another thread can wait on done before reading events. Tests that call copy() directly
 * get every callback on their own thread and read events straight away.
 */
package net.priletra.sw2.fmgr.fileops;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCopierTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Copy-on-write because the copier's own thread may add events while the test thread reads the
     * list.
     */
    private final List<String> events = new CopyOnWriteArrayList<String>();
    /**
     * A count of one: the first terminal callback opens it, and any later one only adds to events.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    private FileCopier copier(File from, File to) {
        FileCopier copier = new FileCopier();
        copier.setSourcePath(from.getPath());
        copier.setDestinationPath(to.getPath());
        copier.setListener(new OperationListener() {
            public void onError(Exception e, FileOperationInfo info) { end("error"); }
            public void onProgress(FileOperationInfo info) { events.add("progress " + info.transferPercentage); }
            public void onFinished(FileOperationInfo info) { end("finished " + info.transferPercentage + "% " + info.transferredBytes); }
            public void onCancelled(FileOperationInfo info) { end("cancelled"); }
        });
        return copier;
    }

    private void end(String event) {
        events.add(event);
        done.countDown();
    }

    @Test
    public void copiesEveryChunkByteForByteAndFinishesAtHundredPercent() throws Exception {
        // A fixed seed of 7 makes the three million bytes the same on every run, so a failure can
        // be repeated.
        byte[] data = new byte[3000000];
        new Random(7).nextBytes(data);
        File from = tmp.newFile("from.bin"), to = new File(tmp.getRoot(), "to.bin");
        Files.write(from.toPath(), data);
        // Only start() sets the running flag; it runs copy() on a thread of its own.
        assertTrue(copier(from, to).start());
        assertTrue(done.await(30, TimeUnit.SECONDS));
        // Only the last two events are compared, because how many progress events come first is up
        // to the copier; the final progress must read 100 and the finish must report all 3000000
        // bytes.
        assertEquals("[progress 100, finished 100% 3000000]", events.subList(events.size() - 2, events.size()).toString());
        assertArrayEquals(data, Files.readAllBytes(to.toPath()));
    }

    @Test
    public void missingSourceReportsAnError() throws Exception {
        File to = new File(tmp.getRoot(), "to.bin");
        // copy() runs on the test thread, so the listener has already fired by the next line and
        // no latch wait is needed.
        copier(new File(tmp.getRoot(), "gone.bin"), to).copy();
        assertEquals("[error]", events.toString());
        assertFalse(to.exists());
    }

    @Test
    public void copyWithoutRunningFlagIsCancelled() throws Exception {
        File from = tmp.newFile("from.bin");
        Files.write(from.toPath(), new byte[100]);
        FileCopier copier = copier(from, new File(tmp.getRoot(), "to.bin"));
        // stop() returns false because nothing was started; copy() without start() then finds the
        // running flag unset and reports cancelled instead of copying.
        assertFalse(copier.stop());
        copier.copy();
        assertEquals("[cancelled]", events.toString());
    }
}
