/*
 * Adapts a LoadListener to the PaginationListener that TextPaginator calls, passing progress and
 * the finished result through. A null LoadListener is allowed, and calls are then dropped.
 */
package net.priletra.pagination;

class ForwardingListener 
	implements PaginationListener {
	private final LoadListener listener;
	final PageManager manager;
	
	ForwardingListener(PageManager manager, LoadListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onProgress(int percent, long id, String message) {
		if (listener != null) 
			listener.onProgress(percent, id, message);
	}

	@Override
	public void onLoaded(TextPaginator paginator, PaginationResult result) {
		if (listener != null) 
			listener.onLoaded(paginator, result);
	}
}
