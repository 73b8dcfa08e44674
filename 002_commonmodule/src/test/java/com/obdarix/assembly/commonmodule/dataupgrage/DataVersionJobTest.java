/*
 * Reads the single fixture data-version row by id and as a list; an unknown id gives null.
 */
package com.obdarix.assembly.commonmodule.dataupgrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Data versions through ServiceDataVersion on the fixture row of "area". */
public class DataVersionJobTest {

	@Test
	public void testRead() {
		ServiceDataVersion service = new ServiceDataVersion();
		SingleDataVersion area = service.selectById("area");
		// The version comes back as an Integer, the issue date as formatted text.
		assertEquals(3, area.getVersion().intValue());
		assertEquals("2015-01-01 00:00:00", area.getIssuedate());
		assertNull(service.selectById("none"));
		assertEquals(1, service.select().size());
	}
}
