/*
 * Bean for one command of a list view: all four fields start null and are only set and read
 * through accessors, while the placeholder substitution described on each field is left to the
 * code that renders the command.
 */
package com.obdarix.assembly.view.gridview.element;

/**
 * 列表的操作命令（工具条、行操作或多行操作按钮）：文本、链接、单击脚本和图标
 */
public class TableCmd {
	/** 命令文本 */
	private String text;
	/** 链接地址，可含 #参数名# 由行参数替换 */
	private String href;
	/** 单击脚本，可含 [href] 由链接地址替换 */
	private String click;
	/** 图标地址 */
	private String icon;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
