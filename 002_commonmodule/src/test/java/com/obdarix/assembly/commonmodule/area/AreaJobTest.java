/*
 * Exercises the area service against the shared fixture table. The first test adds, renames and
 * deletes county 410102 in one sequence, so each assertion depends on the state left by the one
 * before it. Read-only lookups run on fixture rows between those writes: parent names, area type
 * and child maps. The second test adds and removes 419001 to check how full names are joined. Each
 * test removes what it wrote, and the counts in the other test rely on that.
 */
package com.obdarix.assembly.commonmodule.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;

import java.util.List;

import org.junit.Test;

/**
 * Areas through ServiceArea and CollectionArea on the fixture rows of Hebei and Henan; the test
 * adds and removes county 410102 itself.
 */
public class AreaJobTest {

	/**
	 * JUnit builds a new instance for each test method, so nothing carries over in this object;
	 * state carries over only in the table.
	 */
	private ServiceArea service = new ServiceArea();

	/**
	 * Sets code, name and parent code only; every other field keeps its default.
	 */
	private static SingleArea area(String ncode, String name, String fncode) {
		SingleArea a = new SingleArea();
		a.setNcode(ncode);
		a.setName(name);
		a.setFncode(fncode);
		return a;
	}

	@Test
	public void testAddUpdateDeleteAndLookups() {
		// Results are ints, not booleans, so each outcome can be told apart. The first add of
		// 410102 gives 0, and only then can the repeat give -1. The parents 420100 and 130100 lead
		// to -2 and -3.
		assertEquals(0, service.add(area("410102", "中原区", "410100")));
		assertEquals(-1, service.add(area("410102", "中原区", "410100")));
		assertEquals(-2, service.add(area("420102", "江岸区", "420100")));
		assertEquals(-3, service.add(area("410103", "二七区", "130100")));

		assertEquals("中原区", service.getAreaNameByNCode("410102"));
		assertEquals("410100", service.getParentNCodeByNCode("410102"));
		assertEquals("郑州市", service.getParentNameByNCode("410102"));
		assertEquals("410185", service.getAreaCodeByName("登封市"));
		assertEquals(ServiceArea.EnumAreaType.province, service.checkAreaTypeByCode("410000"));
		assertEquals(ServiceArea.EnumAreaType.city, service.checkAreaTypeByCode("410100"));
		assertTrue(service.isCounty("410102"));
		assertFalse(service.isCity("419999"));
		// 410185 sits under city 410100 as a child, so no counties lie below it and the count is
		// 0.
		assertEquals(0, service.getAllCountyCount("410185"));
		// Names are joined from province down to county, with the given separator placed between
		// them.
		assertEquals("河南省/郑州市/登封市", service.getFullAreaNameByNCode("410185", "/"));

		SingleArea changed = area("410102", "中原", "410100");
		assertTrue(service.update("410102", changed));
		assertEquals("中原", service.getAreaByNCode("410102").getName());

		assertTrue(service.delete("410102"));
		assertNull(service.getAreaByNCode("410102"));
		// A second delete of a code that is already gone returns false instead of throwing.
		assertFalse(service.delete("410102"));
	}

	@Test
	public void testListsAndMaps() {
		// The fixture holds two provinces, 130000 and 410000.
		assertEquals(2, service.getAllProvinceCount());
		assertEquals("河南省", service.selectAllProvinceMap().get("410000"));
		assertEquals(2, service.selectAllCity().size());
		assertEquals("登封市", service.selectChildMap("410100").get("410185"));
		assertEquals(1, service.selectCountyByNCode("130000").size());
		assertEquals(2, service.selectAllChild("410000").size());
		// a city-level code directly under its province
		assertEquals(0, service.add(area("419001", "济源市", "410000")));
		// searchListAll joins names with no separator. 419001 hangs directly under the province,
		// so only two names are joined for it.
		assertEquals("河南省济源市", service.searchListAll().get("419001"));
		assertEquals("河南省郑州市登封市", service.searchListAll().get("410185"));
		// Removed at once, so later counts see only fixture rows.
		assertTrue(service.delete("419001"));

		ConditionGroup cond = new ConditionGroup();
		// Provinces are the rows whose parent code is 000000, so this condition matches exactly
		// the two of them.
		cond.addWithAnd(new ConditionNormal(ServiceArea.MappingList.sFNCode.name(), "000000"));
		List<SingleArea> provinces = service.selectByConditionAndPage(1, 5, cond, null);
		assertEquals(2, provinces.size());
		// The same condition without paging gives the full total, which is 2 here.
		assertEquals(2, service.getTotalCount(cond));
	}

	@Test
	public void testCollectionAreaWalksParents() {
		// Built without arguments, and it answers lookups on the same fixture rows as the service.
		CollectionArea cache = new CollectionArea();
		assertEquals("赞皇县", cache.getAreaNameByNCode("130129"));
		assertEquals("河北省-石家庄市-赞皇县", cache.getFullAreaNameByNCode("130129", "-"));
		// The separator is inserted exactly as given, spaces included.
		assertEquals("河北省 / 石家庄市 / 赞皇县", cache.getFullAreaNameByNCode("130129", " / "));
	}
}
