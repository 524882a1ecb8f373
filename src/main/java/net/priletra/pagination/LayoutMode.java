/*
 * Selects how TextPaginator advances along a line: a fixed step or measured glyph widths.
 */
package net.priletra.pagination;

public enum LayoutMode {
	MONOSPACE, PROPORTIONAL;
}
