/*
 * Renders an EasyUI combotree input whose tree comes from a remote URL or from an in-memory map of
 * TreeNode objects. fCreate hands off to createSelectByOnlyRead, which writes the input tag and
 * its data-options. It then adds script blocks that disable the control and set preset values.
 * CreateDdlJson turns the node map into the inline data array, recursing into children.
 */
package com.obdarix.assembly.view.control;

import java.util.Map;
import java.util.TreeMap;

/**
 * 描述：普通的树控件，可以从后台获取数据
 */
public class ComboxTree extends BaseControl {
	private String className;// 控件的样式
	private boolean disabled;// 控件的有效性
	private String onchange;// 控件的改变事件
	private String width;// 控件的宽度
	private Map<String, TreeNode> items;
	private String dataUrl;// 从后台指定的获取数据的地址，如果指定了该地址，将忽略items。
	private boolean multiple;// 是否可以多选
	private boolean animate;// 是否允许动画

	public ComboxTree(String controlName) {
		if(controlName!=null&&!controlName.trim().isEmpty()){
			setId(controlName);		
		}
		else{
			throw new IllegalArgumentException("控件名称不能为null或空串");
		}

		
		this.className = "easyui-combotree";
		this.disabled = false;
		this.onchange = "";
		this.width ="280px";
		// The TreeMap orders the inline nodes by key.
		this.items = new TreeMap<String, TreeNode>();
		multiple = false;
		this.animate=true;
	}

	@Override
	public String fCreate() {
		String sinpt = "";
			sinpt = this.createSelectByOnlyRead();
		return sinpt;
	}

	/**
	 * 仅仅为下拉列表框，不可编辑
	 * 
	 * @return String
	 */
	private String createSelectByOnlyRead() {
		String sinpt = "";
		String selectName = this.getId();// 菜单的Id
		// A non-null map always gives at least "[]", so the empty-data branch is taken only when
		// items is null.
		String jsonData = this.items!=null?("["+CreateDdlJson(this.items)+"]"):"";

		sinpt += "<input " + "name=\"" + selectName + "\" "+"id=\""+selectName + "\" ";

		sinpt += ("".equals(this.className) ? "" : (" class=\"" + this.className + "\" "));

		sinpt += "style=\"" + (this.isHidden() ? "display:none;" : "");
		sinpt += (!"".equals(this.width))
				? ("width:" + this.width + ";")
				: "";
		sinpt += "\"";
		sinpt += (this.onchange != "")
				? (" " + " onchange=\"" + this.onchange + "\"") :
					"";
						sinpt+=" data-options=\""	;
						sinpt+= this.animate?"animate:true,":"";
				// A non-empty dataUrl wins over items, so animate on and "tree.do" give
				// data-options="animate:true,url:'tree.do'".
				if(dataUrl!=null&&!"".equals(dataUrl))
						sinpt+="url:'"+dataUrl+"'\"";
				else if(!"".equals(jsonData))
						sinpt+="data:"+jsonData+"\"";
				else
						sinpt+="\"";

				sinpt += multiple ? (" multiple ") : "";
		sinpt += ">";

		// Disabling is done by a script that runs on page ready, since the tag itself carries no
		// disabled attribute.
		if (this.disabled) {
			sinpt += "<script type=" + "\"" + "text/javascript" + "\"" + ">";
			sinpt += "$(function(){$('#" + selectName
					+ "').combotree('disable');});";
			sinpt += "</script>";
		}

		if (this.getValue() != "") // 如果给定的默认值
		{
			String cStrValues = "";
			// The value is split on commas and each part is quoted, so "a,b" gives
			// setValues(['a','b']). substring(1) drops the leading comma.
			String[] Arr_Values = this.getValue().split(",");
			for (String Value : Arr_Values) {
				cStrValues += ",'" + encodeJsString(Value) + "'";
			}
			sinpt += "<script type=" + "\"" + "text/javascript" + "\"" + ">";
			sinpt += "$(function(){$('#" + selectName
					+ "').combotree('setValues', [" + cStrValues.substring(1)
					+ "]);});";
			sinpt += "</script>";
		}
		return sinpt;
	}

	/**
	 * 指定的树的集合生成下拉控件的Json
	 * 
	 * @param Arr_Items
	 * @return String
	 */
	private String CreateDdlJson(Map<String, TreeNode> Arr_Items) {
		String jsonBody = "";
		TreeNode node = null;
		for (Map.Entry<String, TreeNode> Item :Arr_Items.entrySet()) {
			node  =Item.getValue();
			// A node with a child map writes id, text, state and nested children, with state false
			// mapping to "closed". A leaf writes id, text and its URL as an href attribute.
			if (node.getChildren() != null) {
				jsonBody += ",{'id':'" + encodeJsString(node.getId()) + "','text':'" + encodeJsString(node.getText()) +"','state':'"+(!node.getState()?"closed":"open")+ "','children':[";
				jsonBody += CreateDdlJson(node.getChildren());
				jsonBody += "]}";
			} else {
				jsonBody += ",{'id':'" + encodeJsString(node.getId()) + "','text':'" + encodeJsString(node.getText()) + "','attributes':{'href':'" + encodeJsString(node.getUrl()) + "'}}";
			}
		}
		// Every entry starts with a comma and the first one is cut off, so an empty map gives an
		// empty string.
		return jsonBody.length() > 0 ? jsonBody.substring(1) : "";
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getOnchange() {
		return onchange;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public Map<String, TreeNode> getItems() {
		return items;
	}

	public void setItems(Map<String, TreeNode> items) {
		this.items = items;
	}

	public boolean isMultiple() {
		return multiple;
	}

	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}

	public String getDataUrl() {
		return dataUrl;
	}

	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	public boolean isAnimate() {
		return animate;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

}
