package net.priletra.sw2.fmgr.fileops;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileTypeDetector {
	/**
	 * Detect the item type and return a FileType enum value.
	 * Takes the file path as argument.
	 */
	public static FileType detectType(final String path) {
		FileType ret = FileType.BINARY;
		File file = new File(path);
		// A missing file also reports length 0, so both count as BINARY without being opened.
		if (file.length() == 0) {
			return ret;
		}

		// PDF file comparison
		// First verify magic number "%PDF-" with a longer file header.
		// If magic number is not found, guess file type as text/plain or
		// other
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final int maxReadLength = 5 * 1024;
		byte[] buf = new byte[512];
		int bytesRead = 0;
		long bytesTotal = 0;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			BufferedInputStream bis = new BufferedInputStream(fis);

			// Reads 512-byte blocks until more than 5,120 bytes are counted: at most 11 blocks, or
			// 5,632 bytes.
			do {
				bytesRead = bis.read(buf);
				bytesTotal += bytesRead;
				if (bytesRead < 0)
					break;
				baos.write(buf, 0, bytesRead);
			} while (bytesTotal <= maxReadLength);
			byte[] finbuf = baos.toByteArray();

			int read = finbuf.length;
			String magic = "%PDF-";
			// Needs more than five bytes, so a file holding only the magic is checked as text.
			if (finbuf.length > magic.length()) {
				if (finbuf[0] == '%' && finbuf[1] == 'P' && finbuf[2] == 'D'
						&& finbuf[3] == 'F' && finbuf[4] == '-') {
					ret = FileType.PDF;
					return ret;
				}
			}

			// if this is native text (or html), it cannot contain zero byte
			// values
			for (int i = 0; i < read; i++) {
				if (finbuf[i] == 0) {
					ret = FileType.BINARY;
					return ret;
				}
			}

			// Reached only when no zero byte was found; any read failure instead leaves the result
			// BINARY.
			ret = FileType.TEXT;

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

}
