/*
 * Leading checkbox column for a datagrid used for batch actions; its id becomes the column's field
 * name in the JSON it renders.
 */
package com.obdarix.assembly.view.easyui.element;

import com.obdarix.assembly.utils.checksum.VerifyCommon;

/**
 * 复选框，放在数据列表开头的按钮，用于批量操作
 * @see EasyUI帮助文档
 */
public class GridViewCellCheckBox extends BaseElement {
	public GridViewCellCheckBox(String id)
	{
		//判断参数
		VerifyCommon.assertStringValid(id, "CellCheckBox的id不能为空！");
		initElement();
		setId(id);
	}
	 
	/**
	 * 此函数用于初始化成员变量，请在子类里重写此函数，完成相关初始化
	 */
	protected void initElement() {
		super.initElement();
	}

	/**
	 * 此函数用于判断控件所有参数，都已设置并且有效。（空值或者合格性判断）
	 */
	protected void validateElement()
	{
		super.validateElement();
	}
	
	/** 此工具按钮按EasyUI的参数格式转换成的Json格式数字符串。*/
	public String getJsonString()
	{
		//首先调用基类的判断，如果出错就直接退出
		validateElement();
		
		// For id ck this gives {field:'ck',checkbox:true}, which EasyUI draws as a checkbox
		// column.
		String json = "{";
		json += "field:'" + this.getId() + "'";
		//是否为复选框
		json += ",checkbox:true}" ;
		return json;
    }
	
	/** 此函数对本类无效，直接调用getJsonString*/
	public <T> T getObject(){
		// Only validates and returns null; callers use getJsonString instead.
		validateElement();
		return null;
	}
}
