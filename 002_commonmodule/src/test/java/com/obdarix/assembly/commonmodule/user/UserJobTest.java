/*
 * Tests users, their department links and the personal service of a logged-in user. A user id is
 * the unit number plus a four-digit sequence, so the first user of unit 1001 is 10010001. Password
 * changes through personal, reset and modify are each checked with a fresh login. Limits come from
 * the user's role. Each test deletes its user at the end.
 */
package com.obdarix.assembly.commonmodule.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.commonmodule.user.department.ServiceDepartment;
import com.obdarix.assembly.commonmodule.user.department.SingleDepartment;

import java.util.Arrays;

import org.junit.Test;

/**
 * Users and their departments through ServiceUser, ServiceUserDepartment, ServiceDepartment and
 * the logged-in ServicePersonal: the test adds user "wangqiang" of unit 1001 with role 0201 and
 * deletes it again.
 */
public class UserJobTest {

	private ServiceUser users = new ServiceUser();

	/**
	 * A department link with number, name and job, marked as not in charge.
	 */
	private static SingleDepartment department(String no, String name, String job) {
		SingleDepartment d = new SingleDepartment();
		d.setDepartmentno(no);
		d.setDepartmentname(name);
		d.setJob(job);
		d.setIscharge(false);
		return d;
	}

	@Test
	public void testUserDepartmentsLoginDelete() {
		SingleUser user = new SingleUser();
		user.setUnitNo("1001");
		user.setRoleId("0201");
		user.setLoginName("wangqiang");
		user.setPassword("pass1");
		user.setRealName("王强");
		assertTrue(users.add(user, Arrays.asList(department("30", "技术部", "工程师"), department("31", "质量部", "检验员"))));
		String id = user.getUserId();
		assertEquals("10010001", id);
		assertTrue(users.isExistLoginName("wangqiang"));
		// add writes one link row per department passed in.
		assertEquals(2, new ServiceUserDepartment().selectById(id).size());
		assertEquals(1, new ServiceUserDepartment().selectByUnitNoAndJob("1001", "工程师").size());

		ServiceDepartment departments = new ServiceDepartment();
		assertTrue(departments.delete(id, "31"));
		assertEquals(1, departments.selectByUserId(id).size());
		assertEquals("技术部", departments.selectByUserIdAndDepartNo(id, "30").getDepartmentname());

		ServicePersonal personal = new ServicePersonal("wangqiang");
		assertTrue(personal.login("pass1"));
		assertFalse(personal.checkPassword("pass2"));
		// Role 0201 holds 8102 and inherits 81 and 8101 from 02, but not 01.
		assertTrue(personal.isHaveLimit("8101"));
		assertFalse(personal.isHaveLimit("01"));
		assertTrue(personal.modifyPassword("pass2"));
		// A new instance checks the stored password, not state left in the old object.
		assertTrue(new ServicePersonal("wangqiang").login("pass2"));
		assertTrue(users.resetUserPwd(id, "pass3"));
		assertTrue(new ServicePersonal("wangqiang").login("pass3"));

		SingleUser changed = users.selectById(id);
		changed.setRealName("王强强");
		assertTrue(users.modify(changed, id));
		// Modify with the object read back keeps the reset password working.
		assertTrue(new ServicePersonal("wangqiang").login("pass3"));
		assertEquals("王强强", users.selectById(id).getRealName());
		assertTrue(users.modifyLimitState(id, 1));
		assertTrue(users.selectById(id).getLoginLimit());

		assertTrue(users.delete(id));
		assertNull(users.selectById(id));
	}

	@Test
	public void testUserWithoutDepartmentOrLimits() {
		SingleUser user = new SingleUser();
		user.setUnitNo("1003");
		user.setLoginName("zhaoliu");
		user.setPassword("pass1");
		user.setRoleId("03"); // a role that holds no limits
		String id = users.add(user);
		assertEquals("10030001", id);
		ServicePersonal personal = new ServicePersonal("zhaoliu");
		assertTrue(personal.login("pass1"));
		// Role 03 holds no limits, so any limit id is refused.
		assertFalse(personal.isHaveLimit("77"));
		// A user added without departments still gets one link row, which has no department
		// number.
		SingleUserDepartment joined = new ServiceUserDepartment().selectById(id).get(0);
		assertEquals(id, joined.getUserId());
		assertNull(joined.getDepartmentno());
		assertTrue(users.delete(id));
	}
}
