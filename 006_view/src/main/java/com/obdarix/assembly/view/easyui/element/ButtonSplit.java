/*
 * Toolbar separator whose title is fixed to "-"; getObject returns that title, which
 * GridView.addButton quotes into the toolbar array, and it needs no validation.
 */
package com.obdarix.assembly.view.easyui.element;

import com.obdarix.assembly.utils.checksum.VerifyCommon;

/**
 * 分隔工具栏控件
 * @see EasyUI帮助文档
 */
public class ButtonSplit extends BaseElement {
	public ButtonSplit(String id)
	{
		//判断参数
		VerifyCommon.assertStringValid(id, "ButtonSplit的id不能为空！");
		initElement();
		setId(id);
		setTitle("-");
	}
	
	/**
	 * 此函数用于初始化成员变量，请在子类里重写此函数，完成相关初始化
	 */
	protected void initElement() {
		super.initElement();
	}

	/**
	 * 分隔控件无需检查参数
	 */
	protected void validateElement()
	{
	}
	
	/**
	 * 由本类构造成EasyUI的字串格式
	 * @return Json格式EasyUI字串内容
	 */
	public String getObject() {
		validateElement();
		return this.getTitle();
	}
	
	/**
	 * 由本类构造成EasyUI的字串格式
	 * @return Json格式EasyUI字串内容
	 */
	public String getJsonString() {
		validateElement();
		// A separator has no JSON object form; GridView uses getObject instead.
		String json = "";
		return json;
	}
}
