/*
 * Tests roles whose ids grow by two digits per level and which inherit their ancestors' limits.
 * The first test adds 0102 under 01, grants and revokes limits, disables it and deletes it. It
 * then builds and removes the branch 0202 and 020201, each step relying on the state before it.
 * The second test reads inherited limits on fixture role 0201 and the role categories of module
 * system.
 */
package com.obdarix.assembly.commonmodule.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;

/**
 * Roles and their limits through authority.ServiceRole: the fixture roles 01/0101/02/0201 hold
 * limits 01, 0101 (01), 02 (0101), 81, 8101 (02) and 8102 (0201); the test adds role 0102 under 01
 * and removes it again.
 */
public class RoleJobTest {

	private ServiceRole service = new ServiceRole();

	@Test
	public void testAddGrantRevokeDelete() {
		SingleRole role = new SingleRole();
		role.setRoleName("区域助理");
		role.setRoleType("1");
		role.setBelongModule("system");
		role.setLastModifyer(new OperatorInfo("admin", "管理员", "127.0.0.1"));
		// add writes the new id into the passed object, and the next line reads it from there.
		assertEquals(ServiceRole.EnumReturnResult.Success, service.add(role, "01"));
		assertEquals("0102", role.getRoleId());
		SingleRole read = service.getRoleByRoleId("0102");
		assertEquals("区域助理", read.getRoleName());
		assertEquals("管理员", read.getLastModifyer().getOperatorName());
		// The same name again under 01 is refused with RoleNameExisted; no 0103 is created.
		assertEquals(ServiceRole.EnumReturnResult.RoleNameExisted, service.add(role, "01"));

		// limits of 01 are inherited; only 8101 and 8102 are new
		assertEquals(2, service.addRoleLimitByRoleId("0102", new HashSet<String>(Arrays.asList("01", "8101", "8102"))));
		assertTrue(service.hasLimitById("0102", "8101"));
		// hasLimitById also sees inherited limits: 0101 is held by role 01.
		assertTrue(service.hasLimitById("0102", "0101"));
		// getLimitsByRoleId returns only the limits stored on the role itself, without inherited
		// ones.
		assertEquals(new HashSet<String>(Arrays.asList("8101", "8102")), service.getLimitsByRoleId("0102"));
		assertTrue(service.deleteLimitByRoleId("0102", "8101"));
		assertFalse(service.hasLimitById("0102", "8101"));

		assertTrue(service.modifyRoleEnable("0102", false));
		assertFalse(service.getRoleByRoleId("0102").getEnable());
		// 01 still has children, so deleting it alone is refused.
		assertFalse(service.deleteRoleByRoleId("01"));
		assertTrue(service.deleteRoleByRoleId("0102"));
		// Deleting the role also drops its remaining limit rows, so 8102 is no longer found.
		assertFalse(service.hasLimitById("0102", "8102"));

		// a branch of roles without limits goes as a whole
		SingleRole branch = new SingleRole();
		branch.setRoleName("临时角色");
		branch.setRoleType("1");
		branch.setLastModifyer(new OperatorInfo("admin", "管理员", "127.0.0.1"));
		// After 0201, the next child of 02 becomes 0202, and the child added under it becomes
		// 020201. The same object is reused, and its id and name are overwritten each time.
		assertEquals(ServiceRole.EnumReturnResult.Success, service.add(branch, "02"));
		branch.setRoleName("临时子角色");
		assertEquals(ServiceRole.EnumReturnResult.Success, service.add(branch, "0202"));
		assertTrue(service.deleteRoleAndDescendantByRoleId("0202"));
		assertNull(service.getRoleByRoleId("020201"));
	}

	@Test
	public void testInheritedLimitsAndCategories() {
		// 0201 inherits 81 and 8101 from 02 and holds 8102 itself
		assertEquals(new HashSet<String>(Arrays.asList("81", "8101", "8102")), service.getAllLimitsByRoleIdToSet("0201"));
		// The Ex map gives, for each limit, the role that holds it; 8101 comes from 02.
		assertEquals("02", service.getAllLimitsByRoleIdEx("0201").get("8101"));
		// The children of limit 81 that 0201 reaches are 8101 and 8102.
		assertEquals(2, service.getChildLimitsByLimitId("0201", "81").size());
		assertEquals("业务员", service.getRoleNameByRoleId("02"));
		// One entry per fixture role; 0102 and the branch are already gone.
		assertEquals(4, service.selectRoleForMap().size());

		// The categories of module system, keyed by role type.
		HashMap<String, String> types = new ServiceRoleCategory().select("system");
		assertEquals(1, types.size());
		assertEquals("管理角色", types.get("1"));
	}
}
