/*
 * Integration tests that run against the stored role-permission data for the ProjectIM and
 * BugTrace applications, so the expected counts and results depend on that data. testAddAndDelete
 * builds its own state on role "09": it clears the role, adds permissions in bulk and singly,
 * deletes by role and permission and by permission alone, and finally removes the role.
 */
package com.obdarix.assembly.commonmodule.permission;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * @file  RolePermissionTest.java
 * @brief 
 *				（角色权限类对应的测试类）
 *
 */

public class RolePermissionTest 
{
	String testApp = "ProjectIM";
	
	@Before
	public void setUp() throws Exception {
	}

	@Test
	public void testRolePermission() 
	{
		RolePermission rp = new RolePermission(testApp);
		// Five is the number of distinct permission ids across all ProjectIM roles in the stored
		// data.
		assertEquals(5, rp.countOfPermission());
		rp = new RolePermission("BugTrace", "01");
		assertEquals(5, rp.countOfPermission());
		Set<String> pIds = new HashSet<String>();
		pIds.add("01");
		pIds.add("02");
		// The set holds role ids "01" and "02" despite its name. Six is the size of the union of
		// their directly stored permissions.
		rp = new RolePermission("BugTrace", pIds);
		assertEquals(6,rp.countOfPermission());
	}
	
	@Test
	public void testAddAndDelete()
	{
		String roleId = "09";
		RolePermission rp = new RolePermission(testApp);
		
		// Clears leftovers from earlier runs, so every one of the six ids below is new to the
		// role.
		rp.deleteByRoleId(roleId);
		Set<String> ps = new HashSet<String>();
		ps.add("ProjectIM.Archive.showList");
		ps.add("ProjectIM.Archive.add");
		ps.add("ProjectIM.Archive.modify");
		ps.add("ProjectIM.Archive.start");
		ps.add("ProjectIM.Archive.close");
		ps.add("ProjectIM.Archive.delete");
		
		int iRtn = rp.add(roleId, ps);
		// Expects batchAdd to return the number of rows inserted, six here.
		assertEquals(6, iRtn);
		// Succeeds only if the catalogue lists this id as an action permission; otherwise add
		// returns false.
		boolean bRtn = rp.add(roleId, "ProjectIM.Iterativecycle.showList");
		assertTrue(bRtn);
		
		bRtn = rp.deleteByPermissionIdAndRoleId("ProjectIM.Iterativecycle.showList", roleId);
		assertTrue(bRtn);
		
		Set<String> sibling = new HashSet<String>();
		sibling.add("ProjectIM.Archive.deleteAll");
		// The id shares a prefix with the ids added earlier but is distinct, so it is inserted as
		// one new row.
		assertEquals(1, rp.add(roleId, sibling));
		
		bRtn = rp.deleteByPermissionId("ProjectIM.Archive.delete");
		assertTrue(bRtn);
		// A permission whose id only begins with the deleted id keeps its grant.
		assertTrue(rp.getSelfPermissionByRoleId(roleId).contains("ProjectIM.Archive.deleteAll"));
		
		// Returns true because the role still has rows, including the deleteAll grant kept above.
		bRtn = rp.deleteByRoleId(roleId);
		assertTrue(bRtn);
	}

	@Test
	public void testHasPermission() {
		RolePermission rp = new RolePermission(testApp);
		
		assertTrue(rp.hasPermission("ProjectIM.Archive.showList"));
		assertFalse(rp.hasPermission("ProjectIM.Archive.modify.aaa"));
	}
	
	@Test
	public void testHasPermissionByUrl()			
	{
		RolePermission rp = new RolePermission("BugTrace");
		assertTrue(rp.hasPermissionByUrl("bugArchive/showIndex.action"));
		assertFalse(rp.hasPermissionByUrl("bugArchive/showMyBug.action"));
	}	
	
	@Test
	public void testGetPermissionByRoleId()
	{
		RolePermission rp = new RolePermission(testApp);
		Set<String> roleIdSet = new HashSet<String>();
		roleIdSet.add("01");
		// Role "01" has no parent prefix, so the result comes from whatever ServiceRole returns
		// for this set.
		Set<String> permissions = rp.getPermissionByRoleId(roleIdSet);
		assertNotNull(permissions);
		for(String s:permissions)
		{
			System.out.println(s);
		}
	}
	
}
