/*
 * Lays text out character by character into fixed-size pages. A dry run records only each page's
 * char range, text and line count. A render pass also draws each page into its own bitmap.
 * paginateAsync runs a dry pass over the whole text on a new thread and stores the result.
 * renderPage later redraws one page by rerunning the layout over that page's range. Progress,
 * completion and result callbacks are posted to the handler instead of being called directly.
 * Spacing must be set before the font size, because only setFontSize refreshes the derived
 * metrics.
 */
package net.priletra.pagination;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TextPaginator {
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;
	private Context context;
	/**
	 * Derived by updateMetrics as fontSize plus lineSpacing, and stays 0 until setFontSize runs.
	 */
	private float lineHeight;
	private float charWidth;
	private final Paint paint = new Paint();
	/**
	 * Synchronized map from a string to its measured width. It is cleared at the start of each
	 * full pass and by stop.
	 */
	private final Map measureCache = Collections.synchronizedMap(new HashMap());
	private boolean includeText = true;
	private String text;
	private PaginationResult result = null;
	private int width = 220;
	private int height = 176;
	private int marginLeft = 10;
	private int marginTop = 10;
	private int marginRight = 10;
	private int marginBottom = 10;
	private float fontSize	= 12.0f;
	private int charSpacing = 0;
	private int lineSpacing = 0;
	private boolean monospace = false;
	private boolean antiAlias = true;
	private int textColor = Color.WHITE;
	private int backgroundColor = Color.BLACK;
	String title;
	/**
	 * Written by stop from another thread. Volatile, so the layout loop sees the change and exits.
	 */
	volatile boolean running = true;
	/**
	 * Every notifier is posted here, so listener callbacks run on this handler's thread.
	 */
	Handler handler;

	public TextPaginator(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/*
	 * Lays out the characters from start (inclusive) to end (exclusive) and
	 * closes a page whenever the next line would run past the bottom margin.
	 */
	private PaginationResult paginate(boolean dryRun, int start, int end, int initialPageNumber, long id, PaginationListener listener) {
		final PaginationResult localResult = new PaginationResult();
		
		try {
			long startTime = System.currentTimeMillis();
			// A dry run leaves the bitmap and canvas null and never draws.
			final boolean render = !dryRun;
			Bitmap currentPageBitmap = null;
			Canvas currentPageCanvas = null;
			if (render) {
				PageCanvas canvas = createPageCanvas();
				currentPageBitmap = canvas.bitmap;
				currentPageCanvas = canvas.canvas;
			}
			// These are right and bottom limits measured from the page's left and top edges, not
			// the space left after the margins.
			int availWidth = width - marginRight;
			int availHeight = height - marginBottom;

			paint.setAntiAlias(antiAlias);
			// The typeface is monospace in both modes; the mode only changes how x advances.
			paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
			paint.setColor(textColor);
			paint.setTextSize(fontSize);

			// With the PaginationConfig values, availWidth is 210 and lineHeight is 14, so this is
			// 15 - 1 = 14. Only the monospace branch uses it.
			final int charsPerLine  = (int) (availWidth / lineHeight) - 1;
			int textLength          = text.length();
			// Clamping keeps a range that runs past the text from reading beyond it.
			if (end > textLength) {
				end = textLength;
			}
			// Baseline of the first line: marginTop 2, lineHeight 14 and lineSpacing 2 give 14.
			int yLayout             = (int) (marginTop + lineHeight - lineSpacing);
			int pageNumber          = initialPageNumber;
			Page currentPageInfo    = new Page();
			currentPageInfo.startIndex = start;
			currentPageInfo.number = pageNumber;
			int total               = end - start;
			int y 					= yLayout;
			int x                   = marginLeft;
			long counter = 0;
			int lastPercent = 0;
			int streamIndex = start;
			
			while (streamIndex < end && running) {
				// counter counts every visited char, including a skipped \r. A post goes out only
				// when the whole percent changes, so with total 200 the first post comes at the
				// second char, at 1 percent.
				int percent = (int) (((float) ++counter / total) * 100.0f);
				if (lastPercent != percent && listener != null) {
					handler.post(new ProgressNotifier(this, listener, percent, id));
				}
	            String aChar = text.substring(streamIndex, streamIndex + 1);
	            // Stays empty at the text's last char, where the lookahead width is that of the
	            // empty string.
	            String nextChar = "";
	            try {
	            	nextChar = text.substring(streamIndex + 1, streamIndex + 1 + 1);
	            } catch (Exception e) {
				}
	            // The \r of a \r\n pair is skipped; the \n that follows ends the line.
	            if ("\r".equals(aChar) && "\n".equals(nextChar)) {
	            	streamIndex++;
	            	lastPercent = percent;
	            	continue;
	            }
	            // A newline is never drawn, but it still moves layout to the next line.
	            final boolean br = ("\n".equals(aChar));
				if (render) {
					if (!br) currentPageCanvas.drawText(aChar, x, y, paint);
				}
				boolean forceNewLine;
				if (monospace) {
					// Fixed step of charSpacing + charWidth. With font 12 and spacing 0 each char
					// takes 12, so from marginLeft 10 a wrap comes after 14 chars, once x passes
					// 14 * 12 = 168.
					x = (int) (x + (charSpacing + charWidth));
					forceNewLine = x > charsPerLine * (charSpacing + charWidth);
					if (forceNewLine || br) {
						currentPageInfo.lines++;
						y = (int) (y + lineHeight);
						x = marginLeft;
					}
				} else {
					// Wraps before the next char if its width would cross availWidth, so a break
					// can fall between any two chars, not only at word boundaries.
					float charLen = charSpacing + measure(aChar);
					float nextCharLen = charSpacing + measure(nextChar);
					x = (int) (charLen + x);
					forceNewLine = x + nextCharLen > availWidth;
					if (forceNewLine || br) {
						currentPageInfo.lines++;
						y = (int) (y + lineHeight);
						x = marginLeft;
					}
				}
				
				// Checked against the full text length, so only a range that reaches the real end
				// of the text closes its last page here.
				final boolean finalChar = streamIndex == textLength - 1;
				final boolean endOfPageReached = y > availHeight || finalChar;
				if (endOfPageReached) {
					// A wrap that also ends the page takes back its line count; the new page then
					// starts with one line counted.
					if (forceNewLine) {
						currentPageInfo.lines--;
					}
					// endIndex is textLength on the last page and the index of the last char on
					// any other, so the next page starts at endIndex + 1.
					if (finalChar) {
						currentPageInfo.endIndex = textLength;
					} else {
						currentPageInfo.endIndex = streamIndex;
					}
					if (includeText) {
						// endIndex is the page's last char, drawn on this page, unless it is the
						// final page's textLength.
						currentPageInfo.text = text.substring(currentPageInfo.startIndex, Math.min(currentPageInfo.endIndex + 1, textLength));
					}
					currentPageInfo.bitmap = currentPageBitmap;
					localResult.pages.add(currentPageInfo);

					pageNumber++;
					// The next page gets a fresh canvas, and the finished page keeps its own
					// bitmap.
					if (render) {
						PageCanvas canvas = createPageCanvas();
						currentPageBitmap = canvas.bitmap;
						currentPageCanvas = canvas.canvas;
					}
					currentPageInfo = new Page();
					currentPageInfo.number = pageNumber;
					currentPageInfo.startIndex = streamIndex + 1;
					currentPageInfo.lines++;
					// x needs no reset: a page closes either after a line break, which already set
					// x to marginLeft, or at the text's last char, after which the loop ends.
					y = yLayout;
				}
				streamIndex++;
				lastPercent = percent;
			}	
			long endTime = System.currentTimeMillis();
			// Also posted when stop cut the loop short, and any unfinished page is then not added.
			if (listener != null) {
				handler.post(new CompletionNotifier(this, listener, id));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If an exception is printed, the pages closed so far are still returned.
		return localResult;
	}

	/**
	 * Allocates a full page-size RGB_565 bitmap filled with the background color, one per page in
	 * a render pass.
	 */
	private PageCanvas createPageCanvas() {
		PageCanvas pageCanvas = new PageCanvas(this);
		pageCanvas.bitmap = Bitmap.createBitmap(width, height, BITMAP_CONFIG);
		pageCanvas.canvas = new Canvas(pageCanvas.bitmap);
		pageCanvas.canvas.drawColor(backgroundColor);
		return pageCanvas;
	}

	/**
	 * Entries are keyed only by the string, so they hold only while paint settings stay the same;
	 * paginateAll clears them first.
	 */
	public float measure(String s) {
		Float measured = (Float) measureCache.get(s);
		if (measured == null) {
			measured = paint.measureText(s);
			measureCache.put(s, measured);
		}
		return measured;
	}

	/**
	 * Reruns layout with drawing on over the stored page's range, starting at the page origin. end
	 * is endIndex + 1 so that the page's last char is included; for the last page this overshoots
	 * and is clamped. Returns null if no page closes within the range or an error occurs.
	 */
	public Bitmap renderPage(int page) {		
		Bitmap bitmap = null;
		try {
			Page pageInfo = (Page) result.pages.get(page);
			PaginationResult rendered = paginate(false, pageInfo.startIndex, pageInfo.endIndex + 1, pageInfo.number, text.length(), null);
			if (rendered.pages.size() > 0) {
				bitmap = ((Page) rendered.pages.get(0)).bitmap;
			} else {
				bitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public void clearCache() {
		measureCache.clear();
	}

	/**
	 * Also recomputes lineHeight and charWidth from the current spacing, so call it after
	 * setCharSpacing and setLineSpacing.
	 */
	public void setFontSize(float fontSize) { 
		this.fontSize = fontSize;
		updateMetrics();
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Returns at once. The result appears through getResult and the listener's onLoaded after the
	 * thread finishes.
	 */
	public void paginateAsync(PaginationListener listener) {
		PaginationTask task = new PaginationTask(this, listener);
		new Thread(task).start();
	}

	public void setMode(LayoutMode mode) {
		if (LayoutMode.MONOSPACE == mode) {
			this.monospace = true;
		} else {
			this.monospace = false;
		}
	}

	public void setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
	}

	/**
	 * Null until the first full pass finishes.
	 */
	public PaginationResult getResult() {
		return result;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Clears the measured widths first, then stores a dry run over the whole text, using the text
	 * length as its progress id.
	 */
	public void paginateAll(PaginationListener listener) {
		try {
			measureCache.clear();
			int length = text.length();
			result = paginate(true, 0, length, 0, length, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setIncludeText(boolean includeText) {
		this.includeText = includeText;
	}

	/**
	 * Only setFontSize calls this.
	 */
	public void updateMetrics() {
		this.charWidth = fontSize + charSpacing;
		this.lineHeight = fontSize + (lineSpacing);
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * running is set first, so the layout loop stops even if result is still null and the clear
	 * throws.
	 */
	public void stop() {
		try {
			running = false;
			result.pages.clear();
			clearCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}

	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	public void setCharSpacing(int charSpacing) {
		this.charSpacing = charSpacing;
	}
	
	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}
}
