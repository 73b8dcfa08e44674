/*
 * Settings for one column of MultipleInputArea, set by the caller before that control renders.
 * Text settings start as empty strings, while type, className and items start null, so code
 * reading them must check for null and not only for emptiness. In ControlsRenderTest an item whose
 * type was never set renders as a text input.
 */
package com.obdarix.assembly.view.control;

import java.util.Map;

/**
 * 多行输入控件MultipleInputArea的一列：标题、类型（text、select、inputselect、checkbox、radio）及其显示属性；
 * 文本属性默认为空串，控件按空串判断是否输出
 */
public class MultiItem {
	/**
	 * Width is a bare number string; ControlsRenderTest shows it written without a unit, as
	 * style="width:150;".
	 */
	private String width = "";
	private String height = "";
	private String style = "";
	private String title = "";
	private String label = "";
	private String type;
	/**
	 * All three flags default to false, so a new item is enabled, editable and shown.
	 */
	private boolean disabled;
	private boolean readonly;
	private boolean hidden;
	private String className;
	/**
	 * Copied into the element's onchange attribute, as in onchange="changed(this)".
	 */
	private String onchange = "";
	/** 下拉选项，键为值、值为显示文本 */
	private Map<String, String> items;
	/**
	 * Empty by default, and then written as size="" in the rendered input.
	 */
	private String size = "";
	/** 复选框选中时的值 */
	private String value = "";

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getOnchange() {
		return onchange;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	public Map<String, String> getItems() {
		return items;
	}

	public void setItems(Map<String, String> items) {
		this.items = items;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
