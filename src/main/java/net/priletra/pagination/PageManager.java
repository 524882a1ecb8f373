/*
 * Loads a text file, lays it out with a TextPaginator configured from PaginationConfig, and
 * answers page lookups against the finished result. open must run first. Until its background pass
 * stores a result, the lookup methods fall back to their default return values, because each one
 * catches and discards exceptions.
 */
package net.priletra.pagination;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import net.priletra.text.file.TextFileReader;
import net.priletra.text.file.TextFileResult;

public class PageManager { 
	private Context context;
	private Handler handler;
	private TextPaginator paginator;
	
	public PageManager(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Returns the page's position in the list, -1 if it is absent, and 0 when no result exists
	 * yet.
	 */
	public int indexOfPage(Page page) {
		try {
			return paginator.getResult().pages.indexOf(page);
		} catch (Exception e) {
		}
		return 0;
	}
	
	public Bitmap renderPage(int pageNumber) {	
		Bitmap bitmap = null;
		try {
			bitmap = paginator.renderPage(pageNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public void stop() {
		try {
			paginator.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void open(String path, LoadListener listener) {
		try {
			TextFileReader reader = new TextFileReader();
			TextFileResult source = reader.readText(path);
			
			paginator = new TextPaginator(context, handler);
			// Spacing is set before the font size because setFontSize recomputes line height and
			// char width from the current spacing values.
			paginator.setSize(PaginationConfig.pageWidth, PaginationConfig.pageHeight);
			paginator.setCharSpacing(PaginationConfig.charSpacing);
			paginator.setLineSpacing(PaginationConfig.lineSpacing);
			paginator.setFontSize(PaginationConfig.fontSize);
			paginator.setAntiAlias(PaginationConfig.antiAlias);
			paginator.setMode(LayoutMode.PROPORTIONAL);
			paginator.setMarginLeft(PaginationConfig.marginLeft);
			paginator.setMarginTop(PaginationConfig.marginTop);
			paginator.setMarginRight(PaginationConfig.marginRight);
			paginator.setMarginBottom(PaginationConfig.marginBottom);
			paginator.setTextColor(PaginationConfig.textColor);
			paginator.setBackgroundColor(PaginationConfig.backgroundColor);
			paginator.setIncludeText(PaginationConfig.includeText);
			paginator.setText(source.content);
			// The title slot carries the detected file encoding.
			paginator.setTitle(source.encoding);
			paginator.paginateAsync(new ForwardingListener(this, listener));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Page getPage(int page) {
		try {
			return (Page) paginator.getResult().pages.get(page);
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * Returns the first page whose inclusive startIndex to endIndex range holds the char index.
	 * Neighbouring ranges do not overlap, and the last page's end is the text length.
	 */
	public Page findPageAt(int index) {
		try {
			for (Object item : paginator.getResult().pages) {
				Page page = (Page) item;
				if (page.startIndex <= index && index <= page.endIndex) {
					return page;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
