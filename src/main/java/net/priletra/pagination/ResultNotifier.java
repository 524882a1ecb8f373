/*
 * Delivers the finished result on the handler thread, together with the paginator that produced
 * it, taken from the owning task.
 */
package net.priletra.pagination;

class ResultNotifier implements Runnable {
	private final PaginationListener listener;
	private final PaginationResult result;
	final PaginationTask task;

	ResultNotifier(PaginationTask task, PaginationListener listener, PaginationResult result) {
		this.task = task;
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void run() {
		listener.onLoaded(task.paginator, result);
	}
}
