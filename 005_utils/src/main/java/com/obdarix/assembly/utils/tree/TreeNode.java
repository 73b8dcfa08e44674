/*
 * Builds an in-memory tree in which each node holds an id, a parent id, a name and a payload,
 * linked both ways through parentNode and childList. Lookup, insertion by parent id and the
 * descendant list all walk the tree with the node's own iterator, so they see only this node's
 * subtree. addChildNode sets the links and deleteSelf clears them, keeping parentNode, parentId
 * and the parent's childList in step.
 */
package com.obdarix.assembly.utils.tree;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 树节点：节点编号比较时忽略大小写；子节点按加入顺序排列。
 * 迭代器按先序遍历，第一个返回的是节点自身，remove() 将刚返回的节点连同其子树从树中移除。
 */
public class TreeNode<T> implements Iterable<TreeNode<T>> {

	private String selfId;
	private String parentId;
	private String nodeName;
	private T selfObject;
	private TreeNode<T> parentNode;
	/**
	 * getChildList returns this list itself, so a child added through it gets neither parentNode
	 * nor parentId set.
	 */
	private List<TreeNode<T>> childList = new ArrayList<>();

	public String getSelfId() {
		return selfId;
	}

	public void setSelfId(String selfId) {
		this.selfId = selfId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public T getSelfObject() {
		return selfObject;
	}

	public void setSelfObject(T selfObject) {
		this.selfObject = selfObject;
	}

	/** 父节点，未挂入树时为null */
	public TreeNode<T> getParentNode() {
		return parentNode;
	}

	/** 直接子节点 */
	public List<TreeNode<T>> getChildList() {
		return childList;
	}

	public boolean isLeaf() {
		return childList.isEmpty();
	}

	/** 加入直接子节点，子节点的父编号随之设为本节点编号 */
	public void addChildNode(TreeNode<T> treeNode) {
		treeNode.parentNode = this;
		treeNode.parentId = selfId;
		childList.add(treeNode);
	}

	/** 将节点挂到编号等于其父编号的节点(本节点或其子孙)之下；找不到父节点返回false */
	public boolean insertJuniorNode(TreeNode<T> treeNode) {
		// A node whose parentId is A1 goes under the first node in preorder whose id is a1
		// ignoring case; a null parentId finds nothing, so the method returns false.
		TreeNode<T> parent = findNodeById(treeNode.getParentId());
		if (parent == null)
			return false;
		parent.addChildNode(treeNode);
		return true;
	}

	/** 在本节点及其子孙中按编号(忽略大小写)查找，找不到返回null */
	public TreeNode<T> findNodeById(String id) {
		if (id == null)
			return null;
		// The walk starts with this node itself, and when ids repeat, the first match in preorder
		// wins.
		for (TreeNode<T> node : this) {
			if (id.equalsIgnoreCase(node.selfId))
				return node;
		}
		return null;
	}

	public boolean hasNodeById(String id) {
		return findNodeById(id) != null;
	}

	/** 祖先节点，由父节点起直到最上层 */
	public List<TreeNode<T>> getElders() {
		List<TreeNode<T>> elders = new ArrayList<>();
		for (TreeNode<T> node = parentNode; node != null; node = node.parentNode)
			elders.add(node);
		return elders;
	}

	/** 全部子孙节点(先序，不含自身) */
	public List<TreeNode<T>> getJuniors() {
		List<TreeNode<T>> juniors = new ArrayList<>();
		for (TreeNode<T> node : this)
			juniors.add(node);
		// The iterator yields this node first, so dropping index 0 leaves only descendants; a leaf
		// gives an empty list.
		juniors.remove(0);
		return juniors;
	}

	/** 本节点及全部子孙的个数 */
	public int getJuniorCount() {
		// Counts this node as 1, so a root with two leaf children returns 3; recursion goes as
		// deep as the tree is high.
		int count = 1;
		for (TreeNode<T> child : childList)
			count += child.getJuniorCount();
		return count;
	}

	/** 将本节点连同子树从父节点上摘下 */
	public void deleteSelf() {
		if (parentNode != null) {
			// List.remove matches with equals, which this class does not override, so the node is
			// found by identity.
			parentNode.childList.remove(this);
			parentNode = null;
		}
	}

	/** 将编号为id的子孙节点连同其子树摘下 */
	public void deleteChildNode(String id) {
		TreeNode<T> node = findNodeById(id);
		// The node != this check stops this node's own id from detaching it from its parent.
		if (node != null && node != this)
			node.deleteSelf();
	}

	@Override
	public Iterator<TreeNode<T>> iterator() {
		return new Iterator<TreeNode<T>>() {
			// The stack starts with the start node, and each next() pushes children in reverse so
			// the first child pops next.
			private final Deque<TreeNode<T>> stack = new ArrayDeque<>(List.of(TreeNode.this));
			private TreeNode<T> last;
			private int lastChildren;

			@Override
			public boolean hasNext() {
				return !stack.isEmpty();
			}

			@Override
			public TreeNode<T> next() {
				if (stack.isEmpty())
					throw new NoSuchElementException();
				last = stack.pop();
				// The child count is kept so that remove() knows how many stack entries belong to
				// last's children.
				lastChildren = last.childList.size();
				for (int i = lastChildren - 1; i >= 0; i--)
					stack.push(last.childList.get(i));
				return last;
			}

			@Override
			public void remove() {
				if (last == null)
					throw new IllegalStateException();
				// the removed node's subtree is skipped as well
				for (int i = 0; i < lastChildren; i++)
					stack.pop();
				last.deleteSelf();
				// Clearing last makes a second remove() without another next() throw
				// IllegalStateException.
				last = null;
			}
		};
	}
}
