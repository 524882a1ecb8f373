/*
 * Formats the modification date and size of one file into strings kept on a shared instance, so
 * getDate and getSize return whatever the latest update produced. initialize must run first, since
 * update reads the locale through the stored context.
 */
package net.priletra.filemgr.item;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.priletra.a.a.util.ResourceHelper;

/**
 * Holds the formatted date and size of the last updated file.
 */
public class FileInfo {
	private final static SimpleDateFormat japaneseDateFormat =
		new SimpleDateFormat("yyyy/MM/dd HH:mm");
	private final static SimpleDateFormat americanDateFormat =
			new SimpleDateFormat("MM/dd/yyyy HH:mm");
	private final static FileInfo instance = new FileInfo();

	private ResourceHelper strings;
	private Context context;
	private String size;
	private String date;

	private FileInfo() {
	}
	
	public static FileInfo getInstance() {
		return instance;
	}

	public static void initialize(Context context) {
		instance.setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
		strings = new ResourceHelper(context);
	}

	public void update(File file) {
		// Date
		long dateSinceEpoch = file.lastModified();
		
		// Size
		String sizeString = "";
		// Directories and missing files keep an empty size string.
		if (file.isFile()) {
			// Integer division: 1536 bytes gives 1, 1023 gives 0.
			long kilobytes = file.length() / 1024;
			
			// Under 1 KB, the size is given in bytes
			if (kilobytes == 0) {
				sizeString = file.length() + "B";
			}
			else {
				// Comma-grouped with a minimum width of three, so 2048000 bytes gives 2,000KB and
				// 5120 gives two spaces then 5KB.
				sizeString = String.format("%1$,3dKB", kilobytes);
			}
		}

		// Date and size update
		size = sizeString;

		// Only the exact ja_JP and ja locales get year-first order; every other locale gets
		// month-first.
		if (getLocale().equals(Locale.JAPAN) ||
			getLocale().equals(Locale.JAPANESE)) {
			date = japaneseDateFormat.format(new Date(dateSinceEpoch));
		}
		else {
			date = americanDateFormat.format(new Date(dateSinceEpoch));
		}
	}

	public String getDate() {
		return date;
	}

	public String getSize() {
		return size;
	}

	public Locale getLocale() {
		return context.getResources().getConfiguration().locale;
	}
}
