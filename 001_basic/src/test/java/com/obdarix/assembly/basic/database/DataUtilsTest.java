/*
 * Checks id generation against fixed fixture rows. A prefixed code continues after the highest
 * match, giving 0103 for prefix 01, and starts at 0301 when nothing matches. Natural numbers
 * continue from id 3 to 4.
 */
package com.obdarix.assembly.basic.database;

import org.junit.Assert;
import org.junit.Test;

/**
 * New ids and the table list, on the fixture table test_record (codes 0101, 0102, 0201; ids 1-3).
 */
public class DataUtilsTest {
	private static final String TABLE = DBConfig.getCOM_NAME() + "test_record";

	@Test
	public void newIdsAndTableList() {
		Assert.assertEquals("0103", DataUtils.createNewIdByFixPrefix(TABLE, "code", "01", 4));
		Assert.assertEquals("0301", DataUtils.createNewIdByFixPrefix(TABLE, "code", "03", 4));
		Assert.assertEquals("0102", DataUtils.createNewIdByFixPrefix(TABLE, "code", "01", 4, "enabled=1"));
		Assert.assertEquals(4, DataUtils.createNewIdByNaturalNumber(TABLE, "id"));

		Assert.assertTrue(TableUtils.getTableList().contains(TABLE));
		Assert.assertFalse(TableUtils.isExisitTable(TABLE + "_none"));
	}
}
