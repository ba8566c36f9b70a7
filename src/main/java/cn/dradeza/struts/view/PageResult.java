/*
 * Holds a 1-based page number and a page size for a paged query, plus a total row count that the
 * caller sets after counting.
 */
package cn.dradeza.struts.view;

public class PageResult {

	private final int page;

	private final int pageSize;

	private Long total;

	public PageResult(int page, int pageSize) {
		this.page = page;
		this.pageSize = pageSize;
	}

	public int getStartRow() {
		// Page 2 with size 2 gives 2, so two rows are skipped; page 1 gives 0.
		return (page - 1) * pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}
}
