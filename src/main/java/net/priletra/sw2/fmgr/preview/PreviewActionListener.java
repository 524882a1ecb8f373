/*
 * Reacts to the open-as indicator of a FilePreviewScreen by creating a TextPreviewScreen through
 * the owner's extension. It gives that screen the owner's loaded file, with no list, and queues it
 * on the owner. Other codes are ignored.
 */
package net.priletra.sw2.fmgr.preview;

import net.priletra.extension.control.UpdateCallback;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.textpreview.TextPreviewScreen;

/*
 * Preview Action callback listener.
 */
class PreviewActionListener implements UpdateCallback {
	final FilePreviewScreen owner;

	PreviewActionListener(FilePreviewScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onUpdate(int code) {
		switch (code) {
			case R.id.iv_screen_general_preview_open_as:
				TextPreviewScreen screen = (TextPreviewScreen) this.owner
						.getExtension().createControl(TextPreviewScreen.class);
				screen.setFile(this.owner.fileItem, null);
				this.owner.queueRequest(screen);
				break;
		}
	}
}
