/*
 * Builds the top-level list of public library entries from the platform's standard Pictures, DCIM,
 * Music, Movies and Downloads directories, in that order. Pictures and DCIM are grouped under one
 * virtual node, while Music, Movies and Downloads become separate entries, each added only when it
 * exists as a directory and its LibraryFolderPreferences flag is on. initialize must be called
 * before listDirs, which reads strings and the context from the shared instance and hands that
 * context to DirLabels.
 */
package net.priletra.filemgr.item;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.a.a.util.ResourceHelper;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.LibraryFolderPreferences;

public class PublicDirs {
	private static PublicDirs instance = new PublicDirs();

	private ResourceHelper strings;
	private Context context;

	private PublicDirs() {
	}

	public static PublicDirs getInstance() {
		return instance;
	}

	public static void initialize(Context context) {
		instance.setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
		strings = new ResourceHelper(context);
	}

	public String getString(int id) {
		return strings.getString(id);
	}
	
	public List listDirs() {
		FileItem pictureRoot;
		// Whichever call reaches DirLabels first fills its root map, so the storage roots known to
		// FileSystemManager at that moment fix the labels used here.
		DirLabels labels = DirLabels.getInstance(context, FileSystemManager.getInstance());

		List list = new ArrayList();
		File pictureDirectory = new File (Environment.
				  getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).
				  getPath());
		File dcimDirectory = new File (Environment.
					   getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).
					   getPath());
		File downloadDirectory = new File (Environment.
						   getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
						   getPath());
		File movieDirectory = new File (Environment.
						getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).
						getPath());
		File musicDirectory = new File (Environment.
						getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).
						getPath());

		// Picture
		pictureRoot =  new FileItem().
						setLevel(0).
						setSpecialPath(true).
						setNickName(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_image)).
						setDescription(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_image_desc)).
						setIconId(FileIcons.pictureIcon);
		pictureRoot.setFileType(RootType.VIRTUAL_DIRECTORY);
		if (pictureDirectory.exists() && pictureDirectory.isDirectory()) {
			FileItem item =  new FileItem(pictureDirectory, 0).
									 setNickName(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_picture));
			// Description is the folder path with its storage root prefix swapped for the root
			// nickname, as DirLabels derives it.
			item.setDescription(labels.getLabel(item));
			pictureRoot.addChild(item);
		}
		if (dcimDirectory.exists() && dcimDirectory.isDirectory()) {
			FileItem item =  new FileItem(dcimDirectory, 1).
									 setNickName(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_dcim));
			item.setDescription(labels.getLabel(item));
			pictureRoot.addChild(item);
		}
		// The group is dropped when neither folder exists, so an empty group never appears, and
		// also when pictures are switched off.
		if (pictureRoot.listChildren().size() > 0 &&
			LibraryFolderPreferences.getShowPictures()) {
			list.add(pictureRoot);
		}
		
		// Music / Movie / Download
		int level;
		// level holds the value for the next entry after music: 2 if music is shown, 1 otherwise,
		// rising by one for each later entry added. Example: music hidden with movies and
		// downloads shown gives movies 1 and downloads 2; with music shown they get 2 and 3.
		if (musicDirectory.exists() && musicDirectory.isDirectory() &&
			LibraryFolderPreferences.getShowMusic()) {
			level = 2;
			FileItem item =  new FileItem(musicDirectory, 1).
					                 setSpecialPath(true).
					                 setNickName(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_music)).
			                        setDescription(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_music_desc)).
            						setIconId(FileIcons.musicIcon);
			list.add(item);
		} else {
			level = 1;
		}
		if (movieDirectory.exists() && movieDirectory.isDirectory() &&
			LibraryFolderPreferences.getShowMovies()) {
			FileItem item =  new FileItem(movieDirectory, level).
									 setSpecialPath(true).
									 setNickName(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_video)).
					        		 setDescription(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_video_desc)).
    								 setIconId(FileIcons.movieIcon);
			list.add(item);
			level++;
		}
		if (downloadDirectory.exists() && downloadDirectory.isDirectory() &&
			LibraryFolderPreferences.getShowDownloads()) {
			FileItem item =  new FileItem(downloadDirectory, level).
									 setSpecialPath(true).
									 setNickName(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_downloads)).
			        				 setDescription(getString(R.string.priletra_net_sw2_filemgr_text_public_dir_downloads_desc)).
            						 setIconId(FileIcons.downloadIcon);
			list.add(item);
			level++;
		}
		
		return list;
	}
}
