/*
 * Runs the extension in the simulated watch of the Watch test helper, which records registration
 * values and renders the current screen as text. Each test builds a Watch over target/watch-test,
 * optionally installs the host, starts it, and asserts on the screen dump or on the registration
 * entries.
 */
package net.priletra.sw2.fmgr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import watch.Watch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtensionServiceTest {

    private Watch watch() throws Exception {
        return new Watch(null, new File("target/watch-test"));
    }

    @Test
    public void hostBroadcastStartsTheFileList() throws Exception {
        Watch watch = watch();
        // installHost comes before start; without it the extension gets no control, as
        // hostThatIsNotInstalledGetsNoControl shows.
        watch.installHost();
        watch.start();
        assertTrue(watch.screen().startsWith("== watch: sw2_screens_filelist_layout_no_sort_bar"));
    }

    @Test
    public void registrationAnswersWithTheExtensionsValues() throws Exception {
        Watch watch = watch();
        watch.installHost();
        watch.start();
        assertEquals("net.priletra.sw2.fmgr.key", watch.registration.get("extension_key"));
        assertEquals(PriletraExplorerPreferenceActivity.class.getName(), watch.registration.get("configurationActivity"));
        assertEquals("File Manager", watch.registration.get("name"));
        assertEquals("net.priletra.sw2.fmgr", watch.registration.get("packageName"));
        // Only the start of the icon URI is checked: the resource scheme followed by the package.
        assertTrue(watch.registration.get("iconLargeUri").startsWith("android.resource://net.priletra.sw2.fmgr/"));
    }

    @Test
    public void hostThatIsNotInstalledGetsNoControl() throws Exception {
        Watch watch = watch();
        watch.start();
        String screen = watch.screen();
        // With no installed host, the screen header has an empty layout name and carries the
        // no-control message.
        assertTrue(screen, screen.contains("no control for watch.host"));
        assertTrue(screen, screen.startsWith("== watch: \n"));
    }

    @Test
    public void rootListShowsLibrariesAndStorage() throws Exception {
        Watch watch = watch();
        watch.installHost();
        watch.start();
        String screen = watch.screen();
        // The root list has five rows, including the Pictures and Downloads libraries and Internal
        // storage, whose next field holds the Total and Free sizes; (?s) lets the regex span
        // newlines.
        assertTrue(screen, screen.contains("tv_screen_filelist_folder_address: \"robolectric storage\""));
        assertTrue(screen, screen.contains("lv_screen_filelist_fileitemlist: 5 rows"));
        assertTrue(screen, screen.contains("title=\"Pictures\""));
        assertTrue(screen, screen.contains("title=\"Downloads\""));
        assertTrue(screen, screen.matches("(?s).*title=\"Internal storage\" \\S+=\"Total .+ Free .+\".*"));
    }
}
