/*
 * Writes the given bytes to a temporary file and checks which FileType FileTypeDetector.detectType
 * reports. The expected results are PDF for content that starts with the PDF magic and is long
 * enough, TEXT for plain text, and BINARY for content holding a zero byte, for an empty file and
 * for a missing path.
 */
package net.priletra.sw2.fmgr.fileops;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTypeDetectorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private FileType detect(byte[] content) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), content);
        return FileTypeDetector.detectType(file.getPath());
    }

    private FileType detect(String content) throws Exception {
        // ISO-8859-1 maps each char below 256 to exactly one byte, so the escaped characters in
        // the PDF sample stay single bytes.
        return detect(content.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void pdfMagicWinsOtherwiseZeroBytesMeanBinary() throws Exception {
        assertEquals(FileType.PDF, detect("%PDF-1.4\n%\u00e2\u00e3\n1 0 obj\n"));
        assertEquals(FileType.TEXT, detect("hello\nworld\n"));
        // The magic alone is too short to count as a PDF.
        assertEquals(FileType.TEXT, detect("%PDF-"));
        assertEquals(FileType.BINARY, detect(new byte[] {'a', 'b', 0, 'c'}));
    }

    @Test
    public void emptyAndMissingFilesAreBinary() throws Exception {
        assertEquals(FileType.BINARY, detect(new byte[0]));
        assertEquals(FileType.BINARY, FileTypeDetector.detectType(new File(tmp.getRoot(), "gone").getPath()));
    }
}
