package net.priletra.sw2.fmgr.menu.layout;

/*
 * Layout item type
 */
public enum LayoutItemType {
	/**
	 * TEXT items carry a string, and IMAGE items carry a resource passed on as a URI.
	 */
	TEXT,
	IMAGE
}
