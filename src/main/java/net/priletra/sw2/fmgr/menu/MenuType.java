package net.priletra.sw2.fmgr.menu;

/*
 * menu item type.
 */
public enum MenuType {
	/**
	 * ICON_MENU items become an icon URI bundle and TEXT_MENU items a text bundle.
	 */
	ICON_MENU,
	TEXT_MENU
}
