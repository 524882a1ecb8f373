/*
 * Node kinds that steer FileItem.listChildren and FileBrowser's click handling.
 */
package net.priletra.filemgr.browse.model;

public enum RootType {
    GLOBAL_ROOT_DIRECTORY,
    STORAGE_ROOT_DIRECTORY, DIRECTORY, VIRTUAL_DIRECTORY,
    FILE
}
