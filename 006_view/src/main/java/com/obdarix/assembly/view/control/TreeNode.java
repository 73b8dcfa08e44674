/*
 * Bean for one node of an EasyUI tree. The children map is keyed by child id and holds further
 * TreeNodes, so the tree nests to any depth, and the map's iteration order is the order in which
 * nodes are written.
 */
package com.obdarix.assembly.view.control;

import java.util.LinkedHashMap;

/**
 * 树结点，对应EasyUI树的一个结点：id、text、state、url及子结点children（null表示叶子结点）
 */
public class TreeNode {
	/** 结点id */
	private String id;
	/** 结点显示的文本 */
	private String text;
	/** 结点状态：true为展开，false为收起 */
	private boolean state;
	/** 结点链接地址 */
	private String url;
	/** 子结点，null表示没有子结点 */
	private LinkedHashMap<String, TreeNode> children;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean getState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public LinkedHashMap<String, TreeNode> getChildren() {
		return children;
	}

	public void setChildren(LinkedHashMap<String, TreeNode> children) {
		this.children = children;
	}
}
