package net.priletra.sw2.fmgr.preview;

/*
 * Preview mode TEXT or BINARY.
 */
public enum PreviewMode {
	/**
	 * Starts as BINARY in FilePreviewScreen. Only TEXT selects the layout with the open-as button.
	 */
	TEXT,
	BINARY
}
