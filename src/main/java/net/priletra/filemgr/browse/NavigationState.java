/*
 * Outcome of FileBrowser.goBack: the path and level left, valid if something was popped.
 */
package net.priletra.filemgr.browse;

public class NavigationState {

    public String path;
    public int level;
    public boolean valid = false;

}
