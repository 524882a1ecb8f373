/*
 * Delivers one progress percentage on the handler's thread, so listener code runs there and not on
 * the layout thread.
 */
package net.priletra.pagination;

class ProgressNotifier 
	implements Runnable {
	private final PaginationListener listener;
	private final int percent;
	private final long id;
	final TextPaginator paginator;

	ProgressNotifier(TextPaginator paginator, PaginationListener listener, int percent, long id) {
		this.paginator = paginator;
		this.listener = listener;
		this.percent = percent;
		this.id = id;
	}

	@Override
	public void run() {
		listener.onProgress(percent, id, "data loading");
	}
}
