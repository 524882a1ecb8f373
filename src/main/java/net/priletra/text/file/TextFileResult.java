/*
 * Outcome of readText: success flag, the text or an error message, and the encoding.
 */
package net.priletra.text.file;

public class TextFileResult {
    public boolean success;
    public String content;
    public String encoding;
}
