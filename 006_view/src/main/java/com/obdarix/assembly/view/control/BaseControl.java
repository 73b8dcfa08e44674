package com.obdarix.assembly.view.control;

/**
 * 控件基类：各HTML控件共有的id、标题、值和隐藏标记，fCreate输出控件的HTML代码
 */
public abstract class BaseControl {
	/** 控件id，同时作为name */
	private String id = "";
	/** 控件标题 */
	private String title = "";
	/** 控件的值 */
	private String value = "";
	/** 是否隐藏 */
	private boolean hidden = false;

	/**
	 * 输出控件的HTML代码
	 * @return HTML代码
	 */
	public abstract String fCreate();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
