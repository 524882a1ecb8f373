package net.priletra.sw2.fmgr.fileops;

/**
 * This interface allows to receive updates on the several stages of copy
 */
public interface OperationListener {

	/**
	 * Gets called whenever operation has thrown error/exception.
	 */
	public void onError(Exception e, FileOperationInfo info);

	/**
	 * Gets called whenever operation progress info has been updated.
	 */
	public void onProgress(FileOperationInfo progressInfo);

	/**
	 * Gets called whenever operation has been successfully finished.
	 */
	public void onFinished(FileOperationInfo info);
	
	/**
	 * Gets called whenever operation has been cancelled.
	 */
	public void onCancelled(FileOperationInfo info);

}
