package net.priletra.pagination;

/*
 * Constants to drive pagination from outside the class
 */
public class PaginationConfig {
	/**
	 * Read on each PageManager.open, so changes apply only to the next file opened.
	 */
	public static int pageWidth = 220;
	public static int pageHeight = 88;
	public static int marginLeft = 10;
	public static int marginTop = 2;
	public static int marginRight = 10;
	public static int marginBottom = 2;
	public static int charSpacing = 0;
	public static int lineSpacing = 2;
	public static float fontSize = 12.0f;
	public static int textColor = 0xFFFFFFFF;
	public static int backgroundColor = 0xFF000000;
	public static boolean antiAlias = true;
	public static boolean includeText = true;
}
