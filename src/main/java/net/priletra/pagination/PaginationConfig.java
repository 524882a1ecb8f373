/*
 * Mutable static defaults that PageManager.open copies into each new TextPaginator, so changes
 * affect only files opened afterwards.
 */
package net.priletra.pagination;

import android.graphics.Color;

/*
 * Constants to drive pagination from outside the class
 */
public class PaginationConfig {
	public static int pageWidth = 220;
	/**
	 * With these values a page holds six lines: baselines step by 14 from 14 to 84, and the next
	 * line at 98 passes the limit of 86.
	 */
	public static int pageHeight = 88;
	public static int marginLeft = 10;
	public static int marginTop = 2;
	public static int marginRight = 10;
	public static int marginBottom = 2;
	public static int charSpacing = 0;
	public static int lineSpacing = 2;
	public static float fontSize = 12.0f;
	public static int textColor = Color.WHITE;
	public static int backgroundColor = Color.BLACK;
	public static boolean antiAlias = true;
	public static boolean includeText = true;
}
