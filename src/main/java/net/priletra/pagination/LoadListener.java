/*
 * Callbacks that a PageManager caller receives for load progress and the finished pages.
 */
package net.priletra.pagination;

public interface LoadListener {
	public void onProgress(int percent, long id, String message);
	public void onLoaded(TextPaginator paginator, PaginationResult result);
}
