/*
 * Holds one string, the HTML title for the grid's navigation part.
 */
package com.obdarix.assembly.view.gridview.component;

public class TableNav {

	private String htmlTitle;

	public String getHtmlTitle() {
		return htmlTitle;
	}

	public void setHtmlTitle(String htmlTitle) {
		this.htmlTitle = htmlTitle;
	}
}
