package net.priletra.pagination;

import android.graphics.Bitmap;

/**
 * startIndex is inclusive. bitmap is null after a dry run, and text is null when includeText is
 * off.
 */
public class Page {
	public int number;
	public int startIndex;
	public String text;
	public int endIndex; // the char offset (after) of the end of the page.
	public int lines = 0;
	public Bitmap bitmap;

	@Override
	public String toString() {
		return "Page [pageText=" + text + ", pageNumber=" + number + ", pageStartTextIndex=" + startIndex + ", pageEndTextIndex=" + endIndex + "]";
	}
}
