/*
 * Checks the static store and getters of ClipboardState. A stored file path is dropped once the
 * file is gone, which resets the address type to NONE. A directory path and its operation are
 * still returned after the directory is deleted.
 */
package net.priletra.sw2.fmgr;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClipboardStateTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileEntryIsForgottenOnceTheFileVanishes() throws Exception {
        File file = tmp.newFile("a.txt");
        ClipboardState.store(FileOperation.COPY, AddressType.FILE_ADDRESS, file.getPath());
        assertEquals(file.getPath(), ClipboardState.getPath());
        assertEquals(AddressType.FILE_ADDRESS, ClipboardState.getAddressType());
        file.delete();
        // Deleting the file is enough: getPath returns null without another store call.
        assertNull(ClipboardState.getPath());
        assertEquals(AddressType.NONE, ClipboardState.getAddressType());
    }

    @Test
    public void directoryEntryIsKeptWithoutChecking() throws Exception {
        File dir = tmp.newFolder("d");
        // The state is static, so each test stores its own entry first and no earlier value can
        // leak in.
        ClipboardState.store(FileOperation.CUT, AddressType.DIR_ADDRESS, dir.getPath());
        dir.delete();
        assertEquals(dir.getPath(), ClipboardState.getPath());
        assertEquals(AddressType.DIR_ADDRESS, ClipboardState.getAddressType());
        assertEquals(FileOperation.CUT, ClipboardState.getOperation());
    }
}
