package net.priletra.sw2.fmgr.ui.filelist.menu;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.sw2.fmgr.AddressType;
import net.priletra.sw2.fmgr.ClipboardState;
import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.dialog.SelectionDialog;

public class DirectoryContextMenu extends SelectionDialog
{
	public DirectoryContextMenu(Context context, String hostAppPackageName, FmgrExtension extension, Intent intent)
	{
		super(context, hostAppPackageName, extension, intent);
	}

	@Override
	public String[] getItems()
	{
		// The open entry is always added first, so it stays index 0 and paste, when offered, is
		// index 1, as onItemClick expects.
		List<String> list = new ArrayList<String>();
		list.add(getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_open_dir));
		AddressType addressType = ClipboardState.getAddressType();

		// Paste is offered only when the clipboard holds a file address with a non-null path.
		if ((AddressType.FILE_ADDRESS ==addressType)
				&& (ClipboardState.getPath() != null))
		{
			File file = new File(ClipboardState.getPath());

			// Pasting is only offered into a folder other than the one holding the file
			if ((file.isFile())
					&& (file.exists()))
			{
				if (!getSelection().getFile().getAbsolutePath().equals(file.getParentFile().getAbsolutePath()))
				{
					list.add(getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste));
				}
	        }
		}

		return list.toArray(new String[0]);
	}

	@Override
	protected String getPositiveText()
	{
		return getString(R.string.priletra_net_sw2_filemgr_dialog_close);
	}

	@Override
	protected void onPositive()
	{
		requestRefresh();
	}

	@Override
	public void submitRequest(FileItem selection)
	{
		super.submitRequest(selection);
	}

	@Override
	protected void onItemClick(int index)
	{
		// Indices follow the order built in getItems: 0 opens the selected folder, 1 pastes
		// the clipboard file into it.
		switch (index)
		{
		case 0:			
			getIntent().putExtra(IntentKeys.screenResultCmdKey,
					"CMD_OPEN_FOLDER");
			getIntent().putExtra(IntentKeys.screenResultCmdValueKey,  
					getSelection().getPath());
			// The command and its value are put into the intent before the menu is left.
			requestRefresh();
			return;
			
		case 1:
			FileItem selection = getSelection();
			PasteController controller = new PasteController(this);
			controller.paste(selection);
			break;
		}
	}

	@Override
	protected void onRefresh() {}

	@Override
	protected void onNothingChanged() {}
}
