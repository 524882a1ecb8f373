/*
 * Holds one menu entry: a type fixed at construction, plus an id and a text set through chained
 * setters that each return the same item, as MenuBuilder.addTextItem uses them.
 */
package net.priletra.sw2.fmgr.menu;

/*
 * menu item.
 */
public class MenuItem {
	private int itemId;
	private int iconId;
	private String text;
	private MenuType type;
	
	public MenuItem(MenuType type){
		this.type = type;
	}
	
	public MenuType getType(){
		return this.type;
	}
	
	
	public MenuItem setItemId(int itemId){
		this.itemId = itemId;
		return this;
	}
	
	public MenuItem setText(String text){
		this.text = text;
		return this;
	}
	
	public int getItemId(){
		return this.itemId;
	}

	public int getIconId(){
		return this.iconId;
	}
	
	public String getText(){
		return this.text;
	}	
}
