/*
 * Keeps page extras for a grid: lists of CSS and JS file entries, a template name, and a
 * custom-section flag with its TableCustom object. Entries are appended one at a time or from
 * arrays through private helpers. The helpers skip empty input but keep duplicates and the order
 * of the calls.
 */
package com.obdarix.assembly.view.gridview.component;

import com.obdarix.assembly.view.gridview.element.TableCustom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableOther {

	private List<String> cssFiles;
	private List<String> jsFiles;
	private String pTemplateName;
	private boolean pHaveCustom;
	private TableCustom pObjCustom;

	public String getpTemplateName() {
		return pTemplateName;
	}

	public void setpTemplateName(String pTemplateName) {
		this.pTemplateName = pTemplateName;
	}

	/**
	 * pHaveCustom stays false here even though a TableCustom object is created; the flag and the
	 * object are set independently.
	 */
	public TableOther() {
		cssFiles = new ArrayList<String>();
		jsFiles = new ArrayList<String>();
		pObjCustom = new TableCustom();
	}
	
	public List<String> getCssFiles() {
		return cssFiles;
	}

	public void setCssFiles(List<String> cssFiles) {
		this.cssFiles = cssFiles;
	}

	public List<String> getJsFiles() {
		return jsFiles;
	}

	public void setJsFiles(List<String> jsFiles) {
		this.jsFiles = jsFiles;
	}

	public TableCustom getpObjCustom() {
		return pObjCustom;
	}

	public void setpObjCustom(TableCustom pObjCustom) {
		this.pObjCustom = pObjCustom;
	}

	public void setpHaveCustom(boolean pHaveCustom) {
		this.pHaveCustom = pHaveCustom;
	}

	public boolean ispHaveCustom() {
		return pHaveCustom;
	}

	public void addJsRange(String[] arrJs) {
		addRange(getJsFiles(), arrJs);
	}

	public void addJsItem(String js) {
		addItem(getJsFiles(), js);
	}

	public void addCssRange(String[] arrCss) {
		addRange(getCssFiles(), arrCss);
	}

	public void addCssItem(String css) {
		addItem(getCssFiles(), css);
	}

	private void addRange(List<String> container, String[] arrItems) {
		if (arrItems == null || arrItems.length <= 0)
			return;

		// Only a null or zero-length array is skipped; null elements inside it are added as they
		// are, and a list set to null through the setter makes this throw.
		container.addAll(Arrays.asList(arrItems));
	}

	private void addItem(List<String> container, String item) {
		// Null and empty strings are ignored, but whitespace-only strings and duplicates are
		// added.
		if (item == null || "".equals(item))
			return;

		container.add(item);
	}

}
