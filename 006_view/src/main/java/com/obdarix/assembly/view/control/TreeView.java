/*
 * Renders a tree control as an empty list element with the control's id plus a script that calls
 * the jQuery tree plugin on it. Options come from the fields: checkbox, drag and animation flags
 * are always written, while the load URL and the inline node data are added only when set. Inline
 * data comes from CreateDdlJson, which walks the node map recursively in insertion order and
 * writes object-literal text, passing ids, texts and links through encodeJsString. The constructor
 * requires a non-blank name, which becomes the id.
 */
package com.obdarix.assembly.view.control;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 树形控件
 */
public class TreeView extends BaseControl {
	/**
	 * 样式类，默认tree
	 */
	private String className;
	/**
	 * 是否显示复选框
	 */
	private boolean checkbox;
	/**
	 * 允许拖动节点
	 */
	private boolean dnd;
	/**
	 * 树数据的加载地址
	 */
	private String url;
	/**
	 * 支持树数据
	 */
	private LinkedHashMap<String, TreeNode> data;
	/**
	 * 动画效果
	 */
	private boolean animate;
	/**
	 * 是否显示虚线效果
	 */
	private boolean lines;
	/**
	 * 单击方法名称
	 */
	private String onClick;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public boolean isCheckbox() {
		return checkbox;
	}

	public void setCheckbox(boolean checkbox) {
		this.checkbox = checkbox;
	}

	public boolean isDnd() {
		return dnd;
	}

	public void setDnd(boolean dnd) {
		this.dnd = dnd;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public LinkedHashMap<String, TreeNode> getData() {
		return data;
	}

	public void setData(LinkedHashMap<String, TreeNode> data) {
		this.data = data;
	}

	public boolean isAnimate() {
		return animate;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	public boolean isLines() {
		return lines;
	}

	public void setLines(boolean lines) {
		this.lines = lines;
	}

	public String getOnClick() {
		return onClick;
	}

	/**
	 * 单击节点时调用的JS方法名，参数 (node)
	 * @param onClick
	 */
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	/**
	 * 构造函数--控件必须通过名称来标示
	 * @param controlName
	 */
	public TreeView(String controlName) {
		// Rejects a null, empty or whitespace-only name with IllegalArgumentException, since the
		// name becomes the element id and the jQuery selector.
		if (controlName == null || controlName.trim().isEmpty()) {
			throw new IllegalArgumentException("\u63a7\u4ef6\u540d\u79f0\u4e0d\u80fd\u4e3anull\u6216\u7a7a\u4e32");
		}
		this.setId(controlName);
		this.className = "tree";
		this.checkbox = false;
		this.dnd = false;
		this.url = "";
		this.data = null;
		this.animate = true;
		this.lines = false;
		this.onClick = "";
	}

	/**
	 * 处理树形控件
	 */
	@Override
	public String fCreate() {
		// onClick is appended to the generated click handler and called with the clicked node; the
		// constructor default is an empty string.
		String command = this.onClick;

		// 开始生成树控件
		String sinpt = "";
		sinpt = "<ul id=\"" + this.getId() + "\" class=\"" + this.className
				+ "\"></ul>" + "\n";
		sinpt += "<SCRIPT LANGUAGE=\"JavaScript\">\n";
		sinpt += "$('#" + this.getId() + "').tree({";
		// 允许复选框
		sinpt += "\tcheckbox: " + (this.checkbox ? "true" : "false") + ",";
		// 允许拖动
		sinpt += "\tdnd:" + (this.dnd ? "true" : "false") + ",";
		// 树数据Url地址
		if (!"".equals(this.url)) {
			sinpt += "\turl: \"" + this.url + "\",";
		}
		// 支持树形数据结构
		if (this.data != null) {
			// The comma-joined entries are wrapped in brackets; an empty map gives [].
			String jsonData = "["+ this.CreateDdlJson(this.data)+"]";
			sinpt += "\tdata:" + jsonData + ",";
		}
		// 使用动画效果
		sinpt += "\tanimate:" + (this.animate ? "true" : "false") + ",";
		// 使用虚线效果树线条
		sinpt += "\tlines:" + (this.lines ? "true" : "false") + ",";
		// Each click first toggles the node open or closed, then calls the configured function.
		sinpt += "\tonClick:function(node){";
		sinpt += "\t\t$(this).tree('toggle', node.target);";
		sinpt += "     " + command + "(node);";
		sinpt += "\t},   ";
		// Load failures are shown with alert using the error's message.
		sinpt += " onLoadError:function(error){";
		sinpt += "\talert(error.message);";
		sinpt += "}";
		sinpt += "});";
		sinpt += "</script>\n";
		return sinpt;
	}

	// 根据集合生成相应的JSON数据
	private String CreateDdlJson(Map<String, TreeNode> Arr_Items) {
		String jsonBody = "";
		for (Map.Entry<String, TreeNode> Item : Arr_Items.entrySet()) {
			TreeNode node = Item.getValue();
			// Any non-null children map, even an empty one, makes the node a branch with state and
			// a children array.
			if (node.getChildren() != null) {
				jsonBody += ",{'id':'" + encodeJsString(node.getId()) + "'";
				jsonBody += ",'text':'" + encodeJsString(node.getText()) + "'";
				// getState false gives 'closed', true gives 'open'.
				jsonBody += ",'state':'"
						+ (node.getState() == false ? "closed" : "open") + "'";
				// A branch gets attributes.href only when its url is non-empty; leaves always get
				// one.
				if (node.getUrl() != null && !"".equals(node.getUrl())) {
					jsonBody += ",'attributes':{'href':'" + encodeJsString(node.getUrl()) + "'}";
				}
				jsonBody += ",'children':[";
				jsonBody += CreateDdlJson(node.getChildren());
				jsonBody += "]}";
			} else {
				jsonBody += ",{'id':'" + encodeJsString(node.getId()) + "'";
				jsonBody += ",'text':'" + encodeJsString(node.getText()) + "'";
				jsonBody += ",'attributes':{'href':'" + encodeJsString(node.getUrl()) + "'}}";
			}
		}

		// Each entry starts with a comma, so the first one is dropped: ",{a},{b}" becomes
		// "{a},{b}".
		return jsonBody.length() > 0 ? jsonBody.substring(1) : "";
	}
}
