/*
 * Runs ServiceUnit's add, modify, delete and query methods against whatever store DAOUnit reaches,
 * so several assertions depend on rows already present: unit 10 must have children, unit 1001 must
 * exist, and unfiltered queries must return more than one row. setUp fills the shared SingleUnit
 * with the same address, category, abbreviation and name before each test, and JUnit builds a new
 * instance per test, so edits in one test do not carry over.
 */
package com.obdarix.assembly.commonmodule.unit;

import com.obdarix.assembly.basic.baseclasses.ClassifyReturnState;

import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ServiceUnitTest {

	ServiceUnit service = new ServiceUnit();
	SingleUnit single = new SingleUnit();
	
	@Before
	public void setUp() {
		single.setAddress("河南省郑州市");
		single.setCategory("sampleTest");
		single.setAbbreviation("demosoft");
		single.setUnitName("demosoft");
	}

	@Test
	public void testAdd() {
		//测试新增父单位
		boolean flag = service.addUnit("", single);
		Assert.assertTrue(flag);
	}
	
	@Test
	public void testAddChild() {
		//测试新增子单位
		boolean flag = service.addUnit("10", single);
		Assert.assertTrue(flag);
	}
	
	@Test
	public void testModifyFatherNo() {
		//测试修改父单位
		single.setAbbreviation("国安第一城");
		single.setUnitName("国安第一城");
		// Expected to be refused because unit 10 has children, so the update is never written.
		ClassifyReturnState.EnumModifyResult flag = service.modifyUnit("10", single);
		Assert.assertTrue(flag == ClassifyReturnState.EnumModifyResult.ExistsChildData);
	}
	
	@Test
	public void testModifyChild() {
		//测试修改子单位
		single.setAbbreviation("国安第一城");
		single.setUnitName("国安第一城");
		ClassifyReturnState.EnumModifyResult flag = service.modifyUnit("1001", single);
		Assert.assertTrue(flag == ClassifyReturnState.EnumModifyResult.Success);
	}
	
	@Test
	public void testDeleteFather() {
		//测试删除父单位
		ClassifyReturnState.EnumDeleteResult flag = service.deleteById("10");
		Assert.assertTrue(flag == ClassifyReturnState.EnumDeleteResult.ExistsChildData);
	}
	
	@Test
	public void testDeleteChild() {
		//测试删除子单位
		service.addUnit("10", single);
		// Relies on addUnit writing the generated number back into single.
		ClassifyReturnState.EnumDeleteResult flag = service.deleteById(single.getUnitNo());
		Assert.assertTrue(flag == ClassifyReturnState.EnumDeleteResult.Success);
	}
	
	@Test
	public void testSelectFatherInfo() {
		//测试查询父单位信息
		SingleUnit data = service.selectParentInfoByChildNo("1001");
		Assert.assertEquals(data.getUnitNo(), "10");
	}
	
	@Test
	public void testSelectChildInfo() {
		//测试查询子单位信息
		List<SingleUnit> data = service.selectChildrenByParent("10");
		Assert.assertTrue(data.size() > 1);
	}
	
	@Test
	public void testSelectById() {
		//测试根据唯一编号查询单位信息
		SingleUnit data = service.selectById("10");
		Assert.assertEquals(data.getUnitNo(), "10");
	}
	
	@Test
	public void testSelectByCondition() {
		//测试条件查询
		List<SingleUnit> data = service.selectByCondition(null, null);
		Assert.assertTrue(data.size() > 1);
	}
	
	@Test
	public void testSelectByConditionAndPage() {
		//测试分页查询
		List<SingleUnit> data = service.selectByConditionAndPage(1, 5, null, null);
		// Passes only when at least five rows exist, since page 1 of size 5 must be full.
		Assert.assertTrue(data.size() == 5);
	}

}
