/*
 * JUnit tests drive ModuleConfig against a live table through ConnectionUtils. setUp rebuilds one
 * fixture row, id 1, so each test may change or delete it freely. The tests check the return
 * conventions: a new positive id, then -1 for a duplicate add, null for lookups and searches with
 * no match, and false for deleting a missing pair.
 */
package com.obdarix.assembly.basic.moduleconfig;

import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;

import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * @describe:测试
 */

public class ModuleConfigTest {
	private ModuleConfig mConfig = null;

	/**
	 * @描述: 做一些初始化的操作
	 */
	@Before
	public void setUp() {
		mConfig = new ModuleConfig();
		// Every test starts from the fixture row test/UnitTest with value 1, whatever ran before.
		String table = EntityModuleConfig.s_tableName;
		// The delete matches on name and module, so it also removes a row that add created under a
		// new id in an earlier test.
		ConnectionUtils.update("delete from " + table + " where cfgName=? and module=?", new Object[] { "test", "UnitTest" });
		ConnectionUtils.update("insert into " + table + " (cfgId, cfgName, cfgvalue, module, cfgexplain) values (?,?,?,?,?)",
				new Object[] { 1, "test", 1, "UnitTest", "unit test setting" });
	}

	@Test
	public void testAddAndDelete() {
		SingleModuleConfig cfg = mConfig.getConfigByName("test", "UnitTest");
		Assert.assertNotNull(cfg);
		Assert.assertTrue(cfg.getCfgId() > 0);
		int ival = cfg.getCfgId();
		// Deleting the fixture by id frees its name, so the next add gets a new positive id and a
		// second add of the same pair returns -1.
		Assert.assertTrue(mConfig.delete(ival));
		ival = mConfig.add("test", 1, "UnitTest", "这是一个测试用例!");
		Assert.assertFalse(ival <= 0);
		int irtn1 = mConfig.add("test", 1, "UnitTest", "这是一个测试用例!");
		Assert.assertEquals(irtn1, -1);
	}

	@Test
	public void testGetValueByName() {
		Integer ival = mConfig.getValueByName("test", "UnitTest");
		Assert.assertEquals(ival.intValue(), 1);
		// test1 has no row, so the name lookup returns null rather than 0.
		ival = mConfig.getValueByName("test1", "UnitTest");
		Assert.assertNull(ival);
	}

	@Test
	public void testGetConfigByName() {
		SingleModuleConfig sn = mConfig.getConfigByName("test", "UnitTest");
		Assert.assertNotNull(sn);
		Assert.assertTrue(sn.getCfgName().equals("test"));
		sn = mConfig.getConfigByName("test1", "UnitTest");
		Assert.assertNull(sn);
	}

	@Test
	public void testModify() {
		Integer ival = mConfig.getValueByName("test", "UnitTest");
		Assert.assertTrue(ival > 0);
		// Only the value and explanation are supplied; the row id comes from getIndexByName, which
		// yields the fixture id 1.
		boolean brtn = mConfig.modify(null, 3, null, "hi", mConfig.getIndexByName("test", "UnitTest"));
		Assert.assertTrue(brtn);
	}

	@Test
	public void testSelectByCondition() {
		ConditionGroup cond = new ConditionGroup();
		// MappingList values are the column names themselves, e.g. cfgName gives cfgName.
		cond.addWithAnd(new ConditionNormal(
				ModuleConfig.MappingList.cfgName.getValue(), "test"));
		cond.addWithAnd(new ConditionNormal(
				ModuleConfig.MappingList.module.getValue(), "UnitTest"));
		List<SingleModuleConfig> listConfig = mConfig.selectByCondition(cond, null);
		Assert.assertNotNull(listConfig);
		Assert.assertTrue("test".equals(listConfig.get(0).getCfgName()));
		cond.clear();
		cond.addWithAnd(new ConditionNormal(
				ModuleConfig.MappingList.cfgName.getValue(), "test1"));
		cond.addWithAnd(new ConditionNormal(
				ModuleConfig.MappingList.module.getValue(), "UnitTest"));
		listConfig = mConfig.selectByCondition(cond, null);
		// A search with no match returns null, not an empty list.
		Assert.assertNull(listConfig);
	}

	@Test
	public void testDelete() {
		Assert.assertTrue(mConfig.deleteByName("test", "UnitTest"));
		// The second call names a module with no row, so getIndexByName gives 0 and deleteByName
		// returns false.
		Assert.assertFalse(mConfig.deleteByName("test", "UnitTest9"));
	}
}
