/*
 * Tests the unit tree, where a unit number is its parent number plus a two-digit suffix. So 1003
 * yields 100301 and 100302, and 100301 yields a child of its own. Modify and delete return result
 * states that refuse a unit that has children. The deletes therefore run child first.
 */
package com.obdarix.assembly.commonmodule.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.basic.baseclasses.ClassifyReturnState;

import org.junit.Test;

/**
 * Units through ServiceUnit: the test adds units under the fixture unit 1003, changes, disables
 * and lists them, and deletes them again.
 */
public class UnitJobTest {

	private ServiceUnit service = new ServiceUnit();

	private static SingleUnit unit(String name) {
		SingleUnit u = new SingleUnit();
		u.setUnitName(name);
		u.setCategory("branch");
		u.setEnable(true);
		return u;
	}

	@Test
	public void testAddModifyEnableDelete() {
		SingleUnit first = unit("三分一部");
		// With add, the parent goes in as the unit's own number; the service returns the new child
		// number and keeps 1003 as parent.
		first.setUnitNo("1003");
		assertEquals("100301", service.add(first));
		assertEquals("1003", service.selectById("100301").getParentUnit());

		SingleUnit second = unit("三分二部");
		// addUnit takes the parent separately and writes the new number into the passed unit.
		assertTrue(service.addUnit("1003", second));
		assertEquals("100302", second.getUnitNo());
		SingleUnit third = unit("一部一组");
		assertTrue(service.addUnit("100301", third));

		assertEquals(2, service.selectChildrenByParent("1003").size());
		// Descendants to depth 2: two children and one grandchild.
		assertEquals(3, service.selectDescendantsByParent("1003", 2).size());
		// The parent of 1003 is unit 10.
		assertEquals("10", service.selectParentInfoByChildNo("1003").getUnitNo());

		// Modify is refused while 100301 has a child; 100302 has none, so its modify succeeds.
		assertEquals(ClassifyReturnState.EnumModifyResult.ExistsChildData, service.modifyUnit("100301", unit("一部")));
		assertEquals(ClassifyReturnState.EnumModifyResult.Success, service.modifyUnit("100302", unit("二部")));
		assertEquals("二部", service.selectById("100302").getUnitName());
		// State 0 disables the unit.
		assertTrue(service.modifyStateById(0, "100302"));
		assertFalse(service.selectById("100302").getEnable());

		assertEquals(ClassifyReturnState.EnumDeleteResult.ExistsChildData, service.deleteById("100301"));
		assertEquals(ClassifyReturnState.EnumDeleteResult.Success, service.deleteById(third.getUnitNo()));
		assertEquals(ClassifyReturnState.EnumDeleteResult.Success, service.deleteById("100301"));
		assertEquals(ClassifyReturnState.EnumDeleteResult.Success, service.deleteById("100302"));
		assertNull(service.selectById("100302"));
	}
}
