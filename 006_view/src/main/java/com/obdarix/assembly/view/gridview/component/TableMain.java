/*
 * Bundles the four parts of a grid page (navigation, search, body and extra resources) and fills
 * each with a fresh instance on construction, so no getter returns null unless a setter is later
 * given null.
 */
package com.obdarix.assembly.view.gridview.component;

public class TableMain {

	private TableNav tableNav;
	private TableSearch tableSearch;
	private TableBody tableBody;
	private TableOther tableOther;

	public TableNav getTableNav() {
		return tableNav;
	}

	public void setTableNav(TableNav tableNav) {
		this.tableNav = tableNav;
	}

	public TableSearch getTableSearch() {
		return tableSearch;
	}

	public void setTableSearch(TableSearch tableSearch) {
		this.tableSearch = tableSearch;
	}

	public TableBody getTableBody() {
		return tableBody;
	}

	public void setTableBody(TableBody tableBody) {
		this.tableBody = tableBody;
	}

	public TableOther getTableOther() {
		return tableOther;
	}

	public void setTableOther(TableOther tableOther) {
		this.tableOther = tableOther;
	}

	public TableMain() {
		setTableNav(new TableNav());
		setTableSearch(new TableSearch());
		setTableBody(new TableBody());
		setTableOther(new TableOther());
		// Defaults applied to every grid: row commands and multi-select enabled, and full width as
		// "100" with unit "%".
		this.tableBody.setHasCommand(true);
		this.tableBody.setHasMultiOpt(true);
		this.tableBody.setpTableWidth("100");
		this.tableBody.setpTableWidthUnit("%");
	}
	
}
