/*
 * Collects values for the views of a screen layout, each tagged with its view's reference id, and
 * converts them in insertion order into one Bundle per value. addText and addImage may be called
 * in any order and more than once. toBundles reads the list without clearing it, so a second call
 * returns the same items again.
 */
package net.priletra.sw2.fmgr.menu.layout;

import android.content.Context;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.extension.util.e_2;

import java.util.ArrayList;
import java.util.List;

import net.priletra.a.a.util.ResourceHelper;

/*
 * Layout builder
 */
public class LayoutBuilder  {
	private final List<LayoutItem> items = new ArrayList<LayoutItem>();
	private ResourceHelper  resources;
	private Context context;
	
	public LayoutBuilder(Context context){
		super();
		resources = new ResourceHelper(context);
		this.context = context;
	}
	
	private void addItem(LayoutItem item){
		items.add(item);
	}
	
	public void addImage(int referenceId, int imageRef){
		addItem(new LayoutItem(LayoutItemType.IMAGE).setReferenceId(referenceId).setImageRef(imageRef));
	}
	
	public void addText(int referenceId, String text) {
		addItem(new LayoutItem(LayoutItemType.TEXT).setReferenceId(referenceId).setText(text));
	}
	
	public Bundle[] toBundles() {
		List<Bundle> result = new ArrayList<Bundle>();
		for(LayoutItem item:  items) {
			LayoutItemType type = item.getType();
			// A text entry maps its view id to "layout_reference" and its string to the text key;
			// a null text is stored as null.
			if (LayoutItemType.TEXT == type) {
				final int referenceId = item.getReferenceId();
				final String text = item.getText();
				Bundle bundle = new Bundle();
				bundle.putInt("layout_reference", referenceId);
				bundle.putString("text_from extension", text);
				result.add(bundle);				
			} else if (LayoutItemType.IMAGE == type) {
				final int referenceId = item.getReferenceId();
				final int imageRef = item.getImageRef();
				Bundle bundle = new Bundle();
				bundle.putInt("layout_reference", referenceId);		
				bundle.putString("data_uri", e_2.a(context, imageRef));	
				result.add(bundle);		
			}			
		}
		// The array keeps the order of the add calls, so the first addText call becomes element 0.
		return result.toArray( new Bundle[0]);		
	}
}
