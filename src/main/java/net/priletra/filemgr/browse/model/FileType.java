/*
 * Content kinds of a file, with NOT_FILE for entries that are not files.
 */
package net.priletra.filemgr.browse.model;

public enum FileType {

    FILE,
    TEXT, PDF, IMAGE_PNG, IMAGE_JPG, MUSIC, VIDEO,
    NOT_FILE

}
