/*
 * Element with no content of its own. getObject and getJsonString run only the base validation and
 * then return null.
 */
package com.obdarix.assembly.view.easyui.element;

public class QueryContainer extends BaseElement {

	public QueryContainer(){}
	/**
	 * 初始化元素
	 */
	@Override
	protected void initElement() 
	{
		super.initElement();
	}
	/**
	 * 验证元素
	 */
	@Override
	protected void validateElement()
	{
		super.validateElement();
	}
	@Override
	@SuppressWarnings("unchecked")
	public <T> T getObject() 
	{
		this.validateElement();
    	T t = null;
    	
    	return t;
	}
	@Override
	public String getJsonString() 
	{
		this.validateElement();
    	String jsonString = null;
    	
    	return jsonString;
	}
}
