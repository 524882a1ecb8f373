/*
 * Writes text to a temporary file in a chosen charset, reads it back with readText and checks the
 * result's success flag, its decoded content and line breaks, and its reported encoding name, as
 * well as the result for a path that does not exist.
 */
package net.priletra.text.file;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFileReaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final TextFileReader reader = new TextFileReader();

    /**
     * Each call makes a new file in the temporary folder, and the rule removes it after the test.
     */
    private TextFileResult read(String text, Charset charset) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), text.getBytes(charset));
        return reader.readText(file.getPath());
    }

    private static String japanese() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            text.append("吾輩は猫である。名前はまだ無い。どこで生れたかとんと見当がつかぬ。")
                .append("何でも薄暗いじめじめした所でニャーニャー泣いていた事だけは記憶している。\n");
        }
        return text.toString();
    }

    @Test
    public void japaneseTextIsDecodedWithTheDetectedEncoding() throws Exception {
        for (Charset charset : new Charset[] {StandardCharsets.UTF_8, Charset.forName("Shift_JIS")}) {
            TextFileResult result = read(japanese(), charset);
            assertTrue(result.success);
            assertEquals(japanese(), result.content);
            // Comparing through Charset.forName accepts any alias of the charset as the reported
            // name.
            assertEquals(charset, Charset.forName(result.encoding));
        }
    }

    @Test
    public void linesAreRejoinedWithLineFeedsAndAFinalNewline() throws Exception {
        // CRLF breaks come back as LF, and a last line without a break gains one.
        assertEquals("one\ntwo\nthree\n", read("one\r\ntwo\r\nthree", StandardCharsets.US_ASCII).content);
    }

    @Test
    public void missingFileIsReportedAsNotFound() {
        TextFileResult result = reader.readText(new File(tmp.getRoot(), "gone.txt").getPath());
        assertFalse(result.success);
        // A missing file gives success false with this fixed text as content and a null encoding.
        assertEquals("FILE NOT FOUND", result.content);
        assertNull(result.encoding);
    }
}
