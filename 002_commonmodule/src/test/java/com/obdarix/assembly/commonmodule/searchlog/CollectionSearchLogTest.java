/*
 * JUnit 4 tests that run against the real search-log table through a new CollectionSearchLog each
 * time. testAdd inserts three identical rows, testLoadByCondition loads the rows whose content
 * equals "car" and prints them, and testDelete clears the table.
 */
package com.obdarix.assembly.commonmodule.searchlog;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;

import java.util.Map;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CollectionSearchLogTest {
	private CollectionSearchLog search;

	@Before
	public void setUp() {
		search = new CollectionSearchLog();
	}

	@Test
	public void testAdd() {
		search.add("car", "车源", "122", "172.16.1.60");
		search.add("car", "车源", "122", "172.16.1.60");
		search.add("car", "车源", "122", "172.16.1.60");
	}

	@Test
	public void testLoadByCondition() {
		ConditionGroup cond = new ConditionGroup();
        // getValue gives the column name and is reachable here because the test shares the
        // package.
        cond.addWithAnd(new ConditionNormal(CollectionSearchLog.MappingList.content.getValue(), "car",
                ConditionGroup.enumOperator.Equal));
		search.loadByCondition(cond, null);
		// Each map holds six keys, and the inner loop prints them in HashMap order, not enum
		// order.
		for (Map<CollectionSearchLog.MappingList, String> sn : search) {
			System.out.println(sn.get(CollectionSearchLog.MappingList.content));
			for(CollectionSearchLog.MappingList mp:sn.keySet()){
				System.out.print(mp+":");
				System.out.print(sn.get(mp));
				System.out.print(" | ");
			}
			System.out.println("");
		}
	}

	@Test
	public void testDelete() {
		// deleteAll is true only if at least one row is deleted, so this test passes only when the
		// table already holds rows.
		Assert.assertTrue(search.deleteAll());
	}
}
