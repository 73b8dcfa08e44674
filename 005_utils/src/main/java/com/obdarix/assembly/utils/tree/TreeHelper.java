/*
 * Builds a forest of TreeNode objects under one synthetic root whose id is Abstract_RootName.
 * Nodes are gathered in tempNodeList, from the constructor or addTreeNode. generateTree then
 * indexes them by id and hangs each under its parent, or under the root when its parent id is null
 * or not among the gathered ids. Lookups and inserts go through the root, so they only see
 * gathered nodes after generateTree has run.
 */
package com.obdarix.assembly.utils.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 树形结构工具类 此类生成的树结构节点不是二叉树
 */
public class TreeHelper<T> {

	/**
	 * Set to false only inside putChildIntoParent and never reset to true.
	 */
	private boolean isValidTree = true;
	private TreeNode<T> g_root;

	public static String Abstract_RootName = "RootNameOfTree#";

	/**
	 * 存放数据的集合：每个子节点须设定父节点
	 */
	private List<TreeNode<T>> tempNodeList;

	public TreeHelper() {
		initializeRootNode();
	}

	/**
	 * 构造方法：将集合中的节点进行树形结构生成
	 *
	 * @param treeNodeList
	 *            集合将被用于后续操作
	 */
	public TreeHelper(List<TreeNode<T>> treeNodeList) {
		initializeRootNode();
		tempNodeList = treeNodeList;
		generateTree();
	}

	/**
	 * 操作树结构带来的便利
	 */
	public void addTreeNode(TreeNode<T> treeNode) {

		// The node is only queued here and is not linked into the tree until generateTree runs.
		initTempNodeList();
		tempNodeList.add(treeNode);

	}

	/**
	 * 树节点插入：注意，请在树生成后，再调用此方法
	 */
	public boolean insertTreeNode(TreeNode<T> treeNode) {
		boolean insertFlag = g_root.insertJuniorNode(treeNode);
		return insertFlag;
	}

	/**
	 * 判断所构建的树是否有效
	 */
	public boolean isValidTree() {
		return isValidTree;
	}

	public TreeNode<T> getTreeNodeById(String nodeId) {
		if (nodeId == null || nodeId.trim().isEmpty()) {
			return null;
		}
		TreeNode<T> treeNode = g_root.findNodeById(nodeId);
		return treeNode;
	}

	public TreeNode<T> getAbstractRoot() {
		return g_root;
	}

	public List<TreeNode<T>> getTempNodeList() {
		return tempNodeList;
	}

	public void setTempNodeList(List<TreeNode<T>> tempNodeList) {
		this.tempNodeList = tempNodeList;
	}

	/**
	 * 集合中已经存在数据后，通过调用此方法来生成树结构，建议在全部数据存入集合后再调用，否则可能出现未完成的树结构
	 * 或者未完成的树结构被返回
	 */
	public void generateTree() {

		HashMap<String, TreeNode<T>> nodeMap = putNodesIntoMap();
		putChildIntoParent(nodeMap);

	}

	protected HashMap<String, TreeNode<T>> putNodesIntoMap() {

		// A LinkedHashMap keeps the list order, so children are attached in insertion order. If an
		// id repeats, the later node replaces the earlier one but stays in the earlier one's
		// position.
		HashMap<String, TreeNode<T>> nodeMap = new LinkedHashMap<>();
		initTempNodeList();
		TreeNode<T> treeNode = null;
		String id = null;
		for (Iterator<TreeNode<T>> it = tempNodeList.iterator(); it.hasNext();) {
			treeNode = it.next();
			id = treeNode.getSelfId();
			nodeMap.put(id, treeNode);
		}
		return nodeMap;
	}

	protected void putChildIntoParent(HashMap<String, TreeNode<T>> nodeMap) {
		String parentId = null;
		TreeNode<T> parentNode = null;
		for (Iterator<TreeNode<T>> it = nodeMap.values().iterator(); it.hasNext();) {

			TreeNode<T> treeNode = it.next();
			parentId = treeNode.getParentId();

			if (parentId != null && nodeMap.containsKey(parentId)) {
				parentNode = nodeMap.get(parentId);
				if (parentNode == null) {
					isValidTree = false;
					return;
				}
				parentNode.addChildNode(treeNode);
			} else {
				// The orphan's parent id is overwritten, so a node whose parent "x" is absent from
				// the list ends up with parent id Abstract_RootName.
				treeNode.setParentId(Abstract_RootName);
				g_root.addChildNode(treeNode);
			}

		}

	}

	protected void initTempNodeList() {
		if (null == tempNodeList) {
			tempNodeList = new ArrayList<>();
		}
	}

	private void initializeRootNode() {
		g_root = new TreeNode<>();
		g_root.setSelfId(Abstract_RootName);
	}

}
