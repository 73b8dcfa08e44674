/*
 * Gathers search controls into a list of maps, one per control, in the order they are added. Each
 * map holds the control's title, its rendered HTML and a display value. Control ids are tracked to
 * reject duplicates. getObject returns the list itself, and getJsonString serializes it through
 * JsonUtils.
 */
package com.obdarix.assembly.view.easyui.element;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.utils.checksum.VerifyCommon;
import com.obdarix.assembly.utils.string.JsonUtils;
import com.obdarix.assembly.view.control.BaseControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueryModule extends BaseElement 
{
	/**
	 * Inner class that is not static, so it can only be created through a QueryModule instance. It
	 * is a holder that is turned into a map straight away.
	 */
	public class Item {
		private String title;
		private String htmlCode;
		private boolean isHidden;
		public Item(String title, String htmlCode) {
			this.title = title; this.htmlCode = htmlCode; this.isHidden = false;
		}
		public Item(String title, String htmlCode, boolean isHidden) {
			this.title = title; this.htmlCode = htmlCode; this.isHidden = isHidden;
		}
		public String getTitle() {return title;}
		public String getHtmlCode() {return htmlCode;}
		public boolean isHidden() {return isHidden;}
		public HashMap<String, String> toHashMap() 
		{
			HashMap<String, String> temp = new HashMap<String, String>();
			temp.put("title", this.title);
			temp.put("htmlCode", this.htmlCode);
			// A hidden control yields "none"; any other control yields the literal string
			// "display".
			temp.put("display", this.isHidden ? "none" : "display");
			return temp;
		}
	}
	/**
	 * Maps control id to title. Only its keys are read, to reject a second control with the same
	 * id.
	 */
	private HashMap<String, String> listItemsId;
	private List<HashMap<String, String>> queryItems;
	private List<HashMap<String, String>> defaultString;
	
	/**
	 * 初始化元素
	 */
	@Override
	protected void initElement() 
	{
		super.initElement();// 组件元素基类初始化
		
		this.queryItems = new ArrayList<HashMap<String, String>>();
		this.listItemsId = new HashMap<String, String>();
	}
	/**
	 * 验证元素
	 */
	@Override
	protected void validateElement()
	{
		super.validateElement();
	}
	
	public QueryModule(String id) 
	{
		VerifyCommon.assertStringValid(id, "QueryModule的id不能为空！");
		
		this.initElement();
		
		this.setId(id);
	}
		
	public void add(BaseControl clsControl) {
		// The short overloads default to the Equal operator and the normal query type.
		this.add(clsControl, ConditionGroup.enumOperator.Equal, ConditionGroup.QueryType.normal);
	}	
	public void add(BaseControl clsControl, ConditionGroup.enumOperator operater) {
		this.add(clsControl, operater, ConditionGroup.QueryType.normal);
	}	
	public void add(BaseControl clsControl, ConditionGroup.enumOperator operater, ConditionGroup.QueryType type) 
	{
		if(!this.listItemsId.containsKey(clsControl.getId())) {
			//不存在这个控件中
			Item clsItem = new Item(clsControl.getTitle(), clsControl.fCreate(), clsControl.isHidden());
			
			this.queryItems.add(clsItem.toHashMap());
			
			this.listItemsId.put(clsControl.getId(), clsControl.getTitle());
		} else {
			throw new IllegalArgumentException("不能重复添加相同id的查询条件！");
		}
	}
	/**
	 * This returns the live list, so changes made by the caller show up in later getObject and
	 * getJsonString results.
	 */
	public List<HashMap<String, String>> getQueryItems() {
		return this.queryItems;
	}
	public List<HashMap<String, String>> getDefaultString() {
		return this.defaultString;
	}
	@Override
	@SuppressWarnings("unchecked")
	public List<HashMap<String, String>> getObject() 
	{
		return this.queryItems;
	}
	@Override
	public String getJsonString() 
	{
		return JsonUtils.objArrToJsonStr(queryItems);
	}
}
