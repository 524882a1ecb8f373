/*
 * Checks how DirLabels turns a FileItem into a display label once a temporary storage root is
 * mounted. Paths under the root get the "Internal storage" prefix, other paths stay absolute, and
 * virtual, special and global-root items show their nickname or the device model. DirLabels keeps
 * a static instance with cached labels, so each test clears that cache through reflection before
 * it builds labels and after it finishes.
 */
package net.priletra.filemgr.item;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Field;

import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import watch.Watch;

@RunWith(RobolectricTestRunner.class)
public class DirLabelsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File storage;
    private DirLabels labels;

    /** DirLabels caches the first storage roots it sees in the JVM; other test classes use other roots. */
    private static void forgetCachedLabels() throws Exception {
        Field instance = DirLabels.class.getDeclaredField("instance");
        Field cached = DirLabels.class.getDeclaredField("labels");
        instance.setAccessible(true);
        cached.setAccessible(true);
        // instance.get(null) reads the static field; nulling its labels field drops the cached
        // roots but keeps the same instance.
        cached.set(instance.get(null), null);
    }

    @Before
    public void mountStorage() throws Exception {
        storage = tmp.newFolder("storage").getCanonicalFile();
        Application app = RuntimeEnvironment.getApplication();
        Watch.mountStorage(storage);
        // Clearing happens after mounting and before getInstance, so the labels are built for this
        // test's storage root.
        forgetCachedLabels();
        labels = DirLabels.getInstance(app, FileSystemManager.initialize(app));
    }

    @After
    public void dropLabels() throws Exception {
        // Clearing again afterwards keeps this test's root out of later test classes in the same
        // JVM.
        forgetCachedLabels();
    }

    @Test
    public void storagePrefixIsReplacedByTheNicknameAndOtherPathsStayUnchanged() throws Exception {
        File dcim = new File(storage, "DCIM");
        dcim.mkdir();
        // storage/DCIM becomes "Internal storage/DCIM", and the root itself becomes just "Internal
        // storage".
        assertEquals("Internal storage/DCIM", labels.getLabel(new FileItem(dcim, 0)));
        assertEquals("Internal storage", labels.getLabel(new FileItem(storage, 0)));
        File other = tmp.newFolder("other");
        // This folder shares the temporary parent with storage but lies outside it, so its
        // absolute path is returned unchanged.
        assertEquals(other.getAbsolutePath(), labels.getLabel(new FileItem(other, 0)));
    }

    @Test
    public void globalRootShowsThePhoneModelAndVirtualOrSpecialItemsTheirNickname() {
        // The global root label is Build.MODEL followed by " storage".
        assertEquals(Build.MODEL + " storage",
                labels.getLabel(new FileItem().setFileType(RootType.GLOBAL_ROOT_DIRECTORY)));
        assertEquals("Pictures", labels.getLabel(
                new FileItem().setFileType(RootType.VIRTUAL_DIRECTORY).setNickName("Pictures")));
        // A special path under the storage root still shows its own nickname.
        assertEquals("Camera", labels.getLabel(
                new FileItem(new File(storage, "DCIM"), 0).setSpecialPath(true).setNickName("Camera")));
    }
}
