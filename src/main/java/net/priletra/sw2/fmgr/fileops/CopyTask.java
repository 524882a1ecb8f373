package net.priletra.sw2.fmgr.fileops;

/**
 * Class to manage file copy task as a thread.
 */
class CopyTask implements Runnable {
	
	final FileCopier copier;
	
	CopyTask(FileCopier copier) {
		this.copier = copier;
	}

	@Override
	public void run() {
		// Runs on the worker thread from start(), so all listener callbacks arrive on that thread.
		copier.copy();
	}

}
