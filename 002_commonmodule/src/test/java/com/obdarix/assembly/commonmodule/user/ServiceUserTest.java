/*
 * Holds JUnit 4 tests that run against the services as they are. Before each test, initData builds
 * new services, a user in unit "1002" with role "01", and two departments. The select tests query
 * that same unit, role and the job "经理", and check only for non-null. These services return
 * non-null only when at least one row matches, so the tests depend on matching data already being
 * stored.
 */
package com.obdarix.assembly.commonmodule.user;

import com.obdarix.assembly.commonmodule.user.department.SingleDepartment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * 类名称：			ServiceUserTest
 *
 */
public class ServiceUserTest
{
	private ServiceUser service = null;
	
	private SingleUser user = null;
	
	private List<SingleDepartment> listDepart = null; 
	
	private ServiceUserDepartment sud = null;
	
	@Before
	public void initData()
	{
		service = new ServiceUser();
		sud = new ServiceUserDepartment();
		user = new SingleUser();
		user.setUnitNo("1002");
		user.setRoleId("01");
		user.setLoginName("qqqqq");
		user.setPassword("11111");
		user.setRealName("张三");
		user.setHeardImage("www.jpg");
		user.setSignature("dgdgfd");
		
		listDepart = new ArrayList<>();
		SingleDepartment depart = new SingleDepartment();
		depart.setDepartmentno("20");
		depart.setDepartmentname("营销部");
		depart.setJob("经理");
		depart.setPositional("werwrew");
		depart.setIscharge(true);
		listDepart.add(depart);
		
		SingleDepartment depart1 = new SingleDepartment();
		depart1.setDepartmentno("21");
		depart1.setDepartmentname("营销部1");
		depart1.setJob("经理1");
		depart1.setPositional("werwrew111");
		depart1.setIscharge(true);
		listDepart.add(depart1);
	}
	
	
	@Test
	public void addUser()
	{
		// Inserts the user and then both departments, and passes only when both steps report
		// success.
		boolean flag = service.add(user, listDepart);
		Assert.assertTrue(flag);
	}

	@Test
	public void testSelectByUnitNo()
	{
		List<SingleUserDepartment> listUse = sud.selectByUnitNo("1002");
		Assert.assertNotNull(listUse);
	}
	
	@Test
	public void testSelectByUnitNoAndRoleId()
	{
		List<SingleUserDepartment> listUse = sud.selectByUnitNoAndRoleId("1002", "01");
		Assert.assertNotNull(listUse);
	}
	
	@Test
	public void testSelectByUnitNoAndJob()
	{
		List<SingleUserDepartment> listUse = sud.selectByUnitNoAndJob("1002", "经理");
		Assert.assertNotNull(listUse);
	}
	
	@Test
	public void testSelectById()
	{
		// Passes only if the user id "10020001" already exists in the stored data.
		List<SingleUserDepartment> listUse = sud.selectById("10020001");
		Assert.assertNotNull(listUse);
	}
}
