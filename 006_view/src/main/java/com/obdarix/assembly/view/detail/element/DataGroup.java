/*
 * A titled list of DataItems for a detail page. The constructor creates the list empty, and
 * getItemList returns that same live list, so items added through it or through add() land in one
 * group.
 */
package com.obdarix.assembly.view.detail.element;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据区域：详细页面中带标题的一组信息项DataItem
 */
public class DataGroup {
	/** 区域标题 */
	private String title;
	/** 区域中的信息项 */
	private List<DataItem> itemList;

	public DataGroup(String title) {
		this.title = title;
		this.itemList = new ArrayList<DataItem>();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<DataItem> getItemList() {
		return itemList;
	}

	/**
	 * 添加一个信息项
	 * @param item 信息项
	 */
	public void add(DataItem item) {
		itemList.add(item);
	}
}
