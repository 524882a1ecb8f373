/*
 * Pages of one layout pass in page-number order, plus the title.
 */
package net.priletra.pagination;

import java.util.ArrayList;
import java.util.List;

public class PaginationResult {
	public String title;
	public List pages = new ArrayList();
}
