package net.priletra.sw2.fmgr.fileops;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.item.FileTypeResolver;

/**
 * Class to open files.
 */
public class FileOpener {
	
	private Context context;

	/**
	 * Constructor FileOpener.
	 */
	public FileOpener(Context context) {
		this.context = context;
	}

	/**
	 * Private method to open an item.
	 * Takes a fileItem as argument.
	 */
	private void openItem(FileItem fileItem) {
		FileTypeResolver typeResolver = FileTypeResolver.getInstance();

		net.priletra.filemgr.browse.model.FileType fileType = typeResolver.getFileType(fileItem);
		// Only PNG and JPEG images, music and video get a viewer; any other type is ignored
		// without notice.
		switch (fileType) {

		case IMAGE_PNG:
		case IMAGE_JPG:
			openImage(fileItem.getPath());
			break;

		case MUSIC:
			openAudio(fileItem.getPath());
			break;
		case VIDEO:
			openVideo(fileItem.getPath());
			break;
		default:
			break;
		}
	}

	/**
	 * Opens a PDF file.
	 * Takes a path as argument.
	 */
	public void openPdf(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is required to start an activity from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path),
				"application/pdf");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		context.startActivity(intent);
	}

	/**
	 * Opens a file.
	 * Takes a fileItem as argument.
	 */
	public void openFile(FileItem fileItem) {
		String path = fileItem.getPath();
		// The content check decides first; only BINARY falls back to the item's resolved type.
		FileType fileType = FileTypeDetector
				.detectType(path);
		switch (fileType) {
		case TEXT:
			openText(path);
			break;
		case PDF:
			openPdf(path);
			break;
		case BINARY:
			openItem(fileItem);
			break;
		}
	}

	/**
	 * opens a text file.
	 * Takes a path as argument.
	 */
	public void openText(String path) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path),
				"text/plain");
		intent.putExtra(Intent.ACTION_VIEW, intent.getDataString());
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		context.startActivity(intent);
	}

	/**
	 * opens a video file.
	 * Takes a path as argument.
	 */
	public void openVideo(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path),
				"video/*");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		context.startActivity(intent);
	}

	/**
	 * opens a music file.
	 * Takes a path as argument.
	 */
	public void openAudio(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path),
				"audio/*");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		context.startActivity(intent);
	}

	/**
	 * opens an image file.
	 * Takes a path as argument.
	 */
	public void openImage(String path) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Uri uri = Uri.parse("file://" + path);

		intent.setDataAndType(uri, "image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		context.startActivity(intent);
	}

}
