/*
 * Checks that DAORoleLimit.selectByRoleId returns a non-null set for role "01" against the
 * configured database, and prints each limit found.
 */
package com.obdarix.assembly.commonmodule.authority;

import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DAORoleLimitTest {
	DAORoleLimit dao = null;

	@Before
	public void setUp() {
		dao = new DAORoleLimit();
	}

	@Test
	public void testSelectByRoleId() {

		// Null here means executeSelect returned null, which fails the assertion below.
		Set<String> tm = dao.selectByRoleId("01");
		Assert.assertNotNull(tm);

		for (String key : tm) {
			System.out.print(key);
		}
	}
}
