package net.priletra.sw2.fmgr.fileops;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Class to copy files.
 */
public class FileCopier {
	
	private OperationListener listener;
	private String destinationPath, sourcePath;
	private volatile boolean running =false;

	/**
	 * Sets Source File Path.
	 */
	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	/**
	 * Sets Listener interface object.
	 */
	public void setListener(OperationListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts the copy task asynchronously.
	 * @return {@code false} if the task is already running, {@code true} otherwise.
	 */
	public boolean start() {
		if (!running) {
			// Set before the thread starts, so a stop() right after still cancels: copy() then
			// skips its loop and reports onCancelled.
			running = true;
			CopyTask copyTask = new CopyTask(this);
			new Thread(copyTask).start();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets Destination File Path.
	 */
	public void setDestinationPath(String destinationPath) {
		this.destinationPath = destinationPath;
	}

	/**
	 * Stops copy task.
	 * @return {@code false} if the task is not copying, {@code true} otherwise.
	 */
	public boolean stop() {
		// Only clears the flag; the copy loop sees it after the current chunk and then reports
		// onCancelled.
		if(running){
			running = false;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Starts the copy operation.
	 */
	public void copy() {

		// 1024 * 1000 = 1,024,000 bytes per chunk; a smaller file is moved in one chunk of its own
		// size.
		final long maxChunkSize = 1024 * 1000;

		FileOperationInfo progressInfo = new FileOperationInfo();

		boolean finished = false;
		FileChannel inChannel = null, outChannel = null;
		try {
			progressInfo.fromFile = sourcePath;
			progressInfo.toFile = destinationPath;
			progressInfo.operationType = OperationType.SINGLE_FILE_COPY;

			File fromFile = new File(sourcePath);
			File toFile = new File(destinationPath);

			inChannel = new FileInputStream(fromFile).getChannel();
			outChannel = new FileOutputStream(toFile).getChannel();

			final long fileSize = inChannel.size();
			progressInfo.fromFileSize = fileSize;
			final long chunkSize = maxChunkSize > fileSize ? fileSize : maxChunkSize;

			long copyBytes = 0;
			long iterations = 0, copySpeedAvg = 0;

			while (running) {
				iterations++;
				// start timer
				final long start = System.currentTimeMillis();

				// transfer faze
				long copyBytesCurrent = inChannel.transferTo(copyBytes,
						chunkSize, outChannel);
				progressInfo.transferredBytes = copyBytes;
				// Uses the byte count from before this chunk, so the value lags one chunk; a
				// zero-byte file gives 0.
				progressInfo.transferPercentage = (int) ((float) copyBytes / fileSize * 100);
				copyBytes += copyBytesCurrent;

				// stop timer
				final long end = System.currentTimeMillis();

				// calculate speed
				long copyTimeElapsed = end - start;
				// a chunk may be copied within the same millisecond
				if (copyTimeElapsed == 0)
					copyTimeElapsed = 1;
				long copySpeed = copyBytesCurrent / copyTimeElapsed;

				copySpeedAvg += copySpeed;
				// time left
				long copyBytesLeft = fileSize - copyBytes;
				// Speed is in bytes per millisecond, so timeLeft is in milliseconds: 3,000,000
				// bytes left at an average of 1,000 bytes/ms gives 3,000 ms, stored as 3 s.
				long avgSpeed = copySpeedAvg / iterations;
				long timeLeft = avgSpeed > 0 ? copyBytesLeft / avgSpeed : 0;
				progressInfo.remainTimeSec = timeLeft / 1000;

				// An empty file also ends here on the first pass, since zero of zero bytes were
				// transferred.
				if (copyBytes == fileSize) {
					finished = true;
					running = false;
				}

				if (listener != null)
					listener.onProgress(progressInfo);
			}

			inChannel.close();
			outChannel.close();
		} catch (final Exception e) {
			e.printStackTrace();
			try {
				if (inChannel != null) inChannel.close();
				if (outChannel != null) outChannel.close();
			} catch (Exception closeError) {
				closeError.printStackTrace();
			}

			running = false;
			if (listener != null) {
				listener.onError(e, progressInfo);
			}

			return;
		}

		if (finished) {
			
			running = false;
			
			if (listener != null) {

				// the last progress update was reported before its chunk was
				// counted, so report the completed state here
				progressInfo.transferPercentage = 100;
				progressInfo.transferredBytes = progressInfo.fromFileSize;
				listener.onProgress(progressInfo);
				listener.onFinished(progressInfo);
			}
		} else {
			if (listener != null) {
				listener.onCancelled(progressInfo);
			}
		}
	}
}
