/*
 * Base for EasyUI elements: subclasses turn their settings into an EasyUI object or a JSON string
 * and extend initElement and validateElement.
 */
package com.obdarix.assembly.view.easyui.element;

/**
 * EasyUI组件元素基类：id、标题，及转换为EasyUI对象或Json字串的方法
 */
public abstract class BaseElement {
	/** 元素id */
	private String id;
	/** 元素标题 */
	private String title;

	/**
	 * 此函数用于初始化成员变量，子类重写时先调用本函数
	 */
	protected void initElement() {
		// Until this runs, id and title are null; afterwards both are empty strings.
		id = "";
		title = "";
	}

	/**
	 * 此函数用于判断控件所有参数，都已设置并且有效，子类重写时先调用本函数
	 */
	protected void validateElement() {
	}

	/**
	 * 由本类构造成EasyUI的对象
	 */
	public abstract <T> T getObject();

	/**
	 * 由本类构造成EasyUI的Json字串
	 */
	public abstract String getJsonString();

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
}
