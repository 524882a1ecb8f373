/*
 * Pairs a page bitmap with the Canvas that draws into it.
 */
package net.priletra.pagination;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class PageCanvas {
	public Bitmap bitmap;
	public Canvas canvas;
	final TextPaginator paginator;

	PageCanvas(TextPaginator paginator) {
		this.paginator = paginator;
	}
}
