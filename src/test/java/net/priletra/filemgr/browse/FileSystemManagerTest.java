/*
 * Checks FileSystemManager.getTraceToStorageRoot against a storage root mounted through the Watch
 * helper. The expected trace starts with null for the global root, then lists each ancestor from
 * the storage root down, without the path itself. A path outside every root gives an empty list.
 */
package net.priletra.filemgr.browse;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import watch.Watch;

@RunWith(RobolectricTestRunner.class)
public class FileSystemManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private String root;

    @Before
    public void mountStorage() throws Exception {
        File storage = tmp.newFolder("storage").getCanonicalFile();
        // The expected traces are built from this canonical path string, the same one that is
        // mounted.
        root = storage.getPath();
        Application app = RuntimeEnvironment.getApplication();
        Watch.mountStorage(storage);
        // initialize runs after mountStorage, so the manager is set up once the temporary root is
        // mounted.
        FileSystemManager.initialize(app);
    }

    @Test
    public void traceListsTheGlobalRootAndEveryFolderAboveThePath() {
        FileSystemManager fsm = FileSystemManager.getInstance();
        // For root/a/b the trace is null, root and root/a; asking for root itself yields only the
        // null entry.
        assertEquals(Arrays.asList(null, root, root + "/a"), fsm.getTraceToStorageRoot(root + "/a/b"));
        assertEquals(Collections.singletonList(null), fsm.getTraceToStorageRoot(root));
    }

    @Test
    public void pathUnderNoStorageRootGivesAnEmptyTrace() {
        assertEquals(Collections.emptyList(),
                FileSystemManager.getInstance().getTraceToStorageRoot(tmp.getRoot() + "/elsewhere/x"));
    }
}
