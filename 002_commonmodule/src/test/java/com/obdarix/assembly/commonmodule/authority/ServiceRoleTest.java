/*
 * Calls each ServiceRole lookup variant for role "0201", and for the children of a given
 * permission, then prints the results to the console. setUp gives every test a fresh ServiceRole.
 * No assertions are made, so a test passes whenever the call returns a collection that can be
 * iterated without throwing. What is printed depends on the role and permission data that
 * ServiceRole reads.
 */
package com.obdarix.assembly.commonmodule.authority;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;

public class ServiceRoleTest {
	ServiceRole g_role;

	@Before
	public void setUp() {
		g_role = new ServiceRole();
	}

	@Test
	public void testGetAllLimitsByRoleId() {
		System.out.println("取角色为0201,所有权限");
		List<SingleLimit> snList = g_role.getAllLimitsByRoleId("0201");
		// A null list from the service would make this loop throw and fail the test.
		for(SingleLimit sn:snList) {
			System.out.println(""+sn.getLimitId()+"  "+sn.getChineseName());
		}
		System.out.println("===getAllLimitsByRoleId====");
	}
	@Test
	public void testGetAllLimitsByRoleIds() {
		// A single role id is passed as a set to exercise the multi-role lookup.
		Set<String> ss = new HashSet<>();
		ss.add("0201");
		List<SingleLimit> snList = g_role.getAllLimitsByRoleIds(ss);
		for(SingleLimit sn:snList) {
			System.out.println(""+sn.getLimitId()+"  "+sn.getChineseName());
		}
		System.out.println("===getAllLimitsByRoleIds====");
	}
	@Test
	public void testGetAllLimitsByRoleIdEx() {
		System.out.println("取角色为0201,所有权限");
		TreeMap<String,String> snList = g_role.getAllLimitsByRoleIdEx("0201");
		// TreeMap keys come out sorted, so the output is ordered by permission key.
		for(String sn:snList.keySet()) {
			System.out.println(""+sn+"  "+snList.get(sn));
		}
		System.out.println("===getAllLimitsByRoleIdEx====");
	}
	@Test
	public void testGetAllLimitsByRoleIdToSet() {
		System.out.println("取角色为0201,所有权限");
		Set<String> snList = g_role.getAllLimitsByRoleIdToSet("0201");
		for(String sn:snList) {
			System.out.println(sn);
		}
		System.out.println("===getAllLimitsByRoleIdToSet====");
	}

	@Test
	public void testGetChildLimitsByLimitName() {
		System.out.println("取角色为0201,权限名字为83下的子");
		// Passes "0101" and an empty second argument; the loop prints whatever list comes back.
		List<SingleLimit> snList = g_role.getChildLimitsByLimitName("0101", "");
		for(SingleLimit sn:snList) {
			System.out.println(""+sn.getLimitId()+"  "+sn.getChineseName());
		}
		System.out.println("===getChildLimitsByLimitName====");
	}

	@Test
	public void testGetChildLimitsByLimitId() {
		System.out.println("取角色为0201,权限Id为81下的子");
		// Role "0201" with "81" as the parent permission id.
		List<SingleLimit> snList = g_role.getChildLimitsByLimitId("0201", "81");
		for(SingleLimit sn:snList) {
			System.out.println(""+sn.getLimitId()+"  "+sn.getChineseName());
		}
		System.out.println("===getChildLimitsByLimitId====");
	}

}
