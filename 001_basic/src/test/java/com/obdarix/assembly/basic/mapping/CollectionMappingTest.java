/*
 * Needs the fixture mapping table in the database; the test adds and then removes a reviewer
 * entry, reloading after each change so the assertions read what was stored.
 */
package com.obdarix.assembly.basic.mapping;

import org.junit.Assert;
import org.junit.Test;

/**
 * A mapping table kept in the database (fixture dbtestmapping: submittor, subject); the XML store
 * is covered by TestMapping.
 */
public class CollectionMappingTest {

	@Test
	public void databaseMappingTableWritesThrough() throws InstantiationException {
		CollectionMapping map = new CollectionMapping(CollectionMapping.MappingSourceEnum.Database, "dbtestmapping");
		Assert.assertEquals(2, map.getCount());
		Assert.assertEquals("submitter", map.getValue("submittor").getDataName());
		int seen = 0;
		// Two full passes counting 4 entries show that each for-each starts a fresh iteration over
		// the 2 mappings.
		for (int pass = 0; pass < 2; pass++) {
			for (Object entry : map) {
				seen++;
			}
		}
		Assert.assertEquals(4, seen);

		Assert.assertEquals(0, map.add(new POJOMapping("reviewer", "checker", "string", "who checked")));
		// A second add with an existing mapId is refused with -1.
		Assert.assertEquals(-1, map.add(new POJOMapping("reviewer", "other", "string", "again")));
		map.reload();
		Assert.assertEquals("checker", map.getValue("reviewer").getDataName());

		Assert.assertEquals(0, map.delete("reviewer"));
		map.reload();
		Assert.assertNull(map.getValue("reviewer"));
		Assert.assertFalse(map.isExistMap("reviewer"));
	}

	@Test(expected = InstantiationException.class)
	public void missingMappingTableRefused() throws InstantiationException {
		new CollectionMapping(CollectionMapping.MappingSourceEnum.Database, "nosuchmapping");
	}
}
