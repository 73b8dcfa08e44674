/*
 * Tests the limit tree, where each id is its parent id plus a two-digit suffix. Adding under 02
 * gives 0201, and moving it under 81 gives 8103 because 8101 and 8102 already exist. The write
 * test renames, moves and deletes its own limit in order, so each assertion depends on the earlier
 * ones. The list test checks counts on fixture rows and that the comparator puts every parent
 * before its children.
 */
package com.obdarix.assembly.commonmodule.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Limits through ServiceLimit: the fixture tree holds 01 (child 0101), 02 and 81 (children 8101,
 * 8102); the test adds its own limits under 02 and removes them again.
 */
public class LimitJobTest {

	private ServiceLimit service = new ServiceLimit();

	/**
	 * Name and Chinese name get the same string; the service receives every field set here.
	 */
	private static SingleLimit limit(String name) {
		SingleLimit l = new SingleLimit();
		l.setLimitName(name);
		l.setChineseName(name);
		l.setEnable(true);
		l.setVisible(true);
		l.setBelongModule("system");
		l.setLastModifyer(new OperatorInfo("admin", "管理员", "127.0.0.1"));
		return l;
	}

	@Test
	public void testAddModifyMoveDelete() {
		String id = service.add(limit("areaList"), "02");
		assertEquals("0201", id);
		assertEquals("areaList", service.getLimitNameByLimitId("0201"));
		assertEquals("0201", service.getLimitIdByLimitName("areaList"));
		// The first child of 02 gets show order 1.
		assertEquals(1, service.getLimitByLimitId("0201").getShowOrder().intValue());

		SingleLimit changed = limit("areaTable");
		assertTrue(service.modifyByLimitId(changed, "0201"));
		// Renaming to business fails because the fixture already holds a limit of that name, as
		// testLists confirms through isExistName.
		assertFalse(service.modifyByLimitId(limit("business"), "0201"));
		assertEquals("0201", service.getLimitIdByLimitName("areaTable"));

		List<SingleLimit> family = service.getFamilyLimitByLimitId("0201");
		// The family holds the limit together with its ancestors, parent first: 02, then 0201.
		assertEquals(2, family.size());
		assertEquals("02", family.get(0).getLimitId());

		// 02 still has child 0201 at this point, so deleting it is refused.
		assertFalse(service.delete("02"));
		String moved = service.moveLimitTo("81", "0201");
		assertEquals("8103", moved);
		// Moving gives the limit a new id, and the old one no longer resolves.
		assertNull(service.getLimitByLimitId("0201"));
		assertTrue(service.hasChildren("81"));
		assertTrue(service.delete(moved));
		assertNull(service.getLimitByLimitId(moved));
	}

	@Test
	public void testLists() {
		assertEquals(6, service.selectAllEnableLimit().size());
		assertEquals(2, service.selectLimitByParentId("81", 1).size());
		assertEquals(2, service.selectByCondition(1, 2, null, null, null).size());
		assertTrue(service.isExistName("business"));

		// the tree order puts each limit before its children, whatever order the rows come in
		List<SingleLimit> tree = service.selectAllEnableLimit();
		// Reversing first makes the input order differ from the stored order. The expected order
		// then comes from the comparator, not from the query.
		Collections.reverse(tree);
		tree.sort(new ServiceLimit.LimitComparator());
		StringBuilder ids = new StringBuilder();
		for (SingleLimit l : tree) {
			ids.append(l.getLimitId()).append(' ');
		}
		assertEquals("01 0101 02 81 8101 8102 ", ids.toString());
	}
}
