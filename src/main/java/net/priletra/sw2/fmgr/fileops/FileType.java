package net.priletra.sw2.fmgr.fileops;

/**
 * Enum items for various File Types.
 */

public enum FileType {
	/**
	 * BINARY is the fallback for empty, unreadable or zero-containing files.
	 */
	TEXT, PDF, BINARY, 
}
