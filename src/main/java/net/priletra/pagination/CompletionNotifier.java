/*
 * Runnable posted to the handler when a layout pass ends, reporting 100 percent to the listener
 * under that pass's id.
 */
package net.priletra.pagination;

class CompletionNotifier implements Runnable {
	final TextPaginator paginator;
	private final PaginationListener listener;
	private final long id;

	CompletionNotifier(TextPaginator paginator, PaginationListener listener, long id) {
		this.paginator = paginator;
		this.listener = listener;
		this.id = id;
	}

	@Override
	public void run() {
		listener.onProgress(100, id, "data loading finished");
	}
}
