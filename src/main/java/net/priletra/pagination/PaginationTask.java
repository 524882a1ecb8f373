/*
 * Background body of paginateAsync: it runs a full dry layout pass, stamps the title onto the
 * result and posts the result to the handler thread.
 */
package net.priletra.pagination;

class PaginationTask 
	implements Runnable {
	private final PaginationListener listener;
	final TextPaginator paginator;

	PaginationTask(TextPaginator paginator, PaginationListener listener) {
		this.paginator = paginator;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Nothing runs if stop was called before this thread started.
		if (paginator.running) {
			try {
				paginator.paginateAll(listener);
				PaginationResult result = paginator.getResult();
				result.title = paginator.title;
				if (listener != null) {
					paginator.handler.post(new ResultNotifier(this, listener, result));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
