package com.obdarix.assembly.query.search;

import com.obdarix.assembly.query.index.SingleIndex;

import java.util.List;

/**
 * One page of search results: totalPage holds the number of hits, list the standards of the page.
 */
public class SinglePage {

	private int totalPage;
	private List<SingleIndex> list;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<SingleIndex> getList() {
		return list;
	}

	public void setList(List<SingleIndex> list) {
		this.list = list;
	}
}
