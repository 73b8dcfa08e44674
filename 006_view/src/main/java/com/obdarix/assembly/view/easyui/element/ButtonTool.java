/*
 * EasyUI link-button description made from an id and text, optionally with an icon class, a click
 * handler script or a link. Each constructor checks the id before initElement, then applies the
 * setters, so a click passed to the longer constructors goes through setClick's check.
 * getJsonString renders a JS object literal for GridView's toolbar string and getObject renders a
 * map for Forms' button list; both validate first and include only the options that are set.
 */
package com.obdarix.assembly.view.easyui.element;

import com.obdarix.assembly.utils.checksum.VerifyCommon;

import java.util.HashMap;

/**
 * EasyUI工具栏按钮。
 * <p>本组件支持EasyUI-LinkButton组件三种用法：超级链接、单击事件和下拉菜单，具体用法参见EasyUI帮助文档。</p>
 * @see EasyUI帮助文档
 */
public class ButtonTool extends BaseElement {
	public ButtonTool(String id, String title){
		//判断参数
		VerifyCommon.assertStringValid(id, "ButtonTool的id不能为空！");
		initElement();
		setId(id);
		setTitle(title);
	}
	
	public ButtonTool(String id, String title, String click)
	{
		//判断参数
		VerifyCommon.assertStringValid(id, "ButtonTool的id不能为空！");
		initElement();
		setId(id);
		setTitle(title);
		setClick(click);
	}
	
	public ButtonTool(String id, String title, String click, String icon)
	{
		//判断参数
		VerifyCommon.assertStringValid(id, "ButtonTool的id不能为空！");
		initElement();
		setId(id);
		setTitle(title);
		setClick(click);
		setIcon(icon);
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
		//首先调用基类的判断，如果出错就直接退出
		super.validateElement();
		//判断参数
		VerifyCommon.assertStringValid(this.getId(), "ButtonTool的id不能为空！");
	}

	/**按钮按钮样式*/
	private String icon;
	/**
	 * 返回本按钮按钮样式
	 * @return 按钮CSS样式内容
	 */
	public String getIcon() {
		return icon;
	}
	/**
	 * 设置此按钮的样式,即EasyUI-CSS的编码内容
	 * @param icon 按钮CSS样式内容
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**单击事件*/
	private String click;
	/**
	 * 返回按钮语法handler的单击事件
	 * 按钮实现单击事件的EasyUI用法，具体可见EasyUI-Linkbutton帮助文档
	 * @return 返回按钮语法handler的单击事件脚本内容
	 */
	public String getClick() {
		return click;
	}
	/**
	 * 设置此按钮语法handler的单击事件
	 * 按钮实现单击事件的EasyUI用法，具体可见EasyUI-Linkbutton帮助文档
	 * @param click 实现按钮语法handler的单击事件脚本内容
	 */
	public void setClick(String click) {
		//判断参数
		VerifyCommon.assertStringValid(click, "Button的Click不能为空！");
		// click is later written unquoted as handler code, so it must be a function name or
		// expression, not plain text.
		this.click = click;
	}
	
	/**链接地址*/
	private String href;
	/**链接屏幕*/
	private String target;
	/**
	 * 获取作为超链接时的超链接地址
	 * 按钮实现超级链接的EasyUI用法，具体可见EasyUI-Linkbutton帮助文档
	 * @return 当前按钮的超链接地址
	 */
	public String getHref() {
		return href;
	}
	/**
	 * 获取作为超链接时，链接显示的窗口标示。
	 * @return 当前按钮链接屏幕客户ID或具体window标示
	 */
	public String getTarget() {
		return target;
	}
	/**
	 * 设置本工具按钮的链接地址，使按钮具有超级链接效果,此处设置的参数主要用于本工具按钮属性。
	 * 按钮实现超级链接的EasyUI用法，具体可见EasyUI-Linkbutton帮助文档
	 * @param href 按钮作为超链接语法href的href超链接地址
	 * @param target 链接和显示的窗口值，可以为“－self”或实际自带的ID或Name
	 */
	public void setHref(String href, String target) {
		//判断参数
		VerifyCommon.assertStringValid(href, "Button的href不能为空！");
		this.href = href;
		// target is stored unchecked and is written out only together with href.
		this.target = target;
	}
	
	/** 此工具按钮按EasyUI的参数格式转换成的Json格式数字符串。*/
	public String getJsonString()
	{
		validateElement();
	
		String json = "{";
		// Values are concatenated between single quotes as given, e.g. id "add" and title "Add"
		// give {id:'add',text:'Add'}.
		json += "id:'" + this.getId() + "'";
		json += ",text:'" + this.getTitle() + "'";
		//若图标地址不空，则参数加入
		if(!VerifyCommon.isNullOrEmpty(icon))
			json += ",iconCls:'" +icon + "'";
		// handler is appended without quotes so EasyUI receives a function, e.g. click "doAdd"
		// yields ,handler:doAdd.
		if(!VerifyCommon.isNullOrEmpty(click))
			json += ",handler:" + click;
		if(!VerifyCommon.isNullOrEmpty(href)){
			json += ",href:'" + href + "'";
			json += ",target:'" + target + "'";
		}
		json += "}";
		return json;
	}
	
	/**
	 * 由本类构造成EasyUI的字串格式
	 * @return Json格式EasyUI字串内容
	 */
	public HashMap<String, String> getObject()
	{
		validateElement();
	
		HashMap<String,String> item = new HashMap<String,String>();
		item.put("id", this.getId());
		item.put("text", this.getTitle());
		//若图标地址不空，则参数加入
		if(!VerifyCommon.isNullOrEmpty(icon))
			item.put("iconCls", icon);
		if(!VerifyCommon.isNullOrEmpty(click))
			item.put("handler", click);
		// Only href goes into the map; target is not copied here.
		if(!VerifyCommon.isNullOrEmpty(href)){
			item.put("href", href);
		}
		return item;
	}
}
