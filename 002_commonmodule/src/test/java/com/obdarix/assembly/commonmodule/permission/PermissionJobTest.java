/*
 * Tests the application permission singleton, role permissions per application, and the role
 * service scoped to an application. The enable flag is stored and survives reload, and switching
 * off a menu item reaches its actions. A private constructor taking an application name builds an
 * instance with no rows, reached through reflection. The ProjectIM role writes are removed before
 * the test ends, so the count without an application stays at 4.
 */
package com.obdarix.assembly.commonmodule.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Application permissions beyond ApplicationPermissionTest and RolePermissionTest: switching a
 * menu item off reaches its actions, permissions held through an ancestor role, and the
 * per-application role tree of ProjectIM (roles 01, 0101, 02).
 */
public class PermissionJobTest {

	@Test
	public void testEnableCascadesFromMenuItem() {
		// getInstance returns one shared object, so the test switches the item back on before it
		// ends.
		ApplicationPermission app = ApplicationPermission.getInstance();
		assertTrue(app.setEnable("ProjectIM.Iterativecycle", false));
		assertFalse(app.getPermissionById("ProjectIM.Iterativecycle.showList").getEnable());
		// reload rereads the stored rows, showing the switch was written and not just held in
		// memory.
		app.reload();
		assertFalse(app.getPermissionById("ProjectIM.Iterativecycle.showList").getEnable());
		assertTrue(app.setEnable("ProjectIM.Iterativecycle", true));
		assertTrue(app.getPermissionById("ProjectIM.Iterativecycle.showList").getEnable());
		assertNull(app.getPermissionById("ProjectIM.none"));
		// An unknown id gives null for the permission and an empty string for its first URL.
		assertEquals("", app.getFirstURLBy("ProjectIM.none"));
	}

	@Test
	public void testItemsAddedWithNoRowsLoadedFindTheirRoot() throws Exception {
		// The constructor is private, so reflection opens it to build an instance for another
		// application.
		Constructor<ApplicationPermission> loadApplication = ApplicationPermission.class.getDeclaredConstructor(String.class);
		loadApplication.setAccessible(true);
		ApplicationPermission app = loadApplication.newInstance("Shop"); // no rows, as on a new install
		ApplicationPermission.TargetCompareMode mode = ApplicationPermission.TargetCompareMode.Complete;
		// The parent goes in before the child, so getRootOf and getEldershipOf can find it.
		assertTrue(app.AddPermission("Shop.Order", "订单", null, null, mode, false));
		assertTrue(app.AddPermission("Shop.Order.list", "订单列表", null, null, mode, true));
		assertEquals("Shop.Order", app.getRootOf("Shop.Order.list").getPermissionId());
		assertEquals("Shop.Order", app.getEldershipOf("Shop.Order.list").get(0).getPermissionId());
		// The child is deleted before its parent.
		assertTrue(app.deleteBy("Shop.Order.list"));
		assertTrue(app.deleteBy("Shop.Order"));
	}

	@Test
	public void testRoleHoldsAncestorPermissions() {
		RolePermission rp = new RolePermission("BugTrace");
		// Role 0105 holds add but not modify in the same group; the set form counts 5 permissions
		// for it.
		assertTrue(rp.hasPermissionByRoleId("BugTrace.Archive.add", "0105"));
		assertFalse(rp.hasPermissionByRoleId("BugTrace.Archive.modify", "0105"));
		assertEquals(5, rp.getPermissionByRoleId(new HashSet<String>(Arrays.asList("0105"))).size());
	}

	@Test
	public void testApplicationRoleTree() {
		ServiceRole roles = new ServiceRole("ProjectIM");
		assertEquals("项目助理", roles.getRoleNameByRoleId("0101"));
		assertEquals(2, roles.selectToMapByType("1").size());

		SingleRole role = new SingleRole();
		role.setRoleName("测试人员");
		role.setRoleType("2");
		role.setLastModifyer(new OperatorInfo("admin", "管理员", "127.0.0.1"));
		assertEquals(ServiceRole.EnumReturnResult.Success, roles.add(role, "02"));
		// The first child of 02 in ProjectIM gets 0201.
		assertEquals("0201", role.getRoleId());
		assertEquals("测试人员", roles.getRoleNameByRoleId("0201"));
		assertEquals("ProjectIM", new ServiceRole("ProjectIM").getRoleByRoleId("0201").getApplication());
		// A role written for ProjectIM is not found by a service built for BugTrace.
		assertNull(new ServiceRole("BugTrace").getRoleByRoleId("0201"));

		assertTrue(roles.modifyRoleType("0201", "1"));
		// Changing the type to 1 moves 0201 into the type-1 map, which grows from 2 to 3.
		assertEquals(3, roles.selectToMapByType("1").size());
		// 02 still has child 0201, so it is kept.
		assertFalse(roles.deleteRoleByRoleId("02"));
		role.setRoleName("测试助理");
		assertEquals(ServiceRole.EnumReturnResult.Success, roles.add(role, "0201"));
		// Removes 0201 and its child 020101 in one call.
		assertTrue(roles.deleteRoleAndPosterityByRoleId("0201"));
		assertNull(roles.getRoleByRoleId("020101"));
		assertNull(new ServiceRole("ProjectIM").getRoleByRoleId("0201"));
		// The service without an application still counts 4 rows after the ProjectIM writes.
		assertEquals(4, new ServiceRole().getTotalCount(null));
	}
}
