/*
 * Describes one layout value: its kind, fixed at construction, the target view's reference id, and
 * either a text or an image reference. These are set through setters that return the item for
 * chaining, and any field left unset keeps its default of 0 or null.
 */
package net.priletra.sw2.fmgr.menu.layout;

/*
 * Layout item.
 */
public class LayoutItem {
	private LayoutItemType type;
	private int referenceId;
	private String text;
	private int imageRef;
	
	public LayoutItem(LayoutItemType type){
		this.type = type;
	}
	
	public LayoutItem setReferenceId(final int referenceId){
		this.referenceId = referenceId;
		return this;
	}
	
	public LayoutItem setText(final String text){
		this.text = text;
		return this;
	}
	
	public LayoutItemType getType() {
		return type;
	}

	public int getReferenceId() {
		return referenceId;
	}
	
	public LayoutItem setImageRef(int imageRef){
		this.imageRef = imageRef;
		return this;
	}

	public String getText() {
		return text;
	}
	
	public int getImageRef(){
		return imageRef;
	}	
	
}
