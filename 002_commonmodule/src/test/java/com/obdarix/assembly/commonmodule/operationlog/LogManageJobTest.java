/*
 * Tests the operation log store. Entries are written by member, admin and system calls, then read
 * back by id. They are searched by operator, type, ip, date range and condition, then purged. Ids
 * are consecutive integers, which lets the first test check that the three writes landed in order.
 * Each test deletes its rows by ip at the end, so the counts hold on every run.
 */
package com.obdarix.assembly.commonmodule.operationlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;

import java.util.Date;

import org.junit.Test;

/**
 * Operation logs through LogManage: the test writes its own entries from ip 10.0.0.8 and purges
 * them again; members 李四 and 王五 are fixture rows.
 */
public class LogManageJobTest {

	private LogManage logs = new LogManage();

	@Test
	public void testWriteReadSelectPurge() {
		// The window spans one minute either side of now, so all three new entries fall inside it.
		Date start = new Date(System.currentTimeMillis() - 60000);
		// The member id 7 is stored as the operator, and the entry gets type login.
		int login = logs.addMemberLoginLog("登录成功", null, "10.0.0.8", 7);
		int admin = logs.addAdminLog(LogManage.EnumLogType.update, "修改单位", "修改了单位 1001", "10.0.0.8", "admin");
		int system = logs.addSystemLog(LogManage.EnumLogType.systemNotice, "通知", "系统维护", "10.0.0.8", "timer");
		// Consecutive ids show that each call inserted exactly one row.
		assertTrue(login > 0 && admin == login + 1 && system == admin + 1);

		SingleOperationLog read = logs.getLogById(admin);
		assertEquals("update", read.getLogType());
		assertEquals("admin", read.getOperator());
		assertEquals("login", logs.getLogById(login).getLogType());

		assertEquals(1, logs.selectByOperator("admin", null).size());
		assertEquals(1, logs.selectByType("systemNotice", null).size());
		assertEquals(3, logs.selectByIp("10.0.0.8", null).size());
		assertEquals(3, logs.selectByDate(start, new Date(System.currentTimeMillis() + 60000), null).size());
		ConditionGroup cond = new ConditionGroup();
		// The operator column holds the member id as text, so 7 finds only the login entry.
		cond.addWithAnd(new ConditionNormal(LogManage.MappingList.operator.name(), "7"));
		assertEquals(1, logs.select(cond, null).size());
		// Page 1 of size 2 over all rows.
		assertEquals(2, logs.select(1, 2, null, null).size());

		assertTrue(logs.delete(login));
		assertNull(logs.getLogById(login));
		assertTrue(logs.batchDeleteByType(LogManage.EnumLogType.systemNotice));
		assertTrue(logs.batchDeleteByIp("10.0.0.8"));
		assertEquals(0, logs.selectByIp("10.0.0.8", null).size());
	}

	@Test
	public void testPurgeByOperatorKeepsOtherOperatorClasses() {
		int member = logs.addMemberLoginLog("登录成功", null, "10.0.0.9", 8);
		int admin = logs.addAdminLog(LogManage.EnumLogType.update, "修改单位", "修改了单位 1001", "10.0.0.9", "8");
		// Both entries have operator 8. Purging by the member class removes only the login entry
		// and keeps the admin one.
		assertTrue(logs.batchDeleteByOperator(LogManage.EnumOperatorClass.member, "8"));
		assertNull(logs.getLogById(member));
		assertEquals("8", logs.getLogById(admin).getOperator());
		assertTrue(logs.batchDeleteByIp("10.0.0.9"));
	}

	@Test
	public void testMembersByRealName() {
		assertEquals(1, logs.selectByRealName("李四").size());
		// A null name lists every member, here the two fixture members.
		assertEquals(2, logs.selectByRealName(null).size());
	}
}
