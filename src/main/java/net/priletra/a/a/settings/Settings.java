/*
 * Global, mutable switch for showing hidden files; starts as true.
 */
package net.priletra.a.a.settings;

public class Settings {

    public static boolean showHiddenFiles = true;
}
