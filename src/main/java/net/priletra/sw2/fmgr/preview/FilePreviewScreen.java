/*
 * Shows a file's name, size, date and icon on a layout screen and offers to open the file in the
 * phone. loadFile stores the file, copies its path into the screen intent and picks a preview
 * mode. That mode chooses the layout and, for FILE-typed items, whether the menu gets the open
 * entry. bindView wires one indicator to a PreviewActionListener, which opens the text preview for
 * the same file, and menu id 0 hands the file to FileOpener.
 */
package net.priletra.sw2.fmgr.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.extension.util.a.i;

import java.io.File;
import java.util.List;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.item.FileInfo;
import net.priletra.filemgr.item.FileTypeResolver;
import net.priletra.extension.control.ControlUpdater;
import net.priletra.extension.control.UpdateCallback;
import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.base.screen.LayoutScreen;
import net.priletra.sw2.fmgr.menu.MenuBuilder;
import net.priletra.sw2.fmgr.menu.layout.LayoutBuilder;
import net.priletra.sw2.fmgr.fileops.FileOpener;
import net.priletra.sw2.fmgr.fileops.FileType;
import net.priletra.sw2.fmgr.fileops.FileTypeDetector;

/*
 * File information control.
 */
public class FilePreviewScreen extends LayoutScreen {
	/**
	 * Set by loadFile. buildMenuBundles, buildLayoutBundles and getLayoutId all read it, so loadFile
	 * must run before them.
	 */
	FileItem fileItem;
	/**
	 * Stays BINARY unless loadFile detects a text file; getLayoutId and the FILE case of
	 * buildMenuBundles both read it.
	 */
	private PreviewMode mode = PreviewMode.BINARY;

	/**
	 * One listener for the whole screen, given to every indicator that setIndicator wires.
	 */
	private final UpdateCallback listener = new PreviewActionListener(this);

	/*
	 * File information screen.
	 *
	 * @param context
	 *            the context.
	 * @param hostAppPackageName
	 *            the host application package name.
	 * @param extension
	 *            the registered extension.
	 * @param intent
	 *            the intent of this screen.
	 */
	public FilePreviewScreen(Context context, String hostAppPackageName,
			FmgrExtension extension, Intent intent) {
		super(context, hostAppPackageName, extension, intent);
	}

	/**
	 * Active indicators refresh with the green dot and inactive ones with the red dot; both use
	 * dot_highlight and report to the shared listener. The ControlUpdater is built only for these
	 * calls and is not kept.
	 */
	private void setIndicator(i view, int id, boolean active) {
		new ControlUpdater(view.c(id),getSender()).
			setRefreshImage(active ? R.drawable.dot_green : R.drawable.dot_red).
			setImage(R.drawable.dot_highlight).setListener(listener);
	}

	@Override
	public void bindView(i view) {
		// set indicators and collect callback.
		setIndicator(view, R.id.iv_screen_general_preview_open_as, true);
	}

	@Override
	protected Bundle[] buildMenuBundles(MenuBuilder menu) {
		Bundle[] result;
		switch (FileTypeResolver.getInstance().getFileType(this.fileItem)) {
			// For a FILE item in TEXT mode the menu is a single open-in-phone entry with id 0. In
			// BINARY mode the item drops into default and, with an empty builder, shows only the
			// placeholder with id 999.
			case FILE:
				if (PreviewMode.TEXT == this.mode) {
					// open with.
					menu.addTextItem(
							0,
							this.getString(
									R.string.priletra_net_sw2_filemgr_option_menu_common_open_in_phone));
					result = menu.toBundles();
					break;
				}
				// otherwise falls through to the default menu.
			default:
					// The placeholder is added only when the menu is empty. Its id 999 is not
					// handled by c(int), so selecting it does nothing.
					if (menu.count() == 0)
						menu.addTextItem(999,this.getString(
							R.string.priletra_net_sw2_filemgr_option_menu_common_no_menu));
					result = menu.toBundles();
					break;
			// Each listed type gets the open-in-phone entry with id 0, appended after anything the
			// builder already holds.
			case TEXT:
			case PDF:
			case IMAGE_PNG:
			case IMAGE_JPG:
			case MUSIC:
			case VIDEO:
				menu.addTextItem(
						0,
						this.getString(
								R.string.priletra_net_sw2_filemgr_option_menu_common_open_in_phone));
				result = menu.toBundles();
				break;
		}
		return result;
	}

	public void onItemClicked(int index) {
	}

	@Override
	public void c(int menuItemId) {
		// Id 0 is the open-in-phone item added in buildMenuBundles.
		if (menuItemId == 0)
			// open with.
			new FileOpener(this.getContext()).openFile(this.fileItem);
	}

	@Override
	protected Bundle[] buildLayoutBundles(LayoutBuilder layoutBuilder) {
		Integer fileIconId = this.fileItem.getIconId();
		File file = this.fileItem.getFile();

		String fileName = file.getName();
		String dateString = null;
		String sizeString = null;
		net.priletra.filemgr.browse.model.FileType fileType = FileTypeResolver
				.getInstance().getFileType(this.fileItem);

		// FileInfo is a shared instance, so update(file) must come before getDate and getSize;
		// otherwise they report whichever file was updated last.
		FileInfo fileinfo = FileInfo.getInstance();
		fileinfo.update(file);
		dateString = fileinfo.getDate();
		sizeString = fileinfo.getSize();
		
		// The four attribute views are filled in this order, which is also the order of the
		// returned bundles.
		layoutBuilder
				.addText(
						R.id.tv_screen_general_preview_attr_filename,
						fileName);
		layoutBuilder.addText(
				R.id.tv_screen_general_preview_attr_filesize,
				sizeString);

		layoutBuilder.addText(
				R.id.tv_screen_general_preview_attr_filedate,
				dateString);

		layoutBuilder.addImage(
				R.id.iv_screen_general_preview_attr_fileicon,
				fileIconId);

		// Only MUSIC and VIDEO files get a hint text; for other types the hint view gets no
		// bundle.
		if (net.priletra.filemgr.browse.model.FileType.MUSIC ==  fileType) {
			layoutBuilder.addText( R.id.tv_screen_general_preview_hint,this.getString(R.string.priletra_net_sw2_filemgr_general_file_screen_hint_for_music));		
		} else if (net.priletra.filemgr.browse.model.FileType.VIDEO == fileType) {
			layoutBuilder.addText( R.id.tv_screen_general_preview_hint,this.getString(R.string.priletra_net_sw2_filemgr_general_file_screen_hint_for_movie));		
		}
		// The open-as label is added for every file type, whatever the mode.
		layoutBuilder.addText( R.id.tv_screen_general_preview_open_as, this.getString(R.string.priletra_net_sw2_filemgr_general_file_screen_open_as_text));		
		return layoutBuilder.toBundles();
	}
	
	public void loadFile(final FileItem fileItem,final List<FileItem> fileItems) {
		this.fileItem = fileItem;
		final String filePath = this.fileItem.getPath();
		// The path goes into the screen's own intent under filePathKey, so the intent carries the
		// file as well as the field.
		getIntent().putExtra(IntentKeys.filePathKey, filePath);
		
		// Detection works on the path string, separately from the FileTypeResolver used by the
		// menu and the layout. TEXT sets TEXT mode, PDF and BINARY set BINARY, and any other
		// detected type leaves the mode as it was.
		FileType type = FileTypeDetector.detectType(filePath);
		switch (type) {
			case TEXT: this.mode = PreviewMode.TEXT; break;
			case PDF: this.mode = PreviewMode.BINARY; break;
			case BINARY: this.mode = PreviewMode.BINARY; break;
		}
		
	}

	@Override
	public boolean isProcessing() {
		return false;
	}

	@Override
	public int getLayoutId() {
		// TEXT mode uses the layout with a button, while BINARY keeps this plain preview layout.
		int layoutId = R.layout.sw2_screens_general_file_preview_layout;
		switch (mode) {
			case TEXT:	
				layoutId = R.layout.sw2_screens_general_file_preview_layout_with_button; break;
			case BINARY: 
				switch (FileTypeResolver.getInstance().getFileType(this.fileItem)) {
					default:
						break;
				} break;
		}	
		return layoutId;
	}

	@Override
	public void onScreenReady() {
	}

	@Override
	protected void onRefresh() {
	}

	@Override
	protected void onNothingChanged() {
	}
	
	@Override
	public void onSaveState() {
	}

	@Override
	public void onLoadState() {
	}
}
