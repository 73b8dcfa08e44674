package com.obdarix.assembly.view.control;

import java.util.LinkedHashMap;
import java.util.Map;

public class SelectBoxInput extends BaseControl {

	private String controlName;			// 控件名称

	private String caption;				// 标题标注
	
	private String selectedValue;		// 选中的值
	
	private String divClass;			// 外层div的样式
	private String ulClass;				// 列表的样式
	private String inputClass;
	private String inputWidth;
	

	private Boolean enableInput;

	private LinkedHashMap<String, String> items;		// 数据源

	public SelectBoxInput(String controlName) {
		this.controlName = controlName;
		this.divClass = "select_box select02";
		this.ulClass = "detail text02 son_ul";
		this.enableInput = true;
	}
	
	@Override
	public String fCreate() {
		String selectedValue = null;		// 默认所选的值
		String selectedText = null;		// 默认所选的值对应的文本
		// 列表的所有项
		StringBuffer strLi = new StringBuffer();
		// items must be set before rendering, since a null map throws here. An empty map yields an
		// empty list and a blank hidden value.
		for (Map.Entry<String, String> item : this.items.entrySet()) {
			// A selected value that matches no key is dropped, so the hidden field is blank rather
			// than holding a value the list cannot show.
			if (item.getKey().equals(this.selectedValue)) {
				selectedValue = this.selectedValue;
				selectedText = item.getValue();
			}
			strLi.append("<li value=\"");
			strLi.append(escapeHtml(item.getKey()));
			strLi.append("\">");
			strLi.append(escapeHtml(item.getValue()));
			strLi.append("</li>");
		}
		
		StringBuffer sBuff = new StringBuffer();
		sBuff.append("<div class=\"");		// 外层div样式
		sBuff.append(divClass);
		sBuff.append("\">");
		
		sBuff.append("<input name=\"");		// 提交值
		// The control name and the class and width settings are written without escaping, so they
		// must not contain a double quote.
		sBuff.append(this.controlName);
		sBuff.append("\" id=\"");
		sBuff.append(this.controlName);
		sBuff.append("\" type=\"hidden\" value=\"");
		sBuff.append((selectedValue==null)?"":escapeHtml(selectedValue));
		sBuff.append("\" />");
		
		sBuff.append("<span><input type=\"text\" name=\"");
		sBuff.append(this.controlName + "_name");
		sBuff.append("\" id=\"");
		sBuff.append(this.controlName + "_name");
		sBuff.append("\" ");
		if (this.inputClass != null) {
			sBuff.append(" class=\"");
			sBuff.append(this.inputClass);
			sBuff.append("\"");
		}
		if (this.inputWidth != null) {
			sBuff.append(" width=\"");
			sBuff.append(this.inputWidth);
			sBuff.append("\"");
		}
		// enableInput is a Boolean that is unboxed here, so setting it to null makes rendering
		// throw.
		if(!this.enableInput){
			sBuff.append(" readonly=\"readonly\"");
		}
		
		sBuff.append(" value=\"");	// 显示文本
		// The caption appears only when no item matched the selected value.
		if (selectedText == null) {
			if (this.caption != null) {
				String htmlCaption = escapeHtml(this.caption);
				// The caption sits in a single-quoted script string inside a double-quoted
				// attribute, so it is script-escaped first and HTML-escaped second. The browser
				// undoes the HTML layer before running the script, which leaves the script escapes
				// in place; reversed, a decoded &#39; would end the string early.
				String jsCaption = escapeHtml(escapeJs(this.caption));
				sBuff.append(htmlCaption);
				sBuff.append("\" ");
				// The caption acts as a placeholder: focus clears it, and blur puts it back if the
				// field is left empty.
				sBuff.append(" onfocus=\"if(this.value=='" + jsCaption + "'){this.value=''};\"");
				sBuff.append(" onblur=\"if(this.value==''||this.value=='");
				sBuff.append(jsCaption + "'){this.value='" + jsCaption + "';}\"");
				sBuff.append(" title=\""+htmlCaption+"\"");
				// value 属性已闭合，只需结束标签
				sBuff.append("/> ");
			} else {
				sBuff.append("\"/> ");
			}
		} else {
			sBuff.append(escapeHtml(selectedText));	// 显示默认所选的值对应的文本
			sBuff.append("\"/> ");
		}
		sBuff.append("</span>");
		
		sBuff.append("<ul class=\"");	// 列表样式类
		sBuff.append(this.ulClass);
		sBuff.append("\" style=\"display:none\">");
		sBuff.append(strLi);
		sBuff.append("</ul></div>");
		return sBuff.toString();
	}

	/**
	 * 选中的值
	 * @return the selectedValue
	 */
	public String getSelectedValue() {	
		return selectedValue;
	}

	/**
	 * 选中的值
	 * @param selectedValue the selectedValue to set
	 */
	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	/**
	 * 外层div的样式
	 * @return the divClass
	 */
	public String getDivClass() {
		return divClass;
	}

	/**
	 * 外层div的样式
	 * @param divClass the divClass to set
	 */
	public void setDivClass(String divClass) {
		this.divClass = divClass;
	}

	/**
	 * 列表的样式
	 * @return the ulClass
	 */
	public String getUlClass() {
		return ulClass;
	}

	/**
	 * 列表的样式
	 * @param ulClass the ulClass to set
	 */
	public void setUlClass(String ulClass) {
		this.ulClass = ulClass;
	}

	/**
	 * 数据源
	 * @return the items
	 */
	public LinkedHashMap<String, String> getItems() {
		return items;
	}

	/**
	 * 数据源
	 * @param items the items to set
	 */
	public void setItems(LinkedHashMap<String, String> items) {
		this.items = items;
	}

	/**
	 * 标题标注
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * 标题标注
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setInputClass(String inputClass) {
		this.inputClass = inputClass;
	}

	public void setInputWidth(String inputWidth) {
		this.inputWidth = inputWidth;
	}

	public Boolean getEnableInput() {
		return enableInput;
	}

	public void setEnableInput(Boolean enableInput) {
		this.enableInput = enableInput;
	}

	/**
	 * Null passes through as null, so callers check for null before appending.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * This has no null check; it is reached only when the caption is non-null.
	 */
	private static String escapeJs(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	

}
