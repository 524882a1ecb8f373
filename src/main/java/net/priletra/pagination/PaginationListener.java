/*
 * Receives progress and the final result of a TextPaginator layout pass.
 */
package net.priletra.pagination;

public interface PaginationListener {
	public void onProgress(int percent, long id, String message);
	public void onLoaded(TextPaginator paginator, PaginationResult result);
}
