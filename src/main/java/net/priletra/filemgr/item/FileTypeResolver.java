/*
 * Classifies file items by extension: getFileType takes the file name of a FILE item, getExtension
 * cuts the text after its last dot, and resolveType maps that text, ignoring case, to a FileType.
 * Items of any other root type are NOT_FILE.
 */
package net.priletra.filemgr.item;

import android.content.Context;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.FileType;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.a.a.util.ResourceHelper;

public class FileTypeResolver {
	private static final FileTypeResolver instance = new FileTypeResolver();

	private ResourceHelper strings;
	private Context context;

	private FileType resolveType(String extension) {
		FileType result = FileType.FILE;
		// Lowercasing first lets PHOTO.JPG and photo.jpg both resolve to IMAGE_JPG; anything
		// unlisted stays FILE.
		extension = extension.toLowerCase();
		if ("txt".equals(extension)) {
			result = FileType.TEXT;
		} else if ("jpg".equals(extension)) {
			result = FileType.IMAGE_JPG;
		} else if ("png".equals(extension)) {
			result = FileType.IMAGE_PNG;
		} else if ("mp3".equals(extension) || "wav".equals(extension) ||
			   "ogg".equals(extension) || "mid".equals(extension)) {
			result = FileType.MUSIC;
		} else if ("mp4".equals(extension) || "mpg".equals(extension)) {
			result = FileType.VIDEO;
		} else if ("pdf".equals(extension)) {
			result = FileType.PDF;
		}
		
		return result;
	}
	
	private FileTypeResolver() {
	}
	
	public static FileTypeResolver getInstance() {
		return instance;
	}

	public static void initialize(Context context) {
		instance.setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
		strings = new ResourceHelper(context);
	}

	public String getExtension(String filename) {
		String result;
		
		if (filename == null) {
			result = null;
		} else {
			// The last dot wins: archive.tar.gz gives gz, .bashrc gives bashrc, and name. gives an
			// empty string.
			int dot = filename.lastIndexOf(".");
			// A dotless name is compared as a whole, so README resolves to FILE while a file named
			// pdf resolves to PDF.
			if (dot == -1) {
				// No dot: the whole name is returned
				result = filename;
			} else {
				result = filename.substring(dot + 1);
			}
		}
		
		return result;
	}
	
	public FileType getFileType(FileItem item) {
		FileType result;
		
		RootType rootType = item.getFileType();
		if (RootType.FILE == rootType) {
			result = resolveType(getExtension(item.getFile().getName()));
		} else {
			result = FileType.NOT_FILE;
		}
		
		return result;
	}
}
