package net.priletra.sw2.fmgr.fileops;

/**
 * This enum provides information on the operation type for use in FileOperationInfo
 */
public enum OperationType {
	
	/**
	 * Tells listeners which kind of operation a FileOperationInfo describes.
	 */
	SINGLE_FILE_COPY, FOLDER_COPY, FOLDER_DELETION;

}
