/*
 * Tests the search log collection. add writes a row, and loadByCondition fills the collection and
 * reports whether anything matched. Iterating the collection yields one map per row, keyed by
 * column. The id read from a row is parsed to an int for delete.
 */
package com.obdarix.assembly.commonmodule.searchlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Search logs through CollectionSearchLog: the test adds a search for "bicycle", loads it back by
 * its content and deletes it by its id.
 */
public class SearchLogJobTest {

	@Test
	public void testAddLoadDelete() {
		CollectionSearchLog logs = new CollectionSearchLog();
		assertTrue(logs.add("bicycle", "车源", "122", "10.0.0.9"));

		ConditionGroup cond = new ConditionGroup();
		cond.addWithAnd(new ConditionNormal(CollectionSearchLog.MappingList.content.name(), "bicycle"));
		// True with the one matching row; the rows are then read by iterating the collection.
		assertTrue(logs.loadByCondition(cond, null));
		List<Map<CollectionSearchLog.MappingList, String>> rows = new ArrayList<>();
		for (Map<CollectionSearchLog.MappingList, String> row : logs) {
			rows.add(row);
		}
		assertEquals(1, rows.size());
		assertEquals("10.0.0.9", rows.get(0).get(CollectionSearchLog.MappingList.ipAddress));
		assertEquals("车源", rows.get(0).get(CollectionSearchLog.MappingList.category));

		assertTrue(logs.delete(Integer.parseInt(rows.get(0).get(CollectionSearchLog.MappingList.logId))));
		// After the delete the load finds nothing, returns false, and leaves the collection empty,
		// so iteration yields no row.
		assertFalse(logs.loadByCondition(cond, null));
		assertFalse(logs.iterator().hasNext());
	}
}
