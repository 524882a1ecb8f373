/*
 * Chooses a drawable resource id for a file item: storage roots get the storage icon, plain files
 * get an icon picked from the type FileTypeResolver infers from their extension, and every other
 * root type keeps the normal folder icon.
 */
package net.priletra.filemgr.item;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.FileType;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.sw2.fmgr.R;

public class FileIcons {
	/**
	 * Folder icon ids for the public library entries; PublicDirs reads these when building its
	 * list.
	 */
	public static int downloadIcon = R.drawable.ic_fmgr_folder_download;
	public static int musicIcon = R.drawable.ic_fmgr_folder_music;
	public static int pictureIcon = R.drawable.ic_fmgr_folder_picture;
	public static int movieIcon = R.drawable.ic_fmgr_folder_movie;
	private static final FileIcons instance = new FileIcons();

	private FileIcons() {
	}
	
	public static FileIcons getInstance() {
		return instance;
	}

	public int getIcon(FileItem item) {
		int result = R.drawable.ic_fmgr_folder_normal;
		RootType rootType = item.getFileType();

		switch (rootType) {
		case STORAGE_ROOT_DIRECTORY:
			result = R.drawable.ic_fmgr_storage;
			break;
		case FILE:
			FileType fileType = FileTypeResolver.getInstance().getFileType(item);
			switch (fileType) {
			case IMAGE_JPG:
			case IMAGE_PNG:
				result = R.drawable.ic_fmgr_file_picture;
				break;
			case MUSIC:
				result = R.drawable.ic_fmgr_file_music;
				break;
			case TEXT:
				result = R.drawable.ic_fmgr_file_text;
				break;
			case VIDEO:
				result = R.drawable.ic_fmgr_file_movie;
				break;
			case PDF:
				result = R.drawable.ic_fmgr_file_pdf;
				break;
			// Files whose extension maps to no listed type get the generic file icon.
			default:
				result = R.drawable.ic_fmgr_file_normal;
				break;
			}
		}
		
		return result;
	}
}
