/*
 * Checks TextPaginator and PageManager. Pages must tile the text with consecutive indices and no
 * gaps, CRLF must paginate like LF, and newlines must end lines. findPageAt must map any character
 * index inside the text to its page. Pagination is given a main-looper Handler; PageManager.open
 * reports through a listener, so the last test pumps the looper until the result arrives.
 */
package net.priletra.pagination;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaginationTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Handler main = new Handler(Looper.getMainLooper());

    private static String prose() {
        StringBuilder text = new StringBuilder();
        // Forty lines of one to nine words each, with a blank line after every fourth, give varied
        // line lengths and paragraph breaks that are the same on every run.
        for (int i = 0; i < 40; i++) {
            for (int w = 0; w <= i % 9; w++) {
                text.append("word").append(i * w).append(' ');
            }
            text.append(i % 4 == 0 ? "\n\n" : "\n");
        }
        return text.toString();
    }

    /** PageManager.open's layout: 220x88 pages, 12 px font, 2 px top and bottom margins. */
    private List<?> paginate(String text) {
        TextPaginator paginator = new TextPaginator(RuntimeEnvironment.getApplication(), main);
        paginator.setSize(220, 88);
        paginator.setLineSpacing(2);
        paginator.setFontSize(12f);
        paginator.setMarginTop(2);
        paginator.setMarginBottom(2);
        paginator.setText(text);
        // No listener is given; the result is read right after paginateAll returns.
        paginator.paginateAll(null);
        return paginator.getResult().pages;
    }

    @Test
    public void pagesCoverTheTextWithoutGaps() {
        String text = prose();
        List<?> pages = paginate(text);
        assertTrue(pages.size() > 3);
        int expectedStart = 0;
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            Page page = (Page) pages.get(i);
            assertEquals(i, page.number);
            // Each page starts one past the previous page's endIndex, and page numbers count from
            // 0.
            assertEquals(expectedStart, page.startIndex);
            expectedStart = page.endIndex + 1;
            joined.append(page.text);
        }
        // The last endIndex equals text.length(), and the concatenated page texts must reproduce
        // the input exactly.
        assertEquals(text.length(), ((Page) pages.get(pages.size() - 1)).endIndex);
        assertEquals(text, joined.toString());
    }

    @Test
    public void crlfLaysOutLikeLf() {
        String text = prose();
        // Only page counts are compared, since CRLF shifts every character index.
        assertEquals(paginate(text).size(), paginate(text.replace("\n", "\r\n")).size());
    }

    @Test
    public void newlinesEndLines() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            text.append("L").append(i).append(i).append('\n');
        }
        // 48 chars fit on two lines, but twelve short lines fill two pages.
        List<?> pages = paginate(text.toString());
        assertEquals(2, pages.size());
        // The first page's endIndex falls on a newline, so the page breaks at a line end.
        assertEquals('\n', text.charAt(((Page) pages.get(0)).endIndex));
    }

    @Test
    public void findPageAtReturnsThePageHoldingTheIndex() throws Exception {
        PageManager manager = new PageManager(RuntimeEnvironment.getApplication(), main);
        // Before open, findPageAt returns null.
        assertNull(manager.findPageAt(0));
        File file = tmp.newFile("book.txt");
        String text = prose();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // A one-element array lets the anonymous listener hand its result out to the test.
        final PaginationResult[] loaded = new PaginationResult[1];
        manager.open(file.getPath(), new LoadListener() {
            public void onProgress(int percent, long id, String message) { }
            public void onLoaded(TextPaginator paginator, PaginationResult result) { loaded[0] = result; }
        });
        long deadline = System.currentTimeMillis() + 20000;
        // Sleeping and idling the main looper lets posted callbacks run; after 20 seconds the loop
        // gives up, loaded[0] stays null and the next line fails.
        while (loaded[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded[0].pages.size() > 3);
        for (Object item : loaded[0].pages) {
            Page page = (Page) item;
            // assertSame checks that both ends of each page map to that very Page object.
            assertSame(page, manager.findPageAt(page.startIndex));
            assertSame(page, manager.findPageAt(page.endIndex));
        }
        // An index past the text length has no page.
        assertNull(manager.findPageAt(text.length() + 1));
    }
}
