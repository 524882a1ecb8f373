/*
 * Collects option-menu entries in insertion order and turns them into one Bundle per entry, keyed
 * by item id and text, for a screen to pass on as its menu. Callers add entries with addTextItem,
 * may check count or clear the list, and then call toBundles. The list is kept until clear is
 * called, so calling toBundles again without clearing returns the same entries.
 */
package net.priletra.sw2.fmgr.menu;

import android.content.Context;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.extension.util.e_2;

import java.util.ArrayList;
import java.util.List;

import net.priletra.a.a.util.ResourceHelper;

/*
  * Menu builder.
 */
public class MenuBuilder {
	/**
	 * Only addTextItem feeds this list, so every entry it holds is a TEXT_MENU item.
	 */
	private final List<MenuItem> items = new ArrayList<MenuItem>();
	private final Context context;
	private ResourceHelper resources;

	public MenuBuilder(Context context) {
		super();
		this.context = context;
		resources = new ResourceHelper(context);
	}

	private void addItem(MenuItem item){
		items.add(item);
	}
	
	// get menu item count.
	public int count() {
		return items.size();
	}
	
	// add a text item.
	public void addTextItem(int itemId,String text){
		addItem(new MenuItem(MenuType.TEXT_MENU).setItemId(itemId).setText(text));
	}
	
	// clear menu items.
	public void clear(){
		items.clear();
	}
	
	// convert items to an array of Bundles.
	public Bundle[] toBundles(){
		List<Bundle> result = new ArrayList<Bundle>();
		for(MenuItem item:  items){
			MenuType type = item.getType();
			// For a text item with id 0 and text "Open", the Bundle holds menuItemId=0 and
			// menuItemText="Open".
			if (MenuType.TEXT_MENU == type){
				final int itemId = item.getItemId();
				final String text = item.getText();
				Bundle menuItem = new Bundle();
				menuItem.putInt("menuItemId", itemId);
				menuItem.putString("menuItemText", text);
				result.add(menuItem);				
			} else if (MenuType.ICON_MENU == type) {
				final int itemId = item.getItemId();
				final int iconId = item.getIconId();
				Bundle menuItem = new Bundle();
				menuItem.putInt("menuItemId", itemId);				
				menuItem.putString("menuItemIcon", e_2.a(context, iconId));				
				result.add(menuItem);		
			}
		}
		// Returns an empty array, not null, when no items were added.
		return result.toArray( new Bundle[0]);	
	}	
}
