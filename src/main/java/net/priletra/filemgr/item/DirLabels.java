/*
 * Maps storage root paths to their nicknames and turns file items into display labels: the global
 * root gets a configured or model-based name, virtual and special-path items keep their own
 * nickname, and other paths have a matching root prefix replaced by that root's nickname. The
 * shared instance is filled on the first getInstance call, and later calls reuse the same map and
 * string helper whatever arguments they pass.
 */
package net.priletra.filemgr.item;

import android.content.Context;
import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.a.a.util.ResourceHelper;
import net.priletra.a.a.util.StringUtils;
import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.R;

public class DirLabels {
	private static DirLabels instance = new DirLabels();

	/**
	 * Root path to nickname, filled once from the storage roots and not refreshed afterwards.
	 */
	private Map labels = null;
	private ResourceHelper strings;

	public static DirLabels getInstance(Context context, FileSystemManager fileSystem) {
		instance.load(context, fileSystem);
		return instance;
	}

	private void load(Context context, FileSystemManager fileSystem) {
		if (strings == null) {
			strings = new ResourceHelper(context);
		}
		if (labels == null) {
			labels = new ConcurrentHashMap();
			List list = fileSystem.getStorageRoots();
			for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
				FileItem item = (FileItem) iterator.next();
				String path = item.getPath();
				String nickName = item.getNickName();
				labels.put(path, nickName);
			}
		}
	}

	public String getString(int id, Object... args) {
		return strings.getString(id, args);
	}

	// A path under a storage root is shown with that root's nickname in place of its prefix
	public String getLabel(FileItem item) {
		String result = null;
		Set keys = labels.keySet();

		RootType rootType = item.getFileType();
		if (RootType.GLOBAL_ROOT_DIRECTORY == rootType) {
			// Uses the configured label when one is set, otherwise a string resource formatted
			// with the device model.
			result = (IntentKeys.globalRootLabel == null ?
					getString(R.string.priletra_net_sw2_filemgr_text_ones_storage,
							  Build.MODEL):
						          IntentKeys.globalRootLabel);
		} else if ((RootType.VIRTUAL_DIRECTORY == rootType) || item.isSpecialPath()) {
			result = item.getNickName();
		} else {
			String path = item.getPath();
			result = path;
			// Every root is checked, so when several roots prefix the path the last match in the
			// map's iteration order sets the label. Example: path /storage/sdcard0/DCIM (21 chars)
			// under root /storage/sdcard0 (16 chars) passes 5, the count of characters after the
			// prefix.
			for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
				String storagePath = (String) iterator.next();
				String storageLabel = (String) labels.get(storagePath);
				if (path != null && path.startsWith(storagePath)) {
					result = storageLabel +
							 StringUtils.lastChars(path, path.length() -
								                         storagePath.length());
				}
			}
		}

		return result;
	}
}
