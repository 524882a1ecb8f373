/*
 * Mutable progress record that the copier fills in and hands to listener callbacks; its fields are
 * public and written directly.
 */
package net.priletra.sw2.fmgr.fileops;

/**
 * This class encapsulates detailed info on running copy operation
 */
public class FileOperationInfo {

	public OperationType operationType;

	public String fromFile;

	public String toFile;

	public long fromFileSize;

	public long transferredBytes;

	/**
	 * Whole percent, computed from transferredBytes over fromFileSize.
	 */
	public long transferPercentage;

	/**
	 * Stays zero until the first progress update.
	 */
	public long remainTimeSec = 0;

	@Override
	public String toString() {
		return "FileOperationInfo [operationType=" + operationType
				+ ", transferProgressPercentage=" + transferPercentage
				+ ", fromFile=" + fromFile + ", toFile=" + toFile
				+ ", fromFileSizeByte=" + fromFileSize + ", transferredByte="
				+ transferredBytes + ", remainTimeSec=" + remainTimeSec + "]";
	}
}
