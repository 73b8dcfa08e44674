/*
 * Checks that TreeHelper builds a tree from a flat list of TreeNode entries, each naming its own
 * id and its parent's id, and that the tree can then be searched and changed. sample() gives each
 * test a fresh list that is out of order, since App.A.1 comes before App.A, so a child must be
 * linked to a parent that appears later. Both tests read the tree through the abstract root's
 * pre-order iteration and id lookups. The second test then inserts nodes, deletes them and removes
 * them through the iterator.
 */
package com.obdarix.assembly.utils.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class TreeHelperTest {

	/**
	 * The payload is "obj-" plus the id, so a lookup result can be matched to the node it came
	 * from.
	 */
	private static TreeNode<String> node(String id, String parentId) {
		TreeNode<String> node = new TreeNode<>();
		node.setSelfId(id);
		node.setParentId(parentId);
		node.setSelfObject("obj-" + id);
		return node;
	}

	private static List<String> ids(Iterable<TreeNode<String>> nodes) {
		List<String> ids = new ArrayList<>();
		for (TreeNode<String> n : nodes)
			ids.add(n.getSelfId());
		return ids;
	}

	/**
	 * Covers each parent case the tests rely on: a null parent (App.A), an empty parent (App.B), a
	 * child listed before its parent (App.A.1), a grandchild (App.A.1.x) and a parent id that
	 * matches no node (Lost).
	 */
	private static TreeHelper<String> sample() {
		List<TreeNode<String>> list = new ArrayList<>();
		list.add(node("App.A.1", "App.A"));
		list.add(node("App.A", null));
		list.add(node("App.A.2", "App.A"));
		list.add(node("App.B", ""));
		list.add(node("App.A.1.x", "App.A.1"));
		list.add(node("Lost", "NoSuchParent"));
		return new TreeHelper<>(list);
	}

	@Test
	public void buildsTreeFromFlatListAndFindsNodes() {
		TreeHelper<String> tree = sample();
		TreeNode<String> root = tree.getAbstractRoot();
		assertTrue(tree.isValidTree());
		// pre-order, the node itself first, siblings in list order; orphans hang under the root
		assertEquals(List.of(TreeHelper.Abstract_RootName, "App.A", "App.A.1", "App.A.1.x", "App.A.2", "App.B", "Lost"),
				ids(root));
		// Lookups ignore case: "app.a.1" finds App.A.1.
		assertEquals(List.of("App.A.1.x"), ids(tree.getTreeNodeById("app.a.1").getChildList()));
		// An orphan is reparented: its parentId is rewritten to the abstract root's name.
		assertEquals(TreeHelper.Abstract_RootName, tree.getTreeNodeById("lost").getParentId());
		// The count matches the length of the root's pre-order walk with the root included: six
		// sample nodes plus the root make 7.
		assertEquals(7, root.getJuniorCount());

		TreeNode<String> leaf = tree.getTreeNodeById("APP.A.1.X");
		assertEquals("obj-App.A.1.x", leaf.getSelfObject());
		// getElders walks upward, nearest parent first, and ends at the abstract root.
		assertEquals(List.of("App.A.1", "App.A", TreeHelper.Abstract_RootName), ids(leaf.getElders()));
		assertTrue(leaf.isLeaf());
		assertNull(tree.getTreeNodeById("nothing"));
		// A blank id finds nothing; it does not match the root.
		assertNull(tree.getTreeNodeById(" "));
		// The abstract root carries no payload.
		assertNull(root.findNodeById("App.A").getParentNode().getSelfObject());
	}

	@Test
	public void insertsAndRemovesNodes() {
		TreeHelper<String> tree = sample();
		TreeNode<String> root = tree.getAbstractRoot();

		// Insertion resolves the parent case-insensitively ("app.b"). An unknown parent returns
		// false and adds nothing, as the id list at the end shows, whereas construction hangs
		// orphans under the root.
		assertTrue(tree.insertTreeNode(node("App.B.1", "app.b")));
		assertFalse(tree.insertTreeNode(node("X", "NoSuchParent")));
		assertEquals(List.of("App.B.1"), ids(tree.getTreeNodeById("App.B").getJuniors()));

		// Deleting through the root finds App.A.1 at any depth and takes its child App.A.1.x with
		// it.
		root.deleteChildNode("app.a.1");
		assertFalse(root.hasNodeById("App.A.1.x"));
		assertEquals(List.of("App.A.2"), ids(tree.getTreeNodeById("App.A").getJuniors()));

		// removing through the iterator drops the subtree and goes on with the next sibling
		Iterator<TreeNode<String>> it = root.iterator();
		// The iterator yields the node it started from first.
		assertSame(root, it.next());
		assertEquals("App.A", it.next().getSelfId());
		it.remove();
		assertEquals("App.B", it.next().getSelfId());
		// Only App.B, its new child and Lost remain once App.A's subtree is removed.
		assertEquals(List.of(TreeHelper.Abstract_RootName, "App.B", "App.B.1", "Lost"), ids(root));
		assertEquals(4, root.getJuniorCount());
	}
}
