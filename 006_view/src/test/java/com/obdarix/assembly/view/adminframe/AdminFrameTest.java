package com.obdarix.assembly.view.adminframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.TreeMap;

import org.junit.Test;

import com.obdarix.assembly.view.ServletFakes;
import com.obdarix.assembly.view.control.TreeNode;

/** The admin frame's menu tree of a role and breadcrumb of a limit, from the limits in the database. */
public class AdminFrameTest {

	@Test
	public void limitShowBuildsTheRolesTwoLevelMenu() throws Exception {
		// role 0201 inherits limit 81 and its child 8101 from role 02 and has 8102 itself
		TreeMap<String, TreeNode> menu = LimitShow.getLimitTreeData("", "0201", "main.action");
		assertEquals("[81]", menu.keySet().toString());
		TreeNode business = menu.get("81");
		assertEquals("business|业务管理|false", business.getId() + "|" + business.getText() + "|" + business.getState());
		assertNull(business.getUrl());
		assertEquals("[8101, 8102]", business.getChildren().keySet().toString());
		TreeNode add = business.getChildren().get("8102");
		assertEquals("新增业务", add.getText());
		assertEquals("main.action?act=businessAdd", add.getUrl());
	}

	@Test
	public void webShowWritesTheBreadcrumbOfALimit() {
		assertEquals("业务管理 > 新增业务", WebShow.getNavigationBar("businessAdd", ServletFakes.request(new HashMap<>())));
	}
}
