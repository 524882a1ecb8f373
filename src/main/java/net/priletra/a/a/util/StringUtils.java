/*
 * Static string helpers that accept null.
 */
package net.priletra.a.a.util;

@SuppressWarnings("WeakerAccess")
public class StringUtils {
    final String className = StringUtils.class.getName();

    /**
     * Example: lastChars("report.pdf", 3) gives "pdf"; a null source gives "", and a count at or
     * above the length returns the source unchanged.
     */
    public static String lastChars(String src, int chars) {
        String result;
        if (src != null) {
            int length = src.length();
            if (chars < length) {
                result = src.substring(length - chars, length);
            } else {
                result = src;
            }
        } else {
            result = "";
        }
        return result;
    }
    public static boolean isEmpty(String value) {
        return value == null || value.equals("");
    }
    public static boolean isNotEmpty(String value) {
        return value != null && !value.equals("");
    }
}
